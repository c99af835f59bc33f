/*
 * Shows the quotes submitted for one transport request: a header describing the request and a
 * paged, pull-to-refresh list of quote cards. initViews reads the "requestid" argument and loads
 * the header through getRequestData. initListeners wires refresh and load-more, then triggers the
 * first load-more, which fetches page 0. The fields ic_PageID and listPriceListData are shared by
 * loadmorePriceList and refreshPrcieList. The static flag blFromSonFrm is set before opening a
 * child page or refusing a quote, so that onResume or the refuse callback reloads the list and
 * header once.
 */
package com.seltalin.pet.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.seltalin.pet.PetApp;
import com.seltalin.pet.R;
import com.seltalin.pet.adapter.base.broccoli.BroccoliSimpleDelegateAdapter;
import com.seltalin.pet.adapter.base.delegate.SimpleDelegateAdapter;
import com.seltalin.pet.adapter.entity.RequestBean;
import com.seltalin.pet.adapter.entity.RequestListBean;
import com.seltalin.pet.adapter.entity.VpriceListBean;
import com.seltalin.pet.constant.ConstServlet;
import com.seltalin.pet.constant.Consts;
import com.seltalin.pet.core.BaseFragment;
import com.seltalin.pet.fragment2.PingJiaAllFragment;
import com.seltalin.pet.utils.NetUtils;
import com.seltalin.pet.utils.XToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.samlss.broccoli.Broccoli;

