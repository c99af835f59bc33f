/*
 * Shows the deposit amount for the signed-in user's type and lets the user pay it by one of two
 * pay types, "1" from the WeChat button or "2" from the Alipay button. On open,
 * GetBaoZhengJinFromApp loads the user's deposit records from the app server into listData and
 * shows the paid icon if any record has status 1. A pay tap reuses a pending order ID from those
 * records, or from an earlier creation, and checks it on the payment platform; otherwise it
 * creates a new platform order, records it on the app server, then opens OrderPayFragment. When
 * that page returns result code 17, the records are reloaded.
 */
package com.seltalin.pet.fragment;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.seltalin.pet.PetApp;
import com.seltalin.pet.R;
import com.seltalin.pet.bean.LiuShui;
import com.seltalin.pet.bean.PayOrder;
import com.seltalin.pet.constant.ConstServlet;
import com.seltalin.pet.constant.Consts;
import com.seltalin.pet.core.BaseFragment;
import com.seltalin.pet.utils.CommonTools;
import com.seltalin.pet.utils.NetUtils;
import com.seltalin.pet.utils.Utils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xutil.tip.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Page(name = "保证金支付")
public class BaoZhengJinFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Money-type code for deposit records; the same value filters the ledger query and is written
     * into each new deposit record.
     */
    private static String constMoneyType = "1";
    private List<LiuShui> listData = new ArrayList<>();
    /**
     * Default amount, kept for user type 0 and unknown types; initViews replaces it only for types
     * 1 to 3.
     */
    private int iBaoZhengJin = 1000;
    /**
     * Pending platform order IDs per pay type; an empty string means none is known yet, which
     * makes Pay create a new order.
     */
    private String slOrderIDZFB = "";
    private String slOrderIDWX = "";

    @BindView(R.id.baozhengjin_frm_tv_type)
    TextView tvUserType;
    @BindView(R.id.baozhengjin_frm_tv_baozhengjin)
    TextView tvBaoZhengJin;
    @BindView(R.id.baozhengjin_frm_tv_note)
    TextView tvNote;
    @BindView(R.id.baozhengjin_frm_btn_submitzfb)
    SuperButton sbtnSubmitzfb;
    @BindView(R.id.baozhengjin_frm_btn_submitwx)
    SuperButton sbtnSubmitwx;
    @BindView(R.id.baozhengjin_frm_iv_status)
    ImageView ivStatus;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_baozhengjin;
    }

    @Override
    protected void initViews() {
        if (PetApp.qj_usertype == 0)
        {
            tvUserType.setText("货主");
        }
        else if (PetApp.qj_usertype == 1)
        {
            tvUserType.setText("宠物商店");
            iBaoZhengJin = Consts.BAOZHENGJIN1;
        }
        else if (PetApp.qj_usertype == 2)
        {
            tvUserType.setText("托运公司");
            iBaoZhengJin = Consts.BAOZHENGJIN2;

        }
        else if (PetApp.qj_usertype == 3)
        {
            tvUserType.setText("专车司机");
            iBaoZhengJin = Consts.BAOZHENGJIN3;
        }
        else
            tvUserType.setText("未知");

        // 保证金额度及说明
        tvBaoZhengJin.setText("" + iBaoZhengJin);
        tvNote.setText("" + Consts.BAOZHENGJIN_NOTE);

        // 默认隐藏已缴纳标识
        ivStatus.setVisibility(View.GONE);

        // Runs after the icon is hidden, so the icon becomes visible only if the loaded records
        // contain a paid entry.
        GetBaoZhengJinFromApp(getActivity());
    }

    @Override
    protected void initListeners() {

        sbtnSubmitwx.setOnClickListener(this);
        sbtnSubmitzfb.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.baozhengjin_frm_btn_submitwx:
                Pay("1");
                break;
            case R.id.baozhengjin_frm_btn_submitzfb:
                Pay("2");
                break;

        }
    }

    /**
     * Uses listData as last loaded; until GetBaoZhengJinFromApp's callback fills it, both loops
     * find nothing and a new order is created.
     */
    private void Pay(String payType) {

        int i;
        // 检测保证金是否缴纳
        for (i = 0 ; i < listData.size() ; i ++)
        {
            // Any paid record blocks payment for both pay types.
            if (listData.get(i).getStatus() == 1)
            {
                ToastUtils.toast("已缴纳，无需重复缴纳！");
                return;
            }
        }

        // 检测微信或者支付宝缴纳保证金的订单号是否存在
        for (i = 0 ; i < listData.size() ; i ++)
        {
            // Takes the first unpaid record of the chosen type, for example payType "2" with a
            // record (paytype 2, status 0, orderid X) sets slOrderIDZFB to X; the ID stays in the
            // field for later taps.
            if (listData.get(i).getPaytype() == Utils.StrToInt(payType))
            {
               if (listData.get(i).getStatus() == 0)
               {
                   if (listData.get(i).getPaytype() == 1)
                       slOrderIDWX = listData.get(i).getOrderid();
                   else
                       slOrderIDZFB = listData.get(i).getOrderid();

                   break;
               }
            }
        }

        if (payType.equals("1"))
        {
            if (slOrderIDWX.equals(""))
                CreateBaoZhengJinToPayment(getActivity(), payType);
            else
                GetBaoZhengJinFromPayment(getActivity(), slOrderIDWX, payType);
        }
        else
        {
            if (slOrderIDZFB.equals(""))
                CreateBaoZhengJinToPayment(getActivity(), payType);
            else
                GetBaoZhengJinFromPayment(getActivity(), slOrderIDZFB, payType);
        }

    }

    /**
     * The sign is the MD5 of the order ID followed by the fixed key string, so the platform can
     * match it to orderId.
     */
    private void GetBaoZhengJinFromPayment(Context context, String orderID, String payType) {
        String strUrl = orderID + "YOUR_MD5_SIGN_KEY";
        String sign = CommonTools.md5my(strUrl);
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderID);
        map.put("sign", sign);
        NetUtils.requestPay(context, ConstServlet.GETORDERPAY, map, result -> {
            Log.d("Log--> " ,"在支付平台已经存在该订单成功");
            // 展示订单数据
            JSONObject jsonData = result.getData();
            if (jsonData != null)
            {
               PayOrder struPayOrder = new PayOrder();
               struPayOrder.setOrderId(jsonData.getString("orderId"));
               struPayOrder.setReallyPrice(jsonData.getString("reallyPrice"));
               struPayOrder.setPayUrl(jsonData.getString("payUrl"));
               struPayOrder.setIsAuto(jsonData.getInteger("isAuto"));
               struPayOrder.setTimeOut(jsonData.getInteger("timeOut"));
               struPayOrder.setPayType(jsonData.getString("payType"));
               int iState = jsonData.getInteger("state");
               struPayOrder.setState(iState);

               // States 1 and 2 both count as paid, so the icon is shown and no pay page opens.
               if (iState == 1 || iState == 2)
               {
                   ToastUtils.toast("已缴纳，无需重复缴纳！");
                   ivStatus.setVisibility(View.VISIBLE);
               }
               else
               {
                   // payType都要一致，才能进入交费界面。
                   if (payType.equals(jsonData.getString("payType")))
                       openPageForResult(OrderPayFragment.class, "StruPay", struPayOrder, 17);
                   else
                       CreateBaoZhengJinToPayment(getActivity(), payType);
               }


            }

        });
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);

        // The result code, not the request code, decides whether records are reloaded after the
        // pay page closes.
        if (resultCode == 17)
            GetBaoZhengJinFromApp(getActivity());
    }

    private void CreateBaoZhengJinToPayment(Context context, String payType)
    {
        // md5(payId + param + type + price + 密钥)
        String str = new SimpleDateFormat("yyMMddHHmmss").format(new Date());
        // Built from the user ID, "bzj", the phone number and a 12-digit yyMMddHHmmss timestamp,
        // so taps in different seconds give different payIds.
        String payId = PetApp.qj_userid + "bzj"  + PetApp.qj_telnum + "_" + str;
        String type = payType;
        String price = Utils.IntToStr(iBaoZhengJin);
        String param = "03";

        //生成sign
        String signdata = payId + param + type + iBaoZhengJin + "YOUR_MD5_SIGN_KEY";
        String sign = CommonTools.md5my(signdata);

        // 生产map数据集
        Map<String, Object> map = new HashMap<>();

        map.put("payId", payId);
        map.put("type", type);
        map.put("price", price);
        map.put("sign", sign);
        map.put("param", param);
        map.put("isHtml","0");

        // 发送网络请求
        NetUtils.requestPay(context, ConstServlet.CREATEORDERPAY, map, result -> {
            Log.d("Log--> " ,"在支付平台创建订单成功");
            // 展示订单数据
            JSONObject jsonData = result.getData();
            if (jsonData != null)
            {
                PayOrder struPayOrder = new PayOrder();
                struPayOrder.setPayId(jsonData.getString("payId"));
                struPayOrder.setOrderId(jsonData.getString("orderId"));
                struPayOrder.setReallyPrice(jsonData.getString("reallyPrice"));
                struPayOrder.setPayUrl(jsonData.getString("payUrl"));
                struPayOrder.setIsAuto(jsonData.getInteger("isAuto"));
                struPayOrder.setTimeOut(jsonData.getInteger("timeOut"));
                struPayOrder.setPayType(jsonData.getString("payType"));

                // The order ID is stored under the pay type the platform returns, so a later tap
                // of that button checks this order instead of creating another.
                if (jsonData.getString("payType").equals("1"))
                    slOrderIDWX = jsonData.getString("orderId");
                else
                    slOrderIDZFB = jsonData.getString("orderId");

                Map<String, Object> map1 = new HashMap<>();
                map1.put("userid", Utils.IntToStr(PetApp.qj_userid));
                map1.put("payId",jsonData.getString("payId"));
                map1.put("orderid", jsonData.getString("orderId"));
                map1.put("paytype", payType);
                // Direction "1" and money type constMoneyType mark this as an incoming deposit
                // record; moneyreal takes the platform's reallyPrice, which may differ from money.
                map1.put("inout", "1");
                map1.put("moneytype", constMoneyType);
                map1.put("money", Utils.IntToStr(iBaoZhengJin));
                map1.put("moneyreal", jsonData.getString("reallyPrice"));
                map1.put("createip", PetApp.qj_ip);
                map1.put("sign", "");

                // The pay page opens only in this callback, after the app server has recorded the
                // order, with request code 17.
                NetUtils.request(context, ConstServlet.CREATEBAOZHENGJIN, map1, result1 -> {
                    openPageForResult(OrderPayFragment.class, "StruPay", struPayOrder, 17);
                });
            }

       });

    }

    private void GetBaoZhengJinFromApp(Context context) {

        // 在流水表中查询自己的保证金订单
        String strUrl = "" + PetApp.qj_userid + constMoneyType + "YOUR_MD5_SIGN_KEY";
        String sign = CommonTools.md5my(strUrl);
        Map<String, Object> map = new HashMap<>();

        map.put("userid", Utils.IntToStr(PetApp.qj_userid));
        map.put("moneytype", constMoneyType);
        map.put("sign", sign);

        // 发送网络请求
        NetUtils.request(context, ConstServlet.GETLIUSHUI, map, result -> {
            Log.d("Log--> " ,"在流水表中查询到未支付保证金订单");
            JSONArray jArray = result.getValues();
            if (jArray != null) {
                // Replaces the whole list; if the array is null, the previous list and icon state
                // stay.
                listData = JSON.parseArray(jArray.toString(),LiuShui.class);

                for (int i = 0 ; i < listData.size() ; i ++)
                {
                    // Stops at the first paid record so the icon stays visible; if no record is
                    // paid, the icon is hidden, and an empty list leaves it as it was.
                    if (listData.get(i).getStatus() == 1) // 已经支付完成
                    {
                        ivStatus.setVisibility(View.VISIBLE);
                        break;
                    }
                    else
                    {
                        // 未支付，可以重新支付
                        ivStatus.setVisibility(View.GONE);
                    }
                }
            }

        });
    }
}
