package com.seltalin.pet;

import static com.seltalin.pet.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.seltalin.pet.activity.LoginActivity;
import com.seltalin.pet.activity.MainActivity;
import com.seltalin.pet.activity.RegisterActivity;
import com.seltalin.pet.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J2 log in, J3 register, J4 reset the password (LoginActivity, RegisterActivity, SMS code from its notification). */
public class AccountTest extends ServerTest {
    private LoginActivity login;
    private Intent registerIntent;
    private ActivityController<RegisterActivity> register;

    /** Leaves no RegisterActivity behind: each one listens to the SMS SDK until it is destroyed. */
    @After
    public void closeRegister() {
        if (register != null) {
            register.destroy();
            register = null;
        }
    }

    /** J2: log in sets the user fields and preference keys and logs in to IM; the next form is prefilled; a guest goes on. */
    @Test
    public void j2_login() {
        int id = Flow.register("13100000201", "abc123");
        Flow.login("13100000201", "abc123");
        assertEquals(id, PetApp.qj_userid);
        assertEquals(0, PetApp.qj_usertype);
        assertEquals("13100000201", PetApp.qj_telnum);
        assertEquals("13100000201", PetApp.qj_nickname);
        Ui.idle();
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast()); // IM login went through
        Context ctx = PetApp.getContext();
        assertEquals(id, SPUtils.getPrefInt(ctx, "userid", 0));
        assertEquals("abc123", SPUtils.getPrefString(ctx, "password", ""));
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13100000201", text(again, R.id.login_et_name));
        assertEquals("abc123", text(again, R.id.login_et_password));
        Ui.click(again.getWindow().getDecorView(), "先随便看看"); // a guest goes on without logging in
        assertEquals(0, PetApp.qj_userid);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** J3: register with the SMS code, back to the prefilled login (result 136), then log in with it. */
    @Test
    public void j3_register() {
        RegisterActivity reg = openRegister("注册账号");
        String code = getCode(reg, "13100000301");
        fill(reg, code, "abc123 "); // the password is checked and stored trimmed, as login sends it
        Ui.click(reg.getWindow().getDecorView(), "注册");
        ServerTest.waitFor(reg::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast()); // IM account made
        backToLogin(reg);
        assertEquals("13100000301", text(login, R.id.login_et_name));
        assertEquals("abc123", text(login, R.id.login_et_password));
        login.findViewById(R.id.login_btn_login).performClick();
        ServerTest.waitFor(() -> "13100000301".equals(PetApp.qj_telnum) && PetApp.qj_userid > 0);
    }

    /** J4: reset the password in "setpwd" mode; the new password logs in. */
    @Test
    public void j4_resetPassword() {
        Flow.register("13100000401", "old123");
        RegisterActivity reg = openRegister("忘记密码");
        View root = reg.getWindow().getDecorView();
        assertEquals(View.GONE, reg.findViewById(R.id.regist_tv_gologin).getVisibility());
        fill(reg, getCode(reg, "13100000401"), "new456 ");
        Ui.click(root, "重置密码");
        ServerTest.waitFor(reg::isFinishing);
        backToLogin(reg);
        assertEquals("new456", text(login, R.id.login_et_password));
        PetApp.qj_userid = 0;
        login.findViewById(R.id.login_btn_login).performClick();
        ServerTest.waitFor(() -> PetApp.qj_userid > 0);
        assertEquals("13100000401", PetApp.qj_telnum);
    }

