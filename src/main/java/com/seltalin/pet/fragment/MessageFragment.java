/*
 * Shows the logged-in user's latest messages as a list and opens a chat page when a row is tapped.
 * initViews runs a first fetch through initFriendAndMsg when a user id is set, and the refresh and
 * load-more listeners call readFriendAndMsg after a one-second delay. Both fetch methods post the
 * user id to the same endpoint, parse the reply into msgs, rebuild chatItemList from it and show
 * or hide the empty-state panel. msgs and chatItemList are shared by the fetch callbacks and the
 * click handler, which reads msgs by the tapped row position.
 */
package com.seltalin.pet.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.seltalin.pet.PetApp;
import com.seltalin.pet.R;
import com.seltalin.pet.adapter.ChatItemAdapter;
import com.seltalin.pet.bean.ChatItem;
import com.seltalin.pet.bean.MsgNickName;
import com.seltalin.pet.bean.UserPet;
import com.seltalin.pet.constant.ConstServlet;
import com.seltalin.pet.core.BaseFragment;
import com.seltalin.pet.fragment2.ChatFragment;
import com.seltalin.pet.utils.NetUtils;
import com.seltalin.pet.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Page(anim = CoreAnim.none)
public class MessageFragment extends BaseFragment {

    private static String TAG = "MessageFragment";

    @BindView(R.id.chatitemlv)
    ListView chatitemlv;

    @BindView(R.id.message_frm_ll_norecord)
    LinearLayout llNoRecord;

    @BindView(R.id.message_frm_tv_norecord)
    TextView tvNoRecordInfo;

