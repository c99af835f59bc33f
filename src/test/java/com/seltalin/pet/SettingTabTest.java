/*
 * Drives the settings tab and the pages it opens through Robolectric against the in-process server
 * inherited from ServerTest, checking both the screens and the server's stored rows. Each test
 * sets up its users through Flow, opens pages as XPageActivity instances built either from a
 * fragment class or from an intent another page started, and waits on server replies with waitFor.
 * Every page opened through open is recorded in a shared list, so the @After hook can pause, stop
 * and destroy it, and a test may close one early with close. Dialogs, toasts, started intents and
 * permission requests are read back through Robolectric shadows. Results between pages are
 * delivered by hand with receiveResult.
 */
package com.seltalin.pet;

import static com.seltalin.pet.Ui.httpStatus;
import static com.seltalin.pet.Ui.root;
import static com.seltalin.pet.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.seltalin.pet.activity.LoginActivity;
import com.seltalin.pet.activity.MainActivity;
import com.seltalin.pet.bean.UserPet;
import com.seltalin.pet.constant.ConstServlet;
import com.seltalin.pet.constant.Consts;
import com.seltalin.pet.core.webview.AgentWebActivity;
import com.seltalin.pet.fragment.BaoZhengJinFragment;
import com.seltalin.pet.fragment.OrderPayFragment;
import com.seltalin.pet.fragment2.ChatFragment;
import com.seltalin.pet.fragment2.MyFriendFragment;
import com.seltalin.pet.fragment2.RenZhengFragment;
import com.seltalin.pet.fragment2.SystemFragment;
import com.seltalin.pet.fragment2.YiJianFragment;
import com.seltalin.pet.utils.SPUtils;
import com.seltalin.pet.utils.Utils;
import com.xuexiang.xpage.base.XPageActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import petserver.Store;

/** J31-J36: the settings tab and its pages (parameters, certification, deposit, feedback, friends). */
public class SettingTabTest extends ServerTest {
    /**
     * Static so that the static open and close helpers can share it; only open(Intent) adds to it
     * and only close removes from it, so after closePages it is empty for the next test.
     */
    private static final List<ActivityController<XPageActivity>> opened = new ArrayList<>();

