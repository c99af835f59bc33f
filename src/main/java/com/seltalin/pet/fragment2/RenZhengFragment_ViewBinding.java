/*
 * Binds the views of a RenZhengFragment layout into that fragment's fields, and clears them again,
 * under the butterknife Unbinder contract. The constructor resolves 35 ids under the root view,
 * casts each view to its field's widget type and assigns it directly into the fragment, which
 * needs those fields to be reachable from this package. unbind() nulls the same 35 fields plus its
 * own target, and a second call throws. Between the two calls the fragment can read every bound
 * field as a live view.
 */
package com.seltalin.pet.fragment2;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.pet.R;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

/**
 * Implements Unbinder, so the owner releases all 35 references through one unbind() call.
 */
public class RenZhengFragment_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and nulled by unbind, which reads null here as already cleared.
   */
  private RenZhengFragment target;

  /**
   * Each Utils.findRequiredViewAsType call searches source's subtree for the id and throws an
   * IllegalStateException if it is absent or of another class, naming the quoted field in the
   * message. A single missing or mistyped view stops the whole bind.
   */
  public RenZhengFragment_ViewBinding(RenZhengFragment target, View source) {
    this.target = target;

    // The RadioGroup and the three section containers (ZhuanChe, TuoYun, ChongWuShangDian) are
    // bound alongside every section's inputs below. All lookups run unconditionally, so the layout
    // must hold every section at the same time.
    target.rgClasses = Utils.findRequiredViewAsType(source, R.id.renzheng_frm_rg_classes, "field 'rgClasses'", RadioGroup.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.renzheng_frm_tv_status, "field 'tvStatus'", TextView.class);
    target.tvQryStatus = Utils.findRequiredViewAsType(source, R.id.renzheng_frm_tv_qrystatus, "field 'tvQryStatus'", TextView.class);
    target.llZhuanChe = Utils.findRequiredViewAsType(source, R.id.renzheng_frm_ll_zhuanche, "field 'llZhuanChe'", LinearLayout.class);
    target.llTuoYun = Utils.findRequiredViewAsType(source, R.id.renzheng_frm_ll_tuoyun, "field 'llTuoYun'", LinearLayout.class);
    target.llChongWuShangDian = Utils.findRequiredViewAsType(source, R.id.renzheng_frm_ll_chongwushangdian, "field 'llChongWuShangDian'", LinearLayout.class);
    // Text inputs are XUI MaterialEditText. The class argument must match the widget actually
    // declared for each id, or the cast check throws.
    target.mt_GSJieShao = Utils.findRequiredViewAsType(source, R.id.renzheng_frm_et_gsjieshao, "field 'mt_GSJieShao'", MaterialEditText.class);
    target.mt_GsAD = Utils.findRequiredViewAsType(source, R.id.renzheng_frm_et_gsad, "field 'mt_GsAD'", MaterialEditText.class);
    target.mt_ZhuanCheName = Utils.findRequiredViewAsType(source, R.id.renzheng_frm_zhuanche_et_name, "field 'mt_ZhuanCheName'", MaterialEditText.class);
    target.mt_ZhuanChePai = Utils.findRequiredViewAsType(source, R.id.renzheng_frm_zhuanche_et_chepai, "field 'mt_ZhuanChePai'", MaterialEditText.class);
    target.mt_TuoYunYYZZ = Utils.findRequiredViewAsType(source, R.id.renzheng_frm_tuoyun_et_yyzz, "field 'mt_TuoYunYYZZ'", MaterialEditText.class);
    target.mt_ShangDianYYZZ = Utils.findRequiredViewAsType(source, R.id.renzheng_frm_shangdian_et_yyzz, "field 'mt_ShangDianYYZZ'", MaterialEditText.class);
    // The five GridLayouts are bound as plain containers and their children are not bound here, so
    // the fragment reaches anything inside them through these fields.
    target.gl_ZhuanChe = Utils.findRequiredViewAsType(source, R.id.renzheng_frm_gl_zhuanche, "field 'gl_ZhuanChe'", GridLayout.class);
    target.gl_TuoYun1 = Utils.findRequiredViewAsType(source, R.id.renzheng_frm_gl_tuoyun1, "field 'gl_TuoYun1'", GridLayout.class);
    target.gl_TuoYun2 = Utils.findRequiredViewAsType(source, R.id.renzheng_frm_gl_tuoyun2, "field 'gl_TuoYun2'", GridLayout.class);
    target.gl_ShangDian = Utils.findRequiredViewAsType(source, R.id.renzheng_frm_gl_shangdian, "field 'gl_ShangDian'", GridLayout.class);
    target.gl_GsPic = Utils.findRequiredViewAsType(source, R.id.renzheng_frm_gl_gspic, "field 'gl_GsPic'", GridLayout.class);
    target.mt_TuoYunName = Utils.findRequiredViewAsType(source, R.id.renzheng_frm_tuoyun_et_name, "field 'mt_TuoYunName'", MaterialEditText.class);
    target.mt_TuoYunFaRen = Utils.findRequiredViewAsType(source, R.id.renzheng_frm_tuoyun_et_faren, "field 'mt_TuoYunFaRen'", MaterialEditText.class);
    target.mt_TuoYunCity = Utils.findRequiredViewAsType(source, R.id.renzheng_frm_tuoyun_et_city, "field 'mt_TuoYunCity'", MaterialEditText.class);
    target.mt_TuoYunSfzID = Utils.findRequiredViewAsType(source, R.id.renzheng_frm_tuoyun_et_farensfzid, "field 'mt_TuoYunSfzID'", MaterialEditText.class);
    target.mt_TuoYunJingBan = Utils.findRequiredViewAsType(source, R.id.renzheng_frm_tuoyun_et_jingbanname, "field 'mt_TuoYunJingBan'", MaterialEditText.class);
    target.mt_TuoYunJingBanSfzID = Utils.findRequiredViewAsType(source, R.id.renzheng_frm_tuoyun_et_jingbansfzid, "field 'mt_TuoYunJingBanSfzID'", MaterialEditText.class);
    target.mt_ShangDianName = Utils.findRequiredViewAsType(source, R.id.renzheng_frm_shangdian_et_name, "field 'mt_ShangDianName'", MaterialEditText.class);
    target.mt_ShangDianCity = Utils.findRequiredViewAsType(source, R.id.renzheng_frm_shangdian_et_city, "field 'mt_ShangDianCity'", MaterialEditText.class);
    target.mt_ShangDianFaRen = Utils.findRequiredViewAsType(source, R.id.renzheng_frm_shangdian_et_faren, "field 'mt_ShangDianFaRen'", MaterialEditText.class);
    target.mt_ShangDianFaRenSfzID = Utils.findRequiredViewAsType(source, R.id.renzheng_frm_shangdian_et_farensfzid, "field 'mt_ShangDianFaRenSfzID'", MaterialEditText.class);
    // btnSave is a SuperButton; like the other widget types, changing its class in the layout
    // needs the matching class argument here.
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.renzheng_frm_btn_save, "field 'btnSave'", SuperButton.class);
    // Lookups go by exact id: the XuanChuan text uses a tx_ segment and tvKefuQQWX a liucheng_frm_
    // prefix. Renaming either in the layout needs the same rename here.
    target.tvInfo_ZhengZhao = Utils.findRequiredViewAsType(source, R.id.renzheng_frm_tv_info_zhengzhao, "field 'tvInfo_ZhengZhao'", TextView.class);
    target.tvInfo_XuanChuan = Utils.findRequiredViewAsType(source, R.id.renzheng_frm_tx_info_xuanchuan, "field 'tvInfo_XuanChuan'", TextView.class);
    target.tvYaJinCap = Utils.findRequiredViewAsType(source, R.id.renzheng_frm_tv_yajincap, "field 'tvYaJinCap'", TextView.class);
    target.tvBaoZhengJin = Utils.findRequiredViewAsType(source, R.id.renzheng_frm_tv_baozhengjin, "field 'tvBaoZhengJin'", TextView.class);
    // The two ImageViews sit beside the GsJieShao and GsAD inputs and are bound as separate fields
    // from those inputs.
    target.ivJianTouGsJieShao = Utils.findRequiredViewAsType(source, R.id.renzheng_frm_iv_xiala_gsjieshao, "field 'ivJianTouGsJieShao'", ImageView.class);
    target.ivJianTouGsAd = Utils.findRequiredViewAsType(source, R.id.renzheng_frm_iv_xiala_gsad, "field 'ivJianTouGsAd'", ImageView.class);
    target.tvKefuQQWX = Utils.findRequiredViewAsType(source, R.id.liucheng_frm_tv_kefuqqwx, "field 'tvKefuQQWX'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local first, so the fields below can be cleared after the binding
    // already reports itself as cleared.
    RenZhengFragment target = this.target;
    // A repeated unbind throws rather than silently passing, since the stored target is null after
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the constructor's 35 assignments one to one. Adding a lookup without a matching null
    // here leaves the fragment holding a view after unbind.
    target.rgClasses = null;
    target.tvStatus = null;
    target.tvQryStatus = null;
    target.llZhuanChe = null;
    target.llTuoYun = null;
    target.llChongWuShangDian = null;
    target.mt_GSJieShao = null;
    target.mt_GsAD = null;
    target.mt_ZhuanCheName = null;
    target.mt_ZhuanChePai = null;
    target.mt_TuoYunYYZZ = null;
    target.mt_ShangDianYYZZ = null;
    target.gl_ZhuanChe = null;
    target.gl_TuoYun1 = null;
    target.gl_TuoYun2 = null;
    target.gl_ShangDian = null;
    target.gl_GsPic = null;
    target.mt_TuoYunName = null;
    target.mt_TuoYunFaRen = null;
    target.mt_TuoYunCity = null;
    target.mt_TuoYunSfzID = null;
    target.mt_TuoYunJingBan = null;
    target.mt_TuoYunJingBanSfzID = null;
    target.mt_ShangDianName = null;
    target.mt_ShangDianCity = null;
    target.mt_ShangDianFaRen = null;
    target.mt_ShangDianFaRenSfzID = null;
    target.btnSave = null;
    target.tvInfo_ZhengZhao = null;
    target.tvInfo_XuanChuan = null;
    target.tvYaJinCap = null;
    target.tvBaoZhengJin = null;
    target.ivJianTouGsJieShao = null;
    target.ivJianTouGsAd = null;
    // Once this runs, every bound field on the fragment is null until a new binding is built over
    // a fresh view.
    target.tvKefuQQWX = null;
  }
}
