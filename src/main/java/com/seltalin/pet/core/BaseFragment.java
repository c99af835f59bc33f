/*
 * Base for the app's XPage pages. onCreateView inflates getLayoutId(), binds views in that
 * content, and wraps it under the title bar that initTitle() returns, if any. It then calls
 * initViews and then initListeners, so both run with views already bound. findViewById searches
 * the returned root, which includes the title bar. The openNewPage overloads put Serializable
 * values into a Bundle for the next page. ClickChat and SendChatMsg are chat shortcuts built on
 * these.
 */
package com.seltalin.pet.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.seltalin.pet.bean.UserPet;
import com.seltalin.pet.fragment2.ChatFragment;
import com.seltalin.pet.constant.ConstServlet;
import com.seltalin.pet.utils.NetUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * Base of the app's pages: inflate getLayoutId(), bind ButterKnife, then initTitle, initViews, initListeners.
 */
public abstract class BaseFragment extends XPageFragment {
    private View mRootView;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected void initListeners() {
    }

    /**
     * A title bar with the @Page name and a back action, shown above the page; null for none.
     */
    protected TitleBar initTitle() {
        Page page = getClass().getAnnotation(Page.class);
        TitleBar titleBar = new TitleBar(requireContext());
        // A page class without @Page gets an empty title instead of failing.
        titleBar.setTitle(page == null ? "" : page.name());
        titleBar.setLeftClickListener(v -> popToBack());
        return titleBar;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View content = inflater.inflate(getLayoutId(), container, false);
        mRootView = content;
        // Binding runs on the content view before it is wrapped, so every bound id must belong to
        // the page's own layout.
        ButterKnife.bind(this, content);
        TitleBar titleBar = initTitle();
        if (titleBar != null) {
            LinearLayout root = new LinearLayout(inflater.getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(titleBar);
            // A height of 0 with weight 1 lets the content take all the height left below the
            // title bar.
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            mRootView = root;
        }
        initViews();
        initListeners();
        return mRootView;
    }

    protected View findViewById(int id) {
        return mRootView.findViewById(id);
    }

    private static Bundle args(String key, Object value) {
        Bundle args = new Bundle();
        // A value that is not Serializable throws ClassCastException here; null passes the cast
        // and is stored as null.
        args.putSerializable(key, (Serializable) value);
        return args;
    }

    public void openNewPage(Class<? extends Fragment> page) {
        openPage(page, null);
    }

    public void openNewPage(Class<? extends Fragment> page, String key, Object value) {
        openPage(page, args(key, value));
    }

    public void openNewPage(Class<? extends Fragment> page, String key1, Object value1, String key2, Object value2) {
        Bundle args = args(key1, value1);
        // The second pair goes into the same Bundle; if key2 equals key1, it overwrites the first
        // value.
        args.putSerializable(key2, (Serializable) value2);
        openPage(page, args);
    }

    public void openPageForResult(Class<? extends Fragment> page, String key, Object value, int requestCode) {
        openPageForResult(page, args(key, value), requestCode);
    }

    /**
     * Opens the chat with that user.
     */
    protected void ClickChat(int userId, String nickname) {
        UserPet user = new UserPet();
        user.setId(userId);
        user.setNickname(nickname);
        // Only id and nickname are set; the chat page receives every other UserPet field at its
        // default.
        openNewPage(ChatFragment.class, "usermodel", user);
    }

    /**
     * Stores a chat message from one user to another on the server (no feedback).
     */
    protected void SendChatMsg(int fromUserId, int toUserId, String text) {
        Map<String, String> params = new HashMap<>();
        params.put("fromuserid", String.valueOf(fromUserId));
        params.put("touserid", String.valueOf(toUserId));
        params.put("content", text);
        // The callback ignores the reply, so the caller gets no sign of success.
        NetUtils.requestNoInfo(getActivity(), ConstServlet.SETMYMSG, params, result -> {
        });
    }
}
