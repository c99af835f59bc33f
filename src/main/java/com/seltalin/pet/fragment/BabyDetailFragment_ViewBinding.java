/*
 * Binds the views of a BabyDetailFragment layout into the fragment's fields and clears them again
 * through the Unbinder interface. The constructor looks up each id under source and casts it to
 * the field's type, including the custom ImageViewUrl class for the three picture slots. It then
 * assigns the result directly on the fragment. Binding and unbind are a one-time pair: after
 * unbind the binding drops its fragment reference and every bound field is null, and a repeat call
 * throws.
 */
package com.seltalin.pet.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.pet.R;
import com.seltalin.pet.utils.ImageViewUrl;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class BabyDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means unbind has already run.
   */
  private BabyDetailFragment target;

  /**
   * All lookups are required and run in order, so a layout missing any one of these ids, or using
   * a different widget class for it, aborts binding at that line.
   */
  public BabyDetailFragment_ViewBinding(BabyDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException with the quoted field name when the view
    // is absent or has the wrong type; fields bound before the failure are left assigned on the
    // fragment.
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.mychujia_detail_frm_tv_typename, "field 'tvTypeName'", TextView.class);
    target.tvCountOfPrice = Utils.findRequiredViewAsType(source, R.id.mychujia_detail_frm_tv_countofprice, "field 'tvCountOfPrice'", TextView.class);
    target.tvLowestPrice = Utils.findRequiredViewAsType(source, R.id.mychujia_detail_frm_tv_lowestprice, "field 'tvLowestPrice'", TextView.class);
    target.tvBeginCity = Utils.findRequiredViewAsType(source, R.id.mychujia_detail_frm_tv_begincity, "field 'tvBeginCity'", TextView.class);
    target.tvEndCity = Utils.findRequiredViewAsType(source, R.id.mychujia_detail_frm_tv_endcity, "field 'tvEndCity'", TextView.class);
    target.tvBeginAdd = Utils.findRequiredViewAsType(source, R.id.mychujia_detail_frm_tv_beginadd, "field 'tvBeginAdd'", TextView.class);
    target.tvEndAdd = Utils.findRequiredViewAsType(source, R.id.mychujia_detail_frm_tv_endadd, "field 'tvEndAdd'", TextView.class);
    target.tvLianXiRen = Utils.findRequiredViewAsType(source, R.id.mychujia_detail_frm_tv_lianxiren, "field 'tvLianXiRen'", TextView.class);
    target.tvNoteRequest = Utils.findRequiredViewAsType(source, R.id.mychujia_detail_frm_tv_requestnote, "field 'tvNoteRequest'", TextView.class);
    // rlNoteRequest is bound as a RelativeLayout while its sibling tvNoteRequest is a TextView, so
    // the layout must use those classes, or subclasses of them, for each cast to pass.
    target.rlNoteRequest = Utils.findRequiredViewAsType(source, R.id.mychujia_detail_frm_rl_requestnote, "field 'rlNoteRequest'", RelativeLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.mychujia_detail_frm_tv_count, "field 'tvCount'", TextView.class);
    target.tvZhengShu = Utils.findRequiredViewAsType(source, R.id.mychujia_detail_frm_tv_zhengshu, "field 'tvZhengShu'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.mychujia_detail_frm_tv_weight, "field 'tvWeight'", TextView.class);
    target.tvFaBuDate = Utils.findRequiredViewAsType(source, R.id.mychujia_detail_frm_tv_fabudate, "field 'tvFaBuDate'", TextView.class);
    target.tvGuoQiDate = Utils.findRequiredViewAsType(source, R.id.mychujia_detail_frm_tv_guoqidate, "field 'tvGuoQiDate'", TextView.class);
    // dv_Pic1 to dv_Pic3 must be ImageViewUrl instances in the layout; a plain ImageView there
    // would fail the cast and throw.
    target.dv_Pic1 = Utils.findRequiredViewAsType(source, R.id.mychujia_detail_frm_sdw_view1, "field 'dv_Pic1'", ImageViewUrl.class);
    target.dv_Pic2 = Utils.findRequiredViewAsType(source, R.id.mychujia_detail_frm_sdw_view2, "field 'dv_Pic2'", ImageViewUrl.class);
    target.dv_Pic3 = Utils.findRequiredViewAsType(source, R.id.mychujia_detail_frm_sdw_view3, "field 'dv_Pic3'", ImageViewUrl.class);
    // The four LinearLayout fields are bound independently of the picture views, and each id must
    // resolve to a LinearLayout or a subclass of it.
    target.ll_Pic = Utils.findRequiredViewAsType(source, R.id.mychujia_detail_frm_ll_pic, "field 'll_Pic'", LinearLayout.class);
    target.ll_Pic1 = Utils.findRequiredViewAsType(source, R.id.mychujia_detail_frm_ll_view1, "field 'll_Pic1'", LinearLayout.class);
    target.ll_Pic2 = Utils.findRequiredViewAsType(source, R.id.mychujia_detail_frm_ll_view2, "field 'll_Pic2'", LinearLayout.class);
    target.ll_Pic3 = Utils.findRequiredViewAsType(source, R.id.mychujia_detail_frm_ll_view3, "field 'll_Pic3'", LinearLayout.class);
    // The editable fields use the library's MaterialEditText, so the layout must declare that
    // class for these ids rather than a stock EditText.
    target.metPrice = Utils.findRequiredViewAsType(source, R.id.mychujia_detail_frm_et_price, "field 'metPrice'", MaterialEditText.class);
    target.metPriceNote = Utils.findRequiredViewAsType(source, R.id.mychujia_detail_frm_et_pricenote, "field 'metPriceNote'", MaterialEditText.class);
    target.metTiHuoDate = Utils.findRequiredViewAsType(source, R.id.mychujia_detail_frm_et_tihuodate, "field 'metTiHuoDate'", MaterialEditText.class);
    target.metSongDaDate = Utils.findRequiredViewAsType(source, R.id.mychujia_detail_frm_et_songdadate, "field 'metSongDaDate'", MaterialEditText.class);
    target.metFangShi = Utils.findRequiredViewAsType(source, R.id.mychujia_detail_frm_et_fangshi, "field 'metFangShi'", MaterialEditText.class);
    target.metPayTime = Utils.findRequiredViewAsType(source, R.id.mychujia_detail_frm_et_paytime, "field 'metPayTime'", MaterialEditText.class);
    target.metNote = Utils.findRequiredViewAsType(source, R.id.mychujia_detail_frm_et_note, "field 'metNote'", MaterialEditText.class);
    // The six imXiaLa ImageView fields accept any ImageView subclass in the layout, since the cast
    // only checks assignability.
    target.imXiaLa_TiHuo = Utils.findRequiredViewAsType(source, R.id.mychujia_detail_frm_iv_xiala_tihuo, "field 'imXiaLa_TiHuo'", ImageView.class);
    target.imXiaLa_SongDa = Utils.findRequiredViewAsType(source, R.id.mychujia_detail_frm_iv_xiala_songda, "field 'imXiaLa_SongDa'", ImageView.class);
    target.imXiaLa_FanWei = Utils.findRequiredViewAsType(source, R.id.mychujia_detail_frm_iv_xiala_fanwei, "field 'imXiaLa_FanWei'", ImageView.class);
    target.imXiaLa_FangShi = Utils.findRequiredViewAsType(source, R.id.mychujia_detail_frm_iv_xiala_fangshi, "field 'imXiaLa_FangShi'", ImageView.class);
    target.imXiaLa_PayTime = Utils.findRequiredViewAsType(source, R.id.mychujia_detail_frm_iv_xiala_paytime, "field 'imXiaLa_PayTime'", ImageView.class);
    target.imXiaLa_ConstPetNote = Utils.findRequiredViewAsType(source, R.id.mychujia_detail_frm_iv_xiala_note, "field 'imXiaLa_ConstPetNote'", ImageView.class);
    // btnSavePrice and llBaoJiaData are only stored here; this class attaches no listeners, so any
    // click handling must be set up by the fragment after binding.
    target.btnSavePrice = Utils.findRequiredViewAsType(source, R.id.mychujia_detail_frm_btn_saveprice, "field 'btnSavePrice'", SuperButton.class);
    target.llBaoJiaData = Utils.findRequiredViewAsType(source, R.id.mychujia_detail_frm_ll_baojia, "field 'llBaoJiaData'", LinearLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.mychujia_detail_frm_tx_info, "field 'tvInfo'", TextView.class);
    target.tvYunShuRen = Utils.findRequiredViewAsType(source, R.id.mychujia_detail_frm_tx_yunshuren, "field 'tvYunShuRen'", TextView.class);
    target.tvYiJian = Utils.findRequiredViewAsType(source, R.id.mychujia_detail_frm_tx_yijian, "field 'tvYiJian'", TextView.class);
    target.tv_XuZhi = Utils.findRequiredViewAsType(source, R.id.mychujia_detail_frm_tx_xuzhi, "field 'tv_XuZhi'", TextView.class);
    target.tv_Map = Utils.findRequiredViewAsType(source, R.id.mychujia_detail_frm_tv_map, "field 'tv_Map'", TextView.class);
    // img_Map is the last lookup, so a constructor that returns normally has assigned all
    // forty-three fields.
    target.img_Map = Utils.findRequiredViewAsType(source, R.id.mychujia_detail_frm_img_map, "field 'img_Map'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and this.target is cleared before any field is touched, so a
    // second unbind throws below instead of repeating the work.
    BabyDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled here so the fragment no longer references
    // views from a discarded layout; keep this list in step with the constructor when a binding is
    // added or removed.
    target.tvTypeName = null;
    target.tvCountOfPrice = null;
    target.tvLowestPrice = null;
    target.tvBeginCity = null;
    target.tvEndCity = null;
    target.tvBeginAdd = null;
    target.tvEndAdd = null;
    target.tvLianXiRen = null;
    target.tvNoteRequest = null;
    target.rlNoteRequest = null;
    target.tvCount = null;
    target.tvZhengShu = null;
    target.tvWeight = null;
    target.tvFaBuDate = null;
    target.tvGuoQiDate = null;
    target.dv_Pic1 = null;
    target.dv_Pic2 = null;
    target.dv_Pic3 = null;
    target.ll_Pic = null;
    target.ll_Pic1 = null;
    target.ll_Pic2 = null;
    target.ll_Pic3 = null;
    target.metPrice = null;
    target.metPriceNote = null;
    target.metTiHuoDate = null;
    target.metSongDaDate = null;
    target.metFangShi = null;
    target.metPayTime = null;
    target.metNote = null;
    target.imXiaLa_TiHuo = null;
    target.imXiaLa_SongDa = null;
    target.imXiaLa_FanWei = null;
    target.imXiaLa_FangShi = null;
    target.imXiaLa_PayTime = null;
    target.imXiaLa_ConstPetNote = null;
    target.btnSavePrice = null;
    target.llBaoJiaData = null;
    target.tvInfo = null;
    target.tvYunShuRen = null;
    target.tvYiJian = null;
    target.tv_XuZhi = null;
    target.tv_Map = null;
    // img_Map is cleared last, matching the constructor order; after this the fragment holds none
    // of the bound views.
    target.img_Map = null;
  }
}
