/*
 * Connects an OrderPayFragment to the views of its layout through the Unbinder contract. The
 * constructor finds nine views by id in the given root view and stores each one in a field of the
 * fragment. unbind sets all of them back to null. The binding holds the fragment in target until
 * unbind runs, and unbind must be called at most once.
 */
package com.seltalin.pet.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.pet.R;
import com.seltalin.pet.utils.ImageViewUrl;

public class OrderPayFragment_ViewBinding implements Unbinder {
  private OrderPayFragment target;

  public OrderPayFragment_ViewBinding(OrderPayFragment target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if the id is missing or the view has
    // another type, and its quoted field name appears in that error.
    target.ivErWeiMa = Utils.findRequiredViewAsType(source, R.id.vippay_frm_iv_erweima, "field 'ivErWeiMa'", ImageViewUrl.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.vip_realprice_lab, "field 'tvInfo'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.vippay_frm_tv_title, "field 'tvTitle'", TextView.class);
    target.txRealPrice = Utils.findRequiredViewAsType(source, R.id.vip_realprice, "field 'txRealPrice'", TextView.class);
    target.txOrderID = Utils.findRequiredViewAsType(source, R.id.vip_oderid, "field 'txOrderID'", TextView.class);
    target.txLastTime = Utils.findRequiredViewAsType(source, R.id.vippay_frm_lasttime, "field 'txLastTime'", TextView.class);
    target.tv_TiShi1 = Utils.findRequiredViewAsType(source, R.id.vippay_frm_tishi1, "field 'tv_TiShi1'", TextView.class);
    target.tv_TiShi2 = Utils.findRequiredViewAsType(source, R.id.vippay_frm_tishi2, "field 'tv_TiShi2'", TextView.class);
    target.tvKefuQQWX = Utils.findRequiredViewAsType(source, R.id.vippay_frm_tv_kefuqqwx, "field 'tvKefuQQWX'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderPayFragment target = this.target;
    // A second call finds target already null and throws, so the bindings are released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivErWeiMa = null;
    target.tvInfo = null;
    target.tvTitle = null;
    target.txRealPrice = null;
    target.txOrderID = null;
    target.txLastTime = null;
    target.tv_TiShi1 = null;
    target.tv_TiShi2 = null;
    target.tvKefuQQWX = null;
  }
}