@SuppressLint("NonConstantResourceId")
@Page(name = "报价列表")
public class PriceListFragment extends BaseFragment {
    /**
     * Views injected by ButterKnife from fragment_pricelist; tvName, tvBeginCity and tvEndCity
     * form the request header filled by getRequestData.
     */
    @BindView(R.id.pricelist_frm_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.pricelist_frm_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.pricelist_frm_ll_norecord)
    LinearLayout llNoRecord;
    @BindView(R.id.pricelist_frm_tv_name)
    TextView tvName;
    @BindView(R.id.pricelist_frm_tv_begincity)
    TextView tvBeginCity;
    @BindView(R.id.pricelist_frm_tv_endcity)
    TextView tvEndCity;
    /**
     * Renders listPriceListData; every list change is followed by refresh on this adapter.
     */
    private SimpleDelegateAdapter<VpriceListBean> mPriceListAdapter;
    private Context mContext;
    /**
     * Next page index for loadmorePriceList; refreshPrcieList also multiplies it by Consts.ROW to
     * reload everything fetched so far in one request.
     */
    private int ic_PageID = 0;//页码
    /**
     * Static, so its value is shared by every instance of this fragment; initViews resets it to
     * false.
     */
    private static boolean blFromSonFrm;
    /**
     * Backing list handed to the adapter; loadmorePriceList appends to it and refreshPrcieList
     * clears and refills it.
     */
    private List<VpriceListBean> listPriceListData = new ArrayList<>();
    /**
     * Filled by getRequestData; when present, its id is preferred for refreshes and it is passed
     * to PriceDetailFragment on accept.
     */
    private RequestBean requestModel;
    private RequestListBean requestlistModel;
    private int ic_RequestID;//参数传进来的ID
    /**
     * Request status copied from the detail response; ClickPriceAccept refuses to continue when it
     * is 3 or more.
     */
    private int iHaveJieShou=0;//需求单状态

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pricelist;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initListeners() {
        // Picks the request id from the loaded request, then the list model, and falls back to the
        // argument id while neither is set; the 200 ms delay runs the reload after the refresh
        // animation starts.
        refreshLayout.setOnRefreshListener(layout -> layout.getLayout().postDelayed(() -> {
            if (requestModel != null) {
                refreshPrcieList(mContext, requestModel.getFrequestid());
            } else if (requestlistModel != null) {
                refreshPrcieList(mContext, requestlistModel.getFrequestid());
            } else {
                refreshPrcieList(mContext, ic_RequestID);
            }
        }, 200));
        // Load-more always uses the argument id, with ic_PageID as the page.
        refreshLayout.setOnLoadMoreListener(layout -> layout.getLayout().postDelayed(() -> {
            loadmorePriceList(mContext, ic_RequestID);
        }, 200));
        // Starts the first fetch; with ic_PageID at 0 this requests page 0.
        refreshLayout.autoLoadMore();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initViews() {
        // The page index, flag and models are reset here so a recreated view starts from page 0
        // with no stale request data.
        mContext = getActivity();
        blFromSonFrm = false;
        ic_PageID = 0;
        requestModel = null;
        requestlistModel = null;
        //创建布局管理器
        final VirtualLayoutManager manager = new VirtualLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        //设置回收复用池大小，（如果一屏内相同类型的 View 个数比较多，需要设置一个合适的大小，防止来回滚动时重新创建 View）
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Caps pooled holders of view type 0 at 10.
        viewPool.setMaxRecycledViews(0, 10);
        //设置样式适配Adapter , 不需要处理一般的ItemViewType，BroccoliSimpleDelegateAdapter 会自行处理
        mPriceListAdapter = new BroccoliSimpleDelegateAdapter<VpriceListBean>(R.layout.adapter_pricelist_card_view_list_item, new LinearLayoutHelper(), listPriceListData) {
            @SuppressLint({"StringFormatMatches", "SetTextI18n"})
            @Override
            protected void onBindData(RecyclerViewHolder holder, VpriceListBean model, int position) {
                // A null entry leaves the recycled row's previous content in place.
                if (model == null) {
                    return;
                }
                // For user type 0, which the accept and refuse toasts require, the price and chat
                // icon appear only on quotes whose fuserid is the current user; other user types
                // never get the chat icon and see the price only on their own quotes (tuoyunuserid
                // equal to the current user).
                if (PetApp.qj_usertype == 0) {
                    if (model.getFuserid() == PetApp.qj_userid) {
                        holder.text(R.id.pricelist_tv_price, "￥ " + model.getFprice());
                        if (PetApp.qj_usertype != 0 && PetApp.qj_userid == model.getFuserid()) {
                            Toast.makeText(PriceListFragment.this.mContext, "只有货主加您为好友后才能发起聊天", Toast.LENGTH_LONG).show();
                        } else {
                            String sTuoYunName = model.getFname();
                            int iTuoYunUserID = model.getTuoyunuserid();
                            holder.click(R.id.pricelist_iv_chat, view -> ClickChat(iTuoYunUserID, sTuoYunName));
                        }
                        holder.visible(R.id.pricelist_iv_chat, View.VISIBLE);
                    } else {
                        holder.text(R.id.pricelist_tv_price, "报价人/货主可见");
                        holder.visible(R.id.pricelist_iv_chat, View.GONE);
                    }
                } else {
                    holder.visible(R.id.pricelist_iv_chat, View.GONE);
                    if (model.getTuoyunuserid() == PetApp.qj_userid) {
                        holder.text(R.id.pricelist_tv_price, "￥ " + model.getFprice());
                    } else {
                        if (PetApp.qj_telnum.equals("13000000000")) {
                            holder.text(R.id.pricelist_tv_price, "￥ " + model.getFprice());
                        } else {
                            holder.text(R.id.pricelist_tv_price, "报价人/货主可见");
                        }
                    }
                }

                holder.text(R.id.pricelist_tv_fangshi, " （" + model.getFfangshi() + "）");
                int iStatus = model.getFstatus();
                // Cleared on every bind because holders are recycled; without it, a row reused
                // from a refused quote would keep its old refusal reason.
                holder.text(R.id.pricelist_tv_refusenote, "");//默认空为待接受
                if (iStatus == 0) {
                    holder.text(R.id.pricelist_tv_status, "待接受");
                } else if (iStatus == 1) {
                    holder.text(R.id.pricelist_tv_status, "已接受");
                } else if (iStatus == 2) {
                    holder.text(R.id.pricelist_tv_status, "已拒绝");
                    holder.text(R.id.pricelist_tv_refusenote, model.getFrefuse_reson());
                } else {
                    holder.text(R.id.pricelist_tv_status, "未知");
                }
                //赋值
                holder.text(R.id.pricelist_tv_name, model.getFname());
                holder.text(R.id.pricelist_tv_pricenote, model.getFpricenote());
                holder.text(R.id.pricelist_tv_getdate, model.getFgetdate());
                holder.text(R.id.pricelist_tv_putdate, model.getFputdate());
                holder.text(R.id.pricelist_tv_paytime, "" + model.getFpaytime());
                String sNote = model.getFnote();
                // An empty note hides the whole note row rather than leaving a blank field.
                if (!sNote.equals("")) {
                    holder.text(R.id.pricelist_tv_note, sNote);
                    holder.visible(R.id.pricelist_rl_note, View.VISIBLE);
                } else {
                    holder.visible(R.id.pricelist_rl_note, View.GONE);
                }

                int numberofgood = model.getNumofgood();
                int numberofmid = model.getNumofmid();
                int numberofbad = model.getNumofbad();

                double dPingFen = 0;//星级评分
                int iPingYuCount = model.getNumofpingyu();//参与评分人数
                if (iPingYuCount > 0) {
                    // Score is (good − bad) × 5 divided by the reviewer count; mid reviews add
                    // nothing. Example: good 3, mid 1, bad 0, count 4 gives 15/4 = 3.75, shown as
                    // "3.8/5.0". More bad than good gives a negative score, and a count of 0 keeps
                    // the score at 0.
                    dPingFen = (numberofgood * 1.0 + numberofmid * 0 + numberofbad * (-1)) * 5.0 / iPingYuCount;
                }
                holder.text(R.id.pricelist_tv_score, String.format("%.1f", dPingFen) + "/5.0 | 评价条数:" + iPingYuCount);
                // Accept and refuse handlers are bound only for the current user's own quotes; on
                // other rows the two labels are blanked instead.
                if (PetApp.qj_usertype == 0 && model.getFuserid() == PetApp.qj_userid) {
                    holder.click(R.id.pricelist_tv_accept, view -> ClickPriceAccept(iStatus, model));
                    holder.click(R.id.pricelist_tv_refuse, view -> ClickPriceRefuse(PriceListFragment.this.getContext(), model.getFpricelistid(), iStatus, model.getTuoyunuserid()));
                } else {
                    holder.text(R.id.pricelist_tv_accept, "");
                    holder.text(R.id.pricelist_tv_refuse, "");
                }

                holder.click(R.id.pricelist_tv_name, view -> ClickGoYunShuRen(model));

                // Score to filled icons: up to 1 (including 0 and negatives) gives one, (1,2] two,
                // (2,3] three, (3,4] four, above 4 five; the 3.75 example shows four.
                if (dPingFen <= 1) {
                    holder.image(R.id.pricelist_tv_score1, R.drawable.ic_zhuan);
                    holder.image(R.id.pricelist_tv_score2, R.drawable.ic_zhuanno);
                    holder.image(R.id.pricelist_tv_score3, R.drawable.ic_zhuanno);
                    holder.image(R.id.pricelist_tv_score4, R.drawable.ic_zhuanno);
                    holder.image(R.id.pricelist_tv_score5, R.drawable.ic_zhuanno);
                } else if (dPingFen > 1 && dPingFen <= 2) {
                    holder.image(R.id.pricelist_tv_score1, R.drawable.ic_zhuan);
                    holder.image(R.id.pricelist_tv_score2, R.drawable.ic_zhuan);
                    holder.image(R.id.pricelist_tv_score3, R.drawable.ic_zhuanno);
                    holder.image(R.id.pricelist_tv_score4, R.drawable.ic_zhuanno);
                    holder.image(R.id.pricelist_tv_score5, R.drawable.ic_zhuanno);
                } else if (dPingFen > 2 && dPingFen <= 3) {
                    holder.image(R.id.pricelist_tv_score1, R.drawable.ic_zhuan);
                    holder.image(R.id.pricelist_tv_score2, R.drawable.ic_zhuan);
                    holder.image(R.id.pricelist_tv_score3, R.drawable.ic_zhuan);
                    holder.image(R.id.pricelist_tv_score4, R.drawable.ic_zhuanno);
                    holder.image(R.id.pricelist_tv_score5, R.drawable.ic_zhuanno);
                } else if (dPingFen > 3 && dPingFen <= 4) {
                    holder.image(R.id.pricelist_tv_score1, R.drawable.ic_zhuan);
                    holder.image(R.id.pricelist_tv_score2, R.drawable.ic_zhuan);
                    holder.image(R.id.pricelist_tv_score3, R.drawable.ic_zhuan);
                    holder.image(R.id.pricelist_tv_score4, R.drawable.ic_zhuan);
                    holder.image(R.id.pricelist_tv_score5, R.drawable.ic_zhuanno);
                } else {
                    holder.image(R.id.pricelist_tv_score1, R.drawable.ic_zhuan);
                    holder.image(R.id.pricelist_tv_score2, R.drawable.ic_zhuan);
                    holder.image(R.id.pricelist_tv_score3, R.drawable.ic_zhuan);
                    holder.image(R.id.pricelist_tv_score4, R.drawable.ic_zhuan);
                    holder.image(R.id.pricelist_tv_score5, R.drawable.ic_zhuan);
                }

                // A flag of "1" shows the deposit icon whose tap reports a paid deposit; any other
                // value shows the unpaid icon and message.
                if(model.getBaozhengjinok().equals("1")){
                    //勾号
                    holder.image(R.id.pricelist_iv_status, R.drawable.ic_baozhengjin);
                    holder.click(R.id.pricelist_iv_status, view -> ClickBaoZhengJin());
                }else{
                    //红叉
                    holder.image(R.id.pricelist_iv_status, R.drawable.ic_baozhengjinno);
                    holder.click(R.id.pricelist_iv_status, view -> ClickBaoZhengJinNo());
                }

            }

            //在这里为block视图的Id设置需要显示的View
            @Override
            protected void onBindBroccoli(RecyclerViewHolder holder, Broccoli broccoli) {
                // These views are covered by Broccoli placeholders while the row shows its loading
                // state.
                broccoli.addPlaceholders(
                        holder.findView(R.id.pricelist_tv_price),
                        holder.findView(R.id.pricelist_tv_fangshi),
                        holder.findView(R.id.pricelist_tv_name),
                        holder.findView(R.id.pricelist_tv_pricenote),
                        holder.findView(R.id.pricelist_tv_getdate),
                        holder.findView(R.id.pricelist_tv_putdate),
                        holder.findView(R.id.pricelist_tv_paytime),
                        holder.findView(R.id.pricelist_tv_note),
                        holder.findView(R.id.pricelist_rl_note),
                        holder.findView(R.id.pricelist_iv_chat),
                        holder.findView(R.id.pricelist_tv_score),
                        holder.findView(R.id.pricelist_tv_score1),
                        holder.findView(R.id.pricelist_tv_score2),
                        holder.findView(R.id.pricelist_tv_score3),
                        holder.findView(R.id.pricelist_tv_score4),
                        holder.findView(R.id.pricelist_tv_score5));
            }
        };

        // A DelegateAdapter wraps the single price-list adapter so it can work with the
        // VirtualLayoutManager.
        DelegateAdapter delegateAdapter = new DelegateAdapter(manager);

        delegateAdapter.addAdapter(mPriceListAdapter);

        recyclerView.setAdapter(delegateAdapter);
        // Without arguments ic_RequestID stays 0, getRequestData skips the call, and load-more
        // requests id 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            ic_RequestID = bundle.getInt("requestid");
            getRequestData(ic_RequestID);
        }
    }

