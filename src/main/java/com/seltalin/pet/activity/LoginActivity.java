/*
 * Login screen. It prefills the phone and password, validates them, posts a signed login request
 * and, on a reply with data, copies the user into PetApp's static fields and preferences. It then
 * logs into the chat service and restarts MainActivity. The guest link blanks those fields and
 * skips the request. Register and reset-password both open RegisterActivity, whose result can
 * refill the form through onActivityResult. goMain clears MainActivity's static lists before
 * restarting it, so the new session starts without the previous user's rows.
 */
package com.seltalin.pet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.alibaba.fastjson.JSON;
import com.seltalin.pet.PetApp;
import com.seltalin.pet.R;
import com.seltalin.pet.bean.UserPet;
import com.seltalin.pet.constant.ConstServlet;
import com.seltalin.pet.core.BaseActivity;
import com.seltalin.pet.utils.CommonTools;
import com.seltalin.pet.utils.Dialog_Utils;
import com.seltalin.pet.utils.NetUtils;
import com.seltalin.pet.utils.SPUtils;
import com.seltalin.pet.utils.ValidateUtil;
import com.seltalin.pet.utils.XToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录界面：手机号+密码登录，或注册、重置密码、以游客身份进入
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for RegisterActivity; onActivityResult looks only at the result code, not at
     * this value.
     */
    private static final int REQUEST_REGISTER = 1;
    @BindView(R.id.login_et_name)
    EditText etUserName;
    @BindView(R.id.login_et_password)
    EditText etPassword;
    @BindView(R.id.login_btn_login)
    Button btnLogin;
    @BindView(R.id.login_tv_reg)
    TextView tvReg;
    @BindView(R.id.login_tv_setpwd)
    TextView tvSetPwd;
    @BindView(R.id.login_tv_guest)
    TextView tvGuest;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved credentials are set first so that fillAccount can overwrite them with account data
        // passed in the starting intent.
        etUserName.setText(SPUtils.getPrefString(this, "telnum", ""));
        etPassword.setText(SPUtils.getPrefString(this, "password", ""));
        fillAccount(getIntent());
        btnLogin.setOnClickListener(this);
        tvReg.setOnClickListener(this);
        tvSetPwd.setOnClickListener(this);
        tvGuest.setOnClickListener(this);
    }

    //注册/重置密码后带回的账号密码
    private void fillAccount(Intent intent) {
        // Only a present name extra triggers the fill; the password extra is then copied as it is.
        if (intent != null && intent.getStringExtra("name") != null) {
            etUserName.setText(intent.getStringExtra("name"));
            etPassword.setText(intent.getStringExtra("password"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 136 refills the form, whatever request it answers.
        if (resultCode == 136) {
            fillAccount(data);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login_btn_login) {
            login();
        } else if (id == R.id.login_tv_guest) {
            // Guest entry: userid 0 marks no login. Preferences are left untouched, so the login
            // form still prefills the last account on the next start.
            PetApp.qj_userid = 0;
            PetApp.qj_usertype = 0;
            PetApp.qj_telnum = "";
            PetApp.qj_nickname = "";
            PetApp.qj_password = "";
            goMain();
        } else {
            Intent intent = new Intent(this, RegisterActivity.class);
            // Any click other than login or guest lands here; the extra tells RegisterActivity
            // which of its two modes to show.
            intent.putExtra("regorsetpwd", id == R.id.login_tv_reg ? "reg" : "setpwd");
            startActivityForResult(intent, REQUEST_REGISTER);
        }
    }

    private void login() {
        String userName = etUserName.getText().toString().trim();
        String userPassword = etPassword.getText().toString().trim();
        // The phone is checked before the password, so only one error shows at a time and nothing
        // is sent until both pass.
        if (!ValidateUtil.isValidPhoneNumber(userName)) {
            Dialog_Utils.showError(mContext, "无效的手机号，请输入11位手机号！");
            return;
        }
        if (userPassword.equals("")) {
            XToastUtils.toast("密码不能为空");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("name", userName);
        map.put("password", userPassword);
        map.put("ip", PetApp.qj_ip);
        // The sign is CommonTools.md5my of the phone, the password and a fixed key, joined in that
        // order. Changing the order or the key changes the value the request carries.
        map.put("sign", CommonTools.md5my(userName + userPassword + "YOUR_SIGN_KEY"));
        NetUtils.request(mContext, ConstServlet.LOGINPET, map, result -> {
            // A reply without data ends here, leaving the form and the stored session as they
            // were.
            if (result.getData() == null) {
                return;
            }
            UserPet userPet = JSON.parseObject(result.getData().toString(), UserPet.class);
            PetApp.qj_userid = userPet.getId();
            PetApp.qj_usertype = userPet.getUsertype();
            // Phone and password are taken from the form, not from the reply.
            PetApp.qj_telnum = userName;
            PetApp.qj_nickname = userPet.getNickname();
            PetApp.qj_password = userPassword;
            // The server's tracking times replace the current ones only when both are present.
            // They are saved without the hhmm check, which PetApp applies again at the next start.
            if (userPet.getTime1() != null && userPet.getTime2() != null) {
                PetApp.qj_genzongtime1 = userPet.getTime1();
                PetApp.qj_genzongtime2 = userPet.getTime2();
            }
            // Persisted so that PetApp.onCreate restores this account on the next start.
            SPUtils.setPrefInt(mContext, "userid", PetApp.qj_userid);
            SPUtils.setPrefString(mContext, "nickname", PetApp.qj_nickname);
            SPUtils.setPrefString(mContext, "telnum", PetApp.qj_telnum);
            SPUtils.setPrefString(mContext, "password", userPassword);
            SPUtils.setPrefInt(mContext, "usertype", PetApp.qj_usertype);
            SPUtils.setPrefString(mContext, "genzongtime1", PetApp.qj_genzongtime1);
            SPUtils.setPrefString(mContext, "genzongtime2", PetApp.qj_genzongtime2);
            // The chat login is asynchronous; entering the main screen does not wait for it or
            // depend on its outcome.
            imLogin("ID_" + PetApp.qj_userid, true);
            XToastUtils.toast("登录成功");
            goMain();
        });
    }

    //实时聊天登录,聊天账号不存在时先注册
    private static void imLogin(String imUser, boolean retry) {
        // Login and register use the same fixed password, so the two calls must stay in step.
        JMessageClient.login(imUser, "c1d2a3b4", new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                // The retry flag limits registration to one attempt. The nested imLogin passes
                // false, so a second failure with the same code falls through to the toast instead
                // of looping.
                if (responseCode == 801003 && retry) {
                    JMessageClient.register(imUser, "c1d2a3b4", new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {
                            // The register result is not checked here; the repeated login reports
                            // any error.
                            imLogin(imUser, false);
                        }
                    });
                } else if (responseCode != 0) {
                    // Uses the application context because this static callback has no activity to
                    // show the toast from.
                    Toast.makeText(PetApp.getContext(), "聊天服务登录失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //重新打开主界面,主界面按当前用户(或游客)建立
    private void goMain() {
        // Cleared before the restart so that the rebuilt screen does not show rows loaded for the
        // previous user.
        MainActivity.listMainData.clear();
        MainActivity.listMyBabyData.clear();
        MainActivity.listChuJiaData.clear();
        MainActivity.listOrderData.clear();
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every existing activity, so Back cannot return
        // to this screen or to an old main screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
