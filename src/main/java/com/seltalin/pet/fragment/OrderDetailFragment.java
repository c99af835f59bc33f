/*
 * Shows the order passed as "viewordermodel". The shipper (usertype 0) or the carrier (any other
 * usertype) can act on it. displayOrder fills every field, enables the captions of finished steps,
 * and shows the buttons allowed by the status. It is called again each time the order changes.
 * Paying goes through GETORDERPAY and the payment page; result code 17 marks the order paid
 * locally. Pick-up, delivery and receipt confirmation post to their servlets and replace the order
 * with the server's reply. Pick-up and delivery also save one location fix as a track point.
 */
package com.seltalin.pet.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.seltalin.pet.PetApp;
import com.seltalin.pet.R;
import com.seltalin.pet.adapter.entity.ViewOrderBean;
import com.seltalin.pet.bean.PayOrder;
import com.seltalin.pet.constant.ConstServlet;
import com.seltalin.pet.constant.Consts;
import com.seltalin.pet.core.BaseFragment;
import com.seltalin.pet.fragment2.GenZongFragment;
import com.seltalin.pet.fragment2.PingJiaFragment;
import com.seltalin.pet.fragment2.TuiKuanDetailFragment;
import com.seltalin.pet.fragment2.TuiKuanFragment;
import com.seltalin.pet.fragment2.YiJianFragment;
import com.seltalin.pet.utils.CommonTools;
import com.seltalin.pet.utils.Dialog_Utils;
import com.seltalin.pet.utils.NetUtils;
import com.seltalin.pet.utils.Utils;
import com.seltalin.pet.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/*
  订单详情: 订单信息与进度(付款/提货/送达/确认收货/评价)，货主与运输人各自的操作栏
 */