    /** J31: the fifth tab shows the user and opens parameters, certification, friends, feedback and login. */
    @Test
    public void j31_settingEntries() {
        Flow.register("13500000001", "123456");
        // The intent returned by Flow.login is what MainActivity is built with here, while j34
        // builds MainActivity with no intent at all.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Flow.login("13500000001", "123456")).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        // Index 4 selects the fifth menu item; Ui.idle lets the tab switch settle before its views
        // are read.
        nav.setSelectedItemId(nav.getMenu().getItem(4).getItemId());
        Ui.idle();
        // Entries are searched from the window's root view so that Ui.click can find them wherever
        // the tab inflated them.
        View root = main.findViewById(R.id.setting_frm_tv_user).getRootView();
        assertEquals("13500000001\n13500000001  货主", text(main, R.id.setting_frm_tv_user));
        String[] entries = {"我的参数", "运输资格认证", "我的好友", "意见反馈"};
        Class<?>[] pages = {SystemFragment.class, RenZhengFragment.class, MyFriendFragment.class, YiJianFragment.class};
        // entries and pages are parallel arrays: the i-th text must start a page hosting the i-th
        // fragment class, and each started intent is popped and opened so that the next click's
        // intent is next in the queue.
        for (int i = 0; i < entries.length; i++) {
            Ui.click(root, entries[i]);
            assertEquals(pages[i], page(open(shadowOf(main).getNextStartedActivity())).getClass());
        }
        Ui.click(root, "切换账号");
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** J32: tracking window saved (server, PetApp, preferences), all day, permissions asked and flag set, settings, help. */
    @Test
    public void j32_trackingWindowAndPermissions() {
        Flow.register("13500000002", "123456");
        Flow.login("13500000002", "123456");
        // The flag is a static on PetApp, so it is cleared here to start the permission part from
        // a known state, whatever earlier tests left in it.
        PetApp.qj_gpspermisson = false;
        XPageActivity a = open(SystemFragment.class, null);
        View root = root(a);
        a.findViewById(R.id.frm_system_et_genzongtime1).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // pickers walks the dialog depth-first, so columns[0] and columns[1] are the first two
        // NumberPickers in layout order; the toast below shows that the first is the start and the
        // second the end.
        NumberPicker[] columns = pickers(picker.getWindow().getDecorView());
        // Start 36 with end 16 is refused with a toast, and the same dialog is then reused with 16
        // and 36, which the assertion below shows come out as 08:00 and 18:00.
        columns[0].setValue(36);
        columns[1].setValue(16);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Ui.idle();
        assertEquals("结束时间不能早于开始时间", ShadowToast.getTextOfLatestToast());
        columns[0].setValue(16);
        columns[1].setValue(36);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Ui.idle();
        Ui.click(root, "保存");
        dialog("保存成功！").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Ui.idle();
        // The saved window is checked in three places: PetApp's statics, the preference file and
        // the user's row on the server.
        assertEquals("08:00-18:00", PetApp.qj_genzongtime1 + "-" + PetApp.qj_genzongtime2);
        assertEquals("08:00", SPUtils.getPrefString(a, "genzongtime1", ""));
        assertEquals("18:00", Store.find("user", "name", "13500000002").getString("time2"));

        Ui.click(root, "全天跟踪");
        dialog("保存成功！").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Ui.idle();
        assertEquals("00:00-23:59", PetApp.qj_genzongtime1 + "-" + PetApp.qj_genzongtime2);

        Ui.click(root, "打开定位");
        // Each round pops one permission request in the listed order; the flag must stay false
        // until the last of the four is granted, and the success toast and saved preference are
        // checked only after that.
        for (String p : new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}) {
            assertFalse(PetApp.qj_gpspermisson);
            assertEquals(p, grantAsked(a));
        }
        assertEquals("授权成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(PetApp.qj_gpspermisson && SPUtils.getPrefBoolean(a, "Permisson", false));

        // The three remaining buttons only start activities, so each check pops the next started
        // intent and inspects its action, data, package extra or help URL.
        Ui.click(root, "应用权限设置");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        assertEquals("package:" + a.getPackageName(), next.getDataString());
        Ui.click(root, "打开通知");
        assertEquals(a.getPackageName(), shadowOf(a).getNextStartedActivity().getStringExtra(Settings.EXTRA_APP_PACKAGE));
        Ui.click(root, "定位帮助");
        assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra(AgentWebActivity.KEY_URL).endsWith("/pet/help_locate.html"));
    }

