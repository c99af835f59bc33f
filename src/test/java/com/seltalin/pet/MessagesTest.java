/*
 * Tests of the messages tab, the chat page and the report form against the stub server. Users come
 * from Flow.register or Flow.shipper, messages are seeded straight through send, and pages are
 * built as separate XPageActivity or MainActivity instances, because Robolectric only records the
 * intents an activity starts. Server results arrive asynchronously, so checks poll with waitFor
 * and then read rows back from Store. Picking evidence is split in two: tickEvidence opens the
 * message picker and taps rows, and returnEvidence confirms and hands the picker's result back to
 * the report page by hand.
 */
package com.seltalin.pet;

import static com.seltalin.pet.Ui.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.seltalin.pet.activity.MainActivity;
import com.seltalin.pet.bean.UserPet;
import com.seltalin.pet.constant.ConstServlet;
import com.seltalin.pet.fragment.MessageFragment;
import com.seltalin.pet.fragment2.ChatFragment;
import com.seltalin.pet.fragment2.JuBaoFragment;
import com.seltalin.pet.utils.Utils;
import com.xuexiang.xpage.base.XPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;

import petserver.Store;

/** J37-J39: the messages tab, the chat and the report of a chat partner, against the stub server. */
public class MessagesTest extends ServerTest {

    /** J37: the tab lists each conversation's latest message, newest first; a tap opens the chat with the other side. */
    @Test
    public void j37_latestMessagePerConversation() {
        int a = Flow.register("13600000001", "123456");
        int c = Flow.register("13600000002", "123456");
        int b = Flow.register("13600000003", "123456");
        // Three messages in two conversations: a and b exchange two, c sends one to b; b is the
        // user who reads them.
        send(a, b, "到北京要几天？");
        send(b, a, "两天");
        send(c, b, "猫可以运吗");
        // b logs in; the returned intent starts the main screen as that user.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Flow.login("13600000003", "123456")).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        nav.setSelectedItemId(nav.getMenu().getItem(3).getItemId());
        ViewPager pager = main.findViewById(R.id.view_pager);
        ListView list = pager.findViewById(R.id.chatitemlv);
        // Two rows for three messages: the a–b exchange collapses into one row.
        waitFor(() -> list.getChildCount() == 2);
        // Row 0 is c's conversation, because its message was sent last.
        assertNotNull(Ui.byText(list.getChildAt(0), "猫可以运吗"));
        assertNotNull(Ui.byText(list.getChildAt(1), "13600000001"));
        // a's row shows b's reply, not a's question, since the latest message of the pair counts
        // in either direction.
        assertNotNull(Ui.byText(list.getChildAt(1), "两天"));

        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent chat = shadowOf(main).getNextStartedActivity();
        // The chat page's argument bundle must carry the partner a, not the logged-in b.
        assertEquals(a, ((UserPet) chat.getBundleExtra("xpage_args").getSerializable("usermodel")).getId());
        View page = Robolectric.buildActivity(XPageActivity.class, chat).setup().get().getWindow().getDecorView();
        assertNotNull(Ui.byText(page, "与 13600000001 聊天"));
        // The chat loads both directions of the conversation.
        waitFor(() -> shows(page, "到北京要几天？") && shows(page, "两天"));
    }

    /** J38: what one user types in the chat is stored (SETMYMSG) and shows in the other side's chat (LOADMYMSG). */
    @Test
    public void j38_sendAndRead() {
        int a = Flow.register("13600000011", "123456");
        int b = Flow.shipper("13600000012");
        View page = page(ChatFragment.class, "usermodel", user(a, "13600000011")).getWindow().getDecorView();
        EditText text = page.findViewById(R.id.chat_frm_et_msg);
        text.setText("明天上午能取货吗");
        // The sent text shows locally and the input is cleared without waiting for the server.
        Ui.click(page, "发送");
        assertTrue(shows(page, "明天上午能取货吗"));
        assertEquals("", text.getText().toString());
        waitFor(() -> Store.find("msg", "fcontent", "明天上午能取货吗") != null); // stored before the other side's chat loads (once)

        // Called only for its effect of switching the current user to a; the returned intent is
        // not used.
        Flow.login("13600000011", "123456");
        // a now opens the chat with b and must load what b stored.
        View other = page(ChatFragment.class, "usermodel", user(b, "13600000012")).getWindow().getDecorView();
        waitFor(() -> shows(other, "明天上午能取货吗"));
    }

