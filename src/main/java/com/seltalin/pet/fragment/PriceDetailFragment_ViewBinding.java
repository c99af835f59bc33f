/*
 * Connects thirty views of a layout to fields of a PriceDetailFragment and later releases them.
 * The constructor finds each view by resource id inside the given root view, casts it to the
 * field's widget type and stores it on the fragment. unbind clears the same thirty fields and
 * drops the binding's own reference to the fragment. Calls must go constructor first, then unbind
 * once; a second unbind throws because the reference is already gone.
 */
package com.seltalin.pet.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.pet.R;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

/**
 * As an Unbinder, the caller keeps this object from binding time and calls unbind when the
 * fragment's views are torn down.
 */
public class PriceDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled; unbind sets it to null, and that null state is
   * how a repeated unbind is detected.
   */
  private PriceDetailFragment target;

  /**
   * Every lookup is required, so if the source view lacks any id or holds a view of another type,
   * construction stops with an exception.
   */
  public PriceDetailFragment_ViewBinding(PriceDetailFragment target, View source) {
    this.target = target;

    // The quoted string names the field only for the error message, so a failed lookup reports
    // tvType rather than a bare id.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.priceaccept_frm_tv_type, "field 'tvType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.priceaccept_frm_tv_name, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.priceaccept_frm_tv_count, "field 'tvCount'", TextView.class);
    target.tvWeigh = Utils.findRequiredViewAsType(source, R.id.priceaccept_frm_tv_weigh, "field 'tvWeigh'", TextView.class);
    target.tvZhengshu = Utils.findRequiredViewAsType(source, R.id.priceaccept_frm_tv_zhengshu, "field 'tvZhengshu'", TextView.class);
    target.tvBeginAdd = Utils.findRequiredViewAsType(source, R.id.priceaccept_frm_tv_beginadd, "field 'tvBeginAdd'", TextView.class);
    target.tvEndAdd = Utils.findRequiredViewAsType(source, R.id.priceaccept_frm_tv_endadd, "field 'tvEndAdd'", TextView.class);
    target.tvBeginCity = Utils.findRequiredViewAsType(source, R.id.priceaccept_frm_tv_begincity, "field 'tvBeginCity'", TextView.class);
    target.tvEndCity = Utils.findRequiredViewAsType(source, R.id.priceaccept_frm_tv_endcity, "field 'tvEndCity'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.priceaccept_frm_tv_price, "field 'tvPrice'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.priceaccept_frm_tv_score, "field 'tvScore'", TextView.class);
    target.tvFangShi = Utils.findRequiredViewAsType(source, R.id.priceaccept_frm_tv_fangshi, "field 'tvFangShi'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.priceaccept_frm_tv_status, "field 'tvStatus'", TextView.class);
    target.tvCreateor = Utils.findRequiredViewAsType(source, R.id.priceaccept_frm_tv_creator, "field 'tvCreateor'", TextView.class);
    target.tvBaoJiaDate = Utils.findRequiredViewAsType(source, R.id.priceaccept_frm_tv_baojiadate, "field 'tvBaoJiaDate'", TextView.class);
    target.tvPriceNote = Utils.findRequiredViewAsType(source, R.id.priceaccept_frm_tv_pricenote, "field 'tvPriceNote'", TextView.class);
    target.tvGetDate = Utils.findRequiredViewAsType(source, R.id.priceaccept_frm_tv_getdate, "field 'tvGetDate'", TextView.class);
    target.tvPutDate = Utils.findRequiredViewAsType(source, R.id.priceaccept_frm_tv_putdate, "field 'tvPutDate'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.priceaccept_frm_tv_note, "field 'tvNote'", TextView.class);
    target.tvPriceAll = Utils.findRequiredViewAsType(source, R.id.priceaccept_frm_tv_priceall, "field 'tvPriceAll'", TextView.class);
    target.tvPriceDingJin = Utils.findRequiredViewAsType(source, R.id.priceaccept_frm_tv_pricedingjin, "field 'tvPriceDingJin'", TextView.class);
    target.tvPriceSucc = Utils.findRequiredViewAsType(source, R.id.priceaccept_frm_tv_pricesucc, "field 'tvPriceSucc'", TextView.class);
    // Unlike the neighbouring text views, this id must resolve to a MaterialEditText, so a plain
    // TextView in the layout would fail the cast.
    target.tvOrderNote = Utils.findRequiredViewAsType(source, R.id.priceaccept_frm_tv_ordernote, "field 'tvOrderNote'", MaterialEditText.class);
    // The two submit buttons are typed as SuperButton, and both ids must be present in the layout
    // even if only one is shown.
    target.sbtnSubmitzfb = Utils.findRequiredViewAsType(source, R.id.priceaccept_frm_btn_submitzfb, "field 'sbtnSubmitzfb'", SuperButton.class);
    target.sbtnSubmitwx = Utils.findRequiredViewAsType(source, R.id.priceaccept_frm_btn_submitwx, "field 'sbtnSubmitwx'", SuperButton.class);
    target.ivChat = Utils.findRequiredViewAsType(source, R.id.priceaccept_iv_chat, "field 'ivChat'", ImageView.class);
    target.tvAdvPay = Utils.findRequiredViewAsType(source, R.id.priceaccept_frm_tv_paynote, "field 'tvAdvPay'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.priceaccept_frm_tv_paytime, "field 'tvPayTime'", TextView.class);
    target.ivXiaLai = Utils.findRequiredViewAsType(source, R.id.priceaccept_frm_iv_xiala_ordernote, "field 'ivXiaLai'", ImageView.class);
    // This id uses a different prefix from the rest but is still searched only within the same
    // source view, so it must belong to this layout.
    target.tvKefuQQWX = Utils.findRequiredViewAsType(source, R.id.liucheng_frm_tv_kefuqqwx, "field 'tvKefuQQWX'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the field into a local so the fragment can still be reached after the field itself is
    // cleared on the next lines.
    PriceDetailFragment target = this.target;
    // A null reference means unbind already ran, so calling it twice fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field stops the fragment from holding views after they are torn down; any
    // fragment code that reads these fields afterwards gets null.
    target.tvType = null;
    target.tvName = null;
    target.tvCount = null;
    target.tvWeigh = null;
    target.tvZhengshu = null;
    target.tvBeginAdd = null;
    target.tvEndAdd = null;
    target.tvBeginCity = null;
    target.tvEndCity = null;
    target.tvPrice = null;
    target.tvScore = null;
    target.tvFangShi = null;
    target.tvStatus = null;
    target.tvCreateor = null;
    target.tvBaoJiaDate = null;
    target.tvPriceNote = null;
    target.tvGetDate = null;
    target.tvPutDate = null;
    target.tvNote = null;
    target.tvPriceAll = null;
    target.tvPriceDingJin = null;
    target.tvPriceSucc = null;
    target.tvOrderNote = null;
    target.sbtnSubmitzfb = null;
    target.sbtnSubmitwx = null;
    target.ivChat = null;
    target.tvAdvPay = null;
    target.tvPayTime = null;
    target.ivXiaLai = null;
    target.tvKefuQQWX = null;
  }
}
