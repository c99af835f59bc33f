/*
 * Shows a QR code and the amount for a payment order taken from the arguments. It counts down the
 * payment time once a second. Every fifth second it asks the server whether the order is paid. A
 * paid state stops the timer, returns result code 17 and closes the page. The countdown stops
 * without closing the page when time runs out, and when the view is destroyed.
 */
package com.seltalin.pet.fragment;

import android.content.Intent;
import android.os.Handler;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.seltalin.pet.R;
import com.seltalin.pet.bean.PayOrder;
import com.seltalin.pet.constant.ConstServlet;
import com.seltalin.pet.constant.Consts;
import com.seltalin.pet.core.BaseFragment;
import com.seltalin.pet.utils.CommonTools;
import com.seltalin.pet.utils.ImageViewUrl;
import com.seltalin.pet.utils.NetUtils;
import com.seltalin.pet.utils.Utils;
import com.seltalin.pet.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;

import java.util.HashMap;
import java.util.Map;

/*
  支付平台订单支付：扫码或打开支付链接，定时查询支付结果
  支付成功后返回结果码17(打开页面据此刷新)
 */
@Page(name = "订单支付")
public class OrderPayFragment extends BaseFragment {
    @BindView(R.id.vippay_frm_iv_erweima)
    ImageViewUrl ivErWeiMa;
    @BindView(R.id.vip_realprice_lab)
    TextView tvInfo;
    @BindView(R.id.vippay_frm_tv_title)
    TextView tvTitle;
    @BindView(R.id.vip_realprice)
    TextView txRealPrice;
    @BindView(R.id.vip_oderid)
    TextView txOrderID;
    @BindView(R.id.vippay_frm_lasttime)
    TextView txLastTime;
    @BindView(R.id.vippay_frm_tishi1)
    TextView tv_TiShi1;
    @BindView(R.id.vippay_frm_tishi2)
    TextView tv_TiShi2;
    @BindView(R.id.vippay_frm_tv_kefuqqwx)
    TextView tvKefuQQWX;

    private PayOrder payOrder;
    /**
     * Remaining payment time in seconds; the Runnable decrements it and the display clamps it at
     * zero.
     */
    private long lLastSeconds;
    /**
     * Counts ticks so that only every fifth tick sends a payment query.
     */
    private int iTick = 0;
    private final Handler handler = new Handler();
    //每秒倒计时,每5秒查询一次支付结果
    private final Runnable runTick = new Runnable() {
        @Override
        public void run() {
            // Once the count reaches zero the Runnable does not re-post itself, so polling stops
            // and only the expiry notice stays. For example, a 15-minute timeout gives 900 ticks
            // with queries at ticks 5, 10 and so on.
            lLastSeconds--;
            showLastTime();
            if (lLastSeconds <= 0) {
                tv_TiShi2.setText("订单已过期，请返回重新下单");
                return;
            }
            if (++iTick % 5 == 0) {
                queryPay();
            }
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_orderpay;
    }

    @Override
    protected void initViews() {
        payOrder = (PayOrder) getArguments().getSerializable("StruPay");
        // Pay type "1" is labeled WeChat; any other value, including null, is labeled Alipay.
        String payName = "1".equals(payOrder.getPayType()) ? "微信" : "支付宝";
        tvTitle.setText(payName + "支付");
        tvInfo.setText("应付金额：");
        txRealPrice.setText(payOrder.getReallyPrice() + " ￥");
        txOrderID.setText(payOrder.getOrderId());
        ivErWeiMa.setImageURL(payOrder.getPayUrl());
        tv_TiShi1.setText("请用" + payName + "扫码支付，或点击二维码打开支付链接");
        tv_TiShi2.setText("支付完成后本页自动确认，请勿重复支付");
        tvKefuQQWX.setText(Consts.KEFUQQWX);
        // The timeout is in minutes; a null timeout gives 0, so the first tick already shows the
        // order as expired.
        lLastSeconds = payOrder.getTimeOut() == null ? 0 : payOrder.getTimeOut() * 60L;
        showLastTime();
        handler.postDelayed(runTick, 1000);
    }

    @Override
    protected void initListeners() {
        ivErWeiMa.setOnClickListener(v -> Utils.goWeb(getActivity(), payOrder.getPayUrl()));
    }

    /**
     * Formats the clamped seconds as minutes:seconds, so 125 becomes "02:05" and negative values
     * show "00:00".
     */
    private void showLastTime() {
        long sec = Math.max(lLastSeconds, 0);
        txLastTime.setText(String.format("剩余支付时间 %02d:%02d", sec / 60, sec % 60));
    }

    private void queryPay() {
        String orderId = payOrder.getOrderId();
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        // The request is signed by passing the order id joined with a fixed key string to
        // CommonTools.md5my.
        map.put("sign", CommonTools.md5my(orderId + "YOUR_MD5_SIGN_KEY"));
        NetUtils.requestPay(getActivity(), ConstServlet.GETORDERPAY, map, result -> {
            JSONObject jsonData = result.getData();
            // An empty reply or a detached fragment is ignored, so polling simply continues on the
            // next fifth tick.
            if (jsonData == null || getActivity() == null) {
                return;
            }
            int iState = jsonData.getIntValue("state");
            // States 1 and 2 both count as paid. Removing the tick callback first stops any
            // further queries before the page closes.
            if (iState == 1 || iState == 2) {
                handler.removeCallbacks(runTick);
                payOrder.setState(iState);
                XToastUtils.toast("支付成功");
                setFragmentResult(17, new Intent());
                popToBack();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Removes the pending tick so it does not update views or query after the view is gone.
        handler.removeCallbacks(runTick);
        super.onDestroyView();
    }
}
