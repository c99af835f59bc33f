/*
 * Shows one quote for a transport request and lets the current user accept it by paying a deposit.
 * initViews reads the request and quote models from the fragment arguments, fills the views, and
 * computes the deposit and the remainder paid offline. A background thread loads preset note
 * phrases for the order-note picker at the same time. A pay click calls CreateOrderToPayment,
 * which creates an order on the payment platform. Its reply feeds CreateOrder, which records the
 * order on the server, locks the form, messages the quote's author and opens OrderPayFragment. The
 * bcFirstKey flag blocks repeated pay clicks until ten seconds pass or the order is recorded.
 */
package com.seltalin.pet.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.seltalin.pet.PetApp;
import com.seltalin.pet.R;
import com.seltalin.pet.adapter.entity.RequestBean;
import com.seltalin.pet.adapter.entity.VpriceListBean;
import com.seltalin.pet.bean.ConstPetList;
import com.seltalin.pet.bean.PayOrder;
import com.seltalin.pet.constant.ConstServlet;
import com.seltalin.pet.constant.Consts;
import com.seltalin.pet.core.BaseFragment;
import com.seltalin.pet.fragment2.PingJiaAllFragment;
import com.seltalin.pet.utils.CommonTools;
import com.seltalin.pet.utils.NetUtils;
import com.seltalin.pet.utils.Utils;
import com.seltalin.pet.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Page(name = "接受报价")
public class PriceDetailFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.priceaccept_frm_tv_type)
    TextView tvType;
    @BindView(R.id.priceaccept_frm_tv_name)
    TextView tvName;
    @BindView(R.id.priceaccept_frm_tv_count)
    TextView tvCount;
    @BindView(R.id.priceaccept_frm_tv_weigh)
    TextView tvWeigh;
    @BindView(R.id.priceaccept_frm_tv_zhengshu)
    TextView tvZhengshu;
    @BindView(R.id.priceaccept_frm_tv_begincity)
    TextView tvBeginCity;
    @BindView(R.id.priceaccept_frm_tv_endcity)
    TextView tvEndCity;
    @BindView(R.id.priceaccept_frm_tv_beginadd)
    TextView tvBeginAdd;
    @BindView(R.id.priceaccept_frm_tv_endadd)
    TextView tvEndAdd;

    @BindView(R.id.priceaccept_frm_tv_price)
    TextView tvPrice;
    @BindView(R.id.priceaccept_frm_tv_score)
    TextView tvScore;
    @BindView(R.id.priceaccept_frm_tv_creator)
    TextView tvCreateor;
    @BindView(R.id.priceaccept_frm_tv_baojiadate)
    TextView tvBaoJiaDate;
    @BindView(R.id.priceaccept_frm_tv_fangshi)
    TextView tvFangShi;
    @BindView(R.id.priceaccept_frm_tv_status)
    TextView tvStatus;
    @BindView(R.id.priceaccept_frm_tv_pricenote)
    TextView tvPriceNote;
    @BindView(R.id.priceaccept_frm_tv_getdate)
    TextView tvGetDate;
    @BindView(R.id.priceaccept_frm_tv_putdate)
    TextView tvPutDate;
    @BindView(R.id.priceaccept_frm_tv_note)
    TextView tvNote;

    @BindView(R.id.priceaccept_frm_tv_ordernote)
    MaterialEditText tvOrderNote;

    @BindView(R.id.priceaccept_frm_tv_paytime)
    TextView tvPayTime;
    @BindView(R.id.priceaccept_frm_tv_priceall)
    TextView tvPriceAll;
    @BindView(R.id.priceaccept_frm_tv_pricedingjin)
    TextView tvPriceDingJin;
    @BindView(R.id.priceaccept_frm_tv_pricesucc)
    TextView tvPriceSucc;

    @BindView(R.id.priceaccept_frm_tv_paynote)
    TextView tvAdvPay;

    @BindView(R.id.priceaccept_frm_btn_submitwx)
    SuperButton sbtnSubmitwx;
    @BindView(R.id.priceaccept_frm_btn_submitzfb)
    SuperButton sbtnSubmitzfb;
    @BindView(R.id.priceaccept_iv_chat)
    ImageView ivChat;
    @BindView(R.id.priceaccept_frm_iv_xiala_ordernote)
    ImageView ivXiaLai;

    @BindView(R.id.liucheng_frm_tv_kefuqqwx)
    TextView tvKefuQQWX;

    /**
     * Set only from the fragment arguments in initViews, and read by the display, click and order
     * methods.
     */
    private VpriceListBean vpricelistModel;
    private RequestBean requestModel;

    private Context mContext;
    /**
     * Debounce flag for both pay buttons. A pay click clears it. A delayed Handler post sets it
     * back after ten seconds, and a successful CreateOrder sets it back sooner.
     */
    private boolean bcFirstKey = true;
    /**
     * Deposit and offline remainder, in whole units. These defaults of 10 and 0 stay when the
     * quoted price is below 10; otherwise displayPriceDetail replaces them.
     */
    private int ilDingJin = 10;
    private int ilXianXia = 0;
    /**
     * Preset note phrases. The list stays null until the callback in getConstPetAcceptPrice
     * assigns it.
     */
    private List<ConstPetList> constpetListAcceptPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pricedetail;
    }

    @Override
    protected void initListeners() {
        sbtnSubmitwx.setOnClickListener(this);
        sbtnSubmitzfb.setOnClickListener(this);
        ivChat.setOnClickListener(this);
        tvCreateor.setOnClickListener(this);
        ivXiaLai.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // Stored before the background thread starts, because getConstPetAcceptPrice passes it to
        // NetUtils.
        mContext=this.getActivity();

        tvKefuQQWX.setText(Consts.KEFUQQWX);

        // Nothing waits for this load, so opening the picker before the reply arrives shows an
        // empty list.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getConstPetAcceptPrice();
            }
        }).start();

        // The deposit hint appears only when the config flag equals 1. It quotes the same rate and
        // minimum that displayPriceDetail uses for the deposit.
        if (Consts.DSIPLAYPAYCONFIG ==1){
            tvAdvPay.setVisibility(View.VISIBLE);
            tvAdvPay.setText("(货主支付定金比例:"+ Consts.PENPAY +"%，最低金额:"+ Consts.PAYLOWEST+"元)");
        } else {
            tvAdvPay.setVisibility(View.GONE);
        }

        Bundle bundle = this.getArguments();
        // Without arguments, the views stay empty and both models stay null.
        if (bundle!=null) {
            vpricelistModel = (VpriceListBean) bundle.getSerializable("vpricelistmodel");
            requestModel = (RequestBean) bundle.getSerializable("requestmodel");
            displayPriceDetail();
        }
    }

    private void getConstPetAcceptPrice(){
        Map<String, Object> map = new HashMap<>();
        // Asks LOADCONSTPET for entries with typeid 4. A null values array leaves the list as it
        // was.
        map.put("typeid", "4");
        map.put("sign", "");

        NetUtils.request(mContext, ConstServlet.LOADCONSTPET, map, result -> {
            JSONArray array = result.getValues();
            if (array!=null){
                constpetListAcceptPrice = JSON.parseArray(array.toString(), ConstPetList.class);
            }
        });
    }

    private void showListPopulWindow(MaterialEditText metAnchor) {
        List<String> contents = new ArrayList<String>();
        if (constpetListAcceptPrice!=null) {
            // Offers at most the first 32 phrases; a null list gives an empty popup.
            for (int i = 0; i < constpetListAcceptPrice.size() && i<32; i++) {
                contents.add(constpetListAcceptPrice.get(i).getContent());
            }
        }
        final String[] list = contents.toArray(new String[contents.size()]);

        ListPopupWindow listPopupWindow = new ListPopupWindow(getActivity());
        //adapter
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(mContext, R.layout.simple_list_item_my, list);
        listPopupWindow.setAdapter(arrayAdapter);
        listPopupWindow.setAnchorView(metAnchor);
        listPopupWindow.setModal(true);
        // The popup width matches the note field it is anchored to.
        listPopupWindow.setWidth(metAnchor.getWidth());
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A picked phrase is appended after a full-width semicolon when the field already
                // holds non-blank text; otherwise it replaces the field. For example, "A" followed
                // by picking "B" gives "A；B".
                if (!metAnchor.getText().toString().trim().equals("")){
                    metAnchor.setText(metAnchor.getText()+"；"+list[position]);
                }else{
                    metAnchor.setText(list[position]);
                }
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.priceaccept_frm_btn_submitwx:
                // The flag is cleared right after the order call is sent. The Handler posts to the
                // thread running onClick and restores the flag after 10000 ms, even if the order
                // never completes.
                if (bcFirstKey) {
                    CreateOrderToPayment(mContext, "1");

                    new Handler().postDelayed(new Runnable(){
                        @Override
                        public void run() {
                            bcFirstKey = true;
                        }
                    }, 10000);
                    bcFirstKey = false;
                } else {
                    XToastUtils.toast("请勿频繁点击，10秒后再试");
                }
                break;
            case R.id.priceaccept_frm_btn_submitzfb:
                if (bcFirstKey) {
                    // Same flow as the submitwx button, but passes type "2".
                    CreateOrderToPayment(mContext, "2");

                    new Handler().postDelayed(new Runnable(){
                        @Override
                        public void run() {
                            bcFirstKey = true;
                        }
                    }, 10000);
                    bcFirstKey = false;
                } else {
                    XToastUtils.toast("请勿频繁点击，10秒后再试");
                }
                break;
            case R.id.priceaccept_iv_chat:
                // Users with qj_usertype 1 or higher are refused. Only lower types reach
                // ClickChat, which receives the quote author's id and displayed name.
                if (PetApp.qj_usertype>=1) {
                    XToastUtils.toast("货主才可以与对方聊天");
                    return;
                }

                ClickChat(vpricelistModel.getTuoyunuserid(),tvCreateor.getText().toString());
                break;
            case R.id.priceaccept_frm_tv_creator: //拖运人
                // Opens the rating list for the quote's author, passing its id under the key
                // tuoyunrenid.
                openNewPage(PingJiaAllFragment.class, "tuoyunrenid", vpricelistModel.getTuoyunuserid());
                break;
            case R.id.priceaccept_frm_iv_xiala_ordernote:
                showListPopulWindow(tvOrderNote);
                break;
            default:
                break;
        }
    }

    private void displayPriceDetail() {
        // Fills the request fields first, then the quote fields. Both requestModel and
        // vpricelistModel must be set before this runs.
        tvType.setText(requestModel.getFclasses()+":"+requestModel.getFtype());
        tvName.setText("("+requestModel.getFname()+")");
        tvCount.setText(""+ Utils.IntToStr(requestModel.getFcount()));
        tvWeigh.setText(""+requestModel.getFweigh()+" kg");
        String zhengshu = requestModel.getFcertificate();
        // Any certificate value other than "1" shows 无.
        if (zhengshu.equals("1")){
            tvZhengshu.setText("有");
        }else{
            tvZhengshu.setText("无");
        }
        tvBeginCity.setText(""+requestModel.getFbegincity());
        tvEndCity.setText(""+requestModel.getFendcity());
        tvBeginAdd.setText(""+requestModel.getFbeginadd());
        tvEndAdd.setText(""+requestModel.getFendadd());

        int numberofgood = vpricelistModel.getNumofgood();
        int numberofmid = vpricelistModel.getNumofmid();
        int numberofbad = vpricelistModel.getNumofbad();
        int iPingYuCount = vpricelistModel.getNumofpingyu();
        // Defaults to 5 when there are no reviews, which also avoids dividing by zero. Example: 8
        // good, 1 mid and 1 bad over 10 reviews gives (8 − 1) × 5 / 10 = 3.5; all bad gives −5.
        double IlScore = 5;
        if (iPingYuCount > 0) {
            // good counts +1, mid 0, bad -1
            IlScore = (numberofgood * 1 + numberofmid * 0 + numberofbad*(-1)) * 5d / iPingYuCount;
        }

        int price=vpricelistModel.getFprice();

        tvPrice.setText(""+price);
        tvScore.setText(String.format("%.1f",IlScore)+" | 评价数:"+iPingYuCount);
        tvPrice.setText(""+price);
        tvFangShi.setText("["+vpricelistModel.getFfangshi()+"]");

        int status = vpricelistModel.getFstatus();
        // Statuses 0, 1 and 2 map to new, accepted and rejected. Any other value shows unknown.
        if (status==0){
            tvStatus.setText("新出价");
        }else if(status==1){
            tvStatus.setText("已接受");
        }else if(status==2){
            tvStatus.setText("已拒绝");
        }else{
            tvStatus.setText("未知");
        }

        tvCreateor.setText(""+vpricelistModel.getFname());

        tvBaoJiaDate.setText(""+ Utils.DateToStr(vpricelistModel.getFcreatedate(),"MM-dd HH:mm"));
        tvPriceNote.setText(vpricelistModel.getFpricenote());
        tvGetDate.setText(vpricelistModel.getFgetdate());
        tvPutDate.setText(vpricelistModel.getFputdate());
        tvNote.setText(vpricelistModel.getFnote());

        // The deposit is the PENPAY percentage of the price, rounded to the nearest ten, then
        // raised to PAYLOWEST if smaller. The rest is paid offline. Example with rate 20 and price
        // 347: 20 × 347 / 100 ≈ 69, plus 5 gives 74, and 74 / 10 × 10 = 70, leaving 277 offline.
        if (price>=10) {
            ilDingJin = Math.round(Consts.PENPAY * price / 100 + 5) / 10 * 10;
            if (ilDingJin<Consts.PAYLOWEST) ilDingJin=Consts.PAYLOWEST;
            ilXianXia = price - ilDingJin;
        }

        tvPriceAll.setText(Utils.IntToStr(price)+" ￥");
        tvPriceDingJin.setText(Utils.IntToStr(ilDingJin)+" ￥");
        tvPriceSucc.setText(Utils.IntToStr(ilXianXia)+" ￥");

        tvPayTime.setText(""+vpricelistModel.getFpaytime());
    }

    private void CreateOrderToPayment(Context context, String type) {
        // payId joins the quote id and the time to the second, so each second gives a different id
        // for the same quote.
        SimpleDateFormat format2 = new SimpleDateFormat("yyMMddHHmmss");
        Date now = new Date();
        String str_now = format2.format(now);
        String price = Utils.IntToStr(ilDingJin);
        String payId = vpricelistModel.getFpricelistid() + "_" + str_now;
        String param = "02";
        String isHtml = "0";
        // The signature is an MD5 over payId, param, type, price and the key, joined in that
        // order. The price signed and sent here is the deposit, not the full quote.
        String sign = CommonTools.md5my(payId + param + type + price + "YOUR_PAY_SIGN_KEY"); // 计算签名

        Map<String, Object> map = new HashMap<>();
        map.put("payId", payId);
        map.put("type", type);
        map.put("price", price);
        map.put("param", param);
        map.put("isHtml", isHtml);
        map.put("sign", sign);

        //添加支付平台创建订单, 创建完成后, 再生成发布订单
        NetUtils.requestPay(context,ConstServlet.CREATEORDERPAY, map, object -> {
            // Only a non-null data object continues to CreateOrder. Otherwise the flow stops, and
            // the pay buttons unlock only when the 10-second timer fires.
            Log.d("Log--> ", "在支付平台创建订单成功");
            JSONObject value = object.getData();
            if (value != null) {
                // Copies the platform reply into a PayOrder. CreateOrder reads its orderId and
                // payId and later hands the PayOrder to OrderPayFragment.
                PayOrder payOrder = new PayOrder();
                payOrder.setPayId(value.getString("payId"));
                payOrder.setOrderId(value.getString("orderId"));
                payOrder.setReallyPrice(value.getString("reallyPrice"));
                payOrder.setPayUrl(value.getString("payUrl"));
                payOrder.setIsAuto(value.getInteger("isAuto"));
                payOrder.setTimeOut(value.getInteger("timeOut"));
                payOrder.setPayType(value.getString("payType"));

                CreateOrder(context, payOrder);
            }
        });
    }

    /**
     * Records the accepted quote as an order on the server. The order links the request, the
     * quote, the platform's payment ids, the three amounts and the typed note.
     */
    private void CreateOrder(Context context, PayOrder payOrder) {
        String requestid = requestModel.getFrequestid().toString().trim();
        String pricelistid = vpricelistModel.getFpricelistid().toString().trim();
        String orderid = payOrder.getOrderId().toString().trim();
        String payId = payOrder.getPayId().toString().trim();
        String priceall = Utils.IntToStr(vpricelistModel.getFprice());
        String pricedingjin = Utils.IntToStr(ilDingJin);
        String pricesucc = Utils.IntToStr(ilXianXia);
        String note = tvOrderNote.getText().toString().trim();

        // Each amount check returns early with a toast and sends nothing. bcFirstKey then stays
        // cleared until the timer resets it.
        if (priceall.equals("")) {
            XToastUtils.toast("总价金额不允许为空");
            return;
        }
        if (pricedingjin.equals("")) {
            XToastUtils.toast("定金不允许为空");
            return;
        }
        if (pricesucc.equals("")) {
            XToastUtils.toast("线下付金额不允许为空");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("payId", payId);
        map.put("requestid", requestid);
        map.put("pricelistid", pricelistid);
        map.put("orderid", orderid);
        map.put("priceall", priceall);
        map.put("pricedingjin", pricedingjin);
        map.put("pricesucc", pricesucc);
        map.put("note", note);
        map.put("ip", PetApp.qj_ip);
        map.put("sign", "");

        NetUtils.request(context, ConstServlet.CREATEORDER, map, result -> {
            // Success unlocks clicks at once, but disables both pay buttons, the note field and
            // its picker, so this screen cannot submit the order again.
            bcFirstKey = true;

            sbtnSubmitwx.setEnabled(false);
            sbtnSubmitzfb.setEnabled(false);
            tvOrderNote.setEnabled(false);
            ivXiaLai.setVisibility(View.GONE);

            Date creatdate = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
            // Notifies the quote's author in chat with the current user's nickname and an MM-dd
            // HH:mm:ss timestamp.
            SendChatMsg(PetApp.qj_userid,  vpricelistModel.getTuoyunuserid(),  "系统消息:["+PetApp.qj_nickname+"]提交了订单！("+dateFormat.format(creatdate)+")");

            // Opens the payment page with payOrder under the key StruPay and request code 2.
            openPageForResult(OrderPayFragment.class, "StruPay", payOrder,2);
        });
    }
}
