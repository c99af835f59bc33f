/*
 * Shows one order's refund details. initViews reads a serialized ViewOrderBean from the fragment
 * arguments, fills the order header, and then requests refund data for that order through
 * NetUtils. The callback parses the response into a TuiKuanBean and fills the refund fields and
 * dates. It also loads up to three pictures into the first picture group, and tapping any of them
 * opens a larger copy in a dialog. The yunshuren action code decides two things: whether the
 * llDisp_YunShuRen panel, with its note and three more pictures, appears (codes 8 and 9), and,
 * through Utils.getOrderStatus, the status text. Every panel starts hidden and the status starts
 * empty, so only the header shows until a response is handled.
 */
package com.seltalin.pet.fragment2;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.seltalin.pet.PetApp;
import com.seltalin.pet.R;
import com.seltalin.pet.adapter.entity.TuiKuanBean;
import com.seltalin.pet.adapter.entity.ViewOrderBean;
import com.seltalin.pet.constant.ConstServlet;
import com.seltalin.pet.constant.Consts;
import com.seltalin.pet.core.BaseFragment;
import com.seltalin.pet.utils.NetUtils;
import com.seltalin.pet.utils.Utils;
import com.xuexiang.xpage.annotation.Page;

import java.util.HashMap;
import java.util.Map;

@Page(name = "退款详情")
public class TuiKuanDetailFragment extends BaseFragment {

    /**
     * Views bound by ButterKnife from fragment_tuikuan_detail. This first group holds the order
     * header, which is filled straight from the ViewOrderBean without waiting for the network.
     */
    @BindView(R.id.tuikuan_detail_frm_tv_type)
    TextView tvType;
    @BindView(R.id.tuikuan_detail_frm_tv_status)
    TextView tvStatus;
    @BindView(R.id.tuikuan_detail_frm_tv_name)
    TextView tvName;
    @BindView(R.id.tuikuan_detail_frm_tv_oderid)
    TextView tvOrderID;
    @BindView(R.id.tuikuan_detail_frm_tv_yunshuren)
    TextView tvYunShuRen;

    /**
     * Refund fields filled from the TuiKuanBean in the request callback. They stay as laid out if
     * the response carries no data.
     */
    @BindView(R.id.tuikuan_detail_frm_tv_dispstatus)
    TextView tvDispStatus;
    @BindView(R.id.tuikuan_detail_frm_tv_dispreson)
    TextView tvDispReson;
    @BindView(R.id.tuikuan_detail_frm_tv_dispmoney)
    TextView tvDispMoney;
    @BindView(R.id.tuikuan_detail_frm_tv_dispnote)
    TextView tvDispNote;
    @BindView(R.id.tuikuan_detail_frm_tv_qqwx)
    TextView tvKefuQQWX;
    /**
     * Two panels whose visibility depends on the response: both hidden, only llDisp_HuoZhu shown,
     * or both shown when the action code is 8 or 9.
     */
    @BindView(R.id.tuikuan_detail_frm_ll_disp_huozhu)
    LinearLayout llDisp_HuoZhu;
    @BindView(R.id.tuikuan_detail_frm_ll_disp_yunshuren)
    LinearLayout llDisp_YunShuRen;
    @BindView(R.id.tuikuan_detail_frm_tv_dispnotehuozhu)
    TextView tvDispNote_HuoZhu;

    /**
     * Thumbnails for the TuiKuanBean's pic1 to pic3. A slot with an empty path gets no image and
     * no click listener.
     */
    @BindView(R.id.tuikuan_detail_frm_iv_disp_pic1)
    ImageView iv_Pic1;
    @BindView(R.id.tuikuan_detail_frm_iv_disp_pic2)
    ImageView iv_Pic2;
    @BindView(R.id.tuikuan_detail_frm_iv_disp_pic3)
    ImageView iv_Pic3;

    /**
     * Container for the first three pictures. It is hidden only when all three paths are empty.
     */
    @BindView(R.id.tuikuan_detail_frm_rl_disp_pic_huozhe)
    RelativeLayout rl_Disp_Pic_Huozhe;

    /**
     * Container for the yunshuren pictures. It is only touched inside the branch for action codes
     * 8 and 9.
     */
    @BindView(R.id.tuikuan_detail_frm_ll_disp_pic_yunshuren)
    LinearLayout ll_Disp_Pic_Yunshuren;

