/*
 * Shows all published transport requests, paged from REQUESTPAGE. Fetched rows build up in the
 * static MainActivity.listMainData. showFiltered copies the rows that match the start and
 * destination city filters into MainActivity.listMainDataDisplay, the list the adapter was built
 * on, and then redraws. Load-more fetches page ic_PageID and appends it. Refresh re-fetches
 * everything loaded so far as one page from 0 and recomputes ic_PageID. A Handler stored in
 * MainActivity lets other code trigger a refresh with message 273.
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
import com.seltalin.pet.R;
import com.seltalin.pet.activity.MainActivity;
import com.seltalin.pet.adapter.base.broccoli.BroccoliSimpleDelegateAdapter;
import com.seltalin.pet.adapter.base.delegate.SimpleDelegateAdapter;
import com.seltalin.pet.adapter.entity.RequestListBean;
import com.seltalin.pet.constant.ConstServlet;
import com.seltalin.pet.constant.Consts;
import com.seltalin.pet.core.BaseFragment;
import com.seltalin.pet.utils.NetUtils;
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
  托运大厅：所有已发布的托运需求
 */
@Page(anim = CoreAnim.none)
public class MainListFragment extends BaseFragment {
    @BindView(R.id.mainlist_frm_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.mainlist_frm_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mainlist_frm_ll_norecord)
    LinearLayout llNoRecord;
    @BindView(R.id.mainlist_frm_tv_norecord)
    TextView tvNoRecordInfo;
    private SimpleDelegateAdapter<RequestListBean> mMainListAdapter;
    /**
     * Index of the next page to fetch. After a refresh it equals the number of pages, full or
     * partial, that have been loaded.
     */
    private int ic_PageID = 0;
    /**
     * Set by the first finished load-more, so onResume refreshes only once data exists.
     */
    private boolean blLoaded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mainlist;
    }

    @Override
    protected TitleBar initTitle() {
        // Returning null means BaseFragment returns the bare content with no title bar.
        return null;
    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {
            refreshMainList(getActivity());
        }, 200));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {
            loadmoreMainList(getActivity());
        }, 200));
        // This first automatic load-more is what fills the list; initViews itself fetches nothing.
        refreshLayout.autoLoadMore();//自动加载更多
    }

    @Override
    public void onResume() {
        super.onResume();
        if (blLoaded) {//从其他页面返回时刷新
            refreshMainList(getActivity());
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
        // Keeps up to 10 recycled views of view type 0.
        recycledViewPool.setMaxRecycledViews(0, 10);
        // The adapter holds MainActivity.listMainDataDisplay, the same list that showFiltered
        // clears and refills.
        mMainListAdapter = new BroccoliSimpleDelegateAdapter<RequestListBean>(R.layout.adapter_mybabylist_card_view_list_item, new LinearLayoutHelper(),
                MainActivity.listMainDataDisplay) {
            @Override
            protected void onBindData(RecyclerViewHolder holder, RequestListBean model, int position) {
                if (model != null) {
                    MyBabyListFragment.bindCard(holder, model);
                    holder.text(R.id.requestlit_tv_name, "(" + model.getFname() + ") " + model.getFbegincity() + " → " + model.getFendcity());
                    // Blanks the edit and cancel labels that the shared card layout carries.
                    holder.text(R.id.requestlit_tv_btnEdit, "");
                    holder.text(R.id.requestlit_tv_btnCancel, "");
                    // Tapping a card opens MyChuJiaFragment with this request's id under
                    // "requestid".
                    holder.click(R.id.requestlit_card_view, v -> openNewPage(MyChuJiaFragment.class, "requestid", model.getFrequestid()));
                }
            }

            @Override
            protected void onBindBroccoli(RecyclerViewHolder holder, Broccoli broccoli) {
                broccoli.addPlaceholders(holder.findView(R.id.requestlit_iv_pic)
                        , holder.findView(R.id.requestlit_tv_type)
                        , holder.findView(R.id.requestlit_tv_name)
                        , holder.findView(R.id.requestlit_tv_status)
                        , holder.findView(R.id.requestlit_tv_time)
                );
            }
        };

        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.addAdapter(mMainListAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    private void initHandleMsg() {
        // Stored in a static field so other screens can post to it; each initViews replaces the
        // previous handler.
        MainActivity.qcHandler_mainlist_frm = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Drops messages that arrive once the activity is gone or finishing, because the
                // refresh needs it as a context.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (msg.what == 273) {//城市筛选后刷新列表
                    refreshMainList(getActivity());
                }
            }
        };
    }

    //按出发/目的城市筛选,"不限"为不筛选
    private void showFiltered() {
        MainActivity.listMainDataDisplay.clear();
        for (RequestListBean bean : MainActivity.listMainData) {
            if (matches(bean.getFbegincity(), MainActivity.qc_AddressBegin) && matches(bean.getFendcity(), MainActivity.qc_AddressEnd)) {
                MainActivity.listMainDataDisplay.add(bean);
            }
        }
        mMainListAdapter.refresh(MainActivity.listMainDataDisplay);
        if (MainActivity.listMainDataDisplay.size() > 0) {
            llNoRecord.setVisibility(View.GONE);
        } else {
            tvNoRecordInfo.setText("无记录！");
            llNoRecord.setVisibility(View.VISIBLE);
        }
    }

    private static boolean matches(String city, String filter) {
        // A null, empty or "不限" filter matches every row. Otherwise the city must contain the
        // filter: "杭州" matches "浙江杭州", and a null city never matches.
        return filter == null || filter.equals("") || filter.equals("不限") || (city != null && city.contains(filter));
    }

    private void loadmoreMainList(final Context context) {
        Map<String, String> map = new HashMap<>();
        map.put("page", Integer.toString(ic_PageID));
        map.put("row", Integer.toString(Consts.ROW));
        NetUtils.request(context, ConstServlet.REQUESTPAGE, map, mIBaseResult -> {
            JSONObject jsonpageinfo = mIBaseResult.getData();
            int totalPages = jsonpageinfo.getInteger("totalPages");
            // A totalPages of 0 leaves both the list and ic_PageID unchanged.
            if (totalPages > 0) {
                // Appends rows only if the page is not flagged empty and holds elements; otherwise
                // load-more is closed for good.
                if (!Boolean.TRUE.equals(jsonpageinfo.getBoolean("empty")) && jsonpageinfo.getInteger("numberOfElements") > 0) {
                    MainActivity.listMainData.addAll(JSON.parseArray(jsonpageinfo.getJSONArray("content").toString(), RequestListBean.class));
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                }
                // ic_PageID stops at totalPages. With 3 pages, pages 0, 1 and 2 are appended and
                // ic_PageID reaches 3; the next call gets an empty page and closes load-more.
                if (ic_PageID < totalPages) {
                    ic_PageID++;
                }
            }
            blLoaded = true;
            // Runs even when nothing was appended, so the empty-list panel matches the current
            // filter.
            showFiltered();
            refreshLayout.finishLoadMore();
        });
    }

    private void refreshMainList(final Context context) {
        // Clamped to at least 1, so the division below cannot divide by zero if the server sets
        // ROW to 0.
        int row = Math.max(Consts.ROW, 1);
        Map<String, String> map = new HashMap<>();
        map.put("page", "0");
        // Fetches everything in one request: with ROW 10 and ic_PageID 3 it asks for page 0 of
        // size 30. When ic_PageID is 0 it asks for one page.
        map.put("row", Integer.toString(row * Math.max(ic_PageID, 1)));
        NetUtils.request(context, ConstServlet.REQUESTPAGE, map, mIBaseResult -> {
            JSONObject jsonpageinfo = mIBaseResult.getData();
            List<RequestListBean> requestlists = JSON.parseArray(jsonpageinfo.getJSONArray("content").toString(), RequestListBean.class);
            // Replaces the list instead of appending, so rows removed on the server also disappear
            // here.
            MainActivity.listMainData.clear();
            if (requestlists != null) {
                MainActivity.listMainData.addAll(requestlists);
            }
            // Ceiling division turns rows back into pages: 25 rows with row 10 gives 3.
            ic_PageID = (MainActivity.listMainData.size() + row - 1) / row;
            showFiltered();
            refreshLayout.finishRefresh();
            // Reopens load-more if an earlier load-more closed it.
            refreshLayout.resetNoMoreData();
        });
    }
}
