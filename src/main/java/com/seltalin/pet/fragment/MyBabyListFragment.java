/*
 * Shows the signed-in user's own published requests as cards in a paged, pull-to-refresh list, and
 * sends each card to editing, cancelling, details or its price list depending on its status. Rows
 * fetched from the server build up in MainActivity.listMyBabyData. Only rows that match
 * MainActivity.qc_StatusMyBabyList are copied into MainActivity.listMyBabyDataDisplay, which is
 * the list the adapter is built over. Load-more fetches the next page and advances ic_PageID,
 * while refresh fetches page 0 again, sized to cover every page loaded so far. A static flag set
 * when a child page opens, and a handler placed in MainActivity, each lead to a later refresh.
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
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.seltalin.pet.PetApp;
import com.seltalin.pet.R;
import com.seltalin.pet.activity.MainActivity;
import com.seltalin.pet.adapter.base.broccoli.BroccoliSimpleDelegateAdapter;
import com.seltalin.pet.adapter.base.delegate.SimpleDelegateAdapter;
import com.seltalin.pet.adapter.entity.RequestListBean;
import com.seltalin.pet.constant.ConstServlet;
import com.seltalin.pet.constant.Consts;
import com.seltalin.pet.core.BaseFragment;
import com.seltalin.pet.utils.CommonTools;
import com.seltalin.pet.utils.NetUtils;
import com.seltalin.pet.utils.Utils;
import com.seltalin.pet.utils.XToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.samlss.broccoli.Broccoli;

/*
  我发布的宝贝信息
 */


