/*
 * Shows a carrier's credit summary and a paged list of their reviews. initViews reads the carrier
 * id from the arguments and requests the carrier's detail, which fills the header: name, type,
 * deposit status, average score and stars. It also builds a single-section list over
 * listDataDisplay. initListeners wires the header clicks and the pull gestures. autoLoadMore
 * starts the first load, so the list is filled by loadmorePingJiaList, which appends pages and
 * advances ic_PageID, while refreshPingJiaList reloads everything loaded so far from page 0. Both
 * loaders share listDataDisplay, ic_PageID and ic_YunShuRenID, and their callbacks use the adapter
 * created in initViews.
 */
package com.seltalin.pet.fragment2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.seltalin.pet.R;
import com.seltalin.pet.adapter.base.broccoli.BroccoliSimpleDelegateAdapter;
import com.seltalin.pet.adapter.base.delegate.SimpleDelegateAdapter;
import com.seltalin.pet.adapter.entity.VpingJiaListBean;
import com.seltalin.pet.bean.RenZheng;
import com.seltalin.pet.constant.ConstServlet;
import com.seltalin.pet.constant.Consts;
import com.seltalin.pet.core.BaseFragment;
import com.seltalin.pet.utils.NetUtils;
import com.seltalin.pet.utils.Utils;
import com.seltalin.pet.utils.XToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.samlss.broccoli.Broccoli;

/**
 * 运输人的评价等级完整列表
 */