    /**
     * Thumbnails for yunshuren_pic1 to yunshuren_pic3. They follow the same empty-path rule as the
     * first three.
     */
    @BindView(R.id.tuikuan_detail_frm_iv_disp_pic1_yunshuren)
    ImageView iv_Pic1_yunshuren;
    @BindView(R.id.tuikuan_detail_frm_iv_disp_pic2_yunshuren)
    ImageView iv_Pic2_yunshuren;
    @BindView(R.id.tuikuan_detail_frm_iv_disp_pic3_yunshuren)
    ImageView iv_Pic3_yunshuren;

    /**
     * Row showing the bak2 value. Its visibility is set from PetApp.qj_usertype once refund data
     * has been parsed.
     */
    @BindView(R.id.tuikuan_detail_frm_ll_dispreturnzfbwx)
    LinearLayout ll_Disp_Returnzfbwx;

    @BindView(R.id.tuikuan_detail_frm_tx_dispreturnzfbwx)
    TextView tv_Disp_Returnzfbwx;

    /**
     * Times from huozhu_date and yunshuren_date, formatted with Utils.DateToStrNull.
     */
    @BindView(R.id.tuikuan_detail_frm_tv_shenqingtime)
    TextView tvShenQingTime;
    @BindView(R.id.tuikuan_detail_frm_tv_shenqinghuifutime)
    TextView tvShenQingHuiFuTime;

    /**
     * Set once in initViews from the arguments. It stays null if the fragment was opened without a
     * bundle or without the model.
     */
    private ViewOrderBean vieworderModel = null;

    /**
     * Adds no listeners of its own. Every click handler is attached inside the network callback,
     * after the picture paths are known.
     */
    @Override
    protected void initListeners() {
        super.initListeners();
    }

    /**
     * Layout that supplies every view id bound above.
     */
    @Override
    protected int getLayoutId() { return R.layout.fragment_tuikuan_detail;  }

