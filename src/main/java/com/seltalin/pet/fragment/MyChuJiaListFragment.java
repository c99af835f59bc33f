/*
 * Shows the logged-in user's bids in a list with pull-to-refresh and load-more, fetched from a
 * paged server endpoint. Load-more appends each page to MainActivity.listChuJiaData and then
 * rebuilds MainActivity.listChuJiaDataDisplay from all rows so far, keeping only those that match
 * MainActivity.qc_StatusPriceYunShu. Refresh asks for page 0 with enough rows to cover every page
 * loaded so far, replaces the stored rows and filters them the same way. ic_PageID carries paging
 * between the two paths. A Handler stored on MainActivity lets other code ask for a refresh.
 * Tapping a card opens MyChuJiaFragment and sets a static flag so that onResume refreshes the list
 * on return.
 */
package com.seltalin.pet.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.seltalin.pet.activity.MainActivity;
import com.seltalin.pet.adapter.base.broccoli.BroccoliSimpleDelegateAdapter;
import com.seltalin.pet.adapter.base.delegate.SimpleDelegateAdapter;
import com.seltalin.pet.adapter.entity.VpriceListYunShuBean;
import com.seltalin.pet.constant.ConstServlet;
import com.seltalin.pet.constant.Consts;
import com.seltalin.pet.core.BaseFragment;
import com.seltalin.pet.utils.NetUtils;
import com.seltalin.pet.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.samlss.broccoli.Broccoli;

/**
 * @描述: 我的出价列表
 */
@Page(anim = CoreAnim.none)
public class MyChuJiaListFragment extends BaseFragment {
    /**
     * Static, so it is shared by every instance; ClickRequest sets it and onResume reads and
     * clears it.
     */
    private static boolean blFromSonFrm = false;
    @BindView(R.id.chujialist_frm_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.chujialist_frm_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.chujialist_frm_ll_norecord)
    LinearLayout llNoRecord;
    @BindView(R.id.chujialist_frm_tv_norecord)
    TextView tvNoRecordInfo;

    /**
     * Next page index for load-more, and also the count of pages loaded, which refreshPrcieList
     * uses to size its single request.
     */
    private int ic_PageID = 0;   //分页ID