@Page(anim = CoreAnim.none)
public class MyBabyListFragment extends BaseFragment {
    /**
     * Static, so all instances share it. It is set when a child page is opened from this list, so
     * the next onResume reloads the list once and then clears it.
     */
    private static boolean blFromSonFrm = false;
    @BindView(R.id.mybabylist_frm_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.mybabylist_frm_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mybabylist_frm_ll_norecord)
    LinearLayout llNoRecord;
    @BindView(R.id.mybabylist_frm_tv_norecord)
    TextView tvNoRecordInfo;
    /**
     * Built over MainActivity.listMyBabyDataDisplay, and both loaders refresh it with that same
     * list after refilling it.
     */
    private SimpleDelegateAdapter<RequestListBean> mMabyListAdapter;
    /**
     * Starts at 0. Load-more requests this page and then advances it, and refresh multiplies it by
     * Consts.ROW to fetch that many rows again from page 0.
     */
    private int ic_PageID = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mybabylist;
    }

    @Override
    protected TitleBar initTitle() {
        return null;
    }

    @Override
    protected void initListeners() {
        // Both listeners delay the network call by 200 ms on the refresh layout's view. Each
        // loader ends the matching animation itself, in its callback or in its early-return path.
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {
            refreshMyBabyList(getActivity());
        }, 200));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {
            loadmoreMyBabyList(getActivity());
        }, 200));
        // Starts the first load through load-more, so page 0 comes in through loadmoreMyBabyList
        // rather than through refresh.
        refreshLayout.autoLoadMore();//自动加载更多

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only when coming back from a child page opened here, then clears the flag so
        // that ordinary resumes make no request.
        if (blFromSonFrm) {
            refreshMyBabyList(getActivity());
            blFromSonFrm = false;
        }
    }

    @Override
    protected void initViews() {
        initHandleMsg();
        blFromSonFrm = false;
        ic_PageID = 0;                          //视图重建时分页与已载入的行一起从头开始
        // Clears the shared accumulated rows, so a rebuilt view does not append new pages onto
        // rows left from an earlier view.
        MainActivity.listMyBabyData.clear();
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContext());
        recyclerView.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        // Keeps up to 10 spare holders of view type 0 in the pool created for this list alone.
        recycledViewPool.setMaxRecycledViews(0, 10);
        // The adapter holds MainActivity.listMyBabyDataDisplay. onBindData fills the card through
        // bindCard and then sets its buttons from the row's status.
        mMabyListAdapter = new BroccoliSimpleDelegateAdapter<RequestListBean>(R.layout.adapter_mybabylist_card_view_list_item, new LinearLayoutHelper(),
                MainActivity.listMyBabyDataDisplay) {
            @Override
            protected void onBindData(RecyclerViewHolder holder, RequestListBean model, int position) {
                if (model != null) {
                    bindCard(holder, model);
                    // Status picks the buttons. Status 0 (draft) offers edit only, status 1 adds
                    // cancel-publish, and any other status leaves both labels blank.
                    int status = model.getFstatus();
                    holder.click(R.id.requestlit_card_view, v -> {
                        goMyBabyDetail(model);
                    });
                    if (status == 0) {
                        holder.text(R.id.requestlit_tv_btnEdit, "修改");
                        holder.text(R.id.requestlit_tv_btnCancel, "");
                        holder.click(R.id.requestlit_tv_btnEdit, v -> {
                            goMyBabyAddEdit(model);
                        });
                    } else if (status == 1) {
                        holder.text(R.id.requestlit_tv_btnEdit, "修改");
                        holder.text(R.id.requestlit_tv_btnCancel, "取消发布");
                        holder.click(R.id.requestlit_tv_btnEdit, v -> {
                            goMyBabyAddEdit(model);
                        });
                        holder.click(R.id.requestlit_tv_btnCancel, v -> {
                            goMyBayCancel(model);
                        });
                    } else {
                        holder.text(R.id.requestlit_tv_btnEdit, "");
                        holder.text(R.id.requestlit_tv_btnCancel, "");
                    }
                    // The price-count label opens the price list, and goDisplayPriceList decides
                    // whether that is allowed.
                    holder.click(R.id.requeslist_tv_pricecount, v -> {
                        goDisplayPriceList(model);
                    });
                }
            }

            @Override
            protected void onBindBroccoli(RecyclerViewHolder holder, Broccoli broccoli) {
                // These placeholders cover the views that bindCard fills, except the price count.
                broccoli.addPlaceholders(holder.findView(R.id.requestlit_iv_pic)
                        , holder.findView(R.id.requestlit_tv_type)
                        , holder.findView(R.id.requestlit_tv_name)
                        , holder.findView(R.id.requestlit_tv_status)
                        , holder.findView(R.id.requeslist_tv_pricelowest)
                        , holder.findView(R.id.requeslist_tv_pricehighest)
                        , holder.findView(R.id.requeslist_tv_pricenew)
                        , holder.findView(R.id.requestlit_tv_time)

                );
            }
        };

        // The delegate adapter wraps the single list adapter and must share the virtual layout
        // manager set on the RecyclerView above.
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.addAdapter(mMabyListAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    private void initHandleMsg() {
        // Puts this fragment's handler in MainActivity's static field, so other code can make this
        // list reload by sending it a message.
        MainActivity.qcHandler_mybabylist_frm = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Messages that arrive after the fragment has left its activity, or while that
                // activity is finishing, are dropped, so no view is touched.
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                switch (msg.what) {
                    // Only code 273 is handled, and it starts a full refresh. Any other code is
                    // ignored.
                    case 273://刷新列表
                        refreshMyBabyList(getActivity());
                        break;
                }
            }
        };
    }

    void goMyBabyAddEdit(RequestListBean requestlb) {
        if (requestlb != null) {
            int status = requestlb.getFstatus();
            //0=草稿,1=待出价,2=待接受/3=待付款/4已付款
            if (status < 2) {
                // Only status 0 or 1, before any bid, can be edited. The edit page gets the whole
                // bean under "requestlistbean", and the flag makes the list reload on return.
                openNewPage(BabyAddEditFragment.class, "requestlistbean", requestlb);
                blFromSonFrm = true;
            } else {
                XToastUtils.toast("已出价，不允许修改");
            }
        }
    }

    void goMyBayCancel(RequestListBean requestlb) {
        int status = requestlb.getFstatus();
        //0=草稿,1=待出价,2=待接受/3=待付款/4已付款
        if (status == 0) {
            // Only statuses 1 and 2 reach the confirmation dialog. Status 0 is a draft, and status
            // 3 or above counts as already ordered.
            XToastUtils.toast("草稿，无需取消发布");
        } else if (status >= 3) {
            XToastUtils.toast("已下单，无需取消发布");
        } else {
            DialogLoader.getInstance().showConfirmDialog(
                    getActivity(),
                    "提示：取消发布后所有人将无法看到您的托运需求！",
                    "确实要取消发布吗？",
                    "是",
                    (dialog, which) -> {
                        // Setting the flag here also makes the next resume reload the list,
                        // besides the refresh in the request callback below.
                        blFromSonFrm = true;
                        dialog.dismiss();
                        Map<String, String> map = new HashMap<>();
                        //通过Map把要上传的参数及参数值封装
                        String requestid = String.valueOf(requestlb.getFrequestid().intValue());
                        map.put("requestid", requestid);
                        map.put("sign", "");
                        // When the callback runs, the list is fetched again so the cancelled
                        // request shows its new status.
                        NetUtils.request(getActivity(), ConstServlet.CANCELREQUEST, map, mIBaseResult -> {
                            refreshMyBabyList(getActivity());
                            XToastUtils.toast("操作成功");
                        });
                    },
                    "否",
                    null);
        }
    }

    void goDisplayPriceList(RequestListBean requestlb) {
        if (requestlb != null) {
            int priceCount = requestlb.getFcountofprice();
            int status = requestlb.getFstatus();
            // The checks run in order, so having no bids wins over the status check. A draft with
            // zero bids shows "无人参与报价", not "不能查看报价".
            if (priceCount <= 0) {
                XToastUtils.info("无人参与报价");
            } else if (status < 2) {
                XToastUtils.info("不能查看报价");
            } else if (status >= 2) {
                // Only status 2 and above opens the price list, keyed by request id, and the flag
                // reloads this list on return.
                openNewPage(PriceListFragment.class, "requestid", requestlb.getFrequestid());
                blFromSonFrm = true;
            }
        }
    }

    void goMyBabyDetail(RequestListBean requestlb) {
        if (requestlb != null) {
            int status = requestlb.getFstatus();
            //0=草稿,1=待出价,2=待接受/3=待付款/4已付款
            if (status >= 2) {
                // A request at status 2 or above opens MyChuJiaFragment by id. An earlier one
                // opens the edit page with the whole bean. Either way the list reloads on return.
                openNewPage(MyChuJiaFragment.class, "requestid", requestlb.getFrequestid());
            } else {
                openNewPage(BabyAddEditFragment.class, "requestlistbean", requestlb);
            }
            blFromSonFrm = true;
        }
    }

    private void loadmoreMyBabyList(final Context context) {
        // With no logged-in user (an id that is not positive), no request is made. The empty panel
        // shows a login prompt and the load-more animation is ended.
        if (PetApp.qj_userid <= 0) {
            llNoRecord.setVisibility(View.VISIBLE);
            tvNoRecordInfo.setText("请先登录！");
            refreshLayout.finishLoadMore();
            return;
        }
        Map<String, String> map = new HashMap<>();
        //通过Map把要上传的参数及参数值封装
        String pageId = Integer.toString(ic_PageID);
        String pageRow = Integer.toString(Consts.ROW);
        String userId = Utils.IntToStr(PetApp.qj_userid);
        // The sign is md5my over page, row and user id, joined in that order with a fixed suffix.
        // These must be the same strings that are put in the map below.
        String signdata = pageId + pageRow + userId + "YOUR_SIGN_SALT";
        String sign = CommonTools.md5my(signdata);
        map.put("page", pageId);                    //页码
        map.put("row", pageRow);          //行数
        map.put("userid", Utils.IntToStr(PetApp.qj_userid));
        map.put("sign", sign);
        NetUtils.request(context, ConstServlet.MYREQUESTPAGE, map, mIBaseResult -> {
            // The reply's data is a page object. "content" holds the rows, "empty" and
            // "numberOfElements" describe this page, and "totalPages" describes the whole result.
            JSONObject jsonpageinfo = mIBaseResult.getData();
            JSONArray jsonarray = jsonpageinfo.getJSONArray("content");
            Boolean empty = jsonpageinfo.getBoolean("empty");
            int numberOfElements = jsonpageinfo.getInteger("numberOfElements");
            //page info
            int totalPages = jsonpageinfo.getInteger("totalPages");
            // The display list is rebuilt from scratch on each reply, while listMyBabyData keeps
            // growing across load-more calls.
            MainActivity.listMyBabyDataDisplay.clear();
            if (totalPages > 0) {//判断是否有记录,有记录删除空记录info
                llNoRecord.setVisibility(View.GONE);
                // New rows are appended to the accumulated list. The whole accumulated list is
                // then filtered again, so the display follows the current status filter.
                if ((empty != true) && (numberOfElements > 0)) {
                    List<RequestListBean> requestlists = JSON.parseArray(jsonarray.toString(), RequestListBean.class);//必须导入fastjson
                    MainActivity.listMyBabyData.addAll(requestlists);
                    for (int i = 0; i < MainActivity.listMyBabyData.size(); i++) {
                        //加载时也要刷新状态
                        if ((MainActivity.qc_StatusMyBabyList == 0) || (MainActivity.listMyBabyData.get(i).getFstatus() == (MainActivity.qc_StatusMyBabyList - 1))) {
                            MainActivity.listMyBabyDataDisplay.add(MainActivity.listMyBabyData.get(i));
                        }
                    }
                    mMabyListAdapter.refresh(MainActivity.listMyBabyDataDisplay);
                } else {
                    // An empty page stops further load-more triggers until refresh calls
                    // resetNoMoreData.
                    refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                }
                // Advances only while below totalPages. For example, with totalPages 3, loading
                // page 2 moves ic_PageID to 3, and it never goes past 3.
                if (ic_PageID < totalPages) {
                    ic_PageID++;
                }
            } else {
                // With no records at all, the cleared display list is pushed to the adapter and
                // the empty panel shows "无记录！".
                mMabyListAdapter.refresh(MainActivity.listMyBabyDataDisplay);
                tvNoRecordInfo.setText("无记录！");
                llNoRecord.setVisibility(View.VISIBLE);
            }
            // Ends the load-more animation in every reply path.
            refreshLayout.finishLoadMore();
        });
    }

    private void refreshMyBabyList(final Context context) {
        // The same login guard as in load-more, except that it ends the refresh animation.
        if (PetApp.qj_userid <= 0) {
            llNoRecord.setVisibility(View.VISIBLE);
            tvNoRecordInfo.setText("请先登录！");
            refreshLayout.finishRefresh();
            return;
        }
        Map<String, String> map = new HashMap<>();
        //通过Map把要上传的参数及参数值封装
        map.put("page", Integer.toString(0));
        // Refresh fetches everything loaded so far as one page 0 of Consts.ROW × ic_PageID rows.
        // After three pages it asks for 3 × ROW rows; before any load it asks for one page.
        if (ic_PageID == 0) {
            map.put("row", Integer.toString(Consts.ROW));
        } else {
            map.put("row", Integer.toString(Consts.ROW * ic_PageID));
        }
        map.put("userid", Utils.IntToStr(PetApp.qj_userid));
        map.put("sign", "");
        NetUtils.request(context, ConstServlet.MYREQUESTPAGE, map, mIBaseResult -> {
            JSONObject jsonpageinfo = mIBaseResult.getData();
            JSONArray jsonarray = jsonpageinfo.getJSONArray("content");
            List<RequestListBean> requestlists = JSON.parseArray(jsonarray.toString(), RequestListBean.class);//必须导入fastjson
            /*主界面的变量listMyBabyData与此变量共用*/
            MainActivity.listMyBabyDataDisplay.clear();
            // An empty reply clears only the display list and keeps the accumulated rows. The
            // panel then shows "无记录！" while listMyBabyData still holds the old rows.
            if (requestlists != null && requestlists.size() > 0) {
                MainActivity.listMyBabyData.clear();
                MainActivity.listMyBabyData.addAll(requestlists);
                if (ic_PageID == 0) ic_PageID = 1;  //第0页已载入,加载更多从下一页起
                for (int i = 0; i < MainActivity.listMyBabyData.size(); i++) {
                    //加载时也要刷新状态,0=草稿,1="待出价",2="待接受",3="待付款",4="已付款"
                    if ((MainActivity.qc_StatusMyBabyList == 0) || (MainActivity.listMyBabyData.get(i).getFstatus() == (MainActivity.qc_StatusMyBabyList - 1))) {
                        MainActivity.listMyBabyDataDisplay.add(MainActivity.listMyBabyData.get(i));
                    }
                }
            }

            mMabyListAdapter.refresh(MainActivity.listMyBabyDataDisplay);
            // The empty-state panel follows the size of the filtered display list, so when the
            // status filter hides every row, this also counts as no records.
            if (MainActivity.listMyBabyDataDisplay.size() > 0) {
                llNoRecord.setVisibility(View.GONE);
            } else {
                llNoRecord.setVisibility(View.VISIBLE);
                tvNoRecordInfo.setText("无记录！");
            }
            refreshLayout.finishRefresh();
            // Turns load-more back on after an earlier finishLoadMoreWithNoMoreData.
            refreshLayout.resetNoMoreData();
        });
    }

    /**
     * Fills a request card: picture, type, name, status, prices and age (also the hall's list, MainListFragment).
     */
    static void bindCard(RecyclerViewHolder holder, RequestListBean model) {
        // The picture takes the first non-empty name in the order pic1, pic2, pic3, and falls back
        // to "demo.jpg" when all three are empty.
        String picName = model.getFpic1();
        if (picName.equals("")) {
            picName = model.getFpic2();
            if (picName.equals("")) {
                picName = model.getFpic3();
                if (picName.equals("")) {
                    picName = "demo.jpg";
                }
            }
        }
        // The chosen file name goes through Utils.GetWWWUrl2 before the image is loaded.
        holder.image(R.id.requestlit_iv_pic, Utils.GetWWWUrl2(picName));
        int manynum = model.getFcount();
        // The count is shown only when above 1. Classes "A", count 3 and type "B" give "A:3只B",
        // while count 1 gives "A:B".
        if (manynum > 1) {
            holder.text(R.id.requestlit_tv_type, model.getFclasses().trim() + ":" + manynum + "只" + model.getFtype());
        } else {
            holder.text(R.id.requestlit_tv_type, model.getFclasses().trim() + ":" + model.getFtype());
        }
        holder.text(R.id.requestlit_tv_name, "(" + model.getFname() + ")");
        // Statuses 0 to 4 each get their own label, and any other value shows "未知".
        int status = model.getFstatus();
        //0=草稿,1=待出价,2=待接受出价中/3=待付款/4=已付款
        if (status == 0) {
            holder.text(R.id.requestlit_tv_status, "草稿");
        } else if (status == 1) {
            holder.text(R.id.requestlit_tv_status, "待出价");
        } else if (status == 2) {
            holder.text(R.id.requestlit_tv_status, "待接受");
        } else if (status == 3) {
            holder.text(R.id.requestlit_tv_status, "待付款");
        } else if (status == 4) {
            holder.text(R.id.requestlit_tv_status, "已付款");
        } else {
            holder.text(R.id.requestlit_tv_status, "未知");
        }
        // Negative prices print as 0; for example, a highest price of -1 shows "最高 0￥".
        holder.text(R.id.requeslist_tv_pricehighest, "最高 " + (model.getFpricehighest() < 0 ? 0 : model.getFpricehighest()) + "￥");
        holder.text(R.id.requeslist_tv_pricelowest, "最低 " + (model.getFpricelowest() < 0 ? 0 : model.getFpricelowest()) + "￥");
        holder.text(R.id.requeslist_tv_pricenew, "最新 " + (model.getFpricenew() >= 0 ? model.getFpricenew() : 0) + "￥");
        holder.text(R.id.requeslist_tv_pricecount, Integer.toString(model.getFcountofprice()));
        Date date = new Date(System.currentTimeMillis());
        long diff = date.getTime() - model.getFcreatedate().getTime();
        // Age is counted in whole minutes since the creation date, and each bucket divides by its
        // unit: 90 min gives "1小时前", 3000 min gives "2天前", and 50000 min gives "1月前", with a month
        // taken as 43200 min and a year as 525600 min. A creation time in the future gives
        // negative minutes and shows "刚刚".
        long min = diff / (60 * 1000);
        if (min < 1L) {
            holder.text(R.id.requestlit_tv_time, "刚刚");
        } else if (min < 60L) {
            holder.text(R.id.requestlit_tv_time, min + "分钟前");
        } else if (min < 1440L) {
            holder.text(R.id.requestlit_tv_time, min / 60L + "小时前");
        } else if (min < 43200L) {
            holder.text(R.id.requestlit_tv_time, min / 1440L + "天前");
        } else if (min < 525600L) {
            holder.text(R.id.requestlit_tv_time, min / 43200L + "月前");
        } else {
            holder.text(R.id.requestlit_tv_time, min / 525600L + "年前");
        }
    }
}