@Page(name = "运输人信誉与评价")
public class PingJiaAllFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.pingjiaall_frm_recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.pingjiaall_frm_refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.pingjiaall_frm_ll_norecord)
    LinearLayout llNoRecord;

    @BindView(R.id.pingjiaall_frm_tv_name)
    TextView tvName;

    @BindView(R.id.pingjiaall_frm_tv_numofdefen)
    TextView tvNumOfDeFen;

    @BindView(R.id.pingjiaall_frm_iv_numpingjia)
    TextView tvNumOfPingJia;

    @BindView(R.id.pingjiaall_frm_iv_type)
    TextView tvType;

    @BindView(R.id.pingjiaall_frm_iv_tuoyunid)
    TextView tvTuoYunRenID;

    @BindView(R.id.pingjiaall_frm_iv_status)
    ImageView ivStatus;

    @BindView(R.id.pingjiaall_frm_iv_status2)
    ImageView ivStatus2;

    @BindView(R.id.pingjiaall_frm_iv_score1)
    ImageView ivScore1;

    @BindView(R.id.pingjiaall_frm_iv_score2)
    ImageView ivScore2;

    @BindView(R.id.pingjiaall_frm_iv_score3)
    ImageView ivScore3;

    @BindView(R.id.pingjiaall_frm_iv_score4)
    ImageView ivScore4;

    @BindView(R.id.pingjiaall_frm_iv_score5)
    ImageView ivScore5;

    /**
     * Set by the detail response and null until it arrives or if parsing yields nothing; the name
     * click checks for null before opening a page.
     */
    private RenZheng renzhengBean;

    /**
     * Next page index sent by load more: it starts at 0, is raised after each load-more response
     * while below totalPages, and also sizes the refresh request.
     */
    private int ic_PageID = 0;      //页面ID
    /**
     * Carrier id taken from the arguments; while it is 0 (no arguments), both loaders return
     * without sending a request.
     */
    private int ic_YunShuRenID = 0; //运输人ID

    private SimpleDelegateAdapter<VpingJiaListBean> mPingJiaListAdapter;//评价列表

    /**
     * Shared backing list: load more appends to it, refresh clears and refills it, and the adapter
     * is handed this same list each time.
     */
    private List<VpingJiaListBean> listDataDisplay = new ArrayList<>();//评价列表数据缓存

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The value is cast straight to int, so the bundle must hold an Integer under this
            // key.
            ic_YunShuRenID = (int) bundle.getSerializable("tuoyunrenid");
            //加载基本信息
            Map<String, String> parame = new HashMap<>();
            parame.put("userid", Utils.IntToStr(ic_YunShuRenID));
            // The detail request is asynchronous, and its callback does nothing when the response
            // carries no data.
            NetUtils.request(getActivity(), ConstServlet.GET_RENZHENGDETAIL, parame,
                    result -> {
                        if (result.getData() == null) {
                            return;
                        } else {
                            // The header fields are filled only after the detail response arrives;
                            // until then renzhengBean stays null and a name click opens nothing.
                            renzhengBean = JSON.parseObject(result.getData().toString(), RenZheng.class);
                            if (renzhengBean == null) return;
                            tvName.setText(renzhengBean.getName());
                            // The shown id is the user id appended to a fixed prefix string.
                            tvTuoYunRenID.setText("51012" + renzhengBean.getUserid());
                            // Net rating: each good review counts +1, each middling one 0 and each
                            // bad one -1; for example, 8 good, 1 middling and 1 bad give
                            // totalscore 7.
                            int weightGood = 1;
                            int weightMid = 0;
                            int weightBad = -1;
                            double score = 0;
                            int numofbad = renzhengBean.getNumofbad();
                            int numofgood = renzhengBean.getNumofgood();
                            int numofmid = renzhengBean.getNumofmid();
                            int totalscore = weightGood * numofgood + weightBad * numofbad + weightMid * numofmid;
                            //评价数量
                            int numpingjia = renzhengBean.getNumofpingyu();
                            //委托人的类型：1：宠物公司  2：托运公司 3：专车司机 其他：货主
                            int type = renzhengBean.getType();
                            if (type == 1) {
                                tvType.setText("宠物公司");
                            } else if (type == 2) {
                                tvType.setText("托运公司");
                            } else if (type == 3) {
                                tvType.setText("专车司机");
                            } else {
                                tvType.setText("货主");
                            }

                            //保证金是否向平台交纳过
                            if (renzhengBean.getBaozhengjinok().equals("1")) {
                                ivStatus.setVisibility(View.VISIBLE);
                                ivStatus2.setVisibility(View.GONE);
                            } else {
                                ivStatus.setVisibility(View.GONE);
                                ivStatus2.setVisibility(View.VISIBLE);
                            }

                            // Scales the net rating to five points and avoids dividing by zero;
                            // for example, totalscore 7 over 10 reviews gives 5.0 × 7 / 10 = 3.5,
                            // and more bad than good reviews give a negative score.
                            if (numpingjia > 0) {
                                score = 5.0 * totalscore / numpingjia;
                            } else {
                                score = 0;
                            }
                            // Shown with one decimal, for example " 3.5/5.0 ".
                            tvNumOfDeFen.setText(String.format(" %.1f", score) + "/5.0 ");
                            tvNumOfPingJia.setText("" + numpingjia);

                            // Stars are lit by band: a score up to 1, including a negative one,
                            // lights one star, (1,2] lights two and so on, so 3.5 lights four and
                            // anything above 4 lights all five.
                            if (score <= 1) {
                                ivScore1.setImageResource(R.drawable.ic_zhuan);
                            } else if (score > 1 && score <= 2) {
                                ivScore1.setImageResource(R.drawable.ic_zhuan);
                                ivScore2.setImageResource(R.drawable.ic_zhuan);
                            } else if (score > 2 && score <= 3) {

                                ivScore1.setImageResource(R.drawable.ic_zhuan);
                                ivScore2.setImageResource(R.drawable.ic_zhuan);
                                ivScore3.setImageResource(R.drawable.ic_zhuan);
                            } else if (score > 3 && score <= 4) {
                                ivScore1.setImageResource(R.drawable.ic_zhuan);
                                ivScore2.setImageResource(R.drawable.ic_zhuan);
                                ivScore3.setImageResource(R.drawable.ic_zhuan);
                                ivScore4.setImageResource(R.drawable.ic_zhuan);
                            } else {
                                ivScore1.setImageResource(R.drawable.ic_zhuan);
                                ivScore2.setImageResource(R.drawable.ic_zhuan);
                                ivScore3.setImageResource(R.drawable.ic_zhuan);
                                ivScore4.setImageResource(R.drawable.ic_zhuan);
                                ivScore5.setImageResource(R.drawable.ic_zhuan);
                            }
                        }
                    });
        }

        //列表数据绑定
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        //设置适配器
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // This list gets its own pool, and view type 0 keeps up to 10 recycled rows.
        recyclerView.setRecycledViewPool(viewPool);
        //设置复用
        viewPool.setMaxRecycledViews(0, 10);

        //运输人评价列表
        mPingJiaListAdapter = new BroccoliSimpleDelegateAdapter<VpingJiaListBean>(R.layout.adapter_yunshuren_card_view_list_item, new LinearLayoutHelper(), listDataDisplay) {
            @Override
            protected void onBindData(RecyclerViewHolder holder, VpingJiaListBean model, int position) {
                if (model != null) {
                    holder.text(R.id.yunshurenlist_tv_username, "@" + model.getSellname());
                    int count = model.getCount();
                    // The count is shown only when it is above 1; for example, count 3 gives
                    // "宠物:3只" followed by type and classes.
                    if (count > 1) {
                        holder.text(R.id.yunshurenlist_tv_babytype, "宠物:" + count + "只" + model.getType() + "(" + model.getClasses() + ")");
                    } else {
                        holder.text(R.id.yunshurenlist_tv_babytype, "宠物:" + model.getType() + "(" + model.getClasses() + ")");
                    }

                    holder.text(R.id.yunshurenlist_tv_date, Utils.DateToStr(model.getDatesell(), "yyyy-MM-dd"));
                    holder.text(R.id.yunshurenlist_tv_pingyusell, "" + model.getPingyusell());

                    //买家留言不为空时显示
                    String pingyubuy = model.getPingyubuy();
                    // A null or empty buyer comment clears the text a reused row may still show.
                    if (pingyubuy != null && !pingyubuy.equals("")) {
                        holder.text(R.id.yunshurenlist_tv_pingyubuy, pingyubuy);
                    } else {
                        holder.text(R.id.yunshurenlist_tv_pingyubuy, "");
                    }

                    // Per-review label: a score up to 2 is bad, above 2 up to 3 is middling, and
                    // above 3 is good; for example, score 3 shows 中评 on the mid background.
                    int lScore = model.getScore();
                    String ssg = Utils.IntToStr(1);
                    if (lScore <= 1) {
                        holder.text(R.id.yunshurenlist_tv_level, "差评");
                        holder.backgroundResId(R.id.yunshurenlist_tv_level, R.drawable.pingjia_bg_bad);// 背景
                    } else if (lScore > 1 && lScore <= 2) {
                        holder.text(R.id.yunshurenlist_tv_level, "差评");
                        holder.backgroundResId(R.id.yunshurenlist_tv_level, R.drawable.pingjia_bg_bad);// 背景
                    } else if (lScore > 2 && lScore <= 3) {
                        holder.text(R.id.yunshurenlist_tv_level, "中评");
                        holder.backgroundResId(R.id.yunshurenlist_tv_level, R.drawable.pingjia_bg_mid);// 背景
                    } else if (lScore > 3 && lScore <= 4) {
                        holder.text(R.id.yunshurenlist_tv_level, "好评");
                        holder.backgroundResId(R.id.yunshurenlist_tv_level, R.drawable.pingjia_bg_good);// 背景
                    } else {
                        holder.text(R.id.yunshurenlist_tv_level, "好评");
                        holder.backgroundResId(R.id.yunshurenlist_tv_level, R.drawable.pingjia_bg_good);// 背景
                    }
                }
            }

            @Override
            protected void onBindBroccoli(RecyclerViewHolder holder, Broccoli broccoli) {
                // These are the same six text views that onBindData fills.
                broccoli.addPlaceholders(holder.findView(R.id.yunshurenlist_tv_username),
                        holder.findView(R.id.yunshurenlist_tv_babytype),
                        holder.findView(R.id.yunshurenlist_tv_level),
                        holder.findView(R.id.yunshurenlist_tv_date),
                        holder.findView(R.id.yunshurenlist_tv_pingyusell),
                        holder.findView(R.id.yunshurenlist_tv_pingyubuy));
            }
        };

        // The delegate adapter wraps the single review section and uses the same layout manager
        // that the RecyclerView was given.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);

        delegateAdapter.addAdapter(mPingJiaListAdapter);

        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initListeners() {
        // The name and both deposit icons are routed to onClick.
        tvName.setOnClickListener(this);
        ivStatus.setOnClickListener(this);
        ivStatus2.setOnClickListener(this);
        //关键代码：设置策略(刷新和加载需要分开处理)
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {
            refreshPingJiaList(getActivity(), ic_YunShuRenID);
        }, 500));

        refreshLayout.setOnLoadMoreListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {
            //做分页加载
            loadmorePingJiaList(getActivity(), ic_YunShuRenID);
        }, 500));
        // Fires the load-more listener once at start, so the first page comes from
        // loadmorePingJiaList with ic_PageID 0.
        refreshLayout.autoLoadMore();
    }

    /**
     * Requests page ic_PageID with Consts.ROW rows and appends the result; the response is read as
     * a paged object with content, empty, numberOfElements and totalPages.
     */
    private void loadmorePingJiaList(Context context, int userid) {
        if (userid <= 0) {
            return;
        }
        Map<String, String> parame = new HashMap<>();
        parame.put("userid", Integer.toString(userid));
        parame.put("page", Integer.toString(ic_PageID));
        parame.put("row", Integer.toString(Consts.ROW));
        parame.put("sign", "");
        NetUtils.request(context, ConstServlet.VPINGJIAPAGE, parame, result -> {
            JSONObject jsonObject = result.getData();
            JSONArray jsonArray = jsonObject.getJSONArray("content");//content字段下存放数据列表

            boolean isEmpty = jsonObject.getBoolean("empty");//empty=true,表示数据已取空
            // numberOfElements and totalPages are unboxed into int, so the response must contain
            // both keys.
            int numOfElement = jsonObject.getInteger("numberOfElements");//当前页数据个数

            int totalPages = jsonObject.getInteger("totalPages");//总页数

            if (totalPages > 0) {
                llNoRecord.setVisibility(View.GONE);
                // A non-empty page is appended to the shared list and redrawn; an empty page marks
                // the footer as having no more data.
                if (!isEmpty && numOfElement > 0) {
                    List<VpingJiaListBean> list = JSON.parseArray(jsonArray.toString(), VpingJiaListBean.class);

                    listDataDisplay.addAll(list);

                    mPingJiaListAdapter.refresh(listDataDisplay);
                } else {
                    //已取完
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }

                // The index advances even after an empty page but never goes past totalPages; for
                // example, with totalPages 3 it stops at 3.
                if (ic_PageID < totalPages) {
                    ic_PageID++;
                }

            } else {
                //列表没有数据
                mPingJiaListAdapter.refresh(listDataDisplay);

                llNoRecord.setVisibility(View.VISIBLE);
            }
            // Runs on every response and closes the load-more indicator, also after
            // finishLoadMoreWithNoMoreData has run.
            refreshLayout.finishLoadMore();
        });
    }

    /**
     * Reloads from page 0 in one request sized to cover every page loaded so far, then replaces
     * the contents of the shared list.
     */
    private void refreshPingJiaList(Context context, int userid) {
        if (userid <= 0) {
            return;
        }
        Map<String, String> parame = new HashMap<>();
        parame.put("userid", Integer.toString(userid));
        parame.put("page", Integer.toString(0));
        // Before any page has loaded, ic_PageID is 0, so one page is asked for; after two
        // load-more pages it is 2 and rows = 2 × ROW, so ic_PageID still points at the next page
        // for load more.
        if (ic_PageID == 0) {
            parame.put("row", Integer.toString(Consts.ROW));
        } else {
            parame.put("row", Integer.toString(ic_PageID * Consts.ROW));
        }
        parame.put("sign", "");
        NetUtils.request(context, ConstServlet.VPINGJIAPAGE, parame, result -> {
            JSONObject jsonObject = result.getData();
            //content字段下存放数据列表
            JSONArray jsonArray = jsonObject.getJSONArray("content");
            List<VpingJiaListBean> listData = JSON.parseArray(jsonArray.toString(), VpingJiaListBean.class);

            // The list is cleared before adding, so a refresh does not duplicate rows; an empty
            // response leaves it empty and shows the no-record view.
            listDataDisplay.clear();

            if (listData != null && listData.size() > 0) {
                listDataDisplay.addAll(listData);
            }
            mPingJiaListAdapter.refresh(listDataDisplay);

            if (listDataDisplay.size() > 0) {
                llNoRecord.setVisibility(View.GONE);
            } else {
                llNoRecord.setVisibility(View.VISIBLE);
            }

            refreshLayout.finishRefresh();
            // Resets the no-more-data footer so that load more can run again after a refresh.
            refreshLayout.resetNoMoreData();//重置没有更多数据状态
        });
    }

    @Override
    public void onClick(View v) {
        // A name click opens the carrier page with the parsed bean, but only after the detail
        // response has arrived; the deposit icons just show a toast.
        switch (v.getId()) {
            case R.id.pingjiaall_frm_tv_name:
                if (renzhengBean != null) this.openNewPage(YunShuRenFragment.class, "renzheng", renzhengBean);
                break;
            case R.id.pingjiaall_frm_iv_status:
                XToastUtils.toast("运输人已缴保证金，可先行赔付");
                break;
            case R.id.pingjiaall_frm_iv_status2:
                XToastUtils.toast("运输人未缴保证金，无法先行赔付");
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every id bound to the fields above.
        return R.layout.fragment_pingjiaall;
    }
}