    /**
     * Bound to MainActivity.listChuJiaDataDisplay; refresh(...) must be called after that list
     * changes, or the rows shown go stale.
     */
    private SimpleDelegateAdapter<VpriceListYunShuBean> mPriceListAdapter;



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chujialist;
    }

    @Override
    protected TitleBar initTitle() {
        return null;
    }

    @Override
    protected void initViews() {
        // Publishes this fragment's Handler on MainActivity so message 0x111 from elsewhere can
        // trigger refreshPrcieList.
        initHandleMsg();

        ic_PageID = 0;
        MainActivity.listChuJiaData.clear();
        // Resets paging, the rows loaded so far and the return flag each time the views are
        // rebuilt, so the first load-more asks for page 0 and adds it to an empty list.
        blFromSonFrm = false;

        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContext());
        recyclerView.setLayoutManager(virtualLayoutManager);
        //设置缓存
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 10 recycled holders for view type 0, the only card layout this list uses.
        viewPool.setMaxRecycledViews(0, 10);

        //单类型列表
        mPriceListAdapter = new BroccoliSimpleDelegateAdapter<VpriceListYunShuBean>(R.layout.adapter_chujialist_card_view_list_item, new LinearLayoutHelper(), MainActivity.listChuJiaDataDisplay) {
            @Override
            protected void onBindData(RecyclerViewHolder holder, VpriceListYunShuBean model, int position) {
                if (model != null) {
                    // 宠物
                    int ic_count=model.getCount();  //宠物数量
                    // The count is shown only when above 1, e.g. count 2 gives classes + ":2只" +
                    // type, and count 1 omits the number.
                    if (ic_count>1) {
                        holder.text(R.id.chujialist_frm_tv_type, model.getClasses() + ":" + ic_count+"只" + model.getType());
                    }
                    else {
                        holder.text(R.id.chujialist_frm_tv_type, model.getClasses() + ":"  + model.getType());
                    }
                    holder.text(R.id.chujialist_frm_tv_name, "(" + model.getName() + ")");

                    // 出发地
                    holder.text(R.id.chujialist_frm_tv_beginadd, model.getBegincity());
                    // 目的地
                    holder.text(R.id.chujialist_frm_tv_endadd, model.getEndcity());

                    // 最低价格
                    int ic_pricelowest = model.getPricelowest();
                    // Negative prices are shown as 0 rather than as a minus amount.
                    if (ic_pricelowest < 0) {
                        ic_pricelowest = 0;
                    }
                    holder.text(R.id.chujialist_frm_tv_pricelowest, "最低 " + Utils.IntToStr(ic_pricelowest) + "￥");

                    // 我的出价
                    int ic_price = model.getPrice();
                    if (ic_price < 0) {
                        ic_price = 0;
                    }
                    holder.text(R.id.chujialist_frm_tv_price, "我出价 " + Utils.IntToStr(ic_price) + "￥");

                    //报价状态 0 待接受；1 已接受；2 已拒绝；3 已付款
                    int ic_statusprice = model.getStatus();
                    ic_statusprice +=1;   //统一加1递增，后面更好处理
                    // After the shift, server statuses 0 to 3 become 1 to 4; any other value,
                    // including negatives, shows 未知. For example, status 2 becomes 3, which shows
                    // 已拒绝.
                    if (ic_statusprice == 1) {
                        holder.text(R.id.chujialist_frm_tv_state, "待接受");
                    } else if (ic_statusprice == 2) {
                        holder.text(R.id.chujialist_frm_tv_state, "已接受");
                    } else if (ic_statusprice == 3) {
                        holder.text(R.id.chujialist_frm_tv_state, "已拒绝");
                    } else if (ic_statusprice == 4) {
                        holder.text(R.id.chujialist_frm_tv_state, "已付款");
                    } else {
                        holder.text(R.id.chujialist_frm_tv_state, "未知");
                    }

                    //   总共报价个数
                    int ic_countofprice =model.getCountofprice();
                    // ic_countofprice comes from getCountofprice on this row.
                    if (ic_countofprice>0) {
                        // The badge is hidden when there are no bids.
                        holder.visible(R.id.chujialist_frm_tv_pricecount, View.VISIBLE);
                        holder.text(R.id.chujialist_frm_tv_pricecount, Integer.toString(ic_countofprice));
                    }
                    else {
                        holder.visible(R.id.chujialist_frm_tv_pricecount, View.GONE);
                    }

                    //   发布时间
                    long nowMillis = new Date(System.currentTimeMillis()).getTime();
                    long createMillis = model.getFcreatedate().getTime();
                    long min = (nowMillis - createMillis) / (1000 * 60);
                    if (min < 1) {
                        holder.text(R.id.chujialist_frm_tv_time, "刚刚");
                    } else if (min < 60) {
                        holder.text(R.id.chujialist_frm_tv_time, min + "分钟前");
                    } else if (min < 24 * 60) {
                        holder.text(R.id.chujialist_frm_tv_time, min / 60L + "小时前");
                    } else if (min < 24 * 30 * 60) {
                        holder.text(R.id.chujialist_frm_tv_time, min / (24 * 60L) + "天前");
                    } else if (min < 525600L) {
                        holder.text(R.id.chujialist_frm_tv_time, min / (24 * 60L * 30) + "月前");
                    } else {
                        holder.text(R.id.chujialist_frm_tv_time, min / (365 * 24 * 60L) + "年前");
                    }
                    // 报价时间
                    holder.text(R.id.chujialist_frm_tv_baojiatime, Utils.DateToStr(model.getCreatedate(),"MM-dd HH:mm:ss"));

                    // The listener captures this row's model, so the tap opens the detail page for
                    // the row that was bound.
                    holder.click(R.id.pricelistyunshu_card_view, v -> ClickRequest(model));
                }
            }

            @Override
            protected void onBindBroccoli(RecyclerViewHolder holder, Broccoli broccoli) {
                // All card text views, including the count badge, get placeholders while the item
                // is in its placeholder state.
                broccoli.addPlaceholders(holder.findView(R.id.chujialist_frm_tv_type),
                        holder.findView(R.id.chujialist_frm_tv_name),
                        holder.findView(R.id.chujialist_frm_tv_beginadd),
                        holder.findView(R.id.chujialist_frm_tv_endadd),
                        holder.findView(R.id.chujialist_frm_tv_pricelowest),
                        holder.findView(R.id.chujialist_frm_tv_price),
                        holder.findView(R.id.chujialist_frm_tv_baojiatime),
                        holder.findView(R.id.chujialist_frm_tv_pricecount),
                        holder.findView(R.id.chujialist_frm_tv_time));
            }
        };


        // The DelegateAdapter holds the single list adapter and lays it out through the
        // VirtualLayoutManager set above.
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);

        delegateAdapter.addAdapter(mPriceListAdapter);
        recyclerView.setAdapter(delegateAdapter);

    }

    @Override
    protected void initListeners() {
        // Both listeners post their work 200 ms later on the refresh layout's view rather than
        // running it inside the callback.
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {
            refreshPrcieList(getActivity());
        }, 200));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {
            loadmorePriceList(getActivity());
        }, 200));

        // Fires the load-more listener at once, so the first data comes from loadmorePriceList
        // with ic_PageID 0, not from refresh.
        refreshLayout.autoLoadMore();  //自动触发加载更多
    }



    /**
     * 消息处理
     */
    @SuppressLint("HandlerLeak")
    private void initHandleMsg() {
        // The no-argument Handler binds to the looper of the thread running initViews.
        MainActivity.qcHandler_chujialist_frm = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // Messages that arrive after the host activity is gone or finishing are dropped
                // before any view is touched.
                if (getActivity() == null || getActivity().isFinishing())
                    return;

                switch (msg.what) {
                    case 0x111: {  // 0x111 刷新报价清单
                        refreshPrcieList(getActivity());
                    }
                    break;
                }
            }
        };
    }

    /**
     * 从子页面返回时自动刷新
     */
    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only when ClickRequest set the flag, and clears it so later resumes do not
        // fetch again.
        if (blFromSonFrm) {
            refreshPrcieList(getActivity());
            blFromSonFrm = false;
        }
    }


    /**
     * 点击响应
     *
     * @param priceListYunShuBean 被点击的报价
     */
    private void ClickRequest(VpriceListYunShuBean priceListYunShuBean) {
        /**
         * 传递requestid 到对应的详情页面
         */
        openNewPage(MyChuJiaFragment.class, "requestid", priceListYunShuBean.getRequestid());
        // Set after opening the page so the return to this fragment, through onResume, reloads
        // bids that may have changed there.
        blFromSonFrm = true;
    }


    /**
     * 加载更多自己已报价的需求列表（上拉）
     * @param context
     */
    private void loadmorePriceList(Context context) {
        // Without a logged-in user the request is skipped; a prompt is shown and the load-more
        // indicator is stopped.
        if (PetApp.qj_userid <= 0) {
            llNoRecord.setVisibility(View.VISIBLE);
            tvNoRecordInfo.setText("请先登录！");
            refreshLayout.finishLoadMore();
            return;
        }

        // Requests page ic_PageID with Consts.ROW rows for the current user.
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("userid", Integer.toString(PetApp.qj_userid));  //当前用户
        mapParam.put("page", Integer.toString(ic_PageID));         //页数
        mapParam.put("row", Integer.toString(Consts.ROW));   //每页数量
        NetUtils.request(context, ConstServlet.VPRICELISTBYUSERIDPAGE, mapParam,
                result -> {  //请求成功
                    JSONObject object = result.getData();
                    JSONArray content = object.getJSONArray("content");
                    boolean isEmpty = object.getBoolean("empty");
                    int numberOfElements = object.getInteger("numberOfElements");
                    int totalPages = object.getInteger("totalPages");

                    // The display list is always rebuilt from scratch out of all rows gathered so
                    // far, not just the new page.
                    MainActivity.listChuJiaDataDisplay.clear(); //先清空
                    if (totalPages > 0) {
                        llNoRecord.setVisibility(View.GONE);

                        if (isEmpty || numberOfElements <= 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            // New rows are added to the stored list; the loop below then filters
                            // the whole stored list again.
                            List<VpriceListYunShuBean> temlists = JSON.parseArray(content.toString(), VpriceListYunShuBean.class);
                            MainActivity.listChuJiaData.addAll(temlists);

                            /**
                             * 只显示所选状态的报价
                             */
                            for (int i = 0; i < MainActivity.listChuJiaData.size(); i++) {
                                // Selection 0 shows every status; otherwise only rows with status
                                // equal to selection minus 1 are kept, e.g. selection 2 keeps
                                // status 1 (已接受).
                                if (MainActivity.qc_StatusPriceYunShu==0 ||
                                        MainActivity.listChuJiaData.get(i).getStatus()  ==  (MainActivity.qc_StatusPriceYunShu - 1)) {
                                    MainActivity.listChuJiaDataDisplay.add(MainActivity.listChuJiaData.get(i));
                                }
                            }
                            mPriceListAdapter.refresh(MainActivity.listChuJiaDataDisplay);    //必须要加，更新列表
                        }

                        // The index stops growing at totalPages; e.g. with totalPages 3, loads
                        // request pages 0, 1 and 2 and ic_PageID then stays at 3.
                        if (ic_PageID < totalPages) {
                            ic_PageID++;
                        }
                    } else {
                        // With no pages at all, the cleared display list is pushed to the adapter
                        // so the old rows disappear before the empty notice shows.
                        mPriceListAdapter.refresh(MainActivity.listChuJiaDataDisplay);    //必须要加，更新列表
                        tvNoRecordInfo.setText("无记录！");
                        llNoRecord.setVisibility(View.VISIBLE);
                    }
                    // Stops the load-more indicator on every path through the success callback.
                    refreshLayout.finishLoadMore();
                }
        );
    }

    /**
     * 刷新自己的已报价的需求列表（下拉） 并且进行过滤
     */
    private void refreshPrcieList(Context context) {
        // Same login guard as load-more, but it ends the refresh indicator.
        if (PetApp.qj_userid <= 0) {
            llNoRecord.setVisibility(View.VISIBLE);
            tvNoRecordInfo.setText("请先登录！");
            refreshLayout.finishRefresh();
            return;
        }

        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("userid", Integer.toString(PetApp.qj_userid));  //当前用户
        // Always page 0, sized to cover what load-more has already shown, e.g. ic_PageID 3 and ROW
        // 10 ask for 30 rows so no loaded row is dropped.
        mapParam.put("page", "0");                                         //页数
        // 刷新内容要继续保留不被收回去
        if (ic_PageID == 0) {       // 上一次没上拉
            mapParam.put("row", Integer.toString(Consts.ROW));  //每页数量
        } else {                    //上一次上拉了
            mapParam.put("row", Integer.toString(ic_PageID * Consts.ROW));      //每页数量
        }
        NetUtils.request(context, ConstServlet.VPRICELISTBYUSERIDPAGE, mapParam,
                result -> { //请求成功
                    Log.d("Log--> ", "刷新全部(报价清单)成功");

                    JSONObject object = result.getData();
                    JSONArray content = object.getJSONArray("content");
                    // An empty result leaves listChuJiaData as it was, but the display list is
                    // still cleared below.
                    List<VpriceListYunShuBean> temlists = JSON.parseArray(content.toString(), VpriceListYunShuBean.class);
                    MainActivity.listChuJiaDataDisplay.clear(); //先清空内容

                    if (temlists != null && temlists.size() > 0) {
                        MainActivity.listChuJiaData.clear();
                        MainActivity.listChuJiaData.addAll(temlists);
                        // A refresh before any load-more has loaded page 0, so the next load-more
                        // starts at page 1 instead of adding page 0 twice.
                        if (ic_PageID == 0) ic_PageID = 1;  //第0页已载入,加载更多从下一页起

                        /**
                         * 只显示所选状态的报价
                         */
                        for (int i = 0; i < MainActivity.listChuJiaData.size(); i++) {
                            if ( MainActivity.qc_StatusPriceYunShu==0 ||
                                    MainActivity.listChuJiaData.get(i).getStatus()  ==  (MainActivity.qc_StatusPriceYunShu - 1)) {
                                MainActivity.listChuJiaDataDisplay.add(MainActivity.listChuJiaData.get(i));
                            }
                        }
                    }

                    // Called in both cases so that an empty result also clears the rows on screen.
                    mPriceListAdapter.refresh(MainActivity.listChuJiaDataDisplay);    //必须要加，更新列表

                    if (MainActivity.listChuJiaDataDisplay.size() > 0) {
                        llNoRecord.setVisibility(View.GONE);
                    } else {
                        tvNoRecordInfo.setText("无记录！");
                        llNoRecord.setVisibility(View.VISIBLE);
                    }
                    // resetNoMoreData lifts a no-more-data state left by
                    // finishLoadMoreWithNoMoreData, so pulling up loads pages again.
                    refreshLayout.finishRefresh();
                    //恢复可以继续加载更多
                    refreshLayout.resetNoMoreData();
                }
        );
    }

}