    /** J33: apply as private driver with phrases and photos; the next visit shows the record; approval after a new login. */
    @Test
    public void j33_certificationAsDriver() throws Exception {
        // Flow.shipper returns the user's id, which is the key for the renzheng row looked up
        // later.
        int id = Flow.shipper("13500000003");
        XPageActivity a = open(RenZhengFragment.class, null);
        // The status text comes from a server reply, so it is polled; the phrase lists load the
        // same way inside phrase.
        waitFor(() -> "未申请".equals(text(a, R.id.renzheng_frm_tv_status)));
        assertEquals("多年宠物托运经验", phrase(a, R.id.renzheng_frm_iv_xiala_gsjieshao, R.id.renzheng_frm_et_gsjieshao));
        assertEquals("准时送达，全程跟踪", phrase(a, R.id.renzheng_frm_iv_xiala_gsad, R.id.renzheng_frm_et_gsad));
        Ui.click(root(a), "专车司机");
        type(a, R.id.renzheng_frm_zhuanche_et_name, "张师傅");
        type(a, R.id.renzheng_frm_zhuanche_et_chepai, "粤B12345");
        // Three pictures match the count the form requires for this type, as the last message in
        // certificationRules' step table shows.
        pickPhotos(a.findViewById(R.id.renzheng_frm_gl_zhuanche), 3);
        Ui.click(root(a), "提交认证");
        dialog("上传成功！平台将在1~3个工作日内完成审核！");
        JSONObject rz = Store.find("renzheng", "userid", id);
        // The row is read back as one joined string: status 1 and type 3 after a fresh submission,
        // plus the typed name and plate.
        assertEquals("1 3 张师傅 粤B12345", rz.get("status") + " " + rz.get("type") + " " + rz.get("name") + " " + rz.get("carnum"));
        for (String key : new String[]{"pic_jiashizheng1", "pic_xingshizheng1", "pic_ren_car"}) {
            // Each stored picture path, turned into a URL by Utils.GetWWWUrlGsPic, must answer
            // HTTP 200, which shows the upload reached the server.
            assertEquals(200, httpStatus(Utils.GetWWWUrlGsPic(rz.getString(key))));
        }
        close(a);

        // A second visit reloads the saved record: the radio button for type 3 is checked and the
        // text fields are filled in again.
        XPageActivity b = open(RenZhengFragment.class, null);
        waitFor(() -> "待审核".equals(text(b, R.id.renzheng_frm_tv_status)));
        assertTrue(((RadioButton) b.findViewById(R.id.renzheng_frm_rb_3)).isChecked());
        assertEquals("张师傅 粤B12345", text(b, R.id.renzheng_frm_zhuanche_et_name) + " " + text(b, R.id.renzheng_frm_zhuanche_et_chepai));
        Ui.click(root(b), "查看审核结果");
        dialog("待审核：平台将在3个工作日内完成审核，审核通过后重新登录后生效！");

        close(b);
        // Status 2 is written straight into the store; the page reflects it only after a new
        // login, which also sets usertype 3.
        Store.find("renzheng", "userid", id).put("status", 2);
        Flow.login("13500000003", "123456");
        assertEquals(3, PetApp.qj_usertype);
        XPageActivity c = open(RenZhengFragment.class, null);
        waitFor(() -> "已认证".equals(text(c, R.id.renzheng_frm_tv_status)));
        assertFalse(c.findViewById(R.id.renzheng_frm_btn_save).isEnabled());
    }

