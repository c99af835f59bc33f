/*
 * Binds MyChuJiaFragment's annotated view fields for Butter Knife. The constructor looks up each
 * id in the inflated source view, casts it to the field's declared type and assigns it straight
 * into the fragment. unbind later sets every one of those fields back to null. The binder must be
 * built after the layout is inflated and before initViews touches any field. unbind must run
 * exactly once per binding, because a second call throws.
 */
package com.seltalin.pet.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.pet.R;
import com.seltalin.pet.utils.ImageViewUrl;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class MyChuJiaFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null here marks a binding that is already cleared.
   */
  private MyChuJiaFragment target;

  /**
   * source must be the root inflated from the fragment's layout, since every id is looked up under
   * it.
   */
  public MyChuJiaFragment_ViewBinding(MyChuJiaFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has a different type. The
    // quoted field name appears in that error message, so a layout change that drops or retypes a
    // view fails here at bind time.
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.price_detail_tv_typename, "field 'tvTypeName'", TextView.class);
    target.tvCountOfPrice = Utils.findRequiredViewAsType(source, R.id.price_detail_tv_countofprice, "field 'tvCountOfPrice'", TextView.class);
    target.tvLowestPrice = Utils.findRequiredViewAsType(source, R.id.price_detail_tv_lowestprice, "field 'tvLowestPrice'", TextView.class);
    target.tvBeginCity = Utils.findRequiredViewAsType(source, R.id.price_detail_tv_begincity, "field 'tvBeginCity'", TextView.class);
    target.tvEndCity = Utils.findRequiredViewAsType(source, R.id.price_detail_tv_endcity, "field 'tvEndCity'", TextView.class);
    target.tvNoteRequest = Utils.findRequiredViewAsType(source, R.id.price_detail_tv_requestnote, "field 'tvNoteRequest'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.price_detail_tv_count, "field 'tvCount'", TextView.class);
    target.tvZhengShu = Utils.findRequiredViewAsType(source, R.id.price_detail_tv_zhengshu, "field 'tvZhengShu'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.price_detail_tv_weight, "field 'tvWeight'", TextView.class);
    target.tvFaBuDate = Utils.findRequiredViewAsType(source, R.id.price_detail_tv_fabudate, "field 'tvFaBuDate'", TextView.class);
    target.tvGuoQiDate = Utils.findRequiredViewAsType(source, R.id.price_detail_tv_guoqidate, "field 'tvGuoQiDate'", TextView.class);
    target.dv_Pic1 = Utils.findRequiredViewAsType(source, R.id.price_detail_sdw_view1, "field 'dv_Pic1'", ImageViewUrl.class);
    target.dv_Pic2 = Utils.findRequiredViewAsType(source, R.id.price_detail_sdw_view2, "field 'dv_Pic2'", ImageViewUrl.class);
    target.dv_Pic3 = Utils.findRequiredViewAsType(source, R.id.price_detail_sdw_view3, "field 'dv_Pic3'", ImageViewUrl.class);
    target.ll_Pic = Utils.findRequiredViewAsType(source, R.id.price_detail_ll_pic, "field 'll_Pic'", LinearLayout.class);
    target.ll_Pic1 = Utils.findRequiredViewAsType(source, R.id.price_detail_ll_view1, "field 'll_Pic1'", LinearLayout.class);
    target.ll_Pic2 = Utils.findRequiredViewAsType(source, R.id.price_detail_ll_view2, "field 'll_Pic2'", LinearLayout.class);
    target.ll_Pic3 = Utils.findRequiredViewAsType(source, R.id.price_detail_ll_view3, "field 'll_Pic3'", LinearLayout.class);
    target.metPrice = Utils.findRequiredViewAsType(source, R.id.price_detail_et_price, "field 'metPrice'", MaterialEditText.class);
    target.metPriceNote = Utils.findRequiredViewAsType(source, R.id.price_detail_et_pricenote, "field 'metPriceNote'", MaterialEditText.class);
    target.metTiHuoDate = Utils.findRequiredViewAsType(source, R.id.price_detail_et_tihuodate, "field 'metTiHuoDate'", MaterialEditText.class);
    target.metSongDaDate = Utils.findRequiredViewAsType(source, R.id.price_detail_et_songdadate, "field 'metSongDaDate'", MaterialEditText.class);
    target.metFangShi = Utils.findRequiredViewAsType(source, R.id.price_detail_et_fangshi, "field 'metFangShi'", MaterialEditText.class);
    target.metNote = Utils.findRequiredViewAsType(source, R.id.price_detail_et_note, "field 'metNote'", MaterialEditText.class);
    target.imXiaLa_TiHuo = Utils.findRequiredViewAsType(source, R.id.price_detail_iv_xiala_tihuo, "field 'imXiaLa_TiHuo'", ImageView.class);
    target.imXiaLa_SongDa = Utils.findRequiredViewAsType(source, R.id.price_detail_iv_xiala_songda, "field 'imXiaLa_SongDa'", ImageView.class);
    target.imXiaLa_FanWei = Utils.findRequiredViewAsType(source, R.id.price_detail_iv_xiala_fanwei, "field 'imXiaLa_FanWei'", ImageView.class);
    target.imXiaLa_FangShi = Utils.findRequiredViewAsType(source, R.id.price_detail_iv_xiala_fangshi, "field 'imXiaLa_FangShi'", ImageView.class);
    target.btnSavePrice = Utils.findRequiredViewAsType(source, R.id.price_detail_btn_saveprice, "field 'btnSavePrice'", SuperButton.class);
    target.llBaoJiaData = Utils.findRequiredViewAsType(source, R.id.price_detail_ll_baojia, "field 'llBaoJiaData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyChuJiaFragment target = this.target;
    // A second unbind call fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so the binder no longer points at the fragment once the
    // fields are cleared.
    this.target = null;

    // Every field the constructor set is nulled here, in the same order, and stays null until a
    // new binding is created.
    target.tvTypeName = null;
    target.tvCountOfPrice = null;
    target.tvLowestPrice = null;
    target.tvBeginCity = null;
    target.tvEndCity = null;
    target.tvNoteRequest = null;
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
    target.metNote = null;
    target.imXiaLa_TiHuo = null;
    target.imXiaLa_SongDa = null;
    target.imXiaLa_FanWei = null;
    target.imXiaLa_FangShi = null;
    target.btnSavePrice = null;
    target.llBaoJiaData = null;
  }
}
