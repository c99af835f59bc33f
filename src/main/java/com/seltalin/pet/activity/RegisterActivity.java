/*
 * Runs phone-number sign-up and password reset on one screen, choosing the mode from the launching
 * intent. Getting a code first asks the server about the number, then disables the button, starts
 * a two-minute countdown and requests an SMS code. SMS SDK events are turned into handler messages
 * and handled on the handler's thread. A submitted code that the SDK accepts leads to the sign-up
 * or reset request. Either request hands the number and password back to the caller with result
 * code 136.
 */
package com.seltalin.pet.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.alibaba.fastjson.JSON;
import com.seltalin.pet.PetApp;
import com.seltalin.pet.R;
import com.seltalin.pet.bean.UserPet;
import com.seltalin.pet.constant.ConstServlet;
import com.seltalin.pet.core.BaseActivity;
import com.seltalin.pet.utils.CommonTools;
import com.seltalin.pet.utils.Dialog_Utils;
import com.seltalin.pet.utils.NetUtils;
import com.seltalin.pet.utils.ValidateUtil;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity {
    private static final String TAG = "RegisterActivity";
    @BindView(R.id.regist_et_username)
    MaterialEditText etUserName;
    @BindView(R.id.regist_et_password)
    MaterialEditText etPassword;
    @BindView(R.id.regist_et_password2)
    MaterialEditText etPassword2;
    @BindView(R.id.regist_et_yanzhengcode)
    MaterialEditText etYanZhengCode;
    @BindView(R.id.regist_btn_regist)
    SuperButton btnRegist;
    @BindView(R.id.regist_btn_yanzhengcode)
    SuperButton btnYanZhengMa;
    @BindView(R.id.regist_tv_gologin)
    TextView tvGoLogin;

    /**
     * Mode flag: 0 means sign-up and 1 means password reset. It is set only by DisplayBtnLable and
     * stays 0 for any other extra value.
     */
    private int icRegOrSetpwd;
    private String code;
    /**
     * Shared with the async callbacks and overwritten by each click handler, so setSMSBtnUnEnable
     * sends the code to the number from the most recent click.
     */
    String userName;
    String userPassword;
    private EventHandler eventHandler;
    ///验证码倒计时
    private CountDownTimer timer = new CountDownTimer(120000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            btnYanZhengMa.setText("重新发送" + millisUntilFinished / 1000 + "s");
        }
        @Override
        public void onFinish() {
            btnYanZhengMa.setEnabled(true);
            btnYanZhengMa.setText("获取验证码");
            // Also closes the progress dialog when the SMS event never arrives within the
            // countdown.
            dialog.dismiss();
        }
    };

    /**
     * Moves work onto the handler's thread. What 200 starts the SMS send, 3 carries an SMS SDK
     * event in arg1, arg2 and obj, 404 sends only in reset mode, and 888 opens login.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200:
                    setSMSBtnUnEnable();
                    break;
                case 3:
                    getSMStodo(msg);
                    break;
                case 404:
                    //设置界面要发验证码
                    if (icRegOrSetpwd == 1) {
                        setSMSBtnUnEnable();
                    } else {
                        Toast.makeText(RegisterActivity.this, "手机号已被注册", Toast.LENGTH_LONG).show();
                    }
                    break;
                case 888:
                    dialog.dismiss();
                    startActivity(LoginActivity.class);
                    finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        //短信sdk
        SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");

        // The fullscreen flag is applied only from KitKat onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {/// 全屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        DisplayBtnLable();

        // afterEvent copies event, result and data into a what=3 message, so getSMStodo touches
        // views on the handler's thread and not on the SDK's callback thread.
        eventHandler = new EventHandler() {
            public void afterEvent(int event, int result, Object data) {
                Message msg = new Message();
                msg.arg1 = event;
                msg.arg2 = result;
                msg.obj = data;
                msg.what = 3;
                handler.sendMessage(msg);
            }
        };
        //注册短信回调
        SMSSDK.registerEventHandler(eventHandler);
    }

    /**
     * 短信回调处理：提交验证码成功后确认注册或重置密码
     **/
    private void getSMStodo(Message msg) {
        // Success is checked before the event type. Any non-success result closes the dialog and
        // shows a wrong-code message, whichever event failed.
        int event = msg.arg1;
        int result = msg.arg2;
        Object data = msg.obj;
        if (result == SMSSDK.RESULT_COMPLETE) { // result  SMSSDK.RESULT_COMPLETE表示操作成功
            if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {  //事件
                // In reset mode the reset request is sent, and otherwise the account is created.
                // The success toast is shown before the server replies.
                if (icRegOrSetpwd == 1) {
                    Toast.makeText(this, "重置密码成功，请登录！", Toast.LENGTH_SHORT).show();
                    SetPassword();
                } else {
                    Toast.makeText(this, "注册成功，请登录！", Toast.LENGTH_SHORT).show();
                    saveUserInfo();
                }
            } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                dialog.dismiss();
                Toast.makeText(this, "验证码已发送", Toast.LENGTH_LONG).show();
            }
        } else if (result==SMSSDK.RESULT_ERROR) {
            dialog.dismiss();
            Toast.makeText(this, "验证码不正确！", Toast.LENGTH_LONG).show();
        } else {
            dialog.dismiss();
            Toast.makeText(this, "验证码不正确，请重新输入！result=" + result + ",event=" + event, Toast.LENGTH_LONG).show();
        }
    }

    private void DisplayBtnLable() {
        Intent intent = getIntent();
        if (intent != null) {
            String regorsetpwd = intent.getStringExtra("regorsetpwd");
            // The extra must be present because equals is called on it directly.
            if (!regorsetpwd.equals("")) {
                if (regorsetpwd.equals("reg")) {///用户注册
                    icRegOrSetpwd = 0;
                    btnRegist.setText("注册");
                } else if (regorsetpwd.equals("setpwd")) { ///用户重置密码
                    icRegOrSetpwd = 1;
                    btnRegist.setText("重置密码");
                    // Hides the go-to-login link in reset mode.
                    tvGoLogin.setVisibility(View.GONE);
                }
            }
        }
    }
    /**
     * 注册完成，保存到服务器并注册极光账号
     */
    private void saveUserInfo() {
        userName = etUserName.getText().toString().trim();
        userPassword = etPassword.getText().toString().trim();
        /// 3 发送请求
        final String sign = CommonTools.md5my(userName + userPassword + "YOUR_SIGN_KEY");
        Map<String, String> map = new HashMap<>();
        map.put("name", userName);
        map.put("password", userPassword);
        map.put("ip", PetApp.qj_ip);
        map.put("sign", sign);
        NetUtils.request(mContext, ConstServlet.REGISTPET, map, result -> {
            // Account creation counts as done only when the response data parses to a UserPet.
            // Empty or unparseable data falls through to the failure toast at the end.
            if (result.getData() != null) {
                UserPet userPet = JSON.parseObject(result.getData().toString(), UserPet.class);
                if (userPet != null) {
                    // The messaging account name is the server id with a prefix: id 42 gives
                    // ID_42. The password is a fixed string.
                    JMessageClient.register("ID_" + userPet.getId(), "c1d2a3b4", new BasicCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage) {
                            Log.i(TAG, "极光注册：返回编号:" + responseCode + " ,返回数据:" + responseMessage);
                            if (responseCode == 0 && responseMessage.equals("Success")) {
                                Toast.makeText(mContext, "注册成功", Toast.LENGTH_SHORT).show();
                            } else if (responseCode == 898001 && responseMessage.equals("user exist")) {
                                Toast.makeText(mContext, "成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, "注册失败", Toast.LENGTH_SHORT).show();
                            }
                            // The number and password are returned after all three outcomes,
                            // including a failed messaging registration.
                            Intent intent = new Intent(PetApp.getContext(), LoginActivity.class);
                            intent.putExtra("name", userName);
                            intent.putExtra("password", userPassword);
                            //返回登录界面，并带回账号密码
                            setResult(136, intent);
                            finish();
                        }
                    });
                    // Returning here keeps the failure path below from running after a successful
                    // parse.
                    return;
                }
            }
            dialog.dismiss();
            Toast.makeText(mContext, "注册失败", Toast.LENGTH_SHORT).show();
        });
    }
    ///重置密码
    private void SetPassword() {
        userName = etUserName.getText().toString().trim();
        userPassword = etPassword.getText().toString().trim();
        /// 3 发送请求
        final String sign = CommonTools.md5my(userName + userPassword + "YOUR_SIGN_KEY");
        Map<String, String> map = new HashMap<>();
        map.put("name", userName);
        map.put("password", userPassword);
        map.put("ip", PetApp.qj_ip);
        map.put("sign", sign);
        // The response is not inspected. Any callback returns the credentials with code 136 and
        // closes the screen.
        NetUtils.request(mContext, ConstServlet.SETPWDPET, map, result -> {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("name", userName);
            intent.putExtra("password", userPassword);
            //重置成功后返回登录界面，并带回账号密码
            setResult(136, intent);
            finish();
        });
    }

    /**
     * Starts LoginActivity directly with the typed name and password as extras, instead of
     * returning a result like the request paths.
     */
    public void onClickGoLogin(View v) {
        Intent intent = new Intent();
        intent.setClass(RegisterActivity.this,LoginActivity.class);
        Bundle data = new Bundle();
        data.putString("name", String.valueOf(etUserName.getText()));
        data.putString("password", String.valueOf(etPassword.getText()));
        intent.putExtras(data);
        startActivity(intent);
        finish();
    }

    /**
     * 检测是否已被服务器注册
     */
    private void CheckTelYesReged() {
        Map<String, String> map = new HashMap<>();
        map.put("name", userName);
        // The result is not read. Every callback posts 200, which starts the SMS send.
        NetUtils.request(mContext, ConstServlet.NAMEREGED, map, result -> {
            ((RegisterActivity) mContext).handler.sendEmptyMessage(200);
        });
    }
    /**
     * 检测是否未被服务器注册
     */
    private void CheckTelNoReged() {
        Map<String, String> map = new HashMap<>();
        map.put("name", userName);
        // Same as CheckTelYesReged but for the not-registered endpoint. Every callback also posts
        // 200.
        NetUtils.request(mContext, ConstServlet.NAMENOTREGED, map, result -> {
            ((RegisterActivity) mContext).handler.sendEmptyMessage(200);
        });
    }

    /**
     * 注册点击
     */
    public void onClickReg(View v) {
        // The checks run in a fixed order and the first failure returns: phone number, empty code,
        // code length of exactly 4, password rule, then matching passwords.
        code = etYanZhengCode.getText().toString().trim();
        userName = etUserName.getText().toString().trim();
        userPassword = etPassword.getText().toString().trim();
        String password2 = etPassword2.getText().toString().trim();
        // 1 基本的非空验证
        if (!ValidateUtil.isValidPhoneNumber(userName)) {
            Dialog_Utils.showError(mContext, "无效的手机号，请输入11位手机号！");
            return;
        }
        if (code.equals("")) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (code.length() != 4) {
            Toast.makeText(this, "手机验证码为4位", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!ValidateUtil.isValidPwd(userPassword)) {
            Dialog_Utils.showError(mContext, "密码必须是6~16位字母和数字的组合！");
            return;
        }
        if (!password2.equals(userPassword)) {
            Toast.makeText(this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        // 2 显示进度条
        if (icRegOrSetpwd == 0) {
            dialog = ProgressDialog.show(RegisterActivity.this, null, "正在注册...");
        } else {
            dialog = ProgressDialog.show(RegisterActivity.this, null, "正在重置...");
        }
        // Verification is done by the SMS SDK with country code 86. The outcome comes back through
        // eventHandler as what 3.
        SMSSDK.submitVerificationCode("86", userName, code);
    }

    public void onClickTest(View v) {
        userName = etUserName.getText().toString().trim();
        if (!ValidateUtil.isValidPhoneNumber(userName)) {
            Dialog_Utils.showError(mContext, "无效的手机号！");
        } else {
            Dialog_Utils.showError(mContext, "合法手机号！");
        }
    }

    /**
     * 获取验证码
     *
     */
    public void onClickGetYZM(View v) {
        // Unlike the other handlers, this one does not trim the input.
        userName = etUserName.getText().toString();              // 获取用户名
        if(!ValidateUtil.isValidPhoneNumber(userName)) {
            Dialog_Utils.showError(mContext, "无效的手机号，请输入11位手机号！");
            return;
        }
        // Reset needs an already registered number and sign-up needs a new one, so each mode asks
        // a different endpoint.
        if (icRegOrSetpwd == 1)
        {//设置界面要发验证码
            CheckTelYesReged();
        }
        else
        {
            CheckTelNoReged();
        }
    }

    /**
     * 设置倒计时间、提示、显示进度条
     */
    private void setSMSBtnUnEnable() {
        // Disabling comes before the request so a second tap cannot start another countdown or
        // send.
        btnYanZhengMa.setEnabled(false);   //获取验证码 不可用  防止重复获取验证
        timer.start();
        dialog = ProgressDialog.show(this, null, "正在发送...");
        SMSSDK.getVerificationCode("86", userName);   //获取验证码
    }

    @Override
    protected void onDestroy() {
        //终止倒计时，避免内存泄露
        timer.cancel();
        //注销短信回调
        SMSSDK.unregisterAllEventHandler();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }
}
