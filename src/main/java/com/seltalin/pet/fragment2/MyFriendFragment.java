/*
 * Shows the signed-in user's friends, loaded from the server, and links each one to the JMessage
 * IM service. A tap checks the friend's IM account. An existing IM friend opens ChatFragment;
 * otherwise a friend request is sent, and an account that is missing is registered first. A long
 * press asks for confirmation, then removes the friend from the IM friend list if needed and from
 * the server, and finally from the shown list. userList is the adapter's own data, so every change
 * to it is followed by notifyDataSetChanged. mContext is set in initListeners and used by later
 * callbacks.
 */
package com.seltalin.pet.fragment2;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.im.android.api.ContactManager;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.alibaba.fastjson.JSON;
import com.seltalin.pet.PetApp;
import com.seltalin.pet.R;
import com.seltalin.pet.adapter.ContactAdapter;
import com.seltalin.pet.bean.CommonResult;
import com.seltalin.pet.bean.UserPet;
import com.seltalin.pet.constant.ConstServlet;
import com.seltalin.pet.core.BaseFragment;
import com.seltalin.pet.utils.NetUtils;
import com.seltalin.pet.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Page(name = "我的好友")
public class MyFriendFragment extends BaseFragment
{
    /**
     * Assigned in initListeners; toasts and server requests in the callbacks use it, so it must be
     * set before any of them run.
     */
    Context mContext;

    private static final String TAG = "MyFriendFragment";

    @BindView(R.id.myfriend_frm_lv_contact)
    ListView lvFriend;
    @BindView(R.id.myfriend_frm_refreshLayout)
    SmartRefreshLayout refreshLayout;

