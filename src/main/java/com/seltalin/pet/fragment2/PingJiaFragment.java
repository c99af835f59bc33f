/*
 * Shows one order's evaluation: three five-star ratings and two text comments, one from each side
 * of the order. The order arrives as a Serializable argument, and the screen then fetches any
 * existing evaluation from ConstServlet.GETPINGJIA. If an evaluation exists, it is shown
 * read-only. If user type 0 has not yet rated, its editor and stars are unlocked. Otherwise only a
 * reply editor may appear, or the screen closes. The icScore, icTaiDu and icSuDu fields hold the
 * ratings that SavePingJia sends to ConstServlet.SETPINGJIA. The star clicks in onClick and the
 * setScore, setTaiDu and setSuDu helpers both write these fields.
 */
package com.seltalin.pet.fragment2;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.seltalin.pet.PetApp;
import com.seltalin.pet.R;
import com.seltalin.pet.adapter.entity.PingJiaBean;
import com.seltalin.pet.adapter.entity.ViewOrderBean;
import com.seltalin.pet.constant.ConstServlet;
import com.seltalin.pet.core.BaseFragment;
import com.seltalin.pet.utils.NetUtils;
import com.seltalin.pet.utils.Utils;
import com.seltalin.pet.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 *      用户评价
 *
 */