    private void ClickBaoZhengJin() {
        XToastUtils.toast("运输人已缴保证金，可先行赔付");
    }

    private void ClickBaoZhengJinNo() {
        XToastUtils.toast("运输人未缴保证金，无法先行赔付");
    }

    /**
     * Ids of 0 or below are ignored. The response is parsed into requestModel, which then also
     * drives refreshes.
     */
    private void getRequestData(int iRequestID) {
        if (iRequestID > 0) {
            Map<String, String> params = new HashMap<>();
            params.put("requestid", Integer.toString(iRequestID));
            NetUtils.request(mContext, ConstServlet.REQUESTDETAIL, params, result -> {
                requestModel = JSON.parseObject(result.getData().toString(), RequestBean.class);
                if (requestModel != null) {
                    int iCount = requestModel.getFcount();
                    // A count above 1 is prefixed to the header, e.g. a count of 2 gives "2只"
                    // followed by "classes:type(name)".
                    if (iCount > 1) {
                        tvName.setText(iCount + "只" + requestModel.getFclasses() + ":" + requestModel.getFtype() + "(" + requestModel.getFname() + ")");
                    } else {
                        tvName.setText(requestModel.getFclasses() + ":" + requestModel.getFtype() + "(" + requestModel.getFname() + ")");
                    }
                    tvBeginCity.setText(requestModel.getFbegincity());
                    tvEndCity.setText(requestModel.getFendcity());
                    // Refreshed on each call so the accept check sees the latest request status.
                    iHaveJieShou=requestModel.getFstatus();
                }
            });
        }

    }