    ContactAdapter adapter;
    List<UserPet> userList = new ArrayList<>();

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_myfriend;
    }

    @Override
    protected void initViews()
    {
    }

    @Override
    protected void initListeners() {
        mContext = getActivity();

        // The adapter is given userList itself, so readFriend and the delete callbacks change the
        // list in place rather than replacing it.
        adapter = new ContactAdapter(getContext(), R.layout.item_myfriend, userList);
        lvFriend.setAdapter(adapter);

        /**
         * 下拉刷新
         */
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() ->
        {
            // The refresh indicator is closed right after the request is started, not when its
            // answer arrives.
            readFriend();
            refreshLayout.finishRefresh();
        }, 200));

        /**
         * 上拉刷新
         */
        refreshLayout.setOnLoadMoreListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {
            readFriend();
            refreshLayout.finishLoadMore();
        }, 200));

        /**
         * 一进入自动上拉刷新
         */
        refreshLayout.autoLoadMore();

        /**
         * 删除好友操作
         */
        lvFriend.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The friend is taken at press time. The callbacks below use this object and its
                // id, even if the list is reloaded meanwhile.
                UserPet userPet = userList.get(position);
                DialogLoader.getInstance().showConfirmDialog(getActivity(),
                        "您确实要删除该好友么？", "提示：删除该好友后无法恢复！",
                        "确认删除", (di, i) -> {
                        final int ilDFUserID = userPet.getId();
                        // The IM account name is "ID_" plus the server id; a nonzero response code
                        // ends the delete with a failure toast.
                        JMessageClient.getUserInfo("ID_" + ilDFUserID, new GetUserInfoCallback()
                        {
                            @Override
                            public void gotResult(int responseCode, String responseMessage, UserInfo friendInfo)
                            {
                                if (responseCode != 0)
                                {
                                    Toast.makeText(mContext, "删除好友失败", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (friendInfo.isFriend())
                                {
                                    // An IM friend is removed from the IM friend list first. The
                                    // server delete follows only if that succeeds, so a failure
                                    // there leaves both sides unchanged.
                                    friendInfo.removeFromFriendList(new BasicCallback()
                                    {
                                        @Override
                                        public void gotResult(int resultCode, String resultMessage)
                                        {
                                            if (resultCode == 0)
                                            {
                                                Map<String, String> params = new HashMap<String, String>();
                                                params.put("myid", Utils.IntToStr(PetApp.qj_userid));
                                                params.put("friendid", Utils.IntToStr(ilDFUserID));

                                                NetUtils.request(mContext, ConstServlet.DEL_MYFRIENDS, params, (CommonResult result) -> {
                                                    Toast.makeText(mContext, "删除好友成功", Toast.LENGTH_SHORT).show();

                                                    // Removal is by the object taken at press time. If a
                                                    // reload has replaced the list's objects, nothing is
                                                    // removed and the view is not refreshed.
                                                    if(userList.remove(userPet))
                                                        adapter.notifyDataSetChanged();
                                                });
                                            }
                                            else
                                            {
                                                Toast.makeText(mContext, "删除好友失败", Toast.LENGTH_SHORT).show();
                                            }

                                        }
                                    });
                                }else{
                                    // Not an IM friend: only the server relation is deleted.
                                    Map<String, String> params = new HashMap<String, String>();
                                    params.put("myid", Utils.IntToStr(PetApp.qj_userid));
                                    params.put("friendid", Utils.IntToStr(ilDFUserID));

                                    NetUtils.request(mContext, ConstServlet.DEL_MYFRIENDS, params, (CommonResult result) -> {
                                        Toast.makeText(mContext, "删除好友成功", Toast.LENGTH_SHORT).show();

                                        if(userList.remove(userPet))
                                            adapter.notifyDataSetChanged();
                                    });
                                }
                            }
                        });
                    // The dialog closes as soon as the lookup starts; results arrive later as
                    // toasts.
                    di.dismiss();
                }, "取消", null);

                // Returning true consumes the long press, so the item click does not also fire.
                return true;
            }
        });

        /**
         * 点击好友：若已为对方好友，直接进入聊天界面；否则发送好友申请，
         * 对方未注册时先自动注册再发送申请
         */
        lvFriend.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                UserPet userPet = userList.get(position);
                final int ilDFUserID = userPet.getId();
                final String slDFNickName = userPet.getNickname();
                // Looks up the account with an empty app key. Code 0 with a user decides between
                // chat and friend request; any other code, or no user, is treated as an account
                // that does not exist yet.
                JMessageClient.getUserInfo("ID_" + ilDFUserID, "", new GetUserInfoCallback()
                {
                    @Override
                    public void gotResult(int responseCode, String responseMessage, UserInfo userInfo)
                    {
                        Log.i(TAG, "获取用户信息: 返回码：" + responseCode + " ,返回内容：" + responseMessage);
                        if (responseCode == 0)
                        {
                            if (null != userInfo)
                            {
                                if (userInfo.isFriend())
                                {
                                    // The friend tapped, even if the list was reloaded meanwhile.
                                    userPet.setId(ilDFUserID);
                                    userPet.setNickname(slDFNickName);
                                    openNewPage(ChatFragment.class, "usermodel", userPet);
                                }
                                else
                                {
                                    SendFriendRequest("" + ilDFUserID);
                                }
                            }
                            else
                            {
                                RegisterUser("" + ilDFUserID);
                            }
                        }
                        else
                        {
                            RegisterUser("" + ilDFUserID);
                        }
                    }
                });

            }
        });
    }

    /**
     * Creates the IM account "ID_" plus the given id with a fixed password. A friend request
     * follows only on code 0 with the message "Success"; any other result is logged and nothing is
     * shown.
     */
    private void RegisterUser(String slUserID){
        JMessageClient.register("ID_" + slUserID, "c1d2a3b4", new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                Log.i(TAG, "极光自动注册：返回编号:" + responseCode + " ,返回数据:" + responseMessage);
                if (responseCode == 0 && responseMessage.equals("Success")){
                    SendFriendRequest(slUserID);
                }
            }
        });
    }

    /**
     * Sends an IM friend invitation whose reason starts with the user's nickname. Code 871317
     * shows the cannot-add-yourself toast, 0 shows success, and any other code shows failure.
     */
    private void SendFriendRequest(String DFUserID){
        String reason = PetApp.qj_nickname + "请求加你为好友";
        ContactManager.sendInvitationRequest("ID_" + DFUserID, "", reason, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                Log.i(TAG, "发送添加好友：返回码：" + responseCode + ",返回内容:" + responseMessage);
                if (responseCode == 871317) {
                    Toast.makeText(mContext, "不能添加自己为好友", Toast.LENGTH_LONG).show();
                } else if (responseCode == 0) {
                    Toast.makeText(mContext, "发送加好友申请成功，等待对方通过即可聊天", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mContext, "发送加好友申请失败", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void readFriend()
    {
        // No signed-in user id (zero or negative) means no request, and the current list is left
        // as it is.
        if(PetApp.qj_userid <= 0) return;

        Map<String, String> params = new HashMap<String, String>();
        params.put("id", Utils.IntToStr(PetApp.qj_userid));

        NetUtils.request(mContext, ConstServlet.GET_MYFRIENDS, params, (CommonResult result) -> {
            List<UserPet> list = JSON.parseArray(result.getValues().toString(), UserPet.class);
            // The reply replaces the whole list in place, so the adapter sees the new data after
            // notifyDataSetChanged.
            userList.clear();
            userList.addAll(list);
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onDestroy()
    {
        // Clears the shared list before the fragment is torn down.
        userList.clear();
        super.onDestroy();
    }
}