@Page(name = "评价")
public class PingJiaFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.pingjia_frm_tv_type)
    TextView tvType;
    @BindView(R.id.pingjia_frm_tv_name)
    TextView tvName;
    @BindView(R.id.pingjia_frm_tv_oderid)
    TextView tvOrderID;
    @BindView(R.id.pingjia_frm_tv_yunshuren)
    TextView tvYunShuRen;
    /**
     * First of three rows of five star images. Each ImageView is also a click target whose id
     * selects a rating in onClick. The score, taidu and sudu rows follow the same layout.
     */
    @BindView(R.id.pingjia_frm_tv_score1)
    ImageView ivScore1;
    @BindView(R.id.pingjia_frm_tv_score2)
    ImageView ivScore2;
    @BindView(R.id.pingjia_frm_tv_score3)
    ImageView ivScore3;
    @BindView(R.id.pingjia_frm_tv_score4)
    ImageView ivScore4;
    @BindView(R.id.pingjia_frm_tv_score5)
    ImageView ivScore5;
    @BindView(R.id.pingjia_frm_tv_taidu1)
    ImageView ivTaiDu1;
    @BindView(R.id.pingjia_frm_tv_taidu2)
    ImageView ivTaiDu2;
    @BindView(R.id.pingjia_frm_tv_taidu3)
    ImageView ivTaiDu3;
    @BindView(R.id.pingjia_frm_tv_taidu4)
    ImageView ivTaiDu4;
    @BindView(R.id.pingjia_frm_tv_taidu5)
    ImageView ivTaiDu5;
    @BindView(R.id.pingjia_frm_tv_sudu1)
    ImageView ivSuDu1;
    @BindView(R.id.pingjia_frm_tv_sudu2)
    ImageView ivSuDu2;
    @BindView(R.id.pingjia_frm_tv_sudu3)
    ImageView ivSuDu3;
    @BindView(R.id.pingjia_frm_tv_sudu4)
    ImageView ivSuDu4;
    @BindView(R.id.pingjia_frm_tv_sudu5)
    ImageView ivSuDu5;
    /**
     * Label beside the score row. It is set to the text for the chosen rating, from "非常差" for 1 up
     * to "非常好" for 5, by both onClick and setScore.
     */
    @BindView(R.id.pingjia_frm_tv_hit)
    TextView tvHit;
    @BindView(R.id.pingjia_frm_tv_hitsudu)
    TextView tvHitSuDu;
    @BindView(R.id.pingjia_frm_tv_hittaidu)
    TextView tvHitTaiDu;
    /**
     * Read-only views show the stored evaluation texts when GETPINGJIA returns data. The
     * MultiLineEditText fields below are the editable versions used before anything is submitted.
     */
    @BindView(R.id.pingjia_frm_tv_pingjiabuy_readonly)
    TextView tvPingJiaBuyReadOnly;
    @BindView(R.id.pingjia_frm_tv_pingjiasell_readonly)
    TextView tvPingJiaSellReadOnly;
    @BindView(R.id.pingjia_frm_tv_pingjiasell)
    MultiLineEditText edtPingJiaSell;
    @BindView(R.id.pingjia_frm_tv_pingjiabuy)
    MultiLineEditText edtPingJiaBuy;
    /**
     * Both buttons run the same confirm-then-SavePingJia flow. They differ only in which editor
     * must be non-empty and in the dialog's second line.
     */
    @BindView(R.id.pingjia_frm_btn_buy)
    SuperButton btnPingJiaBuy;
    @BindView(R.id.pingjia_frm_btn_sell)
    SuperButton btnPingJiaSell;
    /**
     * These containers start hidden in initViews. Only the GETPINGJIA callback decides which ones
     * become visible, so no panel shows until the request answers.
     */
    @BindView(R.id.pingjia_frm_ll_pingjiasell)
    LinearLayout llPingJia_Sell;
    @BindView(R.id.pingjia_frm_ll_pingjiabuy)
    LinearLayout llPingJia_Buy;
    @BindView(R.id.pingjia_frm_ll_pingjiasell_readonly)
    LinearLayout llPingJia_SellReadOnly;
    @BindView(R.id.pingjia_frm_ll_pingjiabuy_readonly)
    LinearLayout llPingJia_BuyReadOnly;
    /**
     * Button wrappers are toggled together with their editor containers, so an editor never
     * appears without its submit button.
     */
    @BindView(R.id.pingjia_frm_rl_btnbuy)
    RelativeLayout rlBtn_Buy;
    @BindView(R.id.pingjia_frm_rl_btnsell)
    RelativeLayout rlBtn_Sell;

    /**
     * Order being evaluated, read from the "viewordermodel" argument. SavePingJia reads its id and
     * counterpart user ids, so it must be set before either button can be reached.
     */
    private ViewOrderBean vieworderModel;
    /**
     * The three ratings default to 5, matching the all-xinga stars drawn in initViews. Submitting
     * without tapping any star therefore sends 5, 5 and 5.
     */
    private int icScore=5;
    private int icTaiDu=5;
    private int icSuDu=5;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pingjia;
    }

    /**
     * Registers this fragment as the click handler for both buttons and all fifteen stars. The
     * stars stay disabled until the no-evaluation branch enables them, so star taps only take
     * effect for user type 0 before a first submission.
     */
    @Override
    protected void initListeners() {
        super.initListeners();
        btnPingJiaSell.setOnClickListener(this);
        btnPingJiaBuy.setOnClickListener(this);

        ivScore1.setOnClickListener(this);
        ivScore2.setOnClickListener(this);
        ivScore3.setOnClickListener(this);
        ivScore4.setOnClickListener(this);
        ivScore5.setOnClickListener(this);

        ivTaiDu1.setOnClickListener(this);
        ivTaiDu2.setOnClickListener(this);
        ivTaiDu3.setOnClickListener(this);
        ivTaiDu4.setOnClickListener(this);
        ivTaiDu5.setOnClickListener(this);

        ivSuDu1.setOnClickListener(this);
        ivSuDu2.setOnClickListener(this);
        ivSuDu3.setOnClickListener(this);
        ivSuDu4.setOnClickListener(this);
        ivSuDu5.setOnClickListener(this);

    }

    /**
     * Resets every widget to a locked, hidden state, binds the order header, then asks the server
     * whether this order already has an evaluation. All later visibility and enablement is decided
     * asynchronously in the request callback.
     */
    @Override
    protected void initViews() {
        // All stars start as xinga so the display agrees with the default rating of 5 held in the
        // three int fields.
        ivScore1.setImageResource(R.drawable.xinga);
        ivScore2.setImageResource(R.drawable.xinga);
        ivScore3.setImageResource(R.drawable.xinga);
        ivScore4.setImageResource(R.drawable.xinga);
        ivScore5.setImageResource(R.drawable.xinga);

        ivTaiDu1.setImageResource(R.drawable.xinga);
        ivTaiDu2.setImageResource(R.drawable.xinga);
        ivTaiDu3.setImageResource(R.drawable.xinga);
        ivTaiDu4.setImageResource(R.drawable.xinga);
        ivTaiDu5.setImageResource(R.drawable.xinga);

        ivSuDu1.setImageResource(R.drawable.xinga);
        ivSuDu2.setImageResource(R.drawable.xinga);
        ivSuDu3.setImageResource(R.drawable.xinga);
        ivSuDu4.setImageResource(R.drawable.xinga);
        ivSuDu5.setImageResource(R.drawable.xinga);

        // Stars start disabled so a viewer of an existing evaluation cannot change the displayed
        // rating.
        ivScore1.setEnabled(false);
        ivScore2.setEnabled(false);
        ivScore3.setEnabled(false);
        ivScore4.setEnabled(false);
        ivScore5.setEnabled(false);

        ivTaiDu1.setEnabled(false);
        ivTaiDu2.setEnabled(false);
        ivTaiDu3.setEnabled(false);
        ivTaiDu4.setEnabled(false);
        ivTaiDu5.setEnabled(false);

        ivSuDu1.setEnabled(false);
        ivSuDu2.setEnabled(false);
        ivSuDu3.setEnabled(false);
        ivSuDu4.setEnabled(false);
        ivSuDu5.setEnabled(false);

        // Every panel and button is hidden here. If there are no arguments, or no order in them,
        // nothing below runs and the screen stays as a header-less read-only page.
        rlBtn_Sell.setVisibility(View.GONE);
        rlBtn_Buy.setVisibility(View.GONE);
        llPingJia_Sell.setVisibility(View.GONE);
        llPingJia_Buy.setVisibility(View.GONE);
        llPingJia_SellReadOnly.setVisibility(View.GONE);
        llPingJia_BuyReadOnly.setVisibility(View.GONE);

        // 绑定要评价的订单详情
        Bundle bd = getArguments();
        if(bd!=null) {
            // Key must match the one used by whoever opens this page. A wrong key yields null and
            // skips the whole binding and request.
            vieworderModel = (ViewOrderBean) bd.getSerializable("viewordermodel");
            if(vieworderModel!=null) {
                // Header reads as "classes:type", e.g. classes "A" and type "B" give "A:B", with
                // the name on the next view wrapped in parentheses.
                tvType.setText(vieworderModel.getFclasses() + ":" + vieworderModel.getFtype());
                tvName.setText("(" + vieworderModel.getFname() + ")");
                tvOrderID.setText(vieworderModel.getForderid());
                // String concatenation turns the value into text; a null user name would display
                // as "null".
                tvYunShuRen.setText(""+vieworderModel.getFbuyusername());

                Map<String, String> params = new HashMap<>();
                // The evaluation is looked up by the order's numeric id, converted to a string for
                // the form parameters.
                params.put("orderid", Utils.IntToStr(vieworderModel.getFid()));
                params.put("sign", "");
                // The callback decides the screen's mode from whether the result carries data:
                // data present means an evaluation already exists for this order.
                NetUtils.request(getActivity(), ConstServlet.GETPINGJIA, params, result -> {
                    if (result.getData() != null) {
                        // Result data is serialized back to text and parsed by fastjson into
                        // PingJiaBean. A null parse result leaves every panel hidden.
                        PingJiaBean pingjiamodel = JSON.parseObject(result.getData().toString(), PingJiaBean.class);
                        if (pingjiamodel != null) {
                            String pingyubuy=pingjiamodel.getPingyubuy();
                            // Both editors are pre-filled even while hidden. In the reply case
                            // SavePingJia resends the existing first comment from edtPingJiaSell
                            // together with the new reply.
                            edtPingJiaSell.setContentText(pingjiamodel.getPingyusell());
                            edtPingJiaBuy.setContentText(pingyubuy);
                            // These calls redraw the stars and also overwrite icScore, icTaiDu and
                            // icSuDu with the stored values. A later reply submission therefore
                            // echoes the original ratings instead of the default 5s.
                            setScore(pingjiamodel.getScore());
                            setTaiDu(pingjiamodel.getTaidu());
                            setSuDu(pingjiamodel.getSudu());
                            tvPingJiaSellReadOnly.setText(pingjiamodel.getPingyusell());
                            tvPingJiaBuyReadOnly.setText(pingjiamodel.getPingyubuy());

                            // The first comment is always shown once an evaluation exists. Its
                            // editor stays hidden, so it cannot be edited again.
                            llPingJia_SellReadOnly.setVisibility(View.VISIBLE);

                            // User type 0 only ever views here. The reply panel appears just when
                            // a non-empty reply text exists.
                            if(PetApp.qj_usertype==0){//当前为货主
                                if(pingyubuy!=null && !pingyubuy.equals(""))
                                    llPingJia_BuyReadOnly.setVisibility(View.VISIBLE);
                            }
                            else//当前为运输人
                            {
                                // Any other user type sees the stored reply if there is one.
                                // Otherwise it gets the reply editor and button, still with the
                                // stars disabled.
                                if (pingyubuy != null && !pingyubuy.equals(""))
                                    llPingJia_BuyReadOnly.setVisibility(View.VISIBLE);
                                else//运输人还未回复评语
                                {
                                    llPingJia_Buy.setVisibility(View.VISIBLE);
                                    rlBtn_Buy.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else {
                        // No evaluation exists yet. Only user type 0 may write the first one, so
                        // it gets the editor, the button and clickable stars.
                        if(PetApp.qj_usertype==0){//当前为货主
                            llPingJia_Sell.setVisibility(View.VISIBLE);
                            rlBtn_Sell.setVisibility(View.VISIBLE);
                            // Enabling the stars is what lets the click listeners registered in
                            // initListeners reach the rating cases of onClick.
                            ivScore1.setEnabled(true);
                            ivScore2.setEnabled(true);
                            ivScore3.setEnabled(true);
                            ivScore4.setEnabled(true);
                            ivScore5.setEnabled(true);

                            ivTaiDu1.setEnabled(true);
                            ivTaiDu2.setEnabled(true);
                            ivTaiDu3.setEnabled(true);
                            ivTaiDu4.setEnabled(true);
                            ivTaiDu5.setEnabled(true);

                            ivSuDu1.setEnabled(true);
                            ivSuDu2.setEnabled(true);
                            ivSuDu3.setEnabled(true);
                            ivSuDu4.setEnabled(true);
                            ivSuDu5.setEnabled(true);

                        }
                        else
                        {
                            // Any other user type cannot reply before an evaluation exists, so it
                            // is told and the hosting activity is closed.
                            XToastUtils.toast("货主还未评价");
                            getActivity().finish();
                        }
                    }
                });

            }
        }
    }

    /**
     * Dispatches on view id. The two button cases validate and confirm before saving. The fifteen
     * star cases each redraw one row and store a rating from 1 to 5 in the matching field.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pingjia_frm_btn_sell: {
                // An empty editor stops submission with a toast. The confirm dialog warns that a
                // posted evaluation cannot be changed, and its cancel button has no listener.
                if(edtPingJiaSell.isEmpty())
                    XToastUtils.toast("评价内容不允许为空");
                else
                    DialogLoader.getInstance().showConfirmDialog(
                        getActivity(),
                        "评价内容发布后将无法更改，确认发布该评价吗？",
                            "请如实评价本次服务，为其他用户选择运输人时作参考！",
                        "确认发布",
                        (dialog, which) -> {
                            // The dialog is dismissed before the asynchronous save starts, so it
                            // is gone by the time the success dialog opens.
                            dialog.dismiss();
                            SavePingJia();
                        },
                        "取消", null);
                break;
            }
            case R.id.pingjia_frm_btn_buy: {
                // Same flow as the first button but checks the reply editor. SavePingJia still
                // sends both texts and all three ratings.
                if(edtPingJiaBuy.isEmpty())
                    XToastUtils.toast("评价内容不允许为空");
                else
                    DialogLoader.getInstance().showConfirmDialog(
                        getActivity(),
                        "评价内容发布后将无法更改，确认发布该评价吗？",
                            "用户评价将影响你的信用，请认真回复用户评语！",
                        "确认发布",
                        (dialog, which) -> {
                            dialog.dismiss();
                            SavePingJia();
                        },
                        "取消", null);
                break;
            }
            // Tapping star N fills stars 1..N with xinga and N+1..5 with xingb, then sets the
            // label and rating. For example, star 3 gives xinga, xinga, xinga, xingb, xingb, "一般"
            // and icScore = 3. This matches setScore(3) exactly.
            case R.id.pingjia_frm_tv_score1:{
                ivScore1.setImageResource(R.drawable.xinga);
                ivScore2.setImageResource(R.drawable.xingb);
                ivScore3.setImageResource(R.drawable.xingb);
                ivScore4.setImageResource(R.drawable.xingb);
                ivScore5.setImageResource(R.drawable.xingb);
                tvHit.setText("非常差");
                icScore=1;
                break;
            }
            case R.id.pingjia_frm_tv_score2:{
                ivScore1.setImageResource(R.drawable.xinga);
                ivScore2.setImageResource(R.drawable.xinga);
                ivScore3.setImageResource(R.drawable.xingb);
                ivScore4.setImageResource(R.drawable.xingb);
                ivScore5.setImageResource(R.drawable.xingb);
                tvHit.setText("差");
                icScore=2;
                break;
            }
            case R.id.pingjia_frm_tv_score3:{
                ivScore1.setImageResource(R.drawable.xinga);
                ivScore2.setImageResource(R.drawable.xinga);
                ivScore3.setImageResource(R.drawable.xinga);
                ivScore4.setImageResource(R.drawable.xingb);
                ivScore5.setImageResource(R.drawable.xingb);
                tvHit.setText("一般");
                icScore=3;
                break;
            }
            case R.id.pingjia_frm_tv_score4:{
                ivScore1.setImageResource(R.drawable.xinga);
                ivScore2.setImageResource(R.drawable.xinga);
                ivScore3.setImageResource(R.drawable.xinga);
                ivScore4.setImageResource(R.drawable.xinga);
                ivScore5.setImageResource(R.drawable.xingb);
                tvHit.setText("好");
                icScore=4;
                break;
            }
            case R.id.pingjia_frm_tv_score5:{
                ivScore1.setImageResource(R.drawable.xinga);
                ivScore2.setImageResource(R.drawable.xinga);
                ivScore3.setImageResource(R.drawable.xinga);
                ivScore4.setImageResource(R.drawable.xinga);
                ivScore5.setImageResource(R.drawable.xinga);
                tvHit.setText("非常好");
                icScore=5;
                break;
            }
            // Same pattern for the taidu row, writing tvHitTaiDu and icTaiDu.
            case R.id.pingjia_frm_tv_taidu1:{
                ivTaiDu1.setImageResource(R.drawable.xinga);
                ivTaiDu2.setImageResource(R.drawable.xingb);
                ivTaiDu3.setImageResource(R.drawable.xingb);
                ivTaiDu4.setImageResource(R.drawable.xingb);
                ivTaiDu5.setImageResource(R.drawable.xingb);
                tvHitTaiDu.setText("非常差");
                icTaiDu=1;
                break;
            }
            case R.id.pingjia_frm_tv_taidu2:{
                ivTaiDu1.setImageResource(R.drawable.xinga);
                ivTaiDu2.setImageResource(R.drawable.xinga);
                ivTaiDu3.setImageResource(R.drawable.xingb);
                ivTaiDu4.setImageResource(R.drawable.xingb);
                ivTaiDu5.setImageResource(R.drawable.xingb);
                tvHitTaiDu.setText("差");
                icTaiDu=2;
                break;
            }
            case R.id.pingjia_frm_tv_taidu3:{
                ivTaiDu1.setImageResource(R.drawable.xinga);
                ivTaiDu2.setImageResource(R.drawable.xinga);
                ivTaiDu3.setImageResource(R.drawable.xinga);
                ivTaiDu4.setImageResource(R.drawable.xingb);
                ivTaiDu5.setImageResource(R.drawable.xingb);
                tvHitTaiDu.setText("一般");
                icTaiDu=3;
                break;
            }
            case R.id.pingjia_frm_tv_taidu4:{
                ivTaiDu1.setImageResource(R.drawable.xinga);
                ivTaiDu2.setImageResource(R.drawable.xinga);
                ivTaiDu3.setImageResource(R.drawable.xinga);
                ivTaiDu4.setImageResource(R.drawable.xinga);
                ivTaiDu5.setImageResource(R.drawable.xingb);
                tvHitTaiDu.setText("好");
                icTaiDu=4;
                break;
            }
            case R.id.pingjia_frm_tv_taidu5:{
                ivTaiDu1.setImageResource(R.drawable.xinga);
                ivTaiDu2.setImageResource(R.drawable.xinga);
                ivTaiDu3.setImageResource(R.drawable.xinga);
                ivTaiDu4.setImageResource(R.drawable.xinga);
                ivTaiDu5.setImageResource(R.drawable.xinga);
                tvHitTaiDu.setText("非常好");
                icTaiDu=5;
                break;
            }
            // Same pattern for the sudu row, writing tvHitSuDu and icSuDu.
            case R.id.pingjia_frm_tv_sudu1:{
                ivSuDu1.setImageResource(R.drawable.xinga);
                ivSuDu2.setImageResource(R.drawable.xingb);
                ivSuDu3.setImageResource(R.drawable.xingb);
                ivSuDu4.setImageResource(R.drawable.xingb);
                ivSuDu5.setImageResource(R.drawable.xingb);
                tvHitSuDu.setText("非常差");
                icSuDu=1;
                break;
            }
            case R.id.pingjia_frm_tv_sudu2:{
                ivSuDu1.setImageResource(R.drawable.xinga);
                ivSuDu2.setImageResource(R.drawable.xinga);
                ivSuDu3.setImageResource(R.drawable.xingb);
                ivSuDu4.setImageResource(R.drawable.xingb);
                ivSuDu5.setImageResource(R.drawable.xingb);
                tvHitSuDu.setText("差");
                icSuDu=2;
                break;
            }
            case R.id.pingjia_frm_tv_sudu3:{
                ivSuDu1.setImageResource(R.drawable.xinga);
                ivSuDu2.setImageResource(R.drawable.xinga);
                ivSuDu3.setImageResource(R.drawable.xinga);
                ivSuDu4.setImageResource(R.drawable.xingb);
                ivSuDu5.setImageResource(R.drawable.xingb);
                tvHitSuDu.setText("一般");
                icSuDu=3;
                break;
            }
            case R.id.pingjia_frm_tv_sudu4:{
                ivSuDu1.setImageResource(R.drawable.xinga);
                ivSuDu2.setImageResource(R.drawable.xinga);
                ivSuDu3.setImageResource(R.drawable.xinga);
                ivSuDu4.setImageResource(R.drawable.xinga);
                ivSuDu5.setImageResource(R.drawable.xingb);
                tvHitSuDu.setText("好");
                icSuDu=4;
                break;
            }
            case R.id.pingjia_frm_tv_sudu5:{
                ivSuDu1.setImageResource(R.drawable.xinga);
                ivSuDu2.setImageResource(R.drawable.xinga);
                ivSuDu3.setImageResource(R.drawable.xinga);
                ivSuDu4.setImageResource(R.drawable.xinga);
                ivSuDu5.setImageResource(R.drawable.xinga);
                tvHitSuDu.setText("非常好");
                icSuDu=5;
                break;
            }
        }
    }

    /**
     * Posts the full evaluation for this order: both texts, the three current ratings and the
     * caller's user type. The server response callback then locks the buttons, notifies the other
     * party and shows a success dialog that closes the page.
     */
    private void SavePingJia(){
        Map<String, String> params = new HashMap<>();
        // User type is sent along, since the same request serves both the first evaluation and the
        // reply.
        params.put("usertype", Utils.IntToStr(PetApp.qj_usertype));
        params.put("orderid",Utils.IntToStr(vieworderModel.getFid()));
        // Both comment texts are always sent. For a reply the first text is the one pre-filled
        // from GETPINGJIA, and for a first evaluation the reply text is whatever the hidden reply
        // editor holds.
        params.put("pingyusell",edtPingJiaSell.getContentText());
        // Ratings come from the fields, not from the star images. They are the defaults of 5, the
        // user's taps, or the values loaded by setScore, setTaiDu and setSuDu.
        params.put("score",Utils.IntToStr(icScore));
        params.put("taiduscore",Utils.IntToStr(icTaiDu));
        params.put("suduscore",Utils.IntToStr(icSuDu));
        params.put("pingyubuy",edtPingJiaBuy.getContentText());
        params.put("ip", PetApp.qj_ip);
        params.put("sign", "");
        NetUtils.request(getActivity(), ConstServlet.SETPINGJIA, params, result -> {
            // Both buttons are disabled in the callback so a second tap during the tip dialog
            // cannot submit again.
            btnPingJiaSell.setEnabled(false);
            btnPingJiaBuy.setEnabled(false);
            // The timestamp appended to the chat notice uses month-day hour:minute:second with no
            // year.
            SimpleDateFormat   formatter   =   new   SimpleDateFormat   ("MM-dd HH:mm:ss");
            // User type 0 notifies the order's baojia user, and any other type notifies the
            // order's owner user. The sender is always the current user, PetApp.qj_userid.
            if(PetApp.qj_usertype==0)
                SendChatMsg(PetApp.qj_userid,vieworderModel.getFbaojiauserid(),"系统消息:["+PetApp.qj_nickname+"已评价！("+formatter.format(new Date())+")");
            else
                SendChatMsg(PetApp.qj_userid,vieworderModel.getFuserid(),"系统消息:["+PetApp.qj_nickname+"已评价！("+formatter.format(new Date())+")");

            // Closing the tip dialog finishes the hosting activity. This is the only exit after a
            // successful save.
            DialogLoader.getInstance().showTipDialog(
                    getActivity(),
                    R.drawable.video_icon,
                    "提示信息：",
                    "提交成功！",
                    "确定",
                    (dialog, which) -> getActivity().finish());
        });
    }

    /**
     * Draws the score row for a stored rating and copies it into icScore. Values outside 1..5,
     * such as 0 for a missing field, match no case, so the stars stay as drawn before and icScore
     * keeps its previous value.
     */
    private void setScore(int Score){
        switch(Score)
        {
            case 1:{
                ivScore1.setImageResource(R.drawable.xinga);
                ivScore2.setImageResource(R.drawable.xingb);
                ivScore3.setImageResource(R.drawable.xingb);
                ivScore4.setImageResource(R.drawable.xingb);
                ivScore5.setImageResource(R.drawable.xingb);
                tvHit.setText("非常差");
                icScore=1;
            }
            break;
            case 2:{
                ivScore1.setImageResource(R.drawable.xinga);
                ivScore2.setImageResource(R.drawable.xinga);
                ivScore3.setImageResource(R.drawable.xingb);
                ivScore4.setImageResource(R.drawable.xingb);
                ivScore5.setImageResource(R.drawable.xingb);
                tvHit.setText("差");
                icScore=2;
            }
            break;
            case 3:{
                ivScore1.setImageResource(R.drawable.xinga);
                ivScore2.setImageResource(R.drawable.xinga);
                ivScore3.setImageResource(R.drawable.xinga);
                ivScore4.setImageResource(R.drawable.xingb);
                ivScore5.setImageResource(R.drawable.xingb);
                tvHit.setText("一般");
                icScore=3;
            }
            break;
            case 4:{
                ivScore1.setImageResource(R.drawable.xinga);
                ivScore2.setImageResource(R.drawable.xinga);
                ivScore3.setImageResource(R.drawable.xinga);
                ivScore4.setImageResource(R.drawable.xinga);
                ivScore5.setImageResource(R.drawable.xingb);
                tvHit.setText("好");
                icScore=4;
            }
            break;
            case 5:{
                ivScore1.setImageResource(R.drawable.xinga);
                ivScore2.setImageResource(R.drawable.xinga);
                ivScore3.setImageResource(R.drawable.xinga);
                ivScore4.setImageResource(R.drawable.xinga);
                ivScore5.setImageResource(R.drawable.xinga);
                tvHit.setText("非常好");
                icScore=5;
            }
            break;
        }
    }
    /**
     * Same mapping as setScore for the taidu row and icTaiDu. An out-of-range value changes
     * nothing.
     */
    private void setTaiDu(int TaiDu){
        switch(TaiDu)
        {
            case 1:{
                ivTaiDu1.setImageResource(R.drawable.xinga);
                ivTaiDu2.setImageResource(R.drawable.xingb);
                ivTaiDu3.setImageResource(R.drawable.xingb);
                ivTaiDu4.setImageResource(R.drawable.xingb);
                ivTaiDu5.setImageResource(R.drawable.xingb);
                tvHitTaiDu.setText("非常差");
                icTaiDu=1;
            }
            break;
            case 2:{
                ivTaiDu1.setImageResource(R.drawable.xinga);
                ivTaiDu2.setImageResource(R.drawable.xinga);
                ivTaiDu3.setImageResource(R.drawable.xingb);
                ivTaiDu4.setImageResource(R.drawable.xingb);
                ivTaiDu5.setImageResource(R.drawable.xingb);
                tvHitTaiDu.setText("差");
                icTaiDu=2;
            }
            break;
            case 3:{
                ivTaiDu1.setImageResource(R.drawable.xinga);
                ivTaiDu2.setImageResource(R.drawable.xinga);
                ivTaiDu3.setImageResource(R.drawable.xinga);
                ivTaiDu4.setImageResource(R.drawable.xingb);
                ivTaiDu5.setImageResource(R.drawable.xingb);
                tvHitTaiDu.setText("一般");
                icTaiDu=3;
            }
            break;
            case 4:{
                ivTaiDu1.setImageResource(R.drawable.xinga);
                ivTaiDu2.setImageResource(R.drawable.xinga);
                ivTaiDu3.setImageResource(R.drawable.xinga);
                ivTaiDu4.setImageResource(R.drawable.xinga);
                ivTaiDu5.setImageResource(R.drawable.xingb);
                tvHitTaiDu.setText("好");
                icTaiDu=4;
            }
            break;
            case 5:{
                ivTaiDu1.setImageResource(R.drawable.xinga);
                ivTaiDu2.setImageResource(R.drawable.xinga);
                ivTaiDu3.setImageResource(R.drawable.xinga);
                ivTaiDu4.setImageResource(R.drawable.xinga);
                ivTaiDu5.setImageResource(R.drawable.xinga);
                tvHitTaiDu.setText("非常好");
                icTaiDu=5;
            }
            break;
        }
    }

    /**
     * Same mapping as setScore for the sudu row and icSuDu. An out-of-range value changes nothing.
     */
    private void setSuDu(int SuDu){
        switch(SuDu)
        {
            case 1:{
                ivSuDu1.setImageResource(R.drawable.xinga);
                ivSuDu2.setImageResource(R.drawable.xingb);
                ivSuDu3.setImageResource(R.drawable.xingb);
                ivSuDu4.setImageResource(R.drawable.xingb);
                ivSuDu5.setImageResource(R.drawable.xingb);
                tvHitSuDu.setText("非常差");
                icSuDu=1;
            }
            break;
            case 2:{
                ivSuDu1.setImageResource(R.drawable.xinga);
                ivSuDu2.setImageResource(R.drawable.xinga);
                ivSuDu3.setImageResource(R.drawable.xingb);
                ivSuDu4.setImageResource(R.drawable.xingb);
                ivSuDu5.setImageResource(R.drawable.xingb);
                tvHitSuDu.setText("差");
                icSuDu=2;
            }
            break;
            case 3:{
                ivSuDu1.setImageResource(R.drawable.xinga);
                ivSuDu2.setImageResource(R.drawable.xinga);
                ivSuDu3.setImageResource(R.drawable.xinga);
                ivSuDu4.setImageResource(R.drawable.xingb);
                ivSuDu5.setImageResource(R.drawable.xingb);
                tvHitSuDu.setText("一般");
                icSuDu=3;
            }
            break;
            case 4:{
                ivSuDu1.setImageResource(R.drawable.xinga);
                ivSuDu2.setImageResource(R.drawable.xinga);
                ivSuDu3.setImageResource(R.drawable.xinga);
                ivSuDu4.setImageResource(R.drawable.xinga);
                ivSuDu5.setImageResource(R.drawable.xingb);
                tvHitSuDu.setText("好");
                icSuDu=4;
            }
            break;
            case 5:{
                ivSuDu1.setImageResource(R.drawable.xinga);
                ivSuDu2.setImageResource(R.drawable.xinga);
                ivSuDu3.setImageResource(R.drawable.xinga);
                ivSuDu4.setImageResource(R.drawable.xinga);
                ivSuDu5.setImageResource(R.drawable.xinga);
                tvHitSuDu.setText("非常好");
                icSuDu=5;
            }
            break;
        }
    }
}