    /**
     * Reloads only after returning from a page opened through this fragment; the header is fetched
     * again because accepting or refusing may change the request status.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (blFromSonFrm) {
            if (requestModel != null) {
                refreshPrcieList(mContext, requestModel.getFrequestid());
            } else if (requestlistModel != null) {
                refreshPrcieList(mContext, requestlistModel.getFrequestid());
            }
            getRequestData(ic_RequestID);
            blFromSonFrm = false;
        }
    }

    /**
     * Checks run in order: user type 0 only, quote not already refused (status 2), and request
     * status below 3; only then is the flag set and the detail page opened with the quote and
     * request.
     */
    private void ClickPriceAccept(int iStatus, VpriceListBean model) {
        if (PetApp.qj_usertype != 0) {
            XToastUtils.toast("货主才可以接受");
            return;
        }
        if (iStatus == 2) {
            XToastUtils.toast("已拒绝，不能再接受");
            return;
        }
        if(iHaveJieShou>= 3) {
            XToastUtils.toast("不允许接受多个运输人的报价");
            return;
        }

        blFromSonFrm = true;
        openNewPage(PriceDetailFragment.class, "vpricelistmodel", model, "requestmodel", requestModel);
    }

    /**
     * Same user type and refused-status checks as accept. The flag is set before the dialog, so a
     * dialog closed without a choice still leaves it true and the next onResume reloads.
     */
    @SuppressLint("CheckResult")
    private void ClickPriceRefuse(final Context context, int iPriceListID, int iStatus, int iTuoyunrenUserID) {
        if (PetApp.qj_usertype != 0) {
            XToastUtils.toast("货主才可以拒绝");
            return;
        }
        if (iStatus == 2) {
            XToastUtils.toast("已拒绝");
            return;
        }
        blFromSonFrm = true;
        final String[] items = {"报价太高，超预算", "评价及信誉不足", "日期不合适", "运输方式不适合", "已接受其他承运人", "其他"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("请选择拒绝原因：");
        // The tapped reason's index selects the text sent as refusereson.
        builder.setItems(items, (DialogInterface dialog, int which) -> {
            Map<String, String> params = new HashMap<>();
            params.put("pricelistid", String.valueOf(iPriceListID));
            // Status 2 marks the quote refused; the deposit is sent as -1.
            params.put("status", String.valueOf(2));//2：拒绝；0:待接受
            params.put("dingjin", String.valueOf(-1));//定金；
            params.put("refusereson", items[which]);
            params.put("ip", PetApp.qj_ip);
            params.put("sign", "");
            NetUtils.request(context, ConstServlet.REFUSEPRICE, params, result -> {
                // Runs only while the flag is still set, then clears it so onResume does not
                // reload a second time.
                if (blFromSonFrm) {
                    if (requestModel != null) {
                        refreshPrcieList(mContext, requestModel.getFrequestid());
                    } else if (requestlistModel != null) {
                        refreshPrcieList(mContext, requestlistModel.getFrequestid());
                    }
                    blFromSonFrm = false;
                    getRequestData(ic_RequestID);

                    // Month-day and 24-hour time are appended to the notice sent to the quote's
                    // user.
                    SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss");
                    SendChatMsg(PetApp.qj_userid, iTuoyunrenUserID, "系统消息:" + "[" + PetApp.qj_nickname + "]" + "拒绝了您的报价！(" + format.format(new Date()) + ")");

                }

            });
        });
        builder.show();
    }


    /**
     * Sets the flag so the list and header reload when the reviews page closes.
     */
    @SuppressLint("CheckResult")
    private void ClickGoYunShuRen(VpriceListBean model) {
        blFromSonFrm = true;
        openNewPage(PingJiaAllFragment.class, "tuoyunrenid", model.getTuoyunuserid());
    }

    /**
     * Fetches one page of Consts.ROW quotes and appends it. The response's content, empty,
     * numberOfElements and totalPages fields drive the result.
     */
    @SuppressLint("CheckResult")
    private void loadmorePriceList(Context context, int iRequestID) {
        Map<String, String> params = new HashMap<>();
        params.put("requestid", Integer.toString(iRequestID));
        params.put("page", Integer.toString(ic_PageID));//页
        params.put("row", Integer.toString(Consts.ROW));//行数
        NetUtils.request(context, ConstServlet.VPRICELISTPAGE, params, result -> {
            Log.d("Log--> ", "查询报价列表成功:");
            JSONObject jsonObject = result.getData();
            JSONArray jsonArray = jsonObject.getJSONArray("content");
            boolean bEmpty = jsonObject.getBoolean("empty");
            int iElements = jsonObject.getInteger("numberOfElements");
            int iTotalPage = jsonObject.getInteger("totalPages");
            // Zero total pages means the request has no quotes, so the list is cleared and the
            // empty view is shown.
            if (iTotalPage > 0) {
                llNoRecord.setVisibility(View.GONE);
                if (!bEmpty && iElements > 0) {
                    List<VpriceListBean> pricelist = JSON.parseArray(jsonArray.toString(), VpriceListBean.class);
                    listPriceListData.addAll(pricelist);
                    mPriceListAdapter.refresh(listPriceListData);
                } else {
                    // An empty page with pages remaining on the server means the last page was
                    // already passed, so further load-more is disabled.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }

                // The index stops at totalPages. Example: with 3 pages, pages 0–2 move it to 3; a
                // fetch of page 3 returns empty and ends load-more.
                if (ic_PageID < iTotalPage) {
                    ic_PageID++;
                }
            } else {
                listPriceListData.clear();
                mPriceListAdapter.refresh(listPriceListData);
                llNoRecord.setVisibility(View.VISIBLE);
            }

            refreshLayout.finishLoadMore();
        });
    }

    /**
     * Reloads everything shown so far in one request: page 0 with ic_PageID × ROW rows. Example:
     * with ROW 10 and ic_PageID 3, it fetches 30 rows. The next load-more then asks for page 3,
     * which starts at row 30.
     */
    @SuppressLint("CheckResult")
    private void refreshPrcieList(Context context, int iRequestID) {
        Map<String, String> params = new HashMap<>();
        params.put("requestid", Integer.toString(iRequestID));
        params.put("page", Integer.toString(0));//注意：这里是0
        if (ic_PageID == 0) {
            params.put("row", Integer.toString(Consts.ROW));//行数
        } else {
            params.put("row", Integer.toString(ic_PageID * Consts.ROW));//行数
        }
        NetUtils.request(context, ConstServlet.VPRICELISTPAGE, params, result -> {
            JSONObject jsonObject = result.getData();
            JSONArray jsonArray = jsonObject.getJSONArray("content");
            List<VpriceListBean> pricelist = JSON.parseArray(jsonArray.toString(), VpriceListBean.class);
            // The list is cleared before refilling, so an empty or null result leaves no rows and
            // shows the empty view.
            listPriceListData.clear();
            if (pricelist != null && pricelist.size() > 0) {
                listPriceListData.addAll(pricelist);
                if (ic_PageID == 0) ic_PageID = 1;  //第0页已载入,加载更多从下一页起
            }
            mPriceListAdapter.refresh(listPriceListData);
            if (listPriceListData.size() > 0) {
                llNoRecord.setVisibility(View.GONE);
            } else {
                llNoRecord.setVisibility(View.VISIBLE);
            }
            refreshLayout.finishRefresh();
            // Re-enables load-more that finishLoadMoreWithNoMoreData may have disabled.
            refreshLayout.resetNoMoreData();
        });
    }

}
