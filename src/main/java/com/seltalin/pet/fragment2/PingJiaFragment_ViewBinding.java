/*
 * Wires the views of a PingJiaFragment layout into that fragment's fields, and later clears them,
 * under the butterknife Unbinder contract. The constructor looks up each id under the given root
 * view and assigns the view, cast to its field's widget type, straight into the fragment. Java
 * allows that only because those fields are not private. unbind() nulls the same fields and its
 * own target, and a second call throws. Between construction and unbind, every bound field on the
 * fragment holds a live view.
 */
package com.seltalin.pet.fragment2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.pet.R;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

/**
 * Exposes only unbind() through Unbinder, so the owner can release every view reference without
 * knowing the field list.
 */
public class PingJiaFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its already-cleared marker.
   */
  private PingJiaFragment target;

  /**
   * source is the root of the inflated layout, and each lookup searches its subtree by id.
   * Utils.findRequiredViewAsType throws an IllegalStateException if an id is absent or the view is
   * not of the given class, and the quoted field text goes into that message. A layout missing any
   * one of these views therefore fails here rather than leaving a null field.
   */
  public PingJiaFragment_ViewBinding(PingJiaFragment target, View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.pingjia_frm_tv_type, "field 'tvType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.pingjia_frm_tv_name, "field 'tvName'", TextView.class);
    target.tvOrderID = Utils.findRequiredViewAsType(source, R.id.pingjia_frm_tv_oderid, "field 'tvOrderID'", TextView.class);
    target.tvYunShuRen = Utils.findRequiredViewAsType(source, R.id.pingjia_frm_tv_yunshuren, "field 'tvYunShuRen'", TextView.class);
    // Sell and Buy each get an editable MultiLineEditText, a read-only TextView and separate
    // LinearLayout containers for both forms. All of them are required, so the layout must hold
    // the editable and read-only variants at once.
    target.edtPingJiaSell = Utils.findRequiredViewAsType(source, R.id.pingjia_frm_tv_pingjiasell, "field 'edtPingJiaSell'", MultiLineEditText.class);
    target.edtPingJiaBuy = Utils.findRequiredViewAsType(source, R.id.pingjia_frm_tv_pingjiabuy, "field 'edtPingJiaBuy'", MultiLineEditText.class);
    target.tvPingJiaSellReadOnly = Utils.findRequiredViewAsType(source, R.id.pingjia_frm_tv_pingjiasell_readonly, "field 'tvPingJiaSellReadOnly'", TextView.class);
    target.tvPingJiaBuyReadOnly = Utils.findRequiredViewAsType(source, R.id.pingjia_frm_tv_pingjiabuy_readonly, "field 'tvPingJiaBuyReadOnly'", TextView.class);
    target.llPingJia_Sell = Utils.findRequiredViewAsType(source, R.id.pingjia_frm_ll_pingjiasell, "field 'llPingJia_Sell'", LinearLayout.class);
    target.llPingJia_Buy = Utils.findRequiredViewAsType(source, R.id.pingjia_frm_ll_pingjiabuy, "field 'llPingJia_Buy'", LinearLayout.class);
    target.llPingJia_SellReadOnly = Utils.findRequiredViewAsType(source, R.id.pingjia_frm_ll_pingjiasell_readonly, "field 'llPingJia_SellReadOnly'", LinearLayout.class);
    target.llPingJia_BuyReadOnly = Utils.findRequiredViewAsType(source, R.id.pingjia_frm_ll_pingjiabuy_readonly, "field 'llPingJia_BuyReadOnly'", LinearLayout.class);
    // The RelativeLayout wrappers and the SuperButtons inside them are bound as distinct fields,
    // so the fragment can address a wrapper and its button independently.
    target.rlBtn_Sell = Utils.findRequiredViewAsType(source, R.id.pingjia_frm_rl_btnsell, "field 'rlBtn_Sell'", RelativeLayout.class);
    target.rlBtn_Buy = Utils.findRequiredViewAsType(source, R.id.pingjia_frm_rl_btnbuy, "field 'rlBtn_Buy'", RelativeLayout.class);
    target.btnPingJiaSell = Utils.findRequiredViewAsType(source, R.id.pingjia_frm_btn_sell, "field 'btnPingJiaSell'", SuperButton.class);
    target.btnPingJiaBuy = Utils.findRequiredViewAsType(source, R.id.pingjia_frm_btn_buy, "field 'btnPingJiaBuy'", SuperButton.class);
    // Three rating rows share one shape: five ImageViews numbered 1 to 5 (ivScore, ivTaiDu,
    // ivSuDu), each row followed by one TextView. The cast uses ImageView.class, so these ids must
    // name ImageViews in the layout regardless of the tv_ segment in the id.
    target.ivScore1 = Utils.findRequiredViewAsType(source, R.id.pingjia_frm_tv_score1, "field 'ivScore1'", ImageView.class);
    target.ivScore2 = Utils.findRequiredViewAsType(source, R.id.pingjia_frm_tv_score2, "field 'ivScore2'", ImageView.class);
    target.ivScore3 = Utils.findRequiredViewAsType(source, R.id.pingjia_frm_tv_score3, "field 'ivScore3'", ImageView.class);
    target.ivScore4 = Utils.findRequiredViewAsType(source, R.id.pingjia_frm_tv_score4, "field 'ivScore4'", ImageView.class);
    target.ivScore5 = Utils.findRequiredViewAsType(source, R.id.pingjia_frm_tv_score5, "field 'ivScore5'", ImageView.class);
    target.tvHit = Utils.findRequiredViewAsType(source, R.id.pingjia_frm_tv_hit, "field 'tvHit'", TextView.class);
    target.ivTaiDu1 = Utils.findRequiredViewAsType(source, R.id.pingjia_frm_tv_taidu1, "field 'ivTaiDu1'", ImageView.class);
    target.ivTaiDu2 = Utils.findRequiredViewAsType(source, R.id.pingjia_frm_tv_taidu2, "field 'ivTaiDu2'", ImageView.class);
    target.ivTaiDu3 = Utils.findRequiredViewAsType(source, R.id.pingjia_frm_tv_taidu3, "field 'ivTaiDu3'", ImageView.class);
    target.ivTaiDu4 = Utils.findRequiredViewAsType(source, R.id.pingjia_frm_tv_taidu4, "field 'ivTaiDu4'", ImageView.class);
    target.ivTaiDu5 = Utils.findRequiredViewAsType(source, R.id.pingjia_frm_tv_taidu5, "field 'ivTaiDu5'", ImageView.class);
    target.tvHitTaiDu = Utils.findRequiredViewAsType(source, R.id.pingjia_frm_tv_hittaidu, "field 'tvHitTaiDu'", TextView.class);
    target.ivSuDu1 = Utils.findRequiredViewAsType(source, R.id.pingjia_frm_tv_sudu1, "field 'ivSuDu1'", ImageView.class);
    target.ivSuDu2 = Utils.findRequiredViewAsType(source, R.id.pingjia_frm_tv_sudu2, "field 'ivSuDu2'", ImageView.class);
    target.ivSuDu3 = Utils.findRequiredViewAsType(source, R.id.pingjia_frm_tv_sudu3, "field 'ivSuDu3'", ImageView.class);
    target.ivSuDu4 = Utils.findRequiredViewAsType(source, R.id.pingjia_frm_tv_sudu4, "field 'ivSuDu4'", ImageView.class);
    target.ivSuDu5 = Utils.findRequiredViewAsType(source, R.id.pingjia_frm_tv_sudu5, "field 'ivSuDu5'", ImageView.class);
    target.tvHitSuDu = Utils.findRequiredViewAsType(source, R.id.pingjia_frm_tv_hitsudu, "field 'tvHitSuDu'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the nulling below still reaches
    // the fragment while this binding already counts as cleared.
    PingJiaFragment target = this.target;
    // A repeated unbind fails loudly instead of doing nothing, because the field is null after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields set in the constructor one to one, so the fragment keeps no reference to
    // the old view tree. A field added to the constructor needs a matching line here.
    target.tvType = null;
    target.tvName = null;
    target.tvOrderID = null;
    target.tvYunShuRen = null;
    target.edtPingJiaSell = null;
    target.edtPingJiaBuy = null;
    target.tvPingJiaSellReadOnly = null;
    target.tvPingJiaBuyReadOnly = null;
    target.llPingJia_Sell = null;
    target.llPingJia_Buy = null;
    target.llPingJia_SellReadOnly = null;
    target.llPingJia_BuyReadOnly = null;
    target.rlBtn_Sell = null;
    target.rlBtn_Buy = null;
    target.btnPingJiaSell = null;
    target.btnPingJiaBuy = null;
    target.ivScore1 = null;
    target.ivScore2 = null;
    target.ivScore3 = null;
    target.ivScore4 = null;
    target.ivScore5 = null;
    target.tvHit = null;
    target.ivTaiDu1 = null;
    target.ivTaiDu2 = null;
    target.ivTaiDu3 = null;
    target.ivTaiDu4 = null;
    target.ivTaiDu5 = null;
    target.tvHitTaiDu = null;
    target.ivSuDu1 = null;
    target.ivSuDu2 = null;
    target.ivSuDu3 = null;
    target.ivSuDu4 = null;
    target.ivSuDu5 = null;
    // After this line the fragment's bound fields stay null until a new binding object is
    // constructed over a fresh view.
    target.tvHitSuDu = null;
  }
}
