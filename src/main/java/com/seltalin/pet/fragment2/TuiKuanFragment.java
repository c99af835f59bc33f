/*
 * Shows and submits the refund for one order passed in the arguments. initViews asks the server
 * for the order's refund record. It then uses three things to choose among the HuoZhu and
 * YunShuRen input and display panels: whether a record exists, its yunshuren_action and
 * PetApp.qj_usertype. onClick asks for confirmation and then calls SaveTuiKuan (the HuoZhu
 * request) or SaveTuiKuan_YunShuRen (an 8 or 9 answer). Picked pictures live in per-side lists
 * drawn by refreshGridLayout. On submit each picture is copied under a new name and the names go
 * with the form; only after the server accepts are the copies uploaded over FTP on background
 * threads.
 */
package com.seltalin.pet.fragment2;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.seltalin.pet.PetApp;
import com.seltalin.pet.R;
import com.seltalin.pet.adapter.entity.TuiKuanBean;
import com.seltalin.pet.adapter.entity.ViewOrderBean;
import com.seltalin.pet.constant.ConstServlet;
import com.seltalin.pet.core.BaseFragment;
import com.seltalin.pet.style.WeChatPresenter;
import com.seltalin.pet.utils.NetUtils;
import com.seltalin.pet.utils.Utils;
import com.seltalin.pet.utils.XToastUtils;
import com.seltalin.pet.utils.ftp.FTPBaby;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 退款
 */
