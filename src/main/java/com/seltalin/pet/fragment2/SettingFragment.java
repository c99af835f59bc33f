/*
 * Settings page that summarises the current account and sends taps on its entries to other pages,
 * reading the login state kept in PetApp's static fields. initViews chooses the header and
 * login-button texts from whether a user id is set. initListeners makes this fragment the click
 * handler for five text views. onClick then dispatches on the tapped view's id: the system page
 * and the login screen are open to guests, while the other three entries first require a logged-in
 * user.
 */
package com.seltalin.pet.fragment2;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.seltalin.pet.PetApp;
import com.seltalin.pet.R;
import com.seltalin.pet.activity.LoginActivity;
import com.seltalin.pet.core.BaseFragment;
import com.seltalin.pet.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/*
  设置：我的参数、认证、好友、意见反馈、登录
 */
@Page(anim = CoreAnim.none)
public class SettingFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Indexed by PetApp.qj_usertype, so type 0 shows "货主" and type 3 shows "专车司机"; the index range
     * is 0 to 3.
     */
    private static final String[] USERTYPE = {"货主", "宠物商店", "托运公司", "专车司机"};
    @BindView(R.id.setting_frm_tv_user)
    TextView tvUser;
    @BindView(R.id.setting_frm_tv_system)
    TextView tvSystem;
    @BindView(R.id.setting_frm_tv_renzheng)
    TextView tvRenZheng;
    @BindView(R.id.setting_frm_tv_friend)
    TextView tvFriend;
    @BindView(R.id.setting_frm_tv_yijian)
    TextView tvYiJian;
    @BindView(R.id.setting_frm_tv_login)
    TextView tvLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected TitleBar initTitle() {
        return null;
    }

    @Override
    protected void initViews() {
        // A positive user id counts as logged in; zero or a negative id shows the guest header
        // instead.
        if (PetApp.qj_userid > 0) {
            int type = PetApp.qj_usertype;
            // The bounds check turns an unknown type into an empty suffix rather than an index
            // error. For example, type 3 renders as the nickname, a newline, the phone number, two
            // spaces and "专车司机".
            tvUser.setText(PetApp.qj_nickname + "\n" + PetApp.qj_telnum + "  " + (type >= 0 && type < USERTYPE.length ? USERTYPE[type] : ""));
            // When logged in, the same button is relabelled for switching accounts; both labels
            // lead to LoginActivity in onClick.
            tvLogin.setText("切换账号");
        } else {
            tvUser.setText("未登录（游客）");
            tvLogin.setText("登录 / 注册");
        }
    }

    @Override
    protected void initListeners() {
        tvSystem.setOnClickListener(this);
        tvRenZheng.setOnClickListener(this);
        tvFriend.setOnClickListener(this);
        tvYiJian.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The system and login entries are tested before the login guard, so a guest can still
        // reach them; every other id falls through to the guard.
        if (id == R.id.setting_frm_tv_system) {
            openNewPage(SystemFragment.class);
        } else if (id == R.id.setting_frm_tv_login) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else if (PetApp.qj_userid <= 0) {
            XToastUtils.toast("请先登录！");
        } else if (id == R.id.setting_frm_tv_renzheng) {
            openNewPage(RenZhengFragment.class);
        } else if (id == R.id.setting_frm_tv_friend) {
            openNewPage(MyFriendFragment.class);
        } else if (id == R.id.setting_frm_tv_yijian) {
            openNewPage(YiJianFragment.class);
        }
    }
}