    @BindView(R.id.message_frm_refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Rows the adapter shows; each reply clears and refills this same list in place, so an adapter
     * already built on it shows the new rows after notifyDataSetChanged.
     */
    List<ChatItem> chatItemList = new ArrayList<>();

    /**
     * Last parsed reply; null until the first reply arrives and replaced as a whole on each fetch.
     */
    List<MsgNickName> msgs;

    /**
     * Set by initFriendAndMsg on each of its replies, or by readFriendAndMsg only when still null.
     */
    ChatItemAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected TitleBar initTitle() {
        return null;
    }

    @Override
    protected void initListeners() {

        chatitemlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The chat partner is whichever side of the message is not the logged-in user
                int friendId=0;
                // Example: with user 7 and a message from 3 to 7, the receiver matches, so
                // friendId becomes 3; if neither id matches, friendId stays 0.
                if(msgs.get(i).getFreceiveid() == PetApp.qj_userid){
                    friendId = msgs.get(i).getFsendid();
                }else {
                    if(msgs.get(i).getFsendid() == PetApp.qj_userid){
                        friendId = msgs.get(i).getFreceiveid();
                    }
                }
                // Only the id and nickname come from the message; the other constructor arguments
                // are fixed values.
                UserPet user= new UserPet(friendId,"",msgs.get(i).getFnickname(),"",1,"","",1);
                // The chat page receives the partner under the key "usermodel".
                openNewPage(ChatFragment.class,"usermodel",user);
            }
        });

        // The delay is posted on the layout's view; finishRefresh runs right after
        // readFriendAndMsg starts its request, before the reply arrives.
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {
            readFriendAndMsg();
            refreshLayout.finishRefresh();
        }, 1000));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {
            readFriendAndMsg();
            refreshLayout.finishLoadMore();
        }, 1000));
        // The first load runs through the load-more listener, which calls readFriendAndMsg.
        refreshLayout.autoLoadMore(); //第一次进入触发自动加载
    }

    @Override
    protected void initViews() {
        // Stops any running refresh indicator before choosing between the login prompt and the
        // first fetch.
        refreshLayout.finishRefresh();

        // A user id of zero or less counts as not logged in, so the panel shows a login prompt and
        // no request is sent.
        if(PetApp.qj_userid <= 0){
            llNoRecord.setVisibility(View.VISIBLE);
            tvNoRecordInfo.setText("请先登录！");
        }else{
            tvNoRecordInfo.setText("");
            initFriendAndMsg();
        }
    }

    private void initFriendAndMsg() {

        // Same login guard as initViews, but it also ends both indicators so the layout does not
        // keep spinning when called from a listener.
        if(PetApp.qj_userid<=0){
            llNoRecord.setVisibility(View.VISIBLE);
            tvNoRecordInfo.setText("请先登录！");
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }

        Map params = new HashMap();
        params.put("appid","2");//APPID
        params.put("sendid",Utils.IntToStr(PetApp.qj_userid));//登录人id
        NetUtils.request(getActivity(), ConstServlet.LOADMYMSGLAST, params,
                data -> {
                    JSONArray msg = data.getValues();

                    // Clearing first makes each reply replace, not append to, the shown rows.
                    chatItemList.clear();

                    msgs = JSON.parseArray(msg.toString(),MsgNickName.class);

                    for(MsgNickName m : msgs){
                        boolean send=false;
                        boolean receive=false;

                        // Both flags test the same pair of ids, so a message is kept when the user
                        // is its sender or its receiver; with user 7, a message from 3 to 7 is
                        // kept and one from 3 to 5 is dropped.
                        if(PetApp.qj_userid == m.getFsendid() || PetApp.qj_userid == m.getFreceiveid()) send=true;
                        if(PetApp.qj_userid == m.getFreceiveid() || PetApp.qj_userid == m.getFsendid()) receive=true;

                        if(send || receive){
                            ChatItem chatItem = new ChatItem("",
                                    m.getFnickname(),
                                    m.getFcontent(),
                                    m.getFtime());
                            chatItemList.add(chatItem);
                        }
                    }

                // A new adapter is built and set on every reply here, unlike readFriendAndMsg,
                // which reuses the existing one.
                adapter = new ChatItemAdapter(getContext(),R.layout.item_message,chatItemList);

                chatitemlv.setAdapter(adapter);

                // The empty-state panel shows only when no message was kept.
                if(chatItemList.size()<=0){
                    tvNoRecordInfo.setText("无记录！");
                    llNoRecord.setVisibility(View.VISIBLE);
                }else{
                    llNoRecord.setVisibility(View.GONE);
                }

                // Ends both indicators, since this fetch may have been started from either
                // gesture.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            });
    }

    /**
     * Reload path: it fills the same list as initFriendAndMsg but keeps the existing adapter
     * (made here when the first reply has not come).
     */
    private void readFriendAndMsg() {

        if(PetApp.qj_userid<=0){
            llNoRecord.setVisibility(View.VISIBLE);
            tvNoRecordInfo.setText("请先登录！");
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }

        Map params = new HashMap();
        params.put("appid","2");//APPID
        params.put("sendid",Utils.IntToStr(PetApp.qj_userid));//登录人id
        NetUtils.request(getActivity(), ConstServlet.LOADMYMSGLAST, params,
                data -> {
                    JSONArray msg = data.getValues();

                    chatItemList.clear();

                    msgs = JSON.parseArray(msg.toString(),MsgNickName.class);

                    for(MsgNickName m : msgs){
                        boolean send=false;
                        boolean receive=false;

                        if(PetApp.qj_userid == m.getFsendid() || PetApp.qj_userid == m.getFreceiveid()) send=true;
                        if(PetApp.qj_userid == m.getFreceiveid() || PetApp.qj_userid == m.getFsendid()) receive=true;

                        if(send || receive){
                            ChatItem chatItem = new ChatItem("",
                                    m.getFnickname(),
                                    m.getFcontent(),
                                    m.getFtime());
                            chatItemList.add(chatItem);
                        }
                    }

                    // The adapter is created here only if no earlier reply set one; otherwise the
                    // existing adapter is told that the shared list changed.
                    if (adapter == null) chatitemlv.setAdapter(adapter = new ChatItemAdapter(getContext(),R.layout.item_message,chatItemList));
                    adapter.notifyDataSetChanged();

                    if(chatItemList.size()<=0){
                        tvNoRecordInfo.setText("无记录！");
                        llNoRecord.setVisibility(View.VISIBLE);
                    }else{
                        llNoRecord.setVisibility(View.GONE);
                    }

                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the rows on destroy; msgs and adapter keep their values.
        chatItemList.clear();
    }
}