    /** J34: from the certification page to the deposit; paid by WeChat; shown paid once the platform reports it paid. */
    @Test
    public void j34_depositPaid() {
        // Flow.transporter's second argument shows up as the certification type: 3 here gives the
        // label and the 500 deposit asserted below, while 2 in depositRules gives a different
        // label.
        Flow.transporter("13500000004", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This user's main screen is reached through a different bottom navigation id than the one
        // used in j31.
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation_chujia);
        nav.setSelectedItemId(nav.getMenu().getItem(4).getItemId());
        Ui.idle();
        Ui.click(main.findViewById(R.id.setting_frm_tv_user).getRootView(), "运输资格认证");
        XPageActivity rz = open(shadowOf(main).getNextStartedActivity());
        // The certified status and the deposit constant for type 3 are polled together because the
        // deposit page displays that constant's value, asserted as 500 below.
        waitFor(() -> "已认证".equals(text(rz, R.id.renzheng_frm_tv_status)) && Consts.BAOZHENGJIN3 == 500);
        Ui.click(root(rz), "缴纳保证金");
        XPageActivity bzj = open(shadowOf(rz).getNextStartedActivity());
        assertEquals("专车司机 500", text(bzj, R.id.baozhengjin_frm_tv_type) + " " + text(bzj, R.id.baozhengjin_frm_tv_baozhengjin));
        // Clears earlier starts so that the peek after the pay tap can only see the pay page's
        // start.
        drainStarts(bzj);
        Ui.click(root(bzj), "微信支付");
        waitFor(() -> shadowOf(bzj).peekNextStartedActivityForResult() != null);
        Intent payIntent = shadowOf(bzj).getNextStartedActivityForResult().intent;
        XPageActivity pay = open(payIntent);
        assertEquals(OrderPayFragment.class, page(pay).getClass());
        assertEquals("500.00 ￥", text(pay, R.id.vip_realprice));
        assertEquals(View.GONE, bzj.findViewById(R.id.baozhengjin_frm_iv_status).getVisibility());

        // The order id is read from the pay page and marked paid on the server; the pay page then
        // finishes by itself, and its result code and intent are passed back to the deposit page
        // by hand before the paid icon is expected.
        Flow.markPaid(text(pay, R.id.vip_oderid));
        waitFor(pay::isFinishing);
        shadowOf(bzj).receiveResult(payIntent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        waitFor(() -> bzj.findViewById(R.id.baozhengjin_frm_iv_status).getVisibility() == View.VISIBLE);
    }

    /** J35: feedback is refused when empty, sent after its confirm, then thanked. */
    @Test
    public void j35_feedback() {
        int id = Flow.shipper("13500000005");
        XPageActivity a = open(YiJianFragment.class, null);
        // An empty submit must give the toast and must not raise the confirm dialog.
        Ui.click(root(a), "提交");
        assertEquals("内容不允许为空", ShadowToast.getTextOfLatestToast());
        assertFalse(showing("提交后无法修改。确认要提交吗？"));
        type(a, R.id.yijian_frm_edt_yijian, "希望增加夜间客服");
        Ui.click(root(a), "提交");
        // Two dialogs follow in sequence: confirming sends the text, then the thanks dialog's
        // button finishes the page.
        dialog("提交后无法修改。确认要提交吗？").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Ui.idle();
        dialog("感谢您对我们的支持！").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Ui.idle();
        assertTrue(a.isFinishing());
        // The stored row is found by the id returned from Flow.shipper and must carry the phone
        // number as username along with the typed text.
        JSONObject row = Store.where("yijian", y -> y.getIntValue("userid") == id).get(0);
        assertEquals("13500000005 希望增加夜间客服", row.get("username") + " " + row.get("yijian"));
    }

    /**
     * J36: chatting makes friends (a second message adds no second row); each side lists the other; a tap sends a
     * friend request through the IM, then opens the chat; a long press deletes.
     */
    @Test
    public void j36_friends() {
        int f1 = Flow.register("13500000007", "123456");
        int f2 = Flow.shipper("13500000008");
        int me = Flow.shipper("13500000006");
        // Messages go to f1 once and to f2 twice; the friend list below must still count 2, so a
        // repeated chat adds no second row.
        int[] to = {f1, f2, f2};
        for (int i = 0; i < to.length; i++) {
            UserPet user = new UserPet();
            user.setId(to[i]);
            // ChatFragment is opened through Ui.page with a UserPet whose only field set is the
            // id; its decor view supplies the input field and the send button.
            View chat = Ui.page(ChatFragment.class, "usermodel", user).getWindow().getDecorView();
            ((EditText) chat.findViewById(R.id.chat_frm_et_msg)).setText("在吗");
            Ui.click(chat, "发送");
            // sent copies i+1 into an effectively final local for the lambda; the wait ends when
            // the store holds that many messages from me, so each send is stored before the next
            // one begins.
            int sent = i + 1;
            waitFor(() -> Store.where("msg", m -> m.getIntValue("fsendid") == me).size() == sent);
        }
        XPageActivity a = open(MyFriendFragment.class, null);
        ListView list = a.findViewById(R.id.myfriend_frm_lv_contact);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertNotNull(Ui.byText(root(a), "13500000007"));

        // Position 0 is the 13500000007 row, as the chat title below confirms; the first tap sends
        // the request, and the second, made after its reply, opens the chat.
        list.performItemClick(null, 0, 0);
        waitFor(() -> "发送加好友申请成功，等待对方通过即可聊天".equals(ShadowToast.getTextOfLatestToast()));
        list.performItemClick(null, 0, 0);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        XPageActivity chat = open(shadowOf(a).getNextStartedActivity());
        assertEquals(ChatFragment.class, page(chat).getClass());
        assertNotNull(Ui.byText(root(chat), "与 13500000007 聊天"));

        // Position 1 is f2, as the store check after deletion shows; the listener is called
        // directly with a null view.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        dialog("提示：删除该好友后无法恢复！").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Ui.idle();
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("删除好友成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Store.where("friend", f -> f.getIntValue("myid") == me && f.getIntValue("friendid") == f2).isEmpty());

        // Logging in as f1 shows the friendship from the other side, with a single entry for me.
        Flow.login("13500000007", "123456");
        XPageActivity other = open(MyFriendFragment.class, null);
        ListView theirs = other.findViewById(R.id.myfriend_frm_lv_contact);
        waitFor(() -> theirs.getAdapter().getCount() == 1);
        assertNotNull(Ui.byText(root(other), "13500000006"));
    }

    /**
     * Certification rules: a certified user's page is locked; a user without a record does not inherit its status;
     * the review texts (GET_RENZHENGINFO); the form's checks; a rejected record is resubmitted and is under review again.
     */
    @Test
    public void certificationRules() throws Exception {
        // Flow.transporter with type 1 gives a user who is already certified, so the save button
        // is disabled.
        Flow.transporter("13500000011", 1);
        XPageActivity a = open(RenZhengFragment.class, null);
        waitFor(() -> "已认证".equals(text(a, R.id.renzheng_frm_tv_status)));
        assertFalse(a.findViewById(R.id.renzheng_frm_btn_save).isEnabled());
        Ui.click(root(a), "查看审核结果");
        dialog("已认证");

        // A new user must not show the previous user's status; the deposit button is refused with
        // a toast and starts nothing.
        int id = Flow.shipper("13500000012");
        XPageActivity b = open(RenZhengFragment.class, null);
        waitFor(() -> "未申请".equals(text(b, R.id.renzheng_frm_tv_status)));
        Ui.click(root(b), "缴纳保证金");
        assertEquals("审核通过后才可以保证金认证", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(b).getNextStartedActivity());
        Ui.click(root(b), "查看审核结果");
        dialog("未申请认证");
        // Each row holds the text typed and the toast expected after one submit; fields holds the
        // matching field ids, with 0 meaning submit without typing. For example, step 5 types a
        // short plate and expects the plate-length toast, and step 6 types a full plate, leaving
        // only the three pictures missing.
        String[][] steps = {{"", "运输人介绍不允许为空"}, {"介绍", "运输人承诺不允许为空"}, {"承诺", "姓名不允许为空"},
                {"李师傅", "车牌不允许为空"}, {"粤B123", "车牌号位数不正确"}, {"粤B12345", "专车司机需要上传3个证照"}};
        int[] fields = {0, R.id.renzheng_frm_et_gsjieshao, R.id.renzheng_frm_et_gsad, R.id.renzheng_frm_zhuanche_et_name,
                R.id.renzheng_frm_zhuanche_et_chepai, R.id.renzheng_frm_zhuanche_et_chepai};
        Ui.click(root(b), "专车司机");
        for (int i = 0; i < steps.length; i++) {
            if (fields[i] != 0) {
                type(b, fields[i], steps[i][0]);
            }
            Ui.click(root(b), "提交认证");
            assertEquals(steps[i][1], ShadowToast.getTextOfLatestToast());
        }
        // No step got through, so no record exists for this user.
        assertNull(Store.find("renzheng", "userid", id));

        // The record is created directly through the server call, then given status 4 and a note,
        // so the page shows the rejected state and that note in its review dialog.
        Flow.call(ConstServlet.SET_RENZHENG, "addedit", "0", "type", "3", "userid", String.valueOf(id), "name", "李师傅",
                "carnum", "粤B12345", "gsjieshao", "介绍", "gsad", "承诺", "sign", "");
        Store.find("renzheng", "userid", id).fluentPut("status", 4).put("note1", "证照不清晰");
        close(b);
        XPageActivity c = open(RenZhengFragment.class, null);
        waitFor(() -> "未通过".equals(text(c, R.id.renzheng_frm_tv_status)));
        Ui.click(root(c), "查看审核结果");
        dialog("未通过：证照不清晰");
        pickPhotos(c.findViewById(R.id.renzheng_frm_gl_zhuanche), 4); // one more than the 3 sent
        // Resubmitting a rejected record sets its status back to 1.
        Ui.click(root(c), "提交认证");
        dialog("上传成功！平台将在1~3个工作日内完成审核！");
        assertEquals(1, Store.find("renzheng", "userid", id).getIntValue("status"));
    }

    /**
     * J33 transfers that fail: stored pictures missing on the server cannot be copied, so nothing is sent; with the
     * FTP server gone the download and then the upload are reported and the waiting dialog closes.
     */
    @Test
    public void certificationTransferFailures() throws Exception {
        int id = Flow.shipper("13500000031");
        // The record points at picture paths that this test never uploads; the page's download
        // still reports done, but submitting fails to read them, and the stored paths stay
        // unchanged.
        Flow.call(ConstServlet.SET_RENZHENG, "addedit", "0", "type", "3", "userid", String.valueOf(id), "name", "李师傅",
                "carnum", "粤B12345", "gsjieshao", "介绍", "gsad", "承诺", "pic_jiashizheng1", "13500000031/a.jpg",
                "pic_xingshizheng1", "13500000031/b.jpg", "pic_rencar", "13500000031/c.jpg", "sign", "");
        XPageActivity a = open(RenZhengFragment.class, null);
        waitFor(() -> "下载完成".equals(text(a, R.id.renzheng_frm_tv_info_zhengzhao)));
        Ui.click(root(a), "提交认证");
        assertEquals("图片读取失败", ShadowToast.getTextOfLatestToast());
        assertEquals("13500000031/a.jpg", Store.find("renzheng", "userid", id).getString("pic_jiashizheng1"));
        close(a);

        // Binding a socket to port 0 and closing it at once yields a free port with nothing
        // listening, so every FTP connection to it fails.
        try (ServerSocket s = new ServerSocket(0)) {
            ConstServlet.FTP_PORT = s.getLocalPort();
        }
        XPageActivity b = open(RenZhengFragment.class, null);
        // The download-failure toast must appear and the waiting dialog must be gone; the upload
        // after picking pictures must then fail in the same way.
        waitFor(() -> "图片下载失败".equals(ShadowToast.getTextOfLatestToast()) && !ShadowDialog.getLatestDialog().isShowing());
        pickPhotos(b.findViewById(R.id.renzheng_frm_gl_zhuanche), 3);
        Ui.click(root(b), "提交认证");
        waitFor(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()) && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Deposit rules: unpaid until the platform reports the pay order paid; a second tap reopens the open order; then refused. */
    @Test
    public void depositRules() {
        // A type 2 user; each pay tap starts a pay page for a result.
        Flow.transporter("13500000021", 2);
        XPageActivity a = open(BaoZhengJinFragment.class, null);
        assertEquals("托运公司", text(a, R.id.baozhengjin_frm_tv_type));
        drainStarts(a);
        Ui.click(root(a), "支付宝支付");
        waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent first = shadowOf(a).getNextStartedActivityForResult().intent;
        XPageActivity pay = open(first);
        String orderId = text(pay, R.id.vip_oderid);
        // Finishing the pay page and returning RESULT_CANCELED by hand leaves the deposit unpaid.
        pay.finish();
        shadowOf(a).receiveResult(first, Activity.RESULT_CANCELED, null);
        Ui.idle();
        assertEquals(View.GONE, a.findViewById(R.id.baozhengjin_frm_iv_status).getVisibility());

        Ui.click(root(a), "支付宝支付");
        waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        // A second tap while the order is still open must reopen the same order id rather than
        // create a new one.
        assertEquals(orderId, text(open(shadowOf(a).getNextStartedActivityForResult().intent), R.id.vip_oderid));

        Flow.markPaid(orderId);
        // The paid icon is checked on a freshly opened page after the server marks the order paid;
        // a further tap is then refused with a toast.
        XPageActivity b = open(BaoZhengJinFragment.class, null);
        waitFor(() -> b.findViewById(R.id.baozhengjin_frm_iv_status).getVisibility() == View.VISIBLE);
        Ui.click(root(b), "微信支付");
        assertEquals("已缴纳，无需重复缴纳！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds the intent with XPageActivity.intent for the given fragment and arguments, then hands
     * it to open(Intent).
     */
    private static XPageActivity open(Class<? extends Fragment> page, android.os.Bundle args) {
        return open(XPageActivity.intent(RuntimeEnvironment.getApplication(), page, args));
    }

    private static XPageActivity open(Intent intent) {
        // setup takes the activity through create, start and resume; the controller is kept so
        // that close can later drive pause, stop and destroy.
        ActivityController<XPageActivity> page = Robolectric.buildActivity(XPageActivity.class, intent).setup();
        opened.add(page);
        // Ui.idle before returning lets the page's posted work run first.
        Ui.idle();
        return page.get();
    }

    /** Closes the pages a test opened (the certification page then deletes the pictures it downloaded). */
    @After
    public void closePages() {
        // close removes the entry it is given, so taking index 0 on each round empties the list.
        while (!opened.isEmpty()) {
            close(opened.get(0).get());
        }
    }

    private static void close(Activity activity) {
        // Returning right after remove ends the loop before the iterator advances again, which
        // avoids a ConcurrentModificationException; an activity not in the list is ignored.
        for (ActivityController<XPageActivity> page : opened) {
            if (page.get() == activity) {
                page.pause().stop().destroy();
                opened.remove(page);
                return;
            }
        }
    }

    private static Fragment page(AppCompatActivity activity) {
        // XPageActivity hosts its fragment in android.R.id.content, so this lookup yields the
        // page's fragment.
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static boolean showing(String message) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Only the latest alert dialog is checked; String.valueOf keeps a null message from
        // throwing.
        return d != null && d.isShowing() && message.equals(String.valueOf(shadowOf(d).getMessage()));
    }

    /** Waits until the latest dialog shows the message; returns it. */
    private static AlertDialog dialog(String message) {
        // Polls because dialogs often follow server replies; the dialog returned is the latest
        // alert dialog, the same one the check has just matched.
        waitFor(() -> showing(message));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Forgets the activity starts recorded so far (the logins' included). */
    private static void drainStarts(Activity activity) {
        // Pops one entry from each queue per round until the for-result queue is empty.
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
            shadowOf(activity).getNextStartedActivity();
        }
    }

    /** Opens a phrase list from its arrow (once loaded), picks the first phrase and returns the field's text. */
    private static String phrase(Activity activity, int arrow, int field) {
        ListView[] shown = new ListView[1];
        // The arrow is clicked again on every poll until the popup's list has items, because the
        // phrases arrive from the server; the one-element array carries the list out of the
        // lambda.
        waitFor(() -> {
            activity.findViewById(arrow).performClick();
            shown[0] = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            return shown[0].getAdapter().getCount() > 0;
        });
        shown[0].performItemClick(null, 0, 0);
        return text(activity, field);
    }

    /**
     * Puts n pictures in the Pictures folder and picks them with the grid's add cell. They are photo-sized.
     */
    private static void pickPhotos(GridLayout grid, int n) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // Seeding with n makes the pictures identical on every run; random colours with full alpha
        // compress poorly, so each 2000 by 2000 JPEG stays large.
        java.util.Random random = new java.util.Random(n);
        int[] pixels = new int[2000 * 2000];
        for (int i = 1; i <= n; i++) {
            for (int p = 0; p < pixels.length; p++) {
                pixels[p] = 0xff000000 | random.nextInt(0x1000000);
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, 2000, 2000, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(new File(dir, "w6_" + i + ".jpg"))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // The grid's last child is the add cell; its picker lists file names, and the character
        // class selects w6_1 to w6_n, which works for n up to 9 and skips any higher-numbered
        // files left from earlier calls.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] names = shadowOf(picker).getItems();
        for (int i = 0; i < names.length; i++) {
            if (names[i].toString().matches("w6_[1-" + n + "]\\.jpg")) {
                shadowOf(picker).clickOnItem(i);
            }
        }
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idle();
        // After picking, the grid must hold exactly n children.
        assertEquals(n, grid.getChildCount());
    }

    /** The system's permission dialog: grants the permission last asked (one per request); returns it. */
    private static String grantAsked(Activity activity) {
        // Reads the permission names from the request intent, grants them on the shadow
        // application and delivers a granted result for them, so the page moves on to its next
        // request.
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] names = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_GRANTED}));
        Ui.idle();
        // Only the first name is returned, matching the single result code sent.
        return names[0];
    }

    /**
     * Depth-first collection keeps layout order, which fixes which picker is the start and which
     * is the end.
     */
    private static NumberPicker[] pickers(View root) {
        List<NumberPicker> found = new ArrayList<>();
        collect(root, found);
        return found.toArray(new NumberPicker[0]);
    }

    private static void collect(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

}
