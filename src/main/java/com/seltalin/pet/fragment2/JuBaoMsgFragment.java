/*
 * Lets the user pick messages from their chat with one other user as evidence for a report and
 * hands the picks back to the calling page. The other user's id and name come from the "usermodel"
 * argument, and the user's own id comes from preferences. LoadMsgFromSvr fetches the messages,
 * keeps those exchanged between the two ids and rebuilds the list. Taps toggle entries in
 * msgCheckedList, which runs in step with msgList by index. The submit button turns the "1"
 * entries into a count and an id string and returns them as result 136.
 */
package com.seltalin.pet.fragment2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.seltalin.pet.R;
import com.seltalin.pet.adapter.JuBaoMsgAdapter;
import com.seltalin.pet.bean.CommonResult;
import com.seltalin.pet.bean.Msg;
import com.seltalin.pet.bean.UserPet;
import com.seltalin.pet.constant.ConstServlet;
import com.seltalin.pet.core.BaseFragment;
import com.seltalin.pet.utils.Dialog_Utils;
import com.seltalin.pet.utils.NetUtils;
import com.seltalin.pet.utils.SPUtils;
import com.seltalin.pet.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Page(name = "选择聊天证据")
public class JuBaoMsgFragment extends BaseFragment implements View.OnClickListener{
    private JuBaoMsgAdapter adapter;
    private int sendid;
    private int receiveid;
    private String receivename;
    /**
     * Messages shown, in server order; an index here is the same index in msgCheckedList and in
     * the list view.
     */
    private List<Msg> msgList = new ArrayList<>();

    @BindView(R.id.jubaomsg_frm_tv_title)
    TextView tvTitle;
    @BindView(R.id.jubaomsg_frm_btn_submit)
    SuperButton tvSubmit;
    @BindView(R.id.jubaomsg_frm_lv_chat)
    ListView lvChat;
    @BindView(R.id.jubaomsg_frm_refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Per-message selection flags: "" means never touched, "1" selected, "0" deselected. Being
     * static, one list is shared by every instance of this page, and each reload clears it.
     */
    public static List<String> msgCheckedList = new ArrayList<>();
    private UserPet userModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jubaomsg;
    }

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        // Without arguments there is no chat partner, so nothing is loaded and the title stays
        // unset.
        if(bundle == null)
            return;

        userModel = (UserPet) bundle.getSerializable("usermodel");
        receiveid = userModel.getId();
        receivename = userModel.getNickname();
        // Falls back to -1 when no user id is stored; then no fetched message can match as sent by
        // this user.
        sendid = SPUtils.getPrefInt(getActivity(), "userid", -1);

        tvTitle.setText("与 " + receivename + " 的聊天记录");
        LoadMsgFromSvr();
    }

    @Override
    protected void initListeners() {
        tvSubmit.setOnClickListener(this);

        /**
         * 上拉刷新
         */
        refreshLayout.setOnLoadMoreListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() ->
        {
            LoadMsgFromSvr();
        }, 200));

        /**
         * 选择单条聊天记录
         */
        lvChat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row shows either the left or the right layout. The visible side's checkbox is
                // flipped, and its new state is written at the row's position. If both were
                // visible, the right one would decide the flag.
                final CheckBox ck_rightchk = view.findViewById(R.id.jubaomsg_right_check);
                final CheckBox ck_leftchk = view.findViewById(R.id.jubaomsg_left_check);
                final RelativeLayout rl_left = view.findViewById(R.id.jubaomsg_left_layout);
                final RelativeLayout rl_right = view.findViewById(R.id.jubaomsg_right_layout);

                if(rl_left.getVisibility() != View.GONE){
                    ck_leftchk.setChecked(!ck_leftchk.isChecked());
                    if(ck_leftchk.isChecked()) {
                        msgCheckedList.set(position, "1");
                    }else {
                        msgCheckedList.set(position, "0");
                    }
                }
                if(rl_right.getVisibility() != View.GONE){
                    ck_rightchk.setChecked(!ck_rightchk.isChecked());
                    if(ck_rightchk.isChecked()) {
                        msgCheckedList.set(position, "1");
                    }else {
                        msgCheckedList.set(position, "0");
                    }

                }
            }
        });
    }

    /**
     * 加载聊天记录
     */
    private void LoadMsgFromSvr(){
        // The load-more indicator is closed before the request starts, so it does not wait for the
        // answer. Each load-more fetches the whole conversation again.
        refreshLayout.finishLoadMore();

        Map<String, String> params = new HashMap<String, String>();
        params.put("appid", "2");
        params.put("sendid", Utils.IntToStr(sendid));
        params.put("receiveid", Utils.IntToStr(receiveid));

        // The reply replaces both lists completely. Its values are parsed as a JSON array of Msg.
        NetUtils.request(getActivity(), ConstServlet.LOADMYMSG, params, (CommonResult result) -> {
            List<Msg> list = JSON.parseArray(result.getValues().toString(), Msg.class);
            msgList.clear();
            msgCheckedList.clear();

            //加载消息记录
            for (Msg item: list) {
                // Only messages between the two users in either direction are kept. With sendid 5
                // and receiveid 9, a message from 9 to 5 stays, while one from 5 to 7 is dropped.
                boolean isSendMsg = ((sendid == item.getFsendid()) && (receiveid == item.getFreceiveid()));
                boolean isReceMsg = ((receiveid == item.getFsendid()) && (sendid == item.getFreceiveid()));

                if(isSendMsg || isReceMsg){
                    msgList.add(item);
                    msgCheckedList.add("");
                }
            }

            // A fresh adapter is set on each load, and the view scrolls to the newest, last row.
            // Earlier selections are lost because every flag is reset to "".
            adapter = new JuBaoMsgAdapter(getActivity(), R.layout.item_jubaomsg, msgList);
            lvChat.setAdapter(adapter);
            lvChat.setSelection(adapter.getCount() - 1);
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.jubaomsg_frm_btn_submit) {
            // Selections are counted first so that more than 16 ends with a warning and no result.
            int selectCount = 0;
            for (int i = 0; i < msgList.size(); i++) {
                if (msgCheckedList.get(i).equals("1")) {
                    selectCount += 1;
                }
            }

            if(selectCount > 16){
                Dialog_Utils.showWarning(getActivity(), "选中聊天记录不能超过16条！");
                return;
            }

            // The fid values of selected rows are joined, each followed by "|". Rows with fid 3
            // and 7 selected give "3|7|" and a countofmsg of 2. With nothing selected, the result
            // is "" and 0.
            String msgData = "";
            int msgcount = 0;
            for (int i = 0; i < msgList.size(); i++) {
                if (msgCheckedList.get(i).equals("1")) {
                    msgcount += 1;
                    msgData += msgList.get(i).getFid() + "|";
                }
            }

            Intent intent = new Intent();
            intent.putExtra("countofmsg", msgcount);
            intent.putExtra("recofmsg", msgData);

            // The result is set before going back so the caller receives it when this page closes.
            setFragmentResult(136, intent);
            getActivity().onBackPressed();
        }
    }
}