@Page(name = "订单详情")
public class OrderDetailFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.orderdetail_tv_count)
    TextView tvCount;
    @BindView(R.id.orderdetail_tv_type)
    TextView tvType;
    @BindView(R.id.orderdetail_tv_name)
    TextView tvName;
    @BindView(R.id.orderdetail_tv_status)
    TextView tvStatus;
    @BindView(R.id.orderdetail_tv_createdate)
    TextView tvCreateDate;
    @BindView(R.id.orderdetail_tv_priceall)
    TextView tvPriceAll;
    @BindView(R.id.orderdetail_tv_pricedingjin)
    TextView tvPriceDingJin;
    @BindView(R.id.orderdetail_tv_pricesucc)
    TextView tvPriceSucc;
    @BindView(R.id.orderdetail_tv_huozhu)
    TextView tvCreator;
    @BindView(R.id.orderdetail_tv_fangshi)
    TextView tvFangShi;
    @BindView(R.id.orderdetail_tv_pricenote)
    TextView tvPriceNote;
    @BindView(R.id.orderdetail_tv_getdate)
    TextView tvGetDate;
    @BindView(R.id.orderdetail_tv_putdate)
    TextView tvPutDate;
    @BindView(R.id.orderdetail_tv_paytime)
    TextView tvPayTime;
    @BindView(R.id.orderdetail_tv_liaison)
    TextView tvLiaison;
    @BindView(R.id.orderdetail_tv_liaisontel)
    TextView tvLiaisonTel;
    @BindView(R.id.orderdetail_tv_begincity)
    TextView tvBeginCity;
    @BindView(R.id.orderdetail_tv_endcity)
    TextView tvEndCity;
    @BindView(R.id.orderdetail_tv_beginadd)
    TextView tvBeginAdd;
    @BindView(R.id.orderdetail_tv_endadd)
    TextView tvEndAdd;
    @BindView(R.id.orderdetail_tv_shouhuoren)
    TextView tvShouHuoRen;
    @BindView(R.id.orderdetail_tv_shouhuorentel)
    TextView tvShouHuoRenTel;
    @BindView(R.id.orderdetail_tv_note)
    TextView tvNote;
    @BindView(R.id.orderdetail_tv_tuoyun)
    TextView tvTuoYun;
    @BindView(R.id.orderdetail_tv_baojianote)
    TextView tvBaoJiaNote;
    @BindView(R.id.orderdetail_tv_requestnote)
    TextView tvRequestNote;
    @BindView(R.id.orderdetail_tv_zhengshu)
    TextView tvZhengShu;
    @BindView(R.id.orderdetail_tv_oderid)
    TextView tvOderID;
    @BindView(R.id.orderdetail_tv_paydatecap)
    TextView tvPayDateCap;
    @BindView(R.id.orderdetail_tv_tihuodatecap)
    TextView tvTiHuoDateCap;
    @BindView(R.id.orderdetail_tv_songdadatecap)
    TextView tvSongDaDateCap;
    @BindView(R.id.orderdetail_tv_songdaokdatecap)
    TextView tvSongDaOkDateCap;
    @BindView(R.id.orderdetail_tv_pingjia1datecap)
    TextView tvPingJia1DateCap;
    @BindView(R.id.orderdetail_tv_pingjia2datecap)
    TextView tvPingJia2DateCap;
    @BindView(R.id.orderdetail_tv_paydate)
    TextView tvPayDate;
    @BindView(R.id.orderdetail_tv_tihuodate)
    TextView tvTiHuoDate;
    @BindView(R.id.orderdetail_tv_songdadate)
    TextView tvSongDaDate;
    @BindView(R.id.orderdetail_tv_songdaokdate)
    TextView tvSongDaOkDate;
    @BindView(R.id.orderdetail_tv_pingjia1date)
    TextView tvPingJia1Date;
    @BindView(R.id.orderdetail_tv_pingjia2date)
    TextView tvPingJia2Date;

    @BindView(R.id.order_detail_frm_btn_tihuo)
    SuperButton btnTiHuo;
    @BindView(R.id.order_detail_frm_btn_songda)
    SuperButton btnSongDa;
    @BindView(R.id.order_detail_frm_btn_pingjiabuy)
    SuperButton btnPingJiaBuy;
    @BindView(R.id.order_detail_frm_btn_pingjiasell)
    SuperButton btnPingJiaSell;
    @BindView(R.id.order_detail_frm_btn_pay)
    SuperButton btnPay;
    @BindView(R.id.order_detail_frm_btn_songdaok)
    SuperButton btnSongDaOk;
    @BindView(R.id.order_detail_frm_rl_sell)
    RelativeLayout rlSell;
    @BindView(R.id.order_detail_frm_rl_buy)
    RelativeLayout rlBuy;
    @BindView(R.id.order_detail_frm_iv_chat)
    ImageView btnChatToYunShuRen;
    @BindView(R.id.order_detail_frm_iv_chattohuozhu)
    ImageView btnChatToHuoZhu;
    @BindView(R.id.order_detail_frm_btn_tuikuan_huozhu)
    SuperButton btnTuiKuan_HuoZhu;
    @BindView(R.id.order_detail_frm_btn_tuikuan_yunshuren)
    SuperButton btnTuiKuan_YunShuRen;
    @BindView(R.id.order_detail_frm_btn_tuikuan_detail_huozhu)
    SuperButton btnTuiKuanDetail_HuoZhu;
    @BindView(R.id.order_detail_frm_btn_tuikuan_detail_yunshuren)
    SuperButton btnTuiKuanDetail_YunShuRen;
    @BindView(R.id.order_detail_frm_tv_yijian)
    TextView tvYiJian;
    @BindView(R.id.liucheng_frm_tv_kefuqqwx)
    TextView tvKefuQQWX;
    @BindView(R.id.orderdetail_frm_tv_map)
    TextView tvGenZong;
    @BindView(R.id.orderdetail_frm_img_map)
    ImageView imgGenZong;

    /**
     * Read from the arguments in initViews. OrderStep replaces it with the server's reply, and
     * onFragmentResult changes it in place; displayOrder reads only this field.
     */
    private ViewOrderBean vieworderModel;
    /**
     * Holds the one-shot client started by SavePoint so it can be stopped before a new fix and
     * when the view is destroyed.
     */
    private LocationClient locationClient;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_orderdetail;
    }

    @Override
    protected void initViews() {
        tvKefuQQWX.setText(Consts.KEFUQQWX);
        // The opening page must put a ViewOrderBean under "viewordermodel".
        vieworderModel = (ViewOrderBean) getArguments().getSerializable("viewordermodel");
        displayOrder();
    }

    @Override
    protected void initListeners() {
        // One listener serves all fifteen clickable views; onClick dispatches on the view id.
        View[] views = {btnPay, btnSongDaOk, btnPingJiaSell, btnTuiKuan_HuoZhu, btnTuiKuanDetail_HuoZhu, btnChatToYunShuRen,
                btnTiHuo, btnSongDa, btnPingJiaBuy, btnTuiKuan_YunShuRen, btnTuiKuanDetail_YunShuRen, btnChatToHuoZhu,
                tvGenZong, imgGenZong, tvYiJian};
        for (View v : views) {
            v.setOnClickListener(this);
        }
    }

    private void displayOrder() {
        ViewOrderBean m = vieworderModel;
        int status = m.getFstatus();
        tvType.setText(m.getFclasses() + ":" + m.getFtype());
        tvName.setText("(" + m.getFname() + ")");
        tvCount.setText("数量：" + m.getFcount() + "  重量：" + m.getFweigh() + " kg");
        tvStatus.setText("状态：" + Utils.getOrderStatus(status));
        tvOderID.setText("订单号：" + m.getForderid());
        tvCreateDate.setText("下单时间：" + Utils.DateToStrNull(m.getFcreatedate(), "yyyy-MM-dd HH:mm"));
        tvPriceAll.setText("总价：" + m.getFpriceall() + " ￥");
        tvPriceDingJin.setText("定金：" + m.getFpricedingjin() + " ￥");
        tvPriceSucc.setText("线下付：" + m.getFpricesucc() + " ￥");
        tvCreator.setText("货主：" + m.getFsellusername());
        tvTuoYun.setText("运输人：" + m.getFbuyusername());
        tvFangShi.setText("运输方式：" + m.getFfangshi());
        tvPriceNote.setText("费用说明：" + m.getFpricenote());
        tvGetDate.setText("取货期限：" + m.getFgetdate());
        tvPutDate.setText("送达期限：" + m.getFputdate());
        tvPayTime.setText("收款方式：" + m.getFpaytime());
        tvLiaison.setText("联系人：" + m.getFliaison());
        tvLiaisonTel.setText("联系电话：" + m.getFliaisontel());
        tvBeginCity.setText("出发城市：" + m.getFbegincity());
        tvBeginAdd.setText("出发地址：" + m.getFbeginadd());
        tvEndCity.setText("目的城市：" + m.getFendcity());
        tvEndAdd.setText("目的地址：" + m.getFendadd());
        tvShouHuoRen.setText("收货人：" + m.getFshouhuoren());
        tvShouHuoRenTel.setText("收货人电话：" + m.getFshouhuorentel());
        // Shows 有 only for the exact string "1"; null or any other value shows 无.
        tvZhengShu.setText("检疫证书：" + ("1".equals(m.getFcertificate()) ? "有" : "无"));
        tvNote.setText("订单备注：" + Utils.Str(m.getFnote()));
        tvBaoJiaNote.setText("报价备注：" + Utils.Str(m.getFbaojianote()));
        tvRequestNote.setText("需求备注：" + Utils.Str(m.getFrequestnote()));

        // 进度: 已完成的步骤显示日期, 标题可用
        TextView[] caps = {tvPayDateCap, tvTiHuoDateCap, tvSongDaDateCap, tvSongDaOkDateCap, tvPingJia1DateCap, tvPingJia2DateCap};
        TextView[] dates = {tvPayDate, tvTiHuoDate, tvSongDaDate, tvSongDaOkDate, tvPingJia1Date, tvPingJia2Date};
        Date[] values = {m.getFpaydate(), m.getFtihuodate(), m.getFdaodadate(), m.getFdaodaokdate(), m.getFpingjia1date(), m.getFpingjia2date()};
        // The three arrays are parallel. Index i pairs a caption, a date view and a date, in this
        // order: pay, pick-up, delivery, receipt, first rating, second rating. A null date
        // disables its caption.
        for (int i = 0; i < caps.length; i++) {
            dates[i].setText(Utils.DateToStrNull(values[i], "yyyy-MM-dd HH:mm"));
            caps[i].setEnabled(values[i] != null);
        }

        // 货主与运输人各自的操作栏, 按订单状态显示可做的操作; 退款页面按退款进度显示申请、处理或结果
        rlSell.setVisibility(PetApp.qj_usertype == 0 ? View.VISIBLE : View.GONE);
        rlBuy.setVisibility(PetApp.qj_usertype == 0 ? View.GONE : View.VISIBLE);
        // Status 0 shows only pay. Status 3 shows confirm receipt plus the shipper's refund
        // button. Status 5 shows both rating buttons and the shipper's refund button. Status 8
        // shows refund and refund detail on both sides.
        show(btnPay, status == 0);
        show(btnSongDaOk, status == 3);
        show(btnPingJiaSell, status >= 4 && status <= 6);
        // The shipper's refund button shows from status 1 on; the carrier's shows only from status
        // 7.
        show(btnTuiKuan_HuoZhu, status >= 1);
        show(btnTuiKuanDetail_HuoZhu, status >= 7);
        show(btnTiHuo, status == 1);
        show(btnSongDa, status == 2);
        show(btnPingJiaBuy, status >= 4 && status <= 6);
        show(btnTuiKuan_YunShuRen, status >= 7);
        show(btnTuiKuanDetail_YunShuRen, status >= 7);
    }

    private void show(View v, boolean visible) {
        v.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_detail_frm_btn_pay:
                GetOrderFromPayment();
                break;
            case R.id.order_detail_frm_btn_tihuo:
                // The third argument is the startorend code of the track point saved after
                // success. Receipt passes "", so no point is saved for it.
                OrderStep(ConstServlet.ORDERTIHUO, "确认取货", "2");
                break;
            case R.id.order_detail_frm_btn_songda:
                OrderStep(ConstServlet.ORDERSONGDA, "确认送达", "3");
                break;
            case R.id.order_detail_frm_btn_songdaok:
                OrderStep(ConstServlet.ORDERSONGDAOK, "确认收货", "");
                break;
            case R.id.order_detail_frm_btn_pingjiasell:
            case R.id.order_detail_frm_btn_pingjiabuy:
                // Each side's rating, refund and refund-detail buttons open the same page with the
                // whole order.
                openNewPage(PingJiaFragment.class, "viewordermodel", vieworderModel);
                break;
            case R.id.order_detail_frm_btn_tuikuan_huozhu:
            case R.id.order_detail_frm_btn_tuikuan_yunshuren:
                openNewPage(TuiKuanFragment.class, "viewordermodel", vieworderModel);
                break;
            case R.id.order_detail_frm_btn_tuikuan_detail_huozhu:
            case R.id.order_detail_frm_btn_tuikuan_detail_yunshuren:
                openNewPage(TuiKuanDetailFragment.class, "viewordermodel", vieworderModel);
                break;
            case R.id.order_detail_frm_iv_chat:
                // The carrier chat uses the quoting user's id and the name shown as 运输人; the
                // shipper chat below uses getFuserid and the name shown as 货主.
                ClickChat(vieworderModel.getFbaojiauserid(), vieworderModel.getFbuyusername());
                break;
            case R.id.order_detail_frm_iv_chattohuozhu:
                ClickChat(vieworderModel.getFuserid(), vieworderModel.getFsellusername());
                break;
            case R.id.orderdetail_frm_tv_map:
            case R.id.orderdetail_frm_img_map:
                openNewPage(GenZongFragment.class, "viewordermodel", vieworderModel);
                break;
            case R.id.order_detail_frm_tv_yijian:
                // An empty qj_telnum counts as not logged in, so a warning is shown instead of the
                // feedback page.
                if (PetApp.qj_telnum.equals("")) {
                    Dialog_Utils.showWarning(getActivity(), "登录后才能反馈意见！");
                } else {
                    openNewPage(YiJianFragment.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 未付定金的订单: 在支付平台查到下单时创建的支付订单, 进入支付页面
     */
    private void GetOrderFromPayment() {
        String orderId = vieworderModel.getForderid();
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        // Signs the request with CommonTools.md5my over the order id followed by a fixed key
        // string.
        map.put("sign", CommonTools.md5my(orderId + "YOUR_MD5_SIGN_KEY"));
        NetUtils.requestPay(getActivity(), ConstServlet.GETORDERPAY, map, result -> {
            JSONObject jsonData = result.getData();
            // If the reply has no data, the method returns quietly and no page opens.
            if (jsonData == null) {
                return;
            }
            PayOrder payOrder = new PayOrder();
            payOrder.setPayId(jsonData.getString("payId"));
            payOrder.setOrderId(jsonData.getString("orderId"));
            payOrder.setReallyPrice(jsonData.getString("reallyPrice"));
            payOrder.setPayUrl(jsonData.getString("payUrl"));
            payOrder.setIsAuto(jsonData.getInteger("isAuto"));
            payOrder.setTimeOut(jsonData.getInteger("timeOut"));
            payOrder.setPayType(jsonData.getString("payType"));
            // getIntValue gives 0 when state is missing, and 0 leads to the payment page. Only
            // states 1 and 2 count as already paid.
            int iState = jsonData.getIntValue("state");
            if (iState == 1 || iState == 2) {
                XToastUtils.toast("已支付，无需重复支付！");
            } else {
                // Request code 2 tags this call, though onFragmentResult checks only the result
                // code.
                openPageForResult(OrderPayFragment.class, "StruPay", payOrder, 2);
            }
        });
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // On code 17 the order is marked paid locally, with status 1 and the pay date set to now,
        // and redrawn without asking the server. The carrier's pick-up button and the shipper's
        // refund button then appear at once.
        if (resultCode == 17) { // 支付成功
            vieworderModel.setFstatus(1);
            vieworderModel.setFpaydate(new Date());
            displayOrder();
        }
    }

    /**
     * 取货(1→2)、送达(2→3)、确认收货(3→4); 取货点、送达点另存为轨迹点(startorend 2/3)
     */
    private void OrderStep(String servlet, String what, String startorend) {
        // substring(2) drops the first two characters of the label, so "确认取货" turns into "取货" in
        // the question. Every label passed in must have at least two characters.
        DialogLoader.getInstance().showConfirmDialog(getActivity(), what + "后将无法更改，确认" + what.substring(2) + "了吗？", "确认",
                (dialog, which) -> {
                    dialog.dismiss();
                    Map<String, String> map = new HashMap<>();
                    map.put("userid", Utils.IntToStr(PetApp.qj_userid));
                    map.put("orderid", Utils.IntToStr(vieworderModel.getFid()));
                    map.put("sign", "");
                    NetUtils.request(getActivity(), servlet, map, result -> {
                        // The whole local order is replaced by the server's copy, so the new
                        // status and step dates come from the server.
                        vieworderModel = JSON.parseObject(result.getData().toString(), ViewOrderBean.class);
                        displayOrder();
                        XToastUtils.toast(what + "成功");
                        // Only pick-up and delivery pass a non-empty code, so only they record a
                        // track point.
                        if (!startorend.equals("")) {
                            SavePoint(startorend);
                        }
                    });
                }, "取消", null);
    }

    private void SavePoint(String startorend) {
        // Stops the previous client before replacing the field, so at most one client is running.
        if (locationClient != null) {
            locationClient.stop();
        }
        // Built on the application context, which outlives this page.
        locationClient = new LocationClient(getActivity().getApplicationContext());
        LocationClientOption option = new LocationClientOption(); // scanSpan 0: 只定位一次
        // bd09ll asks for latitude and longitude in Baidu's BD-09 coordinate system, and the fix
        // is saved in that form.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        locationClient.setLocOption(option);
        // The order id is taken now, so the fix is saved for this order even if vieworderModel is
        // replaced before it arrives.
        String orderid = Utils.IntToStr(vieworderModel.getFid());
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Each fix posts one track point with coordinates, address text, speed, direction,
                // the startorend code, the order id, the user id and PetApp.qj_ip.
                Map<String, String> map = new HashMap<>();
                map.put("userid", Utils.IntToStr(PetApp.qj_userid));
                map.put("latitude", String.valueOf(location.getLatitude()));
                map.put("longitude", String.valueOf(location.getLongitude()));
                map.put("addrstr", location.getAddrStr());
                map.put("speed", String.valueOf(location.getSpeed()));
                map.put("direction", String.valueOf(location.getDirection()));
                map.put("startorend", startorend);
                map.put("orderid", orderid);
                map.put("ip", PetApp.qj_ip);
                map.put("sign", "");
                // Uses PetApp's context, so the post can still be sent after this page has closed.
                NetUtils.requestNoInfo(PetApp.getContext(), ConstServlet.SAVEBAIDUADDR, map, responseData -> {
                });
            }
        });
        locationClient.start();
    }

    @Override
    public void onDestroyView() {
        // Stops location when the view is torn down; a fix still pending at that moment is never
        // saved.
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroyView();
    }
}