@Page(name = "退款")
public class TuiKuanFragment extends BaseFragment implements
                                                  View.OnClickListener {


    /**
     * Set in initViews to the order's classes and type, joined by a full-width colon.
     */
    @BindView(R.id.tuikuan_frm_tv_type)
    TextView tvType;
    @BindView(R.id.tuikuan_frm_tv_oderid)
    TextView tvOrderID;
    @BindView(R.id.tuikuan_frm_tv_status)
    TextView tvStatus;

    /**
     * Filled only by the showMenuPetStatus popup. SaveTuiKuan sends it as "petstatus" and refuses
     * an empty value.
     */
    @BindView(R.id.tuikuan_frm_et_petstatus)
    TextView tvPetStatus;
    @BindView(R.id.tuikuan_frm_iv_xiala_petstatus)
    ImageView ivJianTou_PetStatus;

    @BindView(R.id.tuikuan_frm_rl_reson)
    RelativeLayout rlReson;
    /**
     * Filled only by the showMenuReson popup and sent as "reson". An empty value blocks the
     * submit.
     */
    @BindView(R.id.tuikuan_frm_tv_reson)
    TextView tvReson;
    @BindView(R.id.tuikuan_frm_iv_xiala_reson)
    ImageView ivJianTou_reson;

    /**
     * Preset in initViews to the order's getFpricedingjin, so the default refund is the full
     * amount. SaveTuiKuan checks the entered value against that same amount.
     */
    @BindView(R.id.tuikuan_frm_et_returnmoney)
    TextView tvMoney;
    /**
     * Sent as "zhanghu". SaveTuiKuan refuses an empty value.
     */
    @BindView(R.id.tuikuan_frm_et_returnzfbwx)
    EditText etZhangHu;

    @BindView(R.id.tuikuan_frm_tv_hit)
    TextView tvHit;
    /**
     * Sent as "note" with no check, so an empty note is accepted on this side.
     */
    @BindView(R.id.tuikuan_frm_tv_Note)
    MultiLineEditText edtNote_HuoZhu;

    /**
     * Upper bound on HuoZhu pictures. The grid hides its add button at this count,
     * notifyImageItemsCallBack trims to it and the submit loops stop at it.
     */
    private int maxCountPic = 3;
    @BindView(R.id.tuikuan_frm_gridLayout)
    GridLayout mGridLayout;
    /**
     * Picked HuoZhu pictures in display order. Index i becomes form key "pic" + (i + 1) on submit.
     * initViews replaces this list with a new one.
     */
    private ArrayList<ImageItem> picList_HuoZhu = new ArrayList<>();

    /**
     * Folder of each original picture, index-aligned with picFileNameNew_HuoZhu. Folder plus new
     * name gives the local path of the copy to upload.
     */
    private ArrayList<String> picLocalPath_HuoZhu;
    /**
     * Names uploaded after the last accepted submit. The next accepted submit deletes them from
     * FTP. The list is empty until one submit has succeeded.
     */
    private ArrayList<String> picFileNameOld_HuoZhu;
    /**
     * Names of the copies made during the current submit. Cleared at the start of each submit.
     */
    private ArrayList<String> picFileNameNew_HuoZhu;

    @BindView(R.id.tuikuan_frm_rl_btnsell)
    RelativeLayout rlBtn_HuoZhu;
    @BindView(R.id.tuikuan_frm_btn_sell)
    SuperButton btnSubmit_HuoZhu;



    /**
     * Made visible only when the server has no refund record for the order and PetApp.qj_usertype
     * is 0.
     */
    @BindView(R.id.tuikuan_frm_ll_input_huozhu)
    LinearLayout llInput_HuoZhu;
    /**
     * This and the following display views are filled from the fetched record whenever one parses.
     */
    @BindView(R.id.tuikuan_frm_tv_dispstatus)
    TextView tvDispStatus;
    @BindView(R.id.tuikuan_frm_tv_dispreson)
    TextView tvDispReson;
    @BindView(R.id.tuikuan_frm_tv_dispmoney)
    TextView tvDispMoney;
    @BindView(R.id.tuikuan_frm_tv_dispnote)
    TextView tvDispNote;
    @BindView(R.id.tuikuan_frm_tv_dispzhanghu)
    TextView tvDispZhangHu;
    @BindView(R.id.tuikuan_frm_tv_dispshenqingtime)
    TextView tvDispShenQingTime;

    /**
     * Visible whenever a record was parsed, whatever its yunshuren_action.
     */
    @BindView(R.id.tuikuan_frm_ll_disp_huozhu)
    LinearLayout llDisp_HuoZhu;
    @BindView(R.id.tuikuan_frm_tv_dispnotehuozhu)
    TextView tvDispNote_HuoZhu;

    /**
     * These three load the record's pic1 to pic3. Tapping one opens it in a larger dialog.
     */
    @BindView(R.id.tuikuan_frm_liv_disp_pic1)
    ImageView ivHuoZhu_Pic1;
    @BindView(R.id.tuikuan_frm_liv_disp_pic2)
    ImageView ivHuoZhu_Pic2;
    @BindView(R.id.tuikuan_frm_liv_disp_pic3)
    ImageView ivHuoZhu_Pic3;




    /**
     * Visible only while a record exists, its action is not 8 or 9, and PetApp.qj_usertype is not
     * 0.
     */
    @BindView(R.id.tuikuan_frm_ll_input_yunshuren)
    LinearLayout llInput_YunShuRen;
    @BindView(R.id.tuikuan_frm_btn_tongyi)
    SuperButton btnYunShuRen_TongYi;
    @BindView(R.id.tuikuan_frm_btn_refuse)
    SuperButton btnYunShuRen_Refuse;


    /**
     * The refuse button requires this note to be non-empty; agree accepts it empty. It is sent as
     * "note".
     */
    @BindView(R.id.tuikuan_frm_tv_note_yunshuren)
    MultiLineEditText edtNote_YunShuRen;

    /**
     * Same role as maxCountPic, for the YunShuRen grid and submit loop.
     */
    private int maxCountPic_YunShuRen = 3;
    @BindView(R.id.tuikuan_frm_gridLayout_yunshuren)
    GridLayout mGridLayout_YunShuRen;
    /**
     * YunShuRen counterparts of the HuoZhu picture lists. Same index alignment and the same
     * old/new lifecycle.
     */
    private ArrayList<ImageItem> picList_YunShuRen = new ArrayList<>();

    private ArrayList<String> picLocalPath_YunShuRen;
    private ArrayList<String> picFileNameOld_YunShuRen;
    private ArrayList<String> picFileNameNew_YunShuRen;

    @BindView(R.id.tuikuan_frm_rl_btnbuy)
    RelativeLayout rlBtn_YunShuRen;

    /**
     * Shown only when the record's action is 8 or 9.
     */
    @BindView(R.id.tuikuan_frm_ll_disp_yunshuren)
    LinearLayout llDisp_YunShuRen;

    /**
     * Set in initViews from the order's getFbuyusername.
     */
    @BindView(R.id.tuikuan_frm_tv_yunshuren)
    TextView tvYunShuRen;

    /**
     * Loaded from the record's yunshuren pictures when the action is 8 or 9. Unlike the HuoZhu
     * pictures, these get no tap handler.
     */
    @BindView(R.id.tuikuan_frm_lv_yunshuren_disp_pic1)
    ImageView ivYunShuRen_Pic1;
    @BindView(R.id.tuikuan_frm_lv_yunshuren_disp_pic2)
    ImageView ivYunShuRen_Pic2;
    @BindView(R.id.tuikuan_frm_lv_yunshuren_disp_pic3)
    ImageView ivYunShuRen_Pic3;



    /**
     * Read from the "viewordermodel" argument in initViews. The submit methods take the order id,
     * the amount limit and the message recipients from it.
     */
    private ViewOrderBean vieworderModel;

    /**
     * One presenter instance shared by pickAndCrop and preview.
     */
    private WeChatPresenter weChatPresenter;
    /**
     * Copies made so far; CopyToNewFile adds it to the name so that copies made within one
     * millisecond differ.
     */
    private int iCountOfCopy = 0;


    /**
     * Sends the three buttons and the two drop-down arrows to onClick. Grid tiles and display
     * pictures get their own listeners elsewhere.
     */
    @Override
    protected void initListeners() {
        super.initListeners();
        btnSubmit_HuoZhu.setOnClickListener(this);
        btnYunShuRen_TongYi.setOnClickListener(this);
        btnYunShuRen_Refuse.setOnClickListener(this);
        ivJianTou_PetStatus.setOnClickListener(this);
        ivJianTou_reson.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tuikuan;
    }

    /**
     * Runs in a fixed order. First it creates the lists and draws both grids, so the add buttons
     * exist before any response. Then it hides all four panels and clears the status, so nothing
     * shows until the record request answers. With no arguments or no model, no request is made
     * and the panels stay hidden.
     */
    @Override
    protected void initViews() {
        weChatPresenter = new WeChatPresenter();

        // An empty list makes refreshGridLayout draw only the add button.
        picList_HuoZhu = new ArrayList<>();
        picLocalPath_HuoZhu = new ArrayList<>();
        picFileNameOld_HuoZhu = new ArrayList<>();
        picFileNameNew_HuoZhu = new ArrayList<>();
        refreshGridLayout(picList_HuoZhu, mGridLayout, maxCountPic);

        picList_YunShuRen = new ArrayList<>();
        picLocalPath_YunShuRen = new ArrayList<>();
        picFileNameOld_YunShuRen = new ArrayList<>();
        picFileNameNew_YunShuRen = new ArrayList<>();

        refreshGridLayout(picList_YunShuRen, mGridLayout_YunShuRen, maxCountPic_YunShuRen );



        llInput_HuoZhu.setVisibility(View.GONE);
        llDisp_HuoZhu.setVisibility(View.GONE);

        llInput_YunShuRen.setVisibility(View.GONE);
        llDisp_YunShuRen.setVisibility(View.GONE);

        tvStatus.setText("");

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            vieworderModel = (ViewOrderBean) bundle.getSerializable("viewordermodel");
            if (vieworderModel != null) {
                tvType.setText(vieworderModel.getFclasses() + "：" + vieworderModel.getFtype());
                tvOrderID.setText(vieworderModel.getForderid());

                // Concatenating with "" turns the value into text for setText.
                tvYunShuRen.setText("" + vieworderModel.getFbuyusername());
                tvMoney.setText("" + vieworderModel.getFpricedingjin());

                Map<String, String> sendPostValues = new HashMap<String, String>();
                // The server finds the refund record by the order's numeric id from getFid, sent
                // as text.
                sendPostValues.put("orderid", Utils.IntToStr(vieworderModel.getFid()));
                sendPostValues.put("sign", "");


                NetUtils.request(getActivity(), ConstServlet.GETTUIKUAN, sendPostValues, result -> {
                    final RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.ic_loading)
                            .error(R.mipmap.ic_error);

                    // 7: 未处理, 8: 已同意, 9: 已拒绝
                    int liv_action;
                    // There are three outcomes. Null data means no refund has been filed yet. Data
                    // that parses to null hides every panel. A parsed record is shown in the
                    // display panels.
                    if (result.getData() != null) {
                        TuiKuanBean model = JSON.parseObject(result.getData().toString(), TuiKuanBean.class);
                        if (model != null) {
                            // A record without a yunshuren_action is treated as 7.
                            if(model.getYunshuren_action() == null)
                                liv_action = 7;
                            else
                                liv_action = model.getYunshuren_action();

                            // Answered case: both display panels show and neither input panel
                            // does, so nothing more can be submitted.
                            if(liv_action==8 || liv_action==9){
                                llInput_HuoZhu.setVisibility(View.GONE);
                                llDisp_HuoZhu.setVisibility(View.VISIBLE);

                                llInput_YunShuRen.setVisibility(View.GONE);
                                llDisp_YunShuRen.setVisibility(View.VISIBLE);

                                tvDispNote_HuoZhu.setText(model.getYunshuren_note());
                                // Pairing each view with its path lets one loop load up to three
                                // pictures. An empty path leaves its view untouched.
                                ImageView[] ivs = {ivYunShuRen_Pic1, ivYunShuRen_Pic2, ivYunShuRen_Pic3};
                                // Utils.Str is applied to each picture, as to the HuoZhu ones
                                // below, so the equals test runs on its result.
                                String[] pics = {Utils.Str(model.getYunshuren_pic1()), Utils.Str(model.getYunshuren_pic2()), Utils.Str(model.getYunshuren_pic3())};
                                for (int i = 0; i < 3; i++) {
                                    if (!pics[i].equals("")) Glide.with(getActivity()).load(Utils.GetWWWUrl2(pics[i])).apply(options).into(ivs[i]);
                                }
                            }else{
                                // Any action other than 8 or 9, including 7, lands here. The
                                // HuoZhu request is displayed, and answer inputs appear only for a
                                // non-zero PetApp.qj_usertype.
                                llInput_HuoZhu.setVisibility(View.GONE);
                                llDisp_HuoZhu.setVisibility(View.VISIBLE);

                                llDisp_YunShuRen.setVisibility(View.GONE);
                                if(PetApp.qj_usertype == 0) {
                                    llInput_YunShuRen.setVisibility(View.GONE);
                                }else {
                                    llInput_YunShuRen.setVisibility(View.VISIBLE);
                                }
                            }

                            // The record fields are turned into text with "" + before being set.
                            tvDispStatus.setText("" + model.getPetstatus());
                            tvDispReson.setText("" + model.getReson());
                            tvDispMoney.setText("" + model.getMoney());
                            tvDispNote.setText("" + model.getNote());

                            tvDispZhangHu.setText(model.getBak2());
                            // Application time, formatted down to seconds by Utils.DateToStrNull.
                            tvDispShenQingTime.setText(Utils.DateToStrNull(model.getHuozhu_date(),"yyyy-MM-dd HH:mm:ss"));

                            // Pictures are loaded only for non-empty paths (a missing one is empty),
                            // and each is turned into a full URL by Utils.GetWWWUrl2 before loading.
                            final String picUrl1 = Utils.Str(model.getPic1());  //图片路径
                            final String picUrl2 = Utils.Str(model.getPic2());
                            final String picUrl3 = Utils.Str(model.getPic3());

                            if (!picUrl1.equals("")) {
                                Glide.with(getActivity()).load(Utils.GetWWWUrl2(picUrl1)).apply(options).into(ivHuoZhu_Pic1);
                            }

                            if (!picUrl2.equals("")) {
                                Glide.with(getActivity()).load(Utils.GetWWWUrl2(picUrl2)).apply(options).into(ivHuoZhu_Pic2);
                            }

                            if (!picUrl3.equals("")) {
                                Glide.with(getActivity()).load(Utils.GetWWWUrl2(picUrl3)).apply(options).into(ivHuoZhu_Pic3);
                            }

                            //监听组图完成的单击事件，点击后查看大图
                            ivHuoZhu_Pic1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LayoutInflater factory = LayoutInflater.from(getActivity());
                                    final View view = factory.inflate(R.layout.dialog_photo, null);
                                    final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(getActivity()).create();
                                    final ImageView large_image= view.findViewById(R.id.large_image);

                                    Glide.with(getActivity()).load(Utils.GetWWWUrl2(picUrl1)).apply(options).into(large_image);

                                    dialog.setView(view);
                                    dialog.show();
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.cancel();
                                        }
                                    });
                                }
                            });
                            //监听组图完成的单击事件，点击后查看大图
                            ivHuoZhu_Pic2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LayoutInflater factory = LayoutInflater.from(getActivity());
                                    final View view = factory.inflate(R.layout.dialog_photo, null);
                                    final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(getActivity()).create();
                                    final ImageView large_image= view.findViewById(R.id.large_image);

                                    Glide.with(getActivity()).load(Utils.GetWWWUrl2(picUrl2)).apply(options).into(large_image);

                                    dialog.setView(view);
                                    dialog.show();
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.cancel();
                                        }
                                    });
                                }
                            });
                            //监听组图完成的单击事件，点击后查看大图
                            ivHuoZhu_Pic3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LayoutInflater factory = LayoutInflater.from(getActivity());
                                    final View view = factory.inflate(R.layout.dialog_photo, null);
                                    final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(getActivity()).create();
                                    final ImageView large_image= view.findViewById(R.id.large_image);

                                    Glide.with(getActivity()).load(Utils.GetWWWUrl2(picUrl3)).apply(options).into(large_image);

                                    dialog.setView(view);
                                    dialog.show();
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.cancel();
                                        }
                                    });
                                }
                            });

                        }else{
                            // The data did not parse into a record, so no panel is shown and the
                            // status stays blank.
                            liv_action = 7;

                            llInput_HuoZhu.setVisibility(View.GONE);
                            llDisp_HuoZhu.setVisibility(View.GONE);

                            llInput_YunShuRen.setVisibility(View.GONE);
                            llDisp_YunShuRen.setVisibility(View.GONE);

                        }

                    } else {
                        // No refund filed yet. Only a PetApp.qj_usertype of 0 gets the request
                        // form.
                        liv_action = 7;

                        if (PetApp.qj_usertype == 0) {
                            llInput_HuoZhu.setVisibility(View.VISIBLE);
                        }else {
                            llInput_HuoZhu.setVisibility(View.GONE);
                        }
                        llDisp_HuoZhu.setVisibility(View.GONE);

                        llInput_YunShuRen.setVisibility(View.GONE);
                        llDisp_YunShuRen.setVisibility(View.GONE);

                    }

                    // Sets the status text from liv_action. 7 leaves it blank, 8 and 9 get their
                    // own texts, and any other value gets the last text.
                    if (liv_action == 7) {
                        tvStatus.setText("");
                    }else if (liv_action == 8) {
                        tvStatus.setText("已同意退款");
                    } else if (liv_action == 9) {
                        tvStatus.setText("已拒绝退款");
                    } else {
                        tvStatus.setText("完成");
                    }

                });
            }
        }
    }

    /**
     * Sends clicks by view id. All three submit paths show a confirm dialog first; the refuse path
     * also checks the note before the dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tuikuan_frm_btn_tongyi: {

                // Agree needs no note; confirming sends status "8".
                DialogLoader.getInstance().showConfirmDialog(
                        getActivity(),
                        "提交后将无法更改，确认提交吗",
                        "",
                        "确认提交",
                        (dialog, which) -> {

                            dialog.dismiss();
                            SaveTuiKuan_YunShuRen("8");
                        },
                        "取消",
                        null
                );

                break;
            }

            case R.id.tuikuan_frm_btn_refuse: {

                // Checked before the dialog, so an empty refusal note never reaches the server.
                if( edtNote_YunShuRen.getContentText().equals("") ){
                    XToastUtils.toast("运输人陈述不允许为空");
                }else{
                    DialogLoader.getInstance().showConfirmDialog(
                            getActivity(),
                            "提交后将无法更改，确认提交吗",
                            "拒绝原因及凭证将影响店小二的判别，请认真填写！",
                            "确认提交",
                            (dialog, which) -> {

                                dialog.dismiss();
                                SaveTuiKuan_YunShuRen("9");
                            },
                            "取消",
                            null
                    );
                }
                break;
            }

            // The popup writes the chosen label straight into tvPetStatus.
            case R.id.tuikuan_frm_iv_xiala_petstatus: {
                showMenuPetStatus(tvPetStatus);
                break;
            }
            // The popup writes the chosen label straight into tvReson.
            case R.id.tuikuan_frm_iv_xiala_reson: {
                showMenuReson(tvReson);
                break;
            }

            case R.id.tuikuan_frm_btn_sell:
            {

                // The form is validated inside SaveTuiKuan after confirmation, so a failed check
                // only shows a toast.
                DialogLoader.getInstance().showConfirmDialog(
                        getActivity(),
                        "提交后将无法更改，确认提交吗？",
                        "提供详细的补充描述及凭证，将有助于售后及时处理问题！",
                        "确认提交",
                        (dialog, which) -> {

                            dialog.dismiss();
                            SaveTuiKuan();

                        },
                        "取消",
                        null
                );
                break;
            }

        }
    }

    /**
     * Validates the HuoZhu form and builds the POST fields. It copies each picture under a new
     * name and sends the request. Only after the server returns data does it clean up and upload
     * on FTP, lock the form, send a chat message and show a tip that finishes the activity.
     */
    private void SaveTuiKuan() {
        // Appending "" turns each CharSequence into a String.
        String petstatus = tvPetStatus.getText()+"";
        String reson = tvReson.getText()+"";
        String money = tvMoney.getText() + "";
        String note = edtNote_HuoZhu.getContentText();
        String zhanghu = etZhangHu.getText()+"";

        // The checks run in order; the first one that fails shows its toast and nothing is sent.
        if (petstatus==null||petstatus.isEmpty()||petstatus.equals("")) {
            XToastUtils.toast("宠物状态不允许为空");

        } else if (reson==null||reson.isEmpty()||reson.equals("")) {
            XToastUtils.toast("原因不允许为空");

        } else if (money==null||money.isEmpty()||money.equals("0")) {
            XToastUtils.toast("金额不允许为空");

        } else if (zhanghu==null||zhanghu.isEmpty()||zhanghu.equals("")) {
            XToastUtils.toast("户名、账号不允许为空");

        } else {

            // Compares the amount as an integer with the order's getFpricedingjin. Example: a
            // limit of 200 allows "200" but refuses "250".
            if (Utils.StrToInt(money) > vieworderModel.getFpricedingjin()) {
                XToastUtils.toast("退款金额不允许超过：" + vieworderModel.getFpricedingjin());
            } else {

                Map<String, String> sendPostValues = new HashMap<String, String>();
                sendPostValues.put("usertype", Utils.IntToStr(PetApp.qj_usertype));
                sendPostValues.put("orderid", Utils.IntToStr(vieworderModel.getFid()));
                sendPostValues.put("petstatus", petstatus);
                sendPostValues.put("reson", reson);
                sendPostValues.put("money", money);
                sendPostValues.put("zhanghu", zhanghu);
                sendPostValues.put("note", note);

                // Cleared first so that a repeated submit does not carry entries from an earlier
                // one.
                picLocalPath_HuoZhu.clear();
                picFileNameNew_HuoZhu.clear();
                String slNewFileName = "";
                // Stops at the list size or maxCountPic, whichever comes first. Entries with no
                // path are skipped, and the key still follows i. Example: two picks give pic1 and
                // pic2, each valued as qj_telnum + "/" + the copy's name.
                for (int i = 0; i < (picList_HuoZhu.size()) && i < maxCountPic; i++) {
                    String imgFileName = picList_HuoZhu.get(i).getImageFilterPath();
                    if (imgFileName == null || imgFileName.equals("")) continue;
                    // The copy is made before the request. It sits in the original's folder, which
                    // is recorded on the next line for the upload.
                    slNewFileName = CopyToNewFile(imgFileName);
                    picLocalPath_HuoZhu.add((Utils.getPicFilePath(imgFileName)));
                    picFileNameNew_HuoZhu.add(slNewFileName);

                    sendPostValues.put("pic" + Utils.IntToStr(i + 1), PetApp.qj_telnum + "/" + slNewFileName);

                }

                sendPostValues.put("ip", PetApp.qj_ip);
                sendPostValues.put("sign", "");

                // A picture whose copy failed has no name after the account folder; nothing is
                // sent then.
                if (sendPostValues.containsValue(PetApp.qj_telnum + "/")) {
                    XToastUtils.toast("图片读取失败");
                    return;
                }


                // Nothing below runs unless the server returns data, so a refused request uploads
                // and deletes nothing.
                NetUtils.request(getActivity(), ConstServlet.SETTUIKUAN, sendPostValues, result -> {

                    if (result.getData() != null) {

                        // Removes the pictures uploaded by the previous accepted submit. On the
                        // first success this list is empty.
                        for (int i = 0; i < (picFileNameOld_HuoZhu.size()) && i < maxCountPic; i++) {
                            deleteFtpFile(picFileNameOld_HuoZhu.get(i));     //删除旧图片
                        }
                        picFileNameOld_HuoZhu.clear();

                        // Folder plus new name is the path CopyToNewFile wrote to. Each uploaded
                        // name then becomes an "old" name for the next submit.
                        for (int i = 0; i < (picFileNameNew_HuoZhu.size()) && i < maxCountPic; i++) {
                            uploadFile(picLocalPath_HuoZhu.get(i) + picFileNameNew_HuoZhu.get(i));//上传新图片
                            picFileNameOld_HuoZhu.add(picFileNameNew_HuoZhu.get(i));
                        }

                        // PetApp.qj_usertype selects which submit buttons get disabled.
                        if (PetApp.qj_usertype == 0) {
                            btnSubmit_HuoZhu.setEnabled(false);
                        } else {
                            btnYunShuRen_TongYi.setEnabled(false);
                            btnYunShuRen_Refuse.setEnabled(false);
                        }

                        // Locks the drop-downs, amount, note and grid so the sent values can't be
                        // edited afterwards.
                        ivJianTou_PetStatus.setEnabled(false);
                        ivJianTou_reson.setEnabled(false);

                        tvMoney.setEnabled(false);
                        edtNote_HuoZhu.setEnabled(false);
                        mGridLayout.setEnabled(false);

                        // The month-day time stamp is added to the chat text.
                        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss");
                        // Goes to the order's getFbaojiauserid, from the current user's id and
                        // nickname.
                        SendChatMsg(PetApp.qj_userid, vieworderModel.getFbaojiauserid(), "系统消息:[" + PetApp.qj_nickname + "]" + "已申请退款！(" + sdf.format(new Date()) + ")");

                        // Confirming the tip finishes the hosting activity.
                        DialogLoader.getInstance().showTipDialog(
                                getActivity(),
                                R.drawable.video_icon,
                                "提示：",
                                "提交成功！",
                                "确定",
                                (dialog, which) -> {
                                    getActivity().finish();
                                });

                    }
                });
            }
        }
    }

    /**
     * slAction is "8" from the agree path or "9" from the refuse path and is sent as "status".
     * Apart from picture copy failures, no fields are validated here.
     */
    private void SaveTuiKuan_YunShuRen(String slAction ) {

        String note = edtNote_YunShuRen.getContentText();

        Map<String, String> sendPostValues = new HashMap<String, String>();
        sendPostValues.put("usertype", Utils.IntToStr(PetApp.qj_usertype));
        sendPostValues.put("orderid", Utils.IntToStr(vieworderModel.getFid()));
        sendPostValues.put("status", slAction);
        sendPostValues.put("note", note);

        // Same copy-and-name steps as SaveTuiKuan, with the YunShuRen lists and limit.
        picLocalPath_YunShuRen.clear();
        picFileNameNew_YunShuRen.clear();
        String slNewFileName = "";
        for (int i = 0; i < (picList_YunShuRen.size()) && i < maxCountPic_YunShuRen; i++) {
            String imgFileName = picList_YunShuRen.get(i).getImageFilterPath();
            if (imgFileName == null || imgFileName.equals("")) continue;
            slNewFileName = CopyToNewFile(imgFileName);
            picLocalPath_YunShuRen.add((Utils.getPicFilePath(imgFileName)));
            picFileNameNew_YunShuRen.add(slNewFileName);

            sendPostValues.put("pic" + Utils.IntToStr(i + 1), PetApp.qj_telnum + "/" + slNewFileName);

        }

        sendPostValues.put("ip", PetApp.qj_ip);
        sendPostValues.put("sign", "");

        // Same check as in SaveTuiKuan: any picture whose copy failed stops the submit.
        if (sendPostValues.containsValue(PetApp.qj_telnum + "/")) {
            XToastUtils.toast("图片读取失败");
            return;
        }

        // The flow after the request matches SaveTuiKuan, but this side's pictures and buttons are
        // used.
        NetUtils.request(getActivity(), ConstServlet.SETTUIKUAN_YUNSHUREN, sendPostValues, result -> {

            if (result.getData() != null) {

                // Deletes the previously uploaded YunShuRen names, then uploads the new copies and
                // records them as old.
                for (int i = 0; i < (picFileNameOld_YunShuRen.size()) && i < maxCountPic_YunShuRen; i++) {
                    deleteFtpFile(picFileNameOld_YunShuRen.get(i));     //删除旧图片
                }
                picFileNameOld_YunShuRen.clear();

                for (int i = 0; i < (picFileNameNew_YunShuRen.size()) && i < maxCountPic_YunShuRen; i++) {
                    uploadFile(picLocalPath_YunShuRen.get(i) + picFileNameNew_YunShuRen.get(i));//上传新图片
                    picFileNameOld_YunShuRen.add(picFileNameNew_YunShuRen.get(i));
                }

                btnYunShuRen_TongYi.setEnabled(false);
                btnYunShuRen_Refuse.setEnabled(false);

                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss");
                // This message goes to the order's getFuserid, unlike the HuoZhu message.
                SendChatMsg(PetApp.qj_userid, vieworderModel.getFuserid(), "系统消息:[" + PetApp.qj_nickname + "]" + "退款申请已处理了！(" + sdf.format(new Date()) + ")");

                DialogLoader.getInstance().showTipDialog(
                        getActivity(),
                        R.drawable.video_icon,
                        "提示：",
                        "提交成功！",
                        "确定",
                        (dialog, which) -> {
                            getActivity().finish();
                        });

            }
        });
    }

    /**
     * 上传到Ftp服务器，上传成功后删除本地文件
     * @param slNewFileName  文件路径
     * @return 文件路径，为空时返回空串
     */
    String uploadFile(String slNewFileName) {
         // An empty path returns "" at once without starting a thread.
         if(slNewFileName.equals("")){
             return "";
         }else {

             // The submit buttons are disabled before the upload starts.
             btnSubmit_HuoZhu.setEnabled(false);
             btnYunShuRen_TongYi.setEnabled(false);

             // The upload runs on its own thread. The method returns the path at once, before the
             // upload ends, so the return value does not mean success.
             new Thread(new Runnable() {
                 @Override
                 public void run() {
                     File file = new File(slNewFileName);
                     try {
                         FTPBaby ftpb = new FTPBaby();
                         // Uploads into the folder "/" + qj_telnum. This matches the qj_telnum +
                         // "/" + name value sent in the form.
                         ftpb.uploadSingleFile(file,"/"+PetApp.qj_telnum, new FTPBaby.UploadProgressListener() {
                             @Override
                             public void onUploadProgress(String currentStep, long uploadSize, File file) {
                                 // The local copy is deleted only when the progress step reports
                                 // success; on failure it stays on disk and the user is told.
                                 if (currentStep.equals("数据上传成功")) {
                                     new File(slNewFileName).delete();
                                 } else if (currentStep.equals("数据上传失败")) {
                                     // Toasts are posted to the main looper because Android shows
                                     // them from the UI thread, not from this worker thread.
                                     new Handler(Looper.getMainLooper()).post(() -> XToastUtils.toast("图片上传失败"));
                                 }
                             }
                         });
                     } catch (IOException e) {
                         e.printStackTrace();
                         // An IOException from the FTP client gets the same toast as a reported
                         // failure.
                         new Handler(Looper.getMainLooper()).post(() -> XToastUtils.toast("图片上传失败"));
                     }
                 }
             }).start();

             return slNewFileName;
         }
    }

    //删除Ftp服务上的文件
    void deleteFtpFile(String sfile) {
        // Deletion also runs on a worker thread. The progress listener ignores its status and
        // exceptions are only printed, so the caller never learns the outcome.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FTPBaby ftpb = new FTPBaby();
                    ftpb.deleteSingleFile(sfile, new FTPBaby.DeleteFileProgressListener() {
                        @Override
                        public void onDeleteProgress(String status) {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();

    }

    //将图片拷贝到新文件，名称为时间
    private String CopyToNewFile(String oldImgFileName){

        // An empty name yields "" without touching the file system.
        if(oldImgFileName.equals("") ){
            return "";
        }

        // The name comes from the current time down to the millisecond and the copy count, so two
        // copies made within the same millisecond get different names.
        String newImgName = Utils.DateToStr(new Date(), "yyyyMMddHHmmssSSSS") + (iCountOfCopy++) + "." + Utils.getPicFileExt(oldImgFileName);
        // The copy goes into the same folder as the original. Callers rebuild this path from
        // Utils.getPicFilePath plus the returned name.
        String newImgPath = Utils.getPicFilePath(oldImgFileName) +  newImgName;
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            File file = new File(oldImgFileName);

            int len = -1;
            fis  = new FileInputStream(file);
            // false opens the output for overwrite, not append.
            fos = new FileOutputStream(newImgPath,false);

            byte buffer[] = new byte[2048];
            while(true){

                // Each read fills up to 2048 bytes. Writing exactly len bytes keeps a short final
                // block from adding stale data. -1 marks the end of the file.
                len = fis.read(buffer);
                if(-1==len){
                    break;
                }
                fos.write(buffer, 0, len);
            }
            // On a read or write error "" is returned, which the submit methods do not send.
            fos.flush();

        } catch (Exception e) {
            e.printStackTrace();
            newImgName = "";

        }finally {

            // Both streams are closed on every path, output first. A close error is printed, not
            // rethrown, so it doesn't change the returned name.
            try {
                if (fos != null) {
                    fos.close();
                }

                if (fis != null) {
                    fis.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Returns only the file name, not the full path.
        return newImgName;

    }

    /**
     * Rebuilds the grid from scratch on each call, so tiles always match the list's current order
     * and size.
     */
    private void refreshGridLayout(ArrayList<ImageItem> picList, GridLayout mGridLayout, int maxCountPic) {
        mGridLayout.setVisibility(View.VISIBLE);
        mGridLayout.removeAllViews();

        final int size = picList.size();
        // Three tiles per row share the screen width minus 20 dp. Example: at 1080 px and density
        // 3, dp(20) is 60, so each tile is (1080 - 60) / 3 = 340 px square.
        int width = (getScreenWidth() - dp(20)) / 3;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, width);
        // At or past the limit, only picture tiles are drawn and the add button is left out.
        if (size >= maxCountPic) {
            mGridLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < size; i++) {
                RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.a_layout_pic_select_tow, null);
                relativeLayout.setLayoutParams(params);
                relativeLayout.setPadding(dp(5), dp(5), dp(5), dp(5));
                setPicItemClick(picList, relativeLayout, i, mGridLayout, maxCountPic);
                mGridLayout.addView(relativeLayout);
            }
        } else {
            // Below the limit, the picture tiles come first and the add button is added last, so
            // it always sits at the end.
            mGridLayout.setVisibility(View.VISIBLE);
            ImageView button = new ImageView(getActivity());
            button.setLayoutParams(params);
            button.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.add_pic));
            button.setScaleType(ImageView.ScaleType.CENTER_CROP);
            button.setPadding(dp(5), dp(5), dp(5), dp(5));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes this grid's own list and limit, so picks go back into the same side's
                    // list.
                    pickAndCrop(picList, mGridLayout, maxCountPic);
                }
            });
            for (int i = 0; i < size; i++) {
                RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.a_layout_pic_select_tow, null);
                relativeLayout.setLayoutParams(params);
                relativeLayout.setPadding(dp(5), dp(5), dp(5), dp(5));
                setPicItemClick(picList, relativeLayout, i, mGridLayout, maxCountPic);
                mGridLayout.addView(relativeLayout);
            }

            mGridLayout.addView(button);
        }
    }


    /**
     * Called by both pickAndCrop and preview once the picker returns. It is the single place where
     * the list grows and the grid is redrawn.
     */
    public void notifyImageItemsCallBack(ArrayList<ImageItem> picList, ArrayList<ImageItem> result, GridLayout gridLayout, int maxCount) {
        // Appends, then drops picks past the limit, so the grid shows what the submit methods
        // send: at most the first maxCount entries.
        picList.addAll(result);      //放入选择结果
        while (picList.size() > maxCount) picList.remove(maxCount);
        refreshGridLayout(picList, gridLayout,  maxCount);
    }

    /**
     * Opens a multi-picker limited to JPEG, PNG and BMP, with a camera option and a square 1:1
     * crop. The chosen items are appended through notifyImageItemsCallBack.
     */
    public void pickAndCrop(ArrayList<ImageItem> picList,  GridLayout gridLayout,  int maxCount) {
        Set<MimeType> mimeTypeSet = new HashSet<>();
        mimeTypeSet.add(MimeType.JPEG);
        mimeTypeSet.add(MimeType.PNG);
        mimeTypeSet.add(MimeType.BMP);
        ImagePicker.withMulti(weChatPresenter)//指定presenter
                .setColumnCount(3)//列数
                .mimeTypes(mimeTypeSet)//过滤mimeType
                .setSingleCropCutNeedTop(true)
                .showCamera(true)
                .cropSaveInDCIM(false)
                .cropRectMinMargin(0) //切割框和图片的边缘距离
                .cropStyle(1)
                .cropGapBackgroundColor(Color.BLACK)      //切割框非框选部分的背景色
                .setCropRatio(1, 1)
                .crop(getActivity(), new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        notifyImageItemsCallBack(picList, items, gridLayout, maxCount);
                    }
                });
    }

    /**
     * Expects the tile layout's first child to be the picture and its second the delete icon.
     */
    private void setPicItemClick(ArrayList<ImageItem> picList,RelativeLayout rl, int i, GridLayout gridLayout, int maxCount) {
        ImageView imageView = (ImageView) rl.getChildAt(0);
        ImageView del = (ImageView) rl.getChildAt(1);
        displayImage(picList.get(i), imageView);
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured index is still correct when tapped, because every change to the
                // list redraws the grid and rebinds the indexes.
                picList.remove(i);              //把源图片去掉
                refreshGridLayout(picList, gridLayout, maxCount);
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preview(picList, i, gridLayout, maxCount);
            }
        });
    }

    /**
     * Gives the previewer each picture's crop URL, or its path when there is none, opening at
     * index i.
     */
    public void preview(ArrayList<ImageItem> resultList, int i, GridLayout gridLayout,int maxCount) {
        // 预览时优先使用裁剪后的图片
        ArrayList<String> imageList = new ArrayList<>();
        for (ImageItem item : resultList) {
            if (item.getCropUrl() != null && item.getCropUrl().length() > 0) {
                imageList.add(item.getCropUrl());
                continue;
            }
            imageList.add(item.path);
        }

        ImagePicker.preview(getActivity(), weChatPresenter, imageList, i, new OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(ArrayList<ImageItem> items) {
                // The returned items become the whole list, so pictures removed in preview
                // disappear from the grid as well.
                resultList.clear();            //如果在编辑图片过程中减少了数量
                notifyImageItemsCallBack(resultList, items, gridLayout, maxCount);
            }
        });
    }


    /**
     * Loads the crop URL first, then the content URI, then the plain path, using the first one
     * available.
     */
    private void displayImage(ImageItem item, ImageView imageView) {
        if (item.getCropUrl() != null && item.getCropUrl().length() > 0) {
            Glide.with(getActivity()).load(item.getCropUrl()).into(imageView);
        } else if (item.getUri() != null) {
            Glide.with(getActivity()).load(item.getUri()).into(imageView);
        } else {
            Glide.with(getActivity()).load(item.path).into(imageView);
        }
    }


    /**
     * Converts dp to pixels with the display density and truncates. Example: at density 2.75,
     * dp(5) is 13.75, which becomes 13.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getActivity().getResources().getDisplayMetrics());
    }

    /**
     * Full display width in pixels, used only for sizing grid tiles.
     */
    private int getScreenWidth() {
        WindowManager manager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Offers six fixed labels. The chosen label is written to v exactly as shown and later sent as
     * "petstatus".
     */
    private void showMenuPetStatus(final TextView v) {

        final String[] items = new String[]{"未取货","已取货未送达","已取货已送达","已送达未收货","已送达已收货","其他"};
        final ListPopupWindow listPopupWindow = new ListPopupWindow(getActivity());
        listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(),R.layout.simple_list_item_my,items));
        listPopupWindow.setAnchorView(v);
        listPopupWindow.setModal(true);
        // ListPopupWindow.setWidth takes pixels, so the popup is 340 px wide on every density.
        listPopupWindow.setWidth(340);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                v.setText(items[position]);
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();

    }
    /**
     * Offers six fixed reasons, written to v and later sent as "reson". The popup works like
     * showMenuPetStatus.
     */
    private void showMenuReson(final TextView v) {

        final String[] items = new String[]{"不想托运了","已找其他运输人","未按时取货","未按时送达","宠物有异常状况","其他原因"};
        final ListPopupWindow listPopupWindow = new ListPopupWindow(getActivity());
        listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(),R.layout.simple_list_item_my,items));
        listPopupWindow.setAnchorView(v);
        listPopupWindow.setModal(true);
        listPopupWindow.setWidth(340);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                v.setText(items[position]);
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();

    }

}
