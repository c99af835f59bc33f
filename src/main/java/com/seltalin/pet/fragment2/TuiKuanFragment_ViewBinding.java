/*
 * Binds 38 views of a TuiKuanFragment layout to the fragment's fields by id and releases all of
 * them in unbind. Besides text and image views, it wires two multi-line note editors, three
 * SuperButton instances from the xui library, two GridLayouts and a plain EditText. These are
 * grouped into separate input and display containers for HuoZhu and YunShuRen. The constructor
 * performs every lookup in one pass over the supplied root view, and unbind is valid once, after
 * which the private target reference is null.
 */
package com.seltalin.pet.fragment2;

import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.pet.R;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class TuiKuanFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. A non-null value means the bindings are live, and null means
   * unbind has already run.
   */
  private TuiKuanFragment target;

  /**
   * A lookup throws IllegalStateException when an id is missing or the view found does not match
   * the class argument, and the message names the field from the quoted string. If a later lookup
   * fails, the fields assigned before it stay assigned.
   */
  public TuiKuanFragment_ViewBinding(TuiKuanFragment target, View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tuikuan_frm_tv_type, "field 'tvType'", TextView.class);
    target.tvOrderID = Utils.findRequiredViewAsType(source, R.id.tuikuan_frm_tv_oderid, "field 'tvOrderID'", TextView.class);
    target.tvYunShuRen = Utils.findRequiredViewAsType(source, R.id.tuikuan_frm_tv_yunshuren, "field 'tvYunShuRen'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tuikuan_frm_tv_status, "field 'tvStatus'", TextView.class);
    // The id carries a tv_ prefix, yet the view is requested as a MultiLineEditText, so the layout
    // must declare that widget under this id and not a TextView.
    target.edtNote_HuoZhu = Utils.findRequiredViewAsType(source, R.id.tuikuan_frm_tv_Note, "field 'edtNote_HuoZhu'", MultiLineEditText.class);
    // Ids with an et_ prefix are requested only as TextView. Because EditText extends TextView,
    // the lookup succeeds whether the layout holds an EditText or a plain TextView.
    target.tvPetStatus = Utils.findRequiredViewAsType(source, R.id.tuikuan_frm_et_petstatus, "field 'tvPetStatus'", TextView.class);
    target.tvReson = Utils.findRequiredViewAsType(source, R.id.tuikuan_frm_tv_reson, "field 'tvReson'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tuikuan_frm_et_returnmoney, "field 'tvMoney'", TextView.class);
    target.ivJianTou_PetStatus = Utils.findRequiredViewAsType(source, R.id.tuikuan_frm_iv_xiala_petstatus, "field 'ivJianTou_PetStatus'", ImageView.class);
    target.ivJianTou_reson = Utils.findRequiredViewAsType(source, R.id.tuikuan_frm_iv_xiala_reson, "field 'ivJianTou_reson'", ImageView.class);
    target.rlReson = Utils.findRequiredViewAsType(source, R.id.tuikuan_frm_rl_reson, "field 'rlReson'", RelativeLayout.class);
    // The HuoZhu and YunShuRen button containers use ids ending in btnsell and btnbuy, so id names
    // cannot be derived from field names.
    target.rlBtn_HuoZhu = Utils.findRequiredViewAsType(source, R.id.tuikuan_frm_rl_btnsell, "field 'rlBtn_HuoZhu'", RelativeLayout.class);
    target.rlBtn_YunShuRen = Utils.findRequiredViewAsType(source, R.id.tuikuan_frm_rl_btnbuy, "field 'rlBtn_YunShuRen'", RelativeLayout.class);
    target.llInput_HuoZhu = Utils.findRequiredViewAsType(source, R.id.tuikuan_frm_ll_input_huozhu, "field 'llInput_HuoZhu'", LinearLayout.class);
    target.llDisp_HuoZhu = Utils.findRequiredViewAsType(source, R.id.tuikuan_frm_ll_disp_huozhu, "field 'llDisp_HuoZhu'", LinearLayout.class);
    target.llInput_YunShuRen = Utils.findRequiredViewAsType(source, R.id.tuikuan_frm_ll_input_yunshuren, "field 'llInput_YunShuRen'", LinearLayout.class);
    target.llDisp_YunShuRen = Utils.findRequiredViewAsType(source, R.id.tuikuan_frm_ll_disp_yunshuren, "field 'llDisp_YunShuRen'", LinearLayout.class);
    target.tvDispStatus = Utils.findRequiredViewAsType(source, R.id.tuikuan_frm_tv_dispstatus, "field 'tvDispStatus'", TextView.class);
    target.tvDispReson = Utils.findRequiredViewAsType(source, R.id.tuikuan_frm_tv_dispreson, "field 'tvDispReson'", TextView.class);
    target.tvDispMoney = Utils.findRequiredViewAsType(source, R.id.tuikuan_frm_tv_dispmoney, "field 'tvDispMoney'", TextView.class);
    target.tvDispNote = Utils.findRequiredViewAsType(source, R.id.tuikuan_frm_tv_dispnote, "field 'tvDispNote'", TextView.class);
    target.tvDispShenQingTime = Utils.findRequiredViewAsType(source, R.id.tuikuan_frm_tv_dispshenqingtime, "field 'tvDispShenQingTime'", TextView.class);
    target.tvDispNote_HuoZhu = Utils.findRequiredViewAsType(source, R.id.tuikuan_frm_tv_dispnotehuozhu, "field 'tvDispNote_HuoZhu'", TextView.class);
    // Picture ids use liv_ for the HuoZhu set and lv_yunshuren_ for the YunShuRen set, three
    // ImageViews each.
    target.ivHuoZhu_Pic1 = Utils.findRequiredViewAsType(source, R.id.tuikuan_frm_liv_disp_pic1, "field 'ivHuoZhu_Pic1'", ImageView.class);
    target.ivHuoZhu_Pic2 = Utils.findRequiredViewAsType(source, R.id.tuikuan_frm_liv_disp_pic2, "field 'ivHuoZhu_Pic2'", ImageView.class);
    target.ivHuoZhu_Pic3 = Utils.findRequiredViewAsType(source, R.id.tuikuan_frm_liv_disp_pic3, "field 'ivHuoZhu_Pic3'", ImageView.class);
    target.ivYunShuRen_Pic1 = Utils.findRequiredViewAsType(source, R.id.tuikuan_frm_lv_yunshuren_disp_pic1, "field 'ivYunShuRen_Pic1'", ImageView.class);
    target.ivYunShuRen_Pic2 = Utils.findRequiredViewAsType(source, R.id.tuikuan_frm_lv_yunshuren_disp_pic2, "field 'ivYunShuRen_Pic2'", ImageView.class);
    target.ivYunShuRen_Pic3 = Utils.findRequiredViewAsType(source, R.id.tuikuan_frm_lv_yunshuren_disp_pic3, "field 'ivYunShuRen_Pic3'", ImageView.class);
    // These views must be the xui SuperButton class in the layout. A standard Button under the
    // same id would fail the type check.
    target.btnSubmit_HuoZhu = Utils.findRequiredViewAsType(source, R.id.tuikuan_frm_btn_sell, "field 'btnSubmit_HuoZhu'", SuperButton.class);
    target.btnYunShuRen_TongYi = Utils.findRequiredViewAsType(source, R.id.tuikuan_frm_btn_tongyi, "field 'btnYunShuRen_TongYi'", SuperButton.class);
    target.btnYunShuRen_Refuse = Utils.findRequiredViewAsType(source, R.id.tuikuan_frm_btn_refuse, "field 'btnYunShuRen_Refuse'", SuperButton.class);
    target.edtNote_YunShuRen = Utils.findRequiredViewAsType(source, R.id.tuikuan_frm_tv_note_yunshuren, "field 'edtNote_YunShuRen'", MultiLineEditText.class);
    target.tvHit = Utils.findRequiredViewAsType(source, R.id.tuikuan_frm_tv_hit, "field 'tvHit'", TextView.class);
    // Typed as android.widget.GridLayout, so the layout must use that exact class and not a
    // GridLayout from another package with the same simple name.
    target.mGridLayout = Utils.findRequiredViewAsType(source, R.id.tuikuan_frm_gridLayout, "field 'mGridLayout'", GridLayout.class);
    target.mGridLayout_YunShuRen = Utils.findRequiredViewAsType(source, R.id.tuikuan_frm_gridLayout_yunshuren, "field 'mGridLayout_YunShuRen'", GridLayout.class);
    // A plain EditText, the only field in this binding that is requested with that type.
    target.etZhangHu = Utils.findRequiredViewAsType(source, R.id.tuikuan_frm_et_returnzfbwx, "field 'etZhangHu'", EditText.class);
    target.tvDispZhangHu = Utils.findRequiredViewAsType(source, R.id.tuikuan_frm_tv_dispzhanghu, "field 'tvDispZhangHu'", TextView.class);
  }

  @Override
  public void unbind() {
    TuiKuanFragment target = this.target;
    // Because this.target is nulled before the field loop, any repeated unbind throws "Bindings
    // already cleared."
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 38 fields set in the constructor, in the same order. Keep the two lists matched
    // when adding or removing a view.
    target.tvType = null;
    target.tvOrderID = null;
    target.tvYunShuRen = null;
    target.tvStatus = null;
    target.edtNote_HuoZhu = null;
    target.tvPetStatus = null;
    target.tvReson = null;
    target.tvMoney = null;
    target.ivJianTou_PetStatus = null;
    target.ivJianTou_reson = null;
    target.rlReson = null;
    target.rlBtn_HuoZhu = null;
    target.rlBtn_YunShuRen = null;
    target.llInput_HuoZhu = null;
    target.llDisp_HuoZhu = null;
    target.llInput_YunShuRen = null;
    target.llDisp_YunShuRen = null;
    target.tvDispStatus = null;
    target.tvDispReson = null;
    target.tvDispMoney = null;
    target.tvDispNote = null;
    target.tvDispShenQingTime = null;
    target.tvDispNote_HuoZhu = null;
    target.ivHuoZhu_Pic1 = null;
    target.ivHuoZhu_Pic2 = null;
    target.ivHuoZhu_Pic3 = null;
    target.ivYunShuRen_Pic1 = null;
    target.ivYunShuRen_Pic2 = null;
    target.ivYunShuRen_Pic3 = null;
    target.btnSubmit_HuoZhu = null;
    target.btnYunShuRen_TongYi = null;
    target.btnYunShuRen_Refuse = null;
    target.edtNote_YunShuRen = null;
    target.tvHit = null;
    target.mGridLayout = null;
    target.mGridLayout_YunShuRen = null;
    target.etZhangHu = null;
    target.tvDispZhangHu = null;
  }
}
