/*
 * Connects the views of an order-detail layout to fields of OrderDetailFragment and later
 * disconnects them. The constructor looks up each view by its resource id inside the given source
 * view and stores it, cast to the stated type, in the matching fragment field. unbind sets the
 * same fields back to null and drops the stored fragment reference. The constructor must run after
 * the layout exists, and unbind may run only once per instance, since a second call finds the
 * target already cleared and throws.
 */
package com.seltalin.pet.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.pet.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

/**
 * Implements Butter Knife's Unbinder, so the holder of the returned instance can release every
 * view reference with one unbind call when the fragment's views are torn down.
 */
public class OrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled; it is non-null from construction until the first
   * unbind, and unbind uses its nullness to detect a repeated call.
   */
  private OrderDetailFragment target;

  /**
   * Binding is all-or-nothing: each lookup below is required, so if any id is absent from source,
   * or its view is not of the requested class, Butter Knife throws IllegalStateException. Fields
   * assigned before the failing line stay set, because nothing here rolls them back.
   */
  public OrderDetailFragment_ViewBinding(OrderDetailFragment target, View source) {
    this.target = target;

    // The quoted description is used only in the exception message, so a failed lookup names the
    // fragment field it was meant for; keep it in step with the field name when renaming.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.orderdetail_tv_count, "field 'tvCount'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.orderdetail_tv_type, "field 'tvType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.orderdetail_tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.orderdetail_tv_status, "field 'tvStatus'", TextView.class);
    target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.orderdetail_tv_createdate, "field 'tvCreateDate'", TextView.class);
    target.tvPriceAll = Utils.findRequiredViewAsType(source, R.id.orderdetail_tv_priceall, "field 'tvPriceAll'", TextView.class);
    target.tvPriceDingJin = Utils.findRequiredViewAsType(source, R.id.orderdetail_tv_pricedingjin, "field 'tvPriceDingJin'", TextView.class);
    target.tvPriceSucc = Utils.findRequiredViewAsType(source, R.id.orderdetail_tv_pricesucc, "field 'tvPriceSucc'", TextView.class);
    target.tvCreator = Utils.findRequiredViewAsType(source, R.id.orderdetail_tv_huozhu, "field 'tvCreator'", TextView.class);
    target.tvFangShi = Utils.findRequiredViewAsType(source, R.id.orderdetail_tv_fangshi, "field 'tvFangShi'", TextView.class);
    target.tvPriceNote = Utils.findRequiredViewAsType(source, R.id.orderdetail_tv_pricenote, "field 'tvPriceNote'", TextView.class);
    target.tvGetDate = Utils.findRequiredViewAsType(source, R.id.orderdetail_tv_getdate, "field 'tvGetDate'", TextView.class);
    target.tvPutDate = Utils.findRequiredViewAsType(source, R.id.orderdetail_tv_putdate, "field 'tvPutDate'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.orderdetail_tv_paytime, "field 'tvPayTime'", TextView.class);
    target.tvLiaison = Utils.findRequiredViewAsType(source, R.id.orderdetail_tv_liaison, "field 'tvLiaison'", TextView.class);
    target.tvLiaisonTel = Utils.findRequiredViewAsType(source, R.id.orderdetail_tv_liaisontel, "field 'tvLiaisonTel'", TextView.class);
    target.tvBeginCity = Utils.findRequiredViewAsType(source, R.id.orderdetail_tv_begincity, "field 'tvBeginCity'", TextView.class);
    target.tvEndCity = Utils.findRequiredViewAsType(source, R.id.orderdetail_tv_endcity, "field 'tvEndCity'", TextView.class);
    target.tvBeginAdd = Utils.findRequiredViewAsType(source, R.id.orderdetail_tv_beginadd, "field 'tvBeginAdd'", TextView.class);
    target.tvEndAdd = Utils.findRequiredViewAsType(source, R.id.orderdetail_tv_endadd, "field 'tvEndAdd'", TextView.class);
    target.tvShouHuoRen = Utils.findRequiredViewAsType(source, R.id.orderdetail_tv_shouhuoren, "field 'tvShouHuoRen'", TextView.class);
    target.tvShouHuoRenTel = Utils.findRequiredViewAsType(source, R.id.orderdetail_tv_shouhuorentel, "field 'tvShouHuoRenTel'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.orderdetail_tv_note, "field 'tvNote'", TextView.class);
    target.tvTuoYun = Utils.findRequiredViewAsType(source, R.id.orderdetail_tv_tuoyun, "field 'tvTuoYun'", TextView.class);
    target.tvBaoJiaNote = Utils.findRequiredViewAsType(source, R.id.orderdetail_tv_baojianote, "field 'tvBaoJiaNote'", TextView.class);
    target.tvRequestNote = Utils.findRequiredViewAsType(source, R.id.orderdetail_tv_requestnote, "field 'tvRequestNote'", TextView.class);
    target.tvZhengShu = Utils.findRequiredViewAsType(source, R.id.orderdetail_tv_zhengshu, "field 'tvZhengShu'", TextView.class);
    target.tvOderID = Utils.findRequiredViewAsType(source, R.id.orderdetail_tv_oderid, "field 'tvOderID'", TextView.class);
    target.tvPayDateCap = Utils.findRequiredViewAsType(source, R.id.orderdetail_tv_paydatecap, "field 'tvPayDateCap'", TextView.class);
    target.tvTiHuoDateCap = Utils.findRequiredViewAsType(source, R.id.orderdetail_tv_tihuodatecap, "field 'tvTiHuoDateCap'", TextView.class);
    target.tvSongDaDateCap = Utils.findRequiredViewAsType(source, R.id.orderdetail_tv_songdadatecap, "field 'tvSongDaDateCap'", TextView.class);
    target.tvSongDaOkDateCap = Utils.findRequiredViewAsType(source, R.id.orderdetail_tv_songdaokdatecap, "field 'tvSongDaOkDateCap'", TextView.class);
    target.tvPingJia1DateCap = Utils.findRequiredViewAsType(source, R.id.orderdetail_tv_pingjia1datecap, "field 'tvPingJia1DateCap'", TextView.class);
    target.tvPingJia2DateCap = Utils.findRequiredViewAsType(source, R.id.orderdetail_tv_pingjia2datecap, "field 'tvPingJia2DateCap'", TextView.class);
    target.tvPayDate = Utils.findRequiredViewAsType(source, R.id.orderdetail_tv_paydate, "field 'tvPayDate'", TextView.class);
    target.tvTiHuoDate = Utils.findRequiredViewAsType(source, R.id.orderdetail_tv_tihuodate, "field 'tvTiHuoDate'", TextView.class);
    target.tvSongDaDate = Utils.findRequiredViewAsType(source, R.id.orderdetail_tv_songdadate, "field 'tvSongDaDate'", TextView.class);
    target.tvSongDaOkDate = Utils.findRequiredViewAsType(source, R.id.orderdetail_tv_songdaokdate, "field 'tvSongDaOkDate'", TextView.class);
    target.tvPingJia1Date = Utils.findRequiredViewAsType(source, R.id.orderdetail_tv_pingjia1date, "field 'tvPingJia1Date'", TextView.class);
    target.tvPingJia2Date = Utils.findRequiredViewAsType(source, R.id.orderdetail_tv_pingjia2date, "field 'tvPingJia2Date'", TextView.class);
    // These views are requested as SuperButton, a view type from the XUI library, so the layout
    // must declare them with that class or a subclass, or the cast check fails at bind time.
    target.btnTiHuo = Utils.findRequiredViewAsType(source, R.id.order_detail_frm_btn_tihuo, "field 'btnTiHuo'", SuperButton.class);
    target.btnSongDa = Utils.findRequiredViewAsType(source, R.id.order_detail_frm_btn_songda, "field 'btnSongDa'", SuperButton.class);
    target.btnPingJiaBuy = Utils.findRequiredViewAsType(source, R.id.order_detail_frm_btn_pingjiabuy, "field 'btnPingJiaBuy'", SuperButton.class);
    target.btnPingJiaSell = Utils.findRequiredViewAsType(source, R.id.order_detail_frm_btn_pingjiasell, "field 'btnPingJiaSell'", SuperButton.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.order_detail_frm_btn_pay, "field 'btnPay'", SuperButton.class);
    target.btnSongDaOk = Utils.findRequiredViewAsType(source, R.id.order_detail_frm_btn_songdaok, "field 'btnSongDaOk'", SuperButton.class);
    // Two RelativeLayout containers are bound as whole groups, which lets the fragment act on all
    // of a group's children through one field.
    target.rlSell = Utils.findRequiredViewAsType(source, R.id.order_detail_frm_rl_sell, "field 'rlSell'", RelativeLayout.class);
    target.rlBuy = Utils.findRequiredViewAsType(source, R.id.order_detail_frm_rl_buy, "field 'rlBuy'", RelativeLayout.class);
    // Although their field names start with btn, these two views are bound as ImageView, so the
    // fragment's fields must be declared as ImageView or a supertype of it.
    target.btnChatToYunShuRen = Utils.findRequiredViewAsType(source, R.id.order_detail_frm_iv_chat, "field 'btnChatToYunShuRen'", ImageView.class);
    target.btnChatToHuoZhu = Utils.findRequiredViewAsType(source, R.id.order_detail_frm_iv_chattohuozhu, "field 'btnChatToHuoZhu'", ImageView.class);
    target.btnTuiKuan_HuoZhu = Utils.findRequiredViewAsType(source, R.id.order_detail_frm_btn_tuikuan_huozhu, "field 'btnTuiKuan_HuoZhu'", SuperButton.class);
    target.btnTuiKuan_YunShuRen = Utils.findRequiredViewAsType(source, R.id.order_detail_frm_btn_tuikuan_yunshuren, "field 'btnTuiKuan_YunShuRen'", SuperButton.class);
    target.btnTuiKuanDetail_HuoZhu = Utils.findRequiredViewAsType(source, R.id.order_detail_frm_btn_tuikuan_detail_huozhu, "field 'btnTuiKuanDetail_HuoZhu'", SuperButton.class);
    target.btnTuiKuanDetail_YunShuRen = Utils.findRequiredViewAsType(source, R.id.order_detail_frm_btn_tuikuan_detail_yunshuren, "field 'btnTuiKuanDetail_YunShuRen'", SuperButton.class);
    target.tvYiJian = Utils.findRequiredViewAsType(source, R.id.order_detail_frm_tv_yijian, "field 'tvYiJian'", TextView.class);
    // This id carries a different prefix from its neighbours, yet it is searched for inside the
    // same source view, so the inflated layout must contain it, for example through an included
    // layout, or binding fails here.
    target.tvKefuQQWX = Utils.findRequiredViewAsType(source, R.id.liucheng_frm_tv_kefuqqwx, "field 'tvKefuQQWX'", TextView.class);
    // The text and image for the same feature are separate views with separate ids, and each must
    // exist on its own.
    target.tvGenZong = Utils.findRequiredViewAsType(source, R.id.orderdetail_frm_tv_map, "field 'tvGenZong'", TextView.class);
    target.imgGenZong = Utils.findRequiredViewAsType(source, R.id.orderdetail_frm_img_map, "field 'imgGenZong'", ImageView.class);
  }

  /**
   * Part of the Unbinder contract: after this call the fragment no longer holds these views, which
   * avoids keeping a detached view tree alive through the fragment.
   */
  @Override
  public void unbind() {
    // Reads the field into a local first, so the nulling below can go ahead after this.target has
    // been cleared.
    OrderDetailFragment target = this.target;
    // Guards against double unbinding; the message is fixed, and the check relies only on this
    // instance's field, not on the state of the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even if later lines were interrupted, a second
    // unbind would still be refused.
    this.target = null;

    // Every field assigned in the constructor is reset here, one for one; a field added to the
    // constructor but not here would keep its view after unbind.
    target.tvCount = null;
    target.tvType = null;
    target.tvName = null;
    target.tvStatus = null;
    target.tvCreateDate = null;
    target.tvPriceAll = null;
    target.tvPriceDingJin = null;
    target.tvPriceSucc = null;
    target.tvCreator = null;
    target.tvFangShi = null;
    target.tvPriceNote = null;
    target.tvGetDate = null;
    target.tvPutDate = null;
    target.tvPayTime = null;
    target.tvLiaison = null;
    target.tvLiaisonTel = null;
    target.tvBeginCity = null;
    target.tvEndCity = null;
    target.tvBeginAdd = null;
    target.tvEndAdd = null;
    target.tvShouHuoRen = null;
    target.tvShouHuoRenTel = null;
    target.tvNote = null;
    target.tvTuoYun = null;
    target.tvBaoJiaNote = null;
    target.tvRequestNote = null;
    target.tvZhengShu = null;
    target.tvOderID = null;
    target.tvPayDateCap = null;
    target.tvTiHuoDateCap = null;
    target.tvSongDaDateCap = null;
    target.tvSongDaOkDateCap = null;
    target.tvPingJia1DateCap = null;
    target.tvPingJia2DateCap = null;
    target.tvPayDate = null;
    target.tvTiHuoDate = null;
    target.tvSongDaDate = null;
    target.tvSongDaOkDate = null;
    target.tvPingJia1Date = null;
    target.tvPingJia2Date = null;
    target.btnTiHuo = null;
    target.btnSongDa = null;
    target.btnPingJiaBuy = null;
    target.btnPingJiaSell = null;
    target.btnPay = null;
    target.btnSongDaOk = null;
    target.rlSell = null;
    target.rlBuy = null;
    target.btnChatToYunShuRen = null;
    target.btnChatToHuoZhu = null;
    target.btnTuiKuan_HuoZhu = null;
    target.btnTuiKuan_YunShuRen = null;
    target.btnTuiKuanDetail_HuoZhu = null;
    target.btnTuiKuanDetail_YunShuRen = null;
    target.tvYiJian = null;
    target.tvKefuQQWX = null;
    target.tvGenZong = null;
    // Last reset; after this the fragment must not touch any of these fields until a new binding
    // is created, or it will get a NullPointerException.
    target.imgGenZong = null;
  }
}
