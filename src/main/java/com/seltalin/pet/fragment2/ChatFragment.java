/*
 * Shows the conversation between the signed-in user and one other user, whose data is passed in
 * the "usermodel" argument. loadMsg fetches messages and keeps only those exchanged between the
 * two users. A ListView adapter aligns the user's own messages to the end and the partner's to the
 * start. Sending adds the message to the local list at once. Pull-to-refresh reloads the list from
 * the server.
 */
package com.seltalin.pet.fragment2;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.seltalin.pet.PetApp;
import com.seltalin.pet.R;
import com.seltalin.pet.bean.Msg;
import com.seltalin.pet.bean.UserPet;
import com.seltalin.pet.constant.ConstServlet;
import com.seltalin.pet.core.BaseFragment;
import com.seltalin.pet.utils.NetUtils;
import com.seltalin.pet.utils.Utils;
import com.seltalin.pet.utils.XToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
  与某个用户的聊天
 */
@Page(name = "聊天")
public class ChatFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.chat_frm_tv_jubao)
    TextView tvJuBao;
    @BindView(R.id.chat_frm_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.chat_frm_lv)
    ListView lvChat;
    @BindView(R.id.chat_frm_et_msg)
    EditText etMsg;
    @BindView(R.id.chat_frm_btn_send)
    Button btnSend;

    private UserPet userModel;
    private final List<Msg> msgList = new ArrayList<>();
    private ArrayAdapter<Msg> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    protected TitleBar initTitle() {
        // The partner read here is also used by the adapter and loadMsg, so it must be set before
        // either runs.
        userModel = (UserPet) getArguments().getSerializable("usermodel");
        return super.initTitle().setTitle("与 " + userModel.getNickname() + " 聊天");
    }

    @Override
    protected void initViews() {
        adapter = new ArrayAdapter<Msg>(getContext(), android.R.layout.simple_list_item_1, msgList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Relies on the built-in simple_list_item_1 layout, whose root is a single
                // TextView.
                TextView tv = (TextView) super.getView(position, convertView, parent);
                Msg msg = getItem(position);
                // A message counts as the user's own when its sender id equals the current user
                // id; that choice sets both the alignment and the "我" label.
                boolean mine = msg.getFsendid() == PetApp.qj_userid;
                tv.setGravity(mine ? Gravity.END : Gravity.START);
                tv.setText((mine ? "我" : userModel.getNickname()) + "  " + Utils.DateToStrNull(msg.getFtime(), "MM-dd HH:mm") + "\n" + msg.getFcontent());
                return tv;
            }
        };
        lvChat.setAdapter(adapter);
        loadMsg();
    }

    @Override
    protected void initListeners() {
        tvJuBao.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Ends the pull animation at once instead of waiting for the reply; loadMsg then
            // replaces the list when data comes back.
            refreshLayout.finishRefresh();
            loadMsg();
        });
    }

    //加载与对方的聊天记录
    private void loadMsg() {
        // With no signed-in user nothing is requested and the list stays as it is.
        if (PetApp.qj_userid <= 0) {
            return;
        }
        int partner = userModel.getId();
        Map<String, String> params = new HashMap<>();
        params.put("appid", "2");
        params.put("sendid", Utils.IntToStr(PetApp.qj_userid));
        params.put("receiveid", Utils.IntToStr(partner));
        NetUtils.request(getActivity(), ConstServlet.LOADMYMSG, params, result -> {
            // The list is cleared only inside the reply, so a failed request leaves the old
            // messages in place.
            msgList.clear();
            for (Msg item : JSON.parseArray(result.getValues().toString(), Msg.class)) {
                // Keeps a message only if it went between the two users in either direction;
                // messages with any other user in the reply are dropped.
                if ((item.getFsendid() == PetApp.qj_userid && item.getFreceiveid() == partner)
                        || (item.getFsendid() == partner && item.getFreceiveid() == PetApp.qj_userid)) {
                    msgList.add(item);
                }
            }
            adapter.notifyDataSetChanged();
            // Scrolls to the newest message, at the bottom.
            lvChat.setSelection(adapter.getCount() - 1);
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.chat_frm_tv_jubao) {
            openNewPage(JuBaoFragment.class, "usermodel", userModel);
            return;
        }
        // Leading and trailing spaces are removed, so input made only of spaces is rejected as
        // empty.
        String text = etMsg.getText().toString().trim();
        if (PetApp.qj_userid <= 0) {
            XToastUtils.toast("请先登录！");
        } else if (text.equals("")) {
            XToastUtils.toast("消息不能为空");
        } else {
            SendChatMsg(PetApp.qj_userid, userModel.getId(), text);
            // Adds a local copy with id 0 and the current time, so the message shows at once; the
            // next loadMsg replaces it with the server's list.
            msgList.add(new Msg(0, PetApp.qj_userid, userModel.getId(), text, new Date()));
            adapter.notifyDataSetChanged();
            lvChat.setSelection(adapter.getCount() - 1);
            etMsg.setText("");
        }
    }
}