    /** J39: from the chat, report the partner with two chosen messages, text, phone, the block switch and a photo. */
    @Test
    public void j39_reportFromChat() throws Exception {
        int a = Flow.register("13600000021", "123456");
        int b = Flow.shipper("13600000022");
        // One message each way, so the evidence picker lists them as rows 0 and 1.
        send(a, b, "不给钱就不送了");
        send(b, a, "订单里写好了价钱");
        Activity chat = page(ChatFragment.class, "usermodel", user(a, "13600000021"));
        Ui.click(chat.getWindow().getDecorView(), "举报该用户");
        // The report page is built from the intent the chat's report link started.
        Activity report = Robolectric.buildActivity(XPageActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        View form = report.getWindow().getDecorView();

        // Ticking rows 0 and 1 makes the form label read "2条聊天证据".
        chooseEvidence(report, 0, 1);
        assertNotNull(Ui.byText(form, "2条聊天证据"));
        ((EditText) form.findViewById(R.id.jubao_frm_edt_context)).setText("威胁不送宠物");
        ((EditText) form.findViewById(R.id.jubao_frm_edt_tel)).setText("13600000029");
        // One click turns the block switch on; it is stored as pingbi "1".
        form.findViewById(R.id.jubao_frm_sw_pingbi).performClick();
        pickPhoto(form);
        Ui.click(form, "提交举报");
        // Confirms the dialog that submit opens; the upload starts only after this.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The form's info text changes when the photo upload ends; the row checks wait for it.
        waitFor(() -> "图片上传完成".contentEquals(((TextView) form.findViewById(R.id.jubao_frm_tx_info)).getText()));

        // The report row is keyed by the reporter b; friendid is the reported partner a.
        JSONObject row = Store.find("jubao", "userid", b);
        assertEquals(a, row.getIntValue("friendid"));
        assertEquals("2", row.getString("countofmsg"));
        // recofmsg holds the chosen messages separated by "|", two here, matching countofmsg.
        assertEquals(2, row.getString("recofmsg").split("\\|").length);
        assertEquals("1", row.getString("pingbi"));
        assertEquals("13600000029", row.getString("tel"));
        // The photo path starts with the reporter's phone number as its folder.
        assertTrue(row.getString("pic1").startsWith("13600000022/jb"));
        // The stored photo must be fetchable over HTTP and not empty.
        try (InputStream in = new URL(Utils.GetWWWUrl2(row.getString("pic1"))).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }

    /** J37 rules: a guest sees "请先登录！", an empty list "无记录！"; a failed first load then a reload fills the list. */
    @Test
    public void messagesTab_guestEmptyAndLateFirstReply() throws Exception {
        // A user id of 0 means no one is logged in.
        PetApp.qj_userid = 0;
        assertNotNull(Ui.byText(page(MessageFragment.class).getWindow().getDecorView(), "请先登录！"));

        int a = Flow.register("13600000031", "123456");
        int b = Flow.shipper("13600000032");
        // b has no messages yet, so the list shows the empty text.
        View empty = page(MessageFragment.class).getWindow().getDecorView();
        waitFor(() -> Ui.byText(empty, "无记录！") != null);

        send(a, b, "在吗");
        // Binding port 0 picks a free port, which is closed again at once, so PORT then points at
        // a port nothing listens on and the first load fails.
        try (ServerSocket s = new ServerSocket(0)) {
            ConstServlet.PORT = s.getLocalPort();
        }
        View page = page(MessageFragment.class).getWindow().getDecorView();
        for (long end = System.currentTimeMillis() + 10000; !"网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()); Ui.idle()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20); // the looper's clock stands still: the reload (1 s) must not run before the port is back
        }
        // Restoring the server's port lets the fragment's delayed reload succeed.
        ConstServlet.PORT = server.httpPort;
        waitFor(() -> Ui.byText(page, "在吗") != null);
    }

    /** J39 with the FTP server gone: the photo's upload is reported failed and back leaves the form. */
    @Test
    public void report_uploadFails() throws Exception {
        int a = Flow.register("13600000051", "123456");
        send(a, Flow.shipper("13600000052"), "不送了");
        // The report form is opened directly, with a as the partner.
        Activity report = page(JuBaoFragment.class, "usermodel", user(a, "13600000051"));
        View form = report.getWindow().getDecorView();
        chooseEvidence(report, 0);
        ((EditText) form.findViewById(R.id.jubao_frm_edt_context)).setText("骚扰");
        pickPhoto(form);
        // Same closed-port trick, applied to FTP only, so the report's data can still be posted
        // but the photo upload fails.
        try (ServerSocket s = new ServerSocket(0)) {
            ConstServlet.FTP_PORT = s.getLocalPort();
        }
        Ui.click(form, "提交举报");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "图片上传失败".contentEquals(((TextView) form.findViewById(R.id.jubao_frm_tx_info)).getText()));
        // Back is delivered through onKeyDown directly; after the failed upload it must finish the
        // form.
        report.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(report.isFinishing());
    }

    /** J39 rules: evidence, text and a photo are required, in that order; at most 16 messages as evidence (result 136). */
    @Test
    public void report_validationsAndEvidenceLimit() {
        int a = Flow.register("13600000041", "123456");
        int b = Flow.shipper("13600000042");
        // Seventeen messages, one more than the evidence limit.
        for (int i = 1; i <= 17; i++) {
            send(a, b, "消息" + i);
        }
        Activity report = page(JuBaoFragment.class, "usermodel", user(a, "13600000041"));
        View form = report.getWindow().getDecorView();
        // Submitting with nothing chosen fails first, on missing evidence.
        Ui.click(form, "提交举报");
        assertEquals("必须选择聊天证据", ShadowToast.getTextOfLatestToast());

        int[] all = new int[17];
        for (int i = 0; i < 17; i++) {
            all[i] = i;
        }
        // Ticks every row, 0 through 16.
        Activity msgs = tickEvidence(report, all);
        Ui.click(msgs.getWindow().getDecorView(), "确定");
        // Over the limit, a dialog (not a toast) reports it and the picker stays open.
        assertEquals("选中聊天记录不能超过16条！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(msgs.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // Tapping row 16 again unticks it, leaving exactly 16.
        tapRow(msgs.findViewById(R.id.jubaomsg_frm_lv_chat), 16);
        returnEvidence(report, msgs);
        assertNotNull(Ui.byText(form, "16条聊天证据"));

        // With evidence set, the next check is the empty text, then the missing photo.
        Ui.click(form, "提交举报");
        assertEquals("举报内容不允许为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.jubao_frm_edt_context)).setText("骚扰");
        Ui.click(form, "提交举报");
        assertEquals("图片证据(至少1张)", ShadowToast.getTextOfLatestToast());
        // No validation failure may post a report.
        assertTrue(Store.where("jubao", j -> j.getIntValue("userid") == b).isEmpty());
    }

    private static void send(int from, int to, String text) {
        // Posts the message straight to the server, bypassing any screen.
        Flow.call(ConstServlet.SETMYMSG, "fromuserid", "" + from, "touserid", "" + to, "content", text);
    }

    /**
     * Only id and nickname are set; the chat page's title uses the nickname, as in "与 13600000001
     * 聊天".
     */
    private static UserPet user(int id, String nickname) {
        UserPet u = new UserPet();
        u.setId(id);
        u.setNickname(nickname);
        return u;
    }

    /** Opens a page in its own XPageActivity, as openNewPage does. */
    /** Some shown text view contains the text. */
    private static boolean shows(View root, String text) {
        // Only shown TextViews count, and a substring match is enough; children are searched
        // depth-first.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps "选择聊天证据", ticks the rows and confirms; the result goes back to the report page. */
    private static void chooseEvidence(Activity report, int... rows) {
        Activity msgs = tickEvidence(report, rows);
        returnEvidence(report, msgs);
    }

    /**
     * Peeks, not takes, the started-for-result intent, so returnEvidence can take the same one
     * later.
     */
    private static Activity tickEvidence(Activity report, int... rows) {
        report.findViewById(R.id.jubao_frm_ll_chat).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(report).peekNextStartedActivityForResult();
        Activity msgs = Robolectric.buildActivity(XPageActivity.class, pick.intent).setup().get();
        ListView list = msgs.findViewById(R.id.jubaomsg_frm_lv_chat);
        // Rows load from the server; taps must wait until the list has an adapter and children.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        for (int row : rows) {
            tapRow(list, row);
        }
        return msgs;
    }

    private static void returnEvidence(Activity report, Activity msgs) {
        // Confirms only if the picker is not already finishing; either way it must end up
        // finishing.
        if (!msgs.isFinishing()) {
            Ui.click(msgs.getWindow().getDecorView(), "确定");
        }
        assertTrue(msgs.isFinishing());
        // Takes the recorded request and delivers the picker's result code and data to the report
        // page, as a real result would.
        ShadowActivity.IntentForResult pick = shadowOf(report).getNextStartedActivityForResult();
        shadowOf(report).receiveResult(pick.intent, shadowOf(msgs).getResultCode(), shadowOf(msgs).getResultIntent());
        Ui.idle();
    }

    /** Scrolls the row into view and taps it. */
    private static void tapRow(ListView list, int row) {
        // setSelection scrolls; the tap waits until the row is on screen, then addresses the child
        // relative to the first visible position, e.g. row 16 with first visible 10 is child 6.
        list.setSelection(row);
        waitFor(() -> row >= list.getFirstVisiblePosition() && row <= list.getLastVisiblePosition());
        list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, row);
    }

    /** Puts a picture into the Pictures folder, taps the add tile and ticks it in the picker. */
    private static void pickPhoto(View form) throws Exception {
        // A 64×48 PNG, jubao.png, is written into the public Pictures folder so the photo picker
        // has one entry.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "jubao.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ViewGroup grid = form.findViewById(R.id.jubao_frm_gridLayout);
        // The grid's last child is the add tile.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        Ui.idle();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Ticks the first picker entry, then confirms with the positive button.
        picker.getListView().performItemClick(null, 0, 0);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Ui.idle();
        // Two tiles afterwards: the chosen photo plus the add tile.
        assertEquals(2, grid.getChildCount());
    }
}
