/*
 * Shows the signed-in user's orders in a paged list that can be pulled to refresh or extended by
 * loading more, and can be filtered by status. Load-more pages are appended to the shared
 * MainActivity.listOrderData. A refresh reloads every page seen so far in one request. After
 * either, showFiltered copies the matching orders into MainActivity.listOrderDataDisplay, which is
 * the list the adapter renders. The page counter ic_PageID ties load-more and refresh together.
 * Other pages can post message 273 to the handler stored in MainActivity to force a refresh.
 */
package com.seltalin.pet.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seltalin.pet.PetApp;
import com.seltalin.pet.R;
import com.seltalin.pet.activity.MainActivity;
import com.seltalin.pet.adapter.base.broccoli.BroccoliSimpleDelegateAdapter;
import com.seltalin.pet.adapter.base.delegate.SimpleDelegateAdapter;
import com.seltalin.pet.adapter.entity.ViewOrderBean;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.samlss.broccoli.Broccoli;

/*
  我的订单
 */
@Page(anim = CoreAnim.none)
public class OrderListFragment extends BaseFragment {
    @BindView(R.id.orderlist_frm_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.orderlist_frm_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.orderlist_frm_ll_norecord)
    LinearLayout llNoRecord;
    @BindView(R.id.orderlist_frm_tv_norecord)
    TextView tvNoRecordInfo;
    /**
     * Adapter built in initViews over the shared display list, so its contents change only through
     * showFiltered.
     */
    private SimpleDelegateAdapter<ViewOrderBean> mOrderListAdapter;
    /**
     * Index of the next page load-more will request; refresh also uses it to decide how many rows
     * to fetch back.
     */
    private int ic_PageID = 0;
    /**
     * Set after the first load-more reply, so onResume refreshes only once the list has data to
     * keep current.
     */
    private boolean blLoaded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_orderlist;
    }

    @Override
    protected TitleBar initTitle() {
        return null;
    }

    @Override
    protected void initListeners() {
        // Both listeners wait 200 ms before issuing the request, so the refresh or load-more
        // indicator is drawn first.
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {
            refreshOrderList(getActivity());
        }, 200));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {
            loadmoreOrderList(getActivity());
        }, 200));
        // Starts the first page load; nothing else fills the list when the page opens.
        refreshLayout.autoLoadMore();//自动加载更多
    }

    @Override
    public void onResume() {
        super.onResume();
        if (blLoaded) {//从其他页面返回时刷新
            refreshOrderList(getActivity());
        }
    }

    @Override
    protected void initViews() {
        initHandleMsg();
        ic_PageID = 0;
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContext());
        recyclerView.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        // Keeps up to 10 spare views of view type 0 for reuse.
        recycledViewPool.setMaxRecycledViews(0, 10);
        mOrderListAdapter = new BroccoliSimpleDelegateAdapter<ViewOrderBean>(R.layout.adapter_orderlist_item, new LinearLayoutHelper(),
                MainActivity.listOrderDataDisplay) {
            @Override
            protected void onBindData(RecyclerViewHolder holder, ViewOrderBean model, int position) {
                if (model != null) {
                    // A null count counts as 0; the count only appears in the title when above 1,
                    // for example Fcount 3 gives "3只" before the type, while 1 shows no count.
                    int manynum = model.getFcount() == null ? 0 : model.getFcount();
                    holder.text(R.id.orderlist_tv_type, model.getFclasses() + ":" + (manynum > 1 ? manynum + "只" : "") + model.getFtype() + "(" + model.getFname() + ")");
                    holder.text(R.id.orderlist_tv_status, Utils.getOrderStatus(model.getFstatus()));
                    holder.text(R.id.orderlist_tv_city, model.getFbegincity() + " → " + model.getFendcity());
                    holder.text(R.id.orderlist_tv_price, "总价 " + model.getFpriceall() + "￥  定金 " + model.getFpricedingjin() + "￥");
                    // The other party's name is chosen by user type: type 0 shows the
                    // transporter's name, and any other type shows the owner's name.
                    if (PetApp.qj_usertype == 0) {
                        holder.text(R.id.orderlist_tv_user, "运输人:" + model.getFbuyusername());
                    } else {
                        holder.text(R.id.orderlist_tv_user, "货主:" + model.getFsellusername());
                    }
                    holder.text(R.id.orderlist_tv_time, Utils.DateToStrNull(model.getFcreatedate(), "yyyy-MM-dd HH:mm"));
                    holder.click(R.id.orderlist_card_view, v -> openNewPage(OrderDetailFragment.class, "viewordermodel", model));
                }
            }

            // Placeholders cover five of the six text fields; the user line gets none.
            @Override
            protected void onBindBroccoli(RecyclerViewHolder holder, Broccoli broccoli) {
                broccoli.addPlaceholders(holder.findView(R.id.orderlist_tv_type)
                        , holder.findView(R.id.orderlist_tv_status)
                        , holder.findView(R.id.orderlist_tv_city)
                        , holder.findView(R.id.orderlist_tv_price)
                        , holder.findView(R.id.orderlist_tv_time)
                );
            }
        };

        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.addAdapter(mOrderListAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    private void initHandleMsg() {
        // Stored in a static MainActivity field so other pages can reach this fragment; it is
        // replaced each time initViews runs.
        MainActivity.qcHandler_orderlist_frm = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Messages that arrive after the activity is gone or finishing are dropped, so
                // refreshOrderList never runs against a dead context.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (msg.what == 273) {//刷新列表
                    refreshOrderList(getActivity());
                }
            }
        };
    }

    /**
     * Rebuilds the display list from all loaded orders. Filter value 0 keeps everything; any other
     * value keeps orders whose status equals the filter minus one, so filter 3 keeps status 2.
     * Shows the empty notice when nothing matches.
     */
    private void showFiltered() {
        MainActivity.listOrderDataDisplay.clear();
        for (ViewOrderBean bean : MainActivity.listOrderData) {
            if (MainActivity.qc_StatusOrderList == 0 || bean.getFstatus() == MainActivity.qc_StatusOrderList - 1) {
                MainActivity.listOrderDataDisplay.add(bean);
            }
        }
        mOrderListAdapter.refresh(MainActivity.listOrderDataDisplay);
        if (MainActivity.listOrderDataDisplay.size() > 0) {
            llNoRecord.setVisibility(View.GONE);
        } else {
            tvNoRecordInfo.setText("无记录！");
            llNoRecord.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true when no user id is set. In that case it shows the login prompt and also ends
     * both the refresh and load-more animations, so neither indicator keeps spinning.
     */
    private boolean notLoggedIn() {
        if (PetApp.qj_userid > 0) {
            return false;
        }
        llNoRecord.setVisibility(View.VISIBLE);
        tvNoRecordInfo.setText("请先登录！");
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        return true;
    }

    /**
     * Builds the order-page query from the current user's id and type plus a page index and page
     * size, all sent as strings.
     */
    private Map<String, String> params(int page, int row) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", Utils.IntToStr(PetApp.qj_userid));
        map.put("usertype", Utils.IntToStr(PetApp.qj_usertype));
        map.put("page", Integer.toString(page));
        map.put("row", Integer.toString(row));
        return map;
    }

    /**
     * Appends one page of Consts.ROW orders at index ic_PageID to the loaded list, then
     * re-filters.
     */
    private void loadmoreOrderList(final Context context) {
        if (notLoggedIn()) {
            return;
        }
        NetUtils.request(context, ConstServlet.ORDERPAGE, params(ic_PageID, Consts.ROW), mIBaseResult -> {
            JSONObject jsonpageinfo = mIBaseResult.getData();
            int totalPages = jsonpageinfo.getInteger("totalPages");
            if (totalPages > 0) {
                // A page flagged empty or holding no elements is taken as the end of the data.
                // That switches load-more off until refresh calls resetNoMoreData.
                if (!Boolean.TRUE.equals(jsonpageinfo.getBoolean("empty")) && jsonpageinfo.getInteger("numberOfElements") > 0) {
                    MainActivity.listOrderData.addAll(JSON.parseArray(jsonpageinfo.getJSONArray("content").toString(), ViewOrderBean.class));
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                }
                // The index stops rising at totalPages, so further load-mores keep asking for that
                // last index.
                if (ic_PageID < totalPages) {
                    ic_PageID++;
                }
            }
            blLoaded = true;
            showFiltered();
            refreshLayout.finishLoadMore();
        });
    }

    /**
     * Replaces the loaded list with a single request from page 0 sized to cover every page loaded
     * so far. Refreshing after more data has been loaded keeps the same depth instead of shrinking
     * the list back to one page.
     */
    private void refreshOrderList(final Context context) {
        if (notLoggedIn()) {
            return;
        }
        // Guards against a page size below 1, so the size product below and the division on
        // ic_PageID never use zero.
        int row = Math.max(Consts.ROW, 1);
        // For example, ROW 10 with ic_PageID 3 asks for 30 rows from page 0; an ic_PageID of 0
        // still asks for one page.
        NetUtils.request(context, ConstServlet.ORDERPAGE, params(0, row * Math.max(ic_PageID, 1)), mIBaseResult -> {
            JSONObject jsonpageinfo = mIBaseResult.getData();
            List<ViewOrderBean> orders = JSON.parseArray(jsonpageinfo.getJSONArray("content").toString(), ViewOrderBean.class);
            MainActivity.listOrderData.clear();
            if (orders != null) {
                MainActivity.listOrderData.addAll(orders);
            }
            // Rounds up to whole pages so the next load-more continues after the rows just
            // received. For example, 25 rows with row 10 gives (25+9)/10 = 3.
            ic_PageID = (MainActivity.listOrderData.size() + row - 1) / row;
            showFiltered();
            refreshLayout.finishRefresh();
            // Re-enables load-more in case an earlier page marked the end of the data.
            refreshLayout.resetNoMoreData();
        });
    }
}