    /**
     * Hides the variable panels and clears the status before anything else, so an early return or
     * a slow response leaves no stale content visible. Without arguments or a model the method
     * stops after this reset, and no request is sent.
     */
    @Override
    protected void initViews() {

        llDisp_HuoZhu.setVisibility(View.GONE);
        llDisp_YunShuRen.setVisibility(View.GONE);
        ll_Disp_Returnzfbwx.setVisibility(View.GONE);
        tvStatus.setText("");

        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        // The key must match the one the opening screen used to put the serialized order into the
        // bundle. A missing key or a different type leaves the model null.
        vieworderModel = (ViewOrderBean) bundle.getSerializable("viewordermodel");
        if (vieworderModel == null) {
            return;
        }

        // Joins two fields with a colon; for example, classes A and type B show as A:B. The name
        // below is wrapped in parentheses.
        tvType.setText(vieworderModel.getFclasses() + ":" + vieworderModel.getFtype());
        tvName.setText("(" + vieworderModel.getFname() + ")");
        tvOrderID.setText(vieworderModel.getForderid());
        // Concatenating with an empty string turns the value into text. A null field would show as
        // the word null.
        tvYunShuRen.setText("" + vieworderModel.getFbuyusername());
        tvKefuQQWX.setText(Consts.KEFUQQWX);

        Map<String, String> param = new HashMap<>();
        // The request is keyed by the order's fid, converted to a string, not by the forderid
        // shown on screen.
        param.put("orderid", Utils.IntToStr(vieworderModel.getFid()));
        param.put("sign", "");
        // The lambda receives the response object. Everything below reads from result.getData()
        // and ends by setting the status text, whichever branch was taken.
        NetUtils.request(getActivity(), ConstServlet.GETTUIKUAN, param, result -> {

            // status shown when the carrier has not acted on the refund
            int action_sta = 7;

            if (result.getData() != null) {
                // The data is converted back to a JSON string and mapped field by field onto
                // TuiKuanBean with fastjson.
                TuiKuanBean tuikuanModel = JSON.parseObject(result.getData().toString(), TuiKuanBean.class);
                if (tuikuanModel != null) {

                    tvDispStatus.setText("" + tuikuanModel.getPetstatus());
                    tvDispReson.setText("" + tuikuanModel.getReson());
                    // The amount is printed as returned with the currency sign appended; for
                    // example, 25.5 shows as 25.5￥.
                    tvDispMoney.setText(tuikuanModel.getMoney() + "￥");
                    tvDispNote.setText("" + tuikuanModel.getNote());

                    tv_Disp_Returnzfbwx.setText("" + tuikuanModel.getBak2());  //退款打款给托运人支付吧号


                    // The pattern gives a 24-hour clock with seconds. The same format is used for
                    // both times.
                    tvShenQingTime.setText(Utils.DateToStrNull(tuikuanModel.getHuozhu_date(), "yyyy-MM-dd HH:mm:ss"));
                    tvShenQingHuiFuTime.setText(Utils.DateToStrNull(tuikuanModel.getYunshuren_date(), "yyyy-MM-dd HH:mm:ss"));


                    if (PetApp.qj_usertype == 0) {  //货主登录时，显示自己填写退款打款给托运人支付吧号
                        ll_Disp_Returnzfbwx.setVisibility(View.VISIBLE);
                    } else {
                        // Any usertype other than 0 hides the row, even though its text was
                        // already set above.
                        ll_Disp_Returnzfbwx.setVisibility(View.GONE);
                    }


                    String picture1 = tuikuanModel.getPic1();
                    String picture2 = tuikuanModel.getPic2();
                    String picture3 = tuikuanModel.getPic3();


                    // Placeholder and error images shared by all six thumbnails. The enlarged
                    // dialog loads do not use these options.
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.ic_loading)
                            .error(R.mipmap.ic_error);

                    if (!picture1.equals("")) {

                        Glide.with(getActivity()).load(Utils.GetWWWUrl2(picture1))
                                .apply(options)
                                .into(iv_Pic1);

                        // Each tap inflates a fresh dialog_photo layout and builds a new
                        // AlertDialog. That dialog then loads the full picture into large_image,
                        // so no dialog state is kept between taps.
                        iv_Pic1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Inflated with a null parent because AlertDialog.setView attaches
                                // the view itself.
                                final View dialogview = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_photo, null);
                                final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();

                                ImageView img = dialogview.findViewById(R.id.large_image);
                                Glide.with(getActivity()).load(Utils.GetWWWUrl2(picture1)).into(img);

                                dialog.setView(dialogview);
                                dialog.show();
                                // Tapping anywhere on the enlarged view cancels the dialog. The
                                // listener is set after show, on the same view the dialog
                                // displays.
                                dialogview.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.cancel();
                                    }
                                });
                            }
                        });
                    }
                    // Same treatment as the first slot, for pic2. Each slot is tested on its own,
                    // so a gap, such as pic1 empty and pic2 present, still shows pic2.
                    if (!picture2.equals("")) {
                        Glide.with(getActivity()).load(Utils.GetWWWUrl2(picture2))
                                .apply(options)
                                .into(iv_Pic2);

                        iv_Pic2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final View dialogview = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_photo, null);
                                final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();

                                ImageView img = dialogview.findViewById(R.id.large_image);
                                Glide.with(getActivity()).load(Utils.GetWWWUrl2(picture2)).into(img);

                                dialog.setView(dialogview);
                                dialog.show();
                                dialogview.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.cancel();
                                    }
                                });
                            }
                        });
                    }
                    // Same treatment for pic3, the last slot of the first group.
                    if (!picture3.equals("")) {
                        Glide.with(getActivity()).load(Utils.GetWWWUrl2(picture3))
                                .apply(options)
                                .into(iv_Pic3);

                        iv_Pic3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final View dialogview = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_photo, null);
                                final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();

                                ImageView img = dialogview.findViewById(R.id.large_image);
                                Glide.with(getActivity()).load(Utils.GetWWWUrl2(picture3)).into(img);

                                dialog.setView(dialogview);
                                dialog.show();
                                dialogview.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.cancel();
                                    }
                                });
                            }
                        });
                    }
                    // The container stays visible when at least one of the three paths is
                    // non-empty. For example, with only pic3 set, it shows with two empty
                    // thumbnails.
                    if (picture1.equals("") && picture2.equals("") && picture3.equals("")) {
                        rl_Disp_Pic_Huozhe.setVisibility(View.GONE);
                    } else {
                        rl_Disp_Pic_Huozhe.setVisibility(View.VISIBLE);
                    }


                    // A null action keeps the default of 7 chosen above, which also drives the
                    // status text at the end.
                    if (tuikuanModel.getYunshuren_action() != null) {
                        action_sta = tuikuanModel.getYunshuren_action();
                    }

                    // Codes 8 and 9 show both panels and fill the second panel's note and
                    // pictures. Any other code, including the default 7, falls to the else branch.
                    if (action_sta == 8 || action_sta == 9) {
                        llDisp_HuoZhu.setVisibility(View.VISIBLE);
                        llDisp_YunShuRen.setVisibility(View.VISIBLE);

                        // Fills tvDispNote_HuoZhu from the yunshuren note; the view name and the
                        // field name differ.
                        tvDispNote_HuoZhu.setText(tuikuanModel.getYunshuren_note());

                        String picture1_yunshuren = tuikuanModel.getYunshuren_pic1();
                        String picture2_yunshuren = tuikuanModel.getYunshuren_pic2();
                        String picture3_yunshuren = tuikuanModel.getYunshuren_pic3();

                        // Same empty-path rule and tap-to-enlarge dialog as the first group, here
                        // for yunshuren_pic1.
                        if (!picture1_yunshuren.equals("")) {

                            Glide.with(getActivity()).load(Utils.GetWWWUrl2(picture1_yunshuren))
                                    .apply(options)
                                    .into(iv_Pic1_yunshuren);


                            iv_Pic1_yunshuren.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final View dialogview = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_photo, null);
                                    final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();

                                    ImageView img = dialogview.findViewById(R.id.large_image);
                                    Glide.with(getActivity()).load(Utils.GetWWWUrl2(picture1_yunshuren)).into(img);

                                    dialog.setView(dialogview);
                                    dialog.show();
                                    dialogview.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.cancel();
                                        }
                                    });
                                }
                            });

                        }
                        // Same handling for yunshuren_pic2.
                        if (!picture2_yunshuren.equals("")) {
                            Glide.with(getActivity()).load(Utils.GetWWWUrl2(picture2_yunshuren))
                                    .apply(options)
                                    .into(iv_Pic2_yunshuren);


                            iv_Pic2_yunshuren.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final View dialogview = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_photo, null);
                                    final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();

                                    ImageView img = dialogview.findViewById(R.id.large_image);
                                    Glide.with(getActivity()).load(Utils.GetWWWUrl2(picture2_yunshuren)).into(img);

                                    dialog.setView(dialogview);
                                    dialog.show();
                                    dialogview.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.cancel();
                                        }
                                    });
                                }
                            });

                        }
                        // Same handling for yunshuren_pic3.
                        if (!picture3_yunshuren.equals("")) {
                            Glide.with(getActivity()).load(Utils.GetWWWUrl2(picture3_yunshuren))
                                    .apply(options)
                                    .into(iv_Pic3_yunshuren);


                            iv_Pic3_yunshuren.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final View dialogview = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_photo, null);
                                    final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();

                                    ImageView img = dialogview.findViewById(R.id.large_image);
                                    Glide.with(getActivity()).load(Utils.GetWWWUrl2(picture3_yunshuren)).into(img);

                                    dialog.setView(dialogview);
                                    dialog.show();
                                    dialogview.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.cancel();
                                        }
                                    });
                                }
                            });

                        }

                        // This container is hidden only when all three yunshuren paths are empty.
                        if (picture1_yunshuren.equals("") && picture2_yunshuren.equals("") && picture3_yunshuren.equals("")) {
                            ll_Disp_Pic_Yunshuren.setVisibility(View.GONE);
                        } else {
                            ll_Disp_Pic_Yunshuren.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // Only the first panel is shown here. The yunshuren pictures and note are
                        // left unset.
                        llDisp_HuoZhu.setVisibility(View.VISIBLE);
                        llDisp_YunShuRen.setVisibility(View.GONE);
                    }
                } else {    // 没有退款信息
                    // Data that parses to null hides both panels, the same outcome as a response
                    // with no data.
                    llDisp_HuoZhu.setVisibility(View.GONE);
                    llDisp_YunShuRen.setVisibility(View.GONE);
                }
            } else {     // 没有退款信息
                llDisp_HuoZhu.setVisibility(View.GONE);
                llDisp_YunShuRen.setVisibility(View.GONE);
            }
            // Runs after every branch, so a response without refund data still produces the status
            // for code 7. For example, an action of 9 gives Utils.getOrderStatus(9), while a
            // missing action gives Utils.getOrderStatus(7).
            tvStatus.setText(Utils.getOrderStatus(action_sta));
        });
    }
}