    /** Wrong password: the server's message shows, nothing is set, MainActivity does not open. */
    @Test
    public void loginRefused() {
        Flow.register("13100000501", "abc123");
        PetApp.qj_userid = 0;
        PetApp.qj_telnum = "";
        LoginActivity form = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String[][] cases = {{"13100000501", "wrong1", "密码错误"}};
        for (String[] c : cases) {
            ((EditText) form.findViewById(R.id.login_et_name)).setText(c[0]);
            ((EditText) form.findViewById(R.id.login_et_password)).setText(c[1]);
            form.findViewById(R.id.login_btn_login).performClick();
            ServerTest.waitFor(() -> c[2].equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals(0, PetApp.qj_userid);
        assertEquals("", PetApp.qj_telnum);
        assertNull(shadowOf(form).getNextStartedActivity());
        assertFalse(form.isFinishing());
    }

    /** Register form checks, in order: phone, code given, code of 4 digits, password form, passwords equal, right code. */
    @Test
    public void registerValidations() {
        RegisterActivity reg = openRegister("注册账号");
        View root = reg.getWindow().getDecorView();
        set(reg, R.id.regist_et_username, "1310000");
        Ui.click(root, "注册");
        assertEquals("无效的手机号，请输入11位手机号！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        String code = getCode(reg, "13100000601");
        String[][] cases = {{"", "abc123", "abc123", "验证码不能为空"}, {"123", "abc123", "abc123", "手机验证码为4位"},
                {code, "abc12", "abc12", "密码必须是6~16位字母和数字的组合！"}, {code, "abc123", "abc124", "两次输入密码不一致"},
                {code.equals("0000") ? "1111" : "0000", "abc123", "abc123", "验证码不正确！"}};
        for (String[] c : cases) {
            set(reg, R.id.regist_et_yanzhengcode, c[0]);
            set(reg, R.id.regist_et_password, c[1]);
            set(reg, R.id.regist_et_password2, c[2]);
            Ui.click(root, "注册");
            String shown = c[3].startsWith("密码") ? shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                    : ShadowToast.getTextOfLatestToast();
            assertEquals(c[3], shown);
        }
        assertFalse(reg.isFinishing());
    }

    /** No code is sent when the server refuses the phone (here: registering a known phone). */
    @Test
    public void phoneRegisteredOrNot() {
        Flow.register("13100000701", "abc123");
        String[][] cases = {{"注册账号", "13100000701", "手机号已被注册"}};
        for (String[] c : cases) {
            RegisterActivity reg = openRegister(c[0]);
            set(reg, R.id.regist_et_username, c[1]);
            Ui.click(reg.getWindow().getDecorView(), "获取验证码");
            ServerTest.waitFor(() -> c[2].equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(reg.findViewById(R.id.regist_btn_yanzhengcode).isEnabled());
            assertNull(sms(reg));
        }
    }

    /** Opens RegisterActivity the way LoginActivity's link starts it. */
    private RegisterActivity openRegister(String link) {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Ui.click(login.getWindow().getDecorView(), link);
        registerIntent = shadowOf(login).getNextStartedActivityForResult().intent;
        closeRegister();
        register = Robolectric.buildActivity(RegisterActivity.class, registerIntent).setup();
        return register.get();
    }

    /** Asks for the SMS code and reads it from the notification the SMS shows. */
    private String getCode(RegisterActivity reg, String phone) {
        set(reg, R.id.regist_et_username, phone);
        Ui.click(reg.getWindow().getDecorView(), "获取验证码");
        ServerTest.waitFor(() -> sms(reg) != null);
        Ui.idle();
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertFalse(reg.findViewById(R.id.regist_btn_yanzhengcode).isEnabled());
        return sms(reg).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private static Notification sms(RegisterActivity reg) {
        return shadowOf((NotificationManager) reg.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification("smssdk", 1);
    }

    private static void fill(RegisterActivity reg, String code, String password) {
        set(reg, R.id.regist_et_yanzhengcode, code);
        set(reg, R.id.regist_et_password, password);
        set(reg, R.id.regist_et_password2, password);
    }

    /** RegisterActivity's result (136 with name and password) goes back to the login form. */
    private void backToLogin(RegisterActivity reg) {
        assertEquals(136, shadowOf(reg).getResultCode());
        shadowOf(login).receiveResult(registerIntent, 136, shadowOf(reg).getResultIntent());
    }

    private static void set(android.app.Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

}
