/*
 * Drives the app's hall, request form and my-requests screens under Robolectric against the server
 * that ServerTest runs, checking both what each screen shows and what the server stored. Each test
 * first builds its accounts, requests and bids through Flow's server calls, then starts
 * MainActivity or an XPageActivity from the intent the app itself started, and polls with waitFor
 * until asynchronous replies have reached the views. The helpers at the end find rows and labels
 * by their text, open list popups and item dialogs and pick entries by label, write a small PNG
 * where the image picker looks, and read requests back through REQUESTDETAIL and MYREQUESTPAGE.
 * Two tests point ConstServlet.PORT or FTP_PORT at a port with nothing listening to force
 * failures, then set them back to the server's ports.
 */
package com.seltalin.pet;

import static com.seltalin.pet.Ui.httpStatus;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltalin.pet.activity.LoginActivity;
import com.seltalin.pet.activity.MainActivity;
import com.seltalin.pet.constant.ConstServlet;
import com.seltalin.pet.fragment.BabyAddEditFragment;
import com.seltalin.pet.fragment.MyBabyListFragment;
import com.seltalin.pet.fragment.MyChuJiaFragment;
import com.seltalin.pet.fragment.PriceListFragment;
import com.seltalin.pet.utils.Utils;
import com.seltalin.pet.utils.ftp.FTPBaby;
import com.xuexiang.xpage.base.XPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.ServerSocket;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** J7, J8, J12-J15: the hall, publishing and editing requests, my requests; and the rules they rest on. */
public class HallRequestsTest extends ServerTest {

    /** J7: the city pickers filter the hall on both sides; "不限" clears its side and keeps the other. */
    @Test
    public void j7_hallCityFilter() {
        // Registers with password 123456 and logs in, so the requests published next belong to
        // this account through PetApp.qj_userid.
        Flow.shipper("13200000701");
        Flow.publish("J7甲", "北京市朝阳区", "上海市浦东新区");
        Flow.publish("J7乙", "广东省深圳市南山区", "北京市海淀区");
        // Building MainActivity from the intent LoginActivity started makes it start exactly as it
        // does after a real login.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Flow.login("13200000701", "123456")).setup().get();
        RecyclerView hall = main.findViewById(R.id.mainlist_frm_recyclerView);
        // Hall rows read as the name in brackets, then start city, arrow and end city; the checks
        // below match these whole strings.
        String a = "(J7甲) 北京市朝阳区 → 上海市浦东新区", b = "(J7乙) 广东省深圳市南山区 → 北京市海淀区";
        // The hall loads asynchronously, so both rows must be on screen before filtering, or the
        // filter checks could pass on a list that simply has not loaded yet.
        waitFor(() -> shows(hall, a) && shows(hall, b));

        // The picker asks for a province and then a city, hence 北京市 twice; 甲 starts in 北京市朝阳区 and
        // stays, while 乙 starts in Shenzhen and drops out.
        pickCity(main, R.id.maintoolbar_tv_addbegin, "北京市", "北京市");
        waitFor(() -> shows(hall, a) && !shows(hall, b));
        // With Beijing on both sides nothing matches: 甲 ends in Shanghai and 乙 starts in Shenzhen.
        pickCity(main, R.id.maintoolbar_tv_addend, "北京市", "北京市");
        waitFor(() -> !shows(hall, a) && !shows(hall, b));
        // One 不限 pick clears only the start side, so the end filter still keeps 乙, which ends in
        // 北京市海淀区.
        pickCity(main, R.id.maintoolbar_tv_addbegin, "不限");
        assertEquals("不限", ((TextView) main.findViewById(R.id.maintoolbar_tv_addbegin)).getText().toString());
        waitFor(() -> !shows(hall, a) && shows(hall, b));
        pickCity(main, R.id.maintoolbar_tv_addend, "不限");
        // Clearing the end side as well brings both rows back.
        waitFor(() -> shows(hall, a) && shows(hall, b));
    }

    /** J8: the status popups filter my requests, my orders (shipper) and my bids (transporter). */
    @Test
    public void j8_statusPopups() {
        Flow.shipper("13200000801");
        int r1 = Flow.publish("J8甲", "北京市", "上海市");
        int r2 = Flow.publish("J8乙", "北京市", "上海市");
        // A publication cancelled through CANCELREQUEST; the 草稿 filter below is expected to show
        // it.
        Flow.call(ConstServlet.CANCELREQUEST, "requestid", String.valueOf(r2), "sign", "");
        Flow.transporter("13200000802", 3);
        // The bid is placed while the transporter is the logged-in user, because Flow.bid sends
        // PetApp.qj_userid.
        int bid = Flow.bid(r1, 200);
        // Flow.accept acts as the logged-in owner, so the shipper has to log in again after
        // transporter() left the transporter logged in.
        Flow.login("13200000801", "123456");
        // Accepting creates a pay order and an order; since nothing marks it paid, 甲 should list
        // under 待付款 and the order under 待付定金.
        Flow.accept(r1, bid, 200);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, Flow.login("13200000801", "123456")).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        nav.setSelectedItemId(R.id.nav_huozhu_mybaby);
        RecyclerView mine = main.findViewById(R.id.mybabylist_frm_recyclerView);
        // Both rows must show first, so that each filter's effect is seen as a row disappearing.
        waitFor(() -> shows(mine, "(J8甲)") && shows(mine, "(J8乙)"));
        popup(main, R.id.maintoolbar_iv_jiantou_mybaby, "草稿");
        waitFor(() -> !shows(mine, "(J8甲)") && shows(mine, "(J8乙)"));
        popup(main, R.id.maintoolbar_iv_jiantou_mybaby, "待付款");
        waitFor(() -> shows(mine, "(J8甲)") && !shows(mine, "(J8乙)"));
        // Each status filter is set back to 全部 before leaving its list, so later screens do not
        // open already filtered.
        popup(main, R.id.maintoolbar_iv_jiantou_mybaby, "全部");

        nav.setSelectedItemId(R.id.nav_huozhu_order);
        RecyclerView orders = main.findViewById(R.id.orderlist_frm_recyclerView);
        // Order rows show classes:type followed by the bracketed name, here 狗:柯基 as sent by
        // Flow.publish.
        waitFor(() -> shows(orders, "狗:柯基(J8甲)"));
        popup(main, R.id.maintoolbar_iv_jiantou_order, "待取货");
        // The deposit has not been paid, so the order is not yet at 待取货.
        waitFor(() -> !shows(orders, "狗:柯基(J8甲)"));
        popup(main, R.id.maintoolbar_iv_jiantou_order, "待付定金");
        waitFor(() -> shows(orders, "狗:柯基(J8甲)"));
        popup(main, R.id.maintoolbar_iv_jiantou_order, "全部");

        // The transporter's screen uses another bottom navigation (bottom_navigation_chujia) with
        // its own bid list.
        main = Robolectric.buildActivity(MainActivity.class, Flow.login("13200000802", "123456")).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_chujia)).setSelectedItemId(R.id.nav_yunshuren_mychujia);
        RecyclerView bids = main.findViewById(R.id.chujialist_frm_recyclerView);
        waitFor(() -> shows(bids, "(J8甲)"));
        popup(main, R.id.maintoolbar_iv_jiantou_priceyunshu, "待接受");
        // The bid was accepted at 211, so it leaves the 待接受 filter and shows under 已接受.
        waitFor(() -> !shows(bids, "(J8甲)"));
        popup(main, R.id.maintoolbar_iv_jiantou_priceyunshu, "已接受");
        waitFor(() -> shows(bids, "(J8甲)"));
        popup(main, R.id.maintoolbar_iv_jiantou_priceyunshu, "全部");
    }

    /** J12: a guest sees the published requests in the hall, in the rows of my requests; a tap opens the bid page. */
    @Test
    public void j12_guestHallOpensRequest() {
        Flow.shipper("13200001201");
        int id = Flow.publish("J12甲", "天津市和平区", "浙江省杭州市西湖区");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The guest link starts MainActivity with no login; its started intent builds the activity
        // below.
        login.findViewById(R.id.login_tv_guest).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        RecyclerView hall = main.findViewById(R.id.mainlist_frm_recyclerView);
        waitFor(() -> shows(hall, "(J12甲) 天津市和平区 → 浙江省杭州市西湖区"));
        View row = row(hall, "(J12甲) 天津市和平区 → 浙江省杭州市西湖区");
        // With no bids the row reads 待出价, and it carries the classes:type label.
        assertNotNull(Ui.byText(row, "待出价"));
        assertNotNull(Ui.byText(row, "狗:柯基"));
        row.findViewById(R.id.requestlit_card_view).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        // Pages open through XPageActivity with the page class name in the xpage_page extra and
        // arguments in the xpage_args bundle.
        assertEquals(MyChuJiaFragment.class.getName(), page.getStringExtra("xpage_page"));
        // The id is boxed to Integer for assertEquals, so this passes only if the bundle holds an
        // Integer with the same value.
        assertEquals(id, page.getBundleExtra("xpage_args").getSerializable("requestid"));
    }

    /** J13: a guest publishes with a photo picked from the Pictures folder; the photo goes up into the phone's folder
     *  and is served over HTTP; the account made for the guest logs in with phone = password. */
    @Test
    public void j13_guestPublishesWithPhoto() throws Exception {
        // The phone typed as contact number also becomes the made account's phone and password
        // (checked at the end).
        String phone = "13200001301";
        // The file has to be in the Pictures folder before the picker lists it.
        picture("j13.png");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_tv_guest).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_newrequest, 0);
        XPageActivity page = Robolectric.buildActivity(XPageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View root = page.findViewById(android.R.id.content);
        BabyAddEditFragment form = (BabyAddEditFragment) page.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The breed popup needs the breed list the form loads from the server; until
        // listClassesBean is set the arrow opens nothing (see addEditValidations).
        waitFor(() -> ReflectionHelpers.getField(form, "listClassesBean") != null);

        popup(page, R.id.mybaby_edit_frm_iv_xiala, "柯基");
        type(root, R.id.mybaby_edit_frm_et_name, "J13豆豆");
        root.findViewById(R.id.mybaby_edit_frm_et_citybegin).performClick();
        // The picker has three levels; with 北京市 at both province and city level the saved
        // begincity is 北京市朝阳区, as asserted below.
        choose("北京市", "北京市", "朝阳区");
        root.findViewById(R.id.mybaby_edit_frm_et_cityend).performClick();
        choose("广东省", "深圳市", "南山区");
        type(root, R.id.mybaby_edit_frm_et_beginadd, "朝阳路1号");
        type(root, R.id.mybaby_edit_frm_et_endadd, "南山路2号");
        type(root, R.id.mybaby_edit_frm_et_count, "1");
        type(root, R.id.mybaby_edit_frm_et_weigh, "6");
        type(root, R.id.mybaby_edit_frm_et_nickname, "游客");
        type(root, R.id.mybaby_edit_frm_et_telnum, phone);
        type(root, R.id.mybaby_edit_frm_et_shouhuoren, "收货人");
        type(root, R.id.mybaby_edit_frm_et_shouhuorentel, "13900000000");
        GridLayout grid = root.findViewById(R.id.mybaby_edit_frm_gridLayout);
        // The grid's last child is the add tile, which opens the image picker.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        choose("j13.png");
        Ui.click(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "确定");
        // The grid now holds the picked photo as well as the add tile.
        assertEquals(2, grid.getChildCount());

        // Publishing uploads the photo first; the info line turns to 上传完成 when the upload
        // finishes, before the request is sent.
        Ui.click(root, "发布");
        waitFor(() -> "上传完成".contentEquals(((TextView) root.findViewById(R.id.mybaby_edit_frm_tx_info)).getText()));
        // The welcome dialog and the success dialog are both open, so dialogSays searches every
        // shown dialog rather than only the latest.
        waitFor(() -> dialogSays("欢迎新主人"));
        assertTrue(dialogSays("发布成功！在[待托运]中可看到您的托运需求了！"));
        // Reads what the server stored rather than trusting the screen.
        JSONObject r = mine(PetApp.qj_userid, "J13豆豆");
        assertEquals(1, r.getIntValue("fstatus"));
        assertEquals("北京市朝阳区", r.getString("fbegincity"));
        assertEquals("柯基", r.getString("ftype"));
        // The uploaded photo's name begins with the phone's folder.
        assertTrue(r.getString("fpic1").startsWith(phone + "/"));
        // A 200 answer shows the uploaded file is served over HTTP.
        assertEquals(200, httpStatus(Utils.GetWWWUrl2(r.getString("fpic1"))));
        // The account made for the guest uses the phone as password; login waits until qj_userid
        // is set.
        Flow.login(phone, phone);
        assertEquals(r.getIntValue("fuserid"), PetApp.qj_userid);
    }

    /** J14: a request opened with "修改" loads with its photo (down by FTP) and is saved again as a draft. */
    @Test
    public void j14_editAndSaveDraft() throws Exception {
        String phone = "13200001401";
        Flow.shipper(phone);
        // Puts p1.png into the phone's FTP folder, where Flow.publish's pic1 (phone + "/p1.png")
        // points, so the form can download it when it opens; upload progress is ignored.
        new FTPBaby().uploadSingleFile(picture("p1.png"), "/" + phone, (step, size, file) -> {
        });
        int id = Flow.publish("J14甲", "北京市", "上海市");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Flow.login(phone, "123456")).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_huozhu_mybaby);
        RecyclerView mine = main.findViewById(R.id.mybabylist_frm_recyclerView);
        waitFor(() -> shows(mine, "(J14甲)"));
        Ui.click(row(mine, "(J14甲)"), "修改");
        XPageActivity page = Robolectric.buildActivity(XPageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View root = page.findViewById(android.R.id.content);
        TextView info = root.findViewById(R.id.mybaby_edit_frm_tx_info);
        // 显示完成 appears once the stored data and photo have been shown, so the checks below see a
        // loaded form.
        waitFor(() -> "显示完成".contentEquals(info.getText()));
        assertEquals("待出价", ((TextView) root.findViewById(R.id.mybaby_edit_frm_tx_status)).getText().toString());
        assertEquals("J14甲", ((EditText) root.findViewById(R.id.mybaby_edit_frm_et_name)).getText().toString());
        // One downloaded photo plus the add tile.
        assertEquals(2, ((GridLayout) root.findViewById(R.id.mybaby_edit_frm_gridLayout)).getChildCount());

        type(root, R.id.mybaby_edit_frm_et_name, "J14乙");
        // Saving a draft uploads the photo again under a new name before saving the request.
        Ui.click(root, "保存草稿");
        waitFor(() -> "上传完成".contentEquals(info.getText()));
        assertTrue(dialogSays("草稿保存成功！"));
        JSONObject r = mine(PetApp.qj_userid, "J14乙");
        // The same request id means the request was edited in place, not added.
        assertEquals(id, r.getIntValue("frequestid"));
        // A draft is stored with status 0; published requests carry 1.
        assertEquals(0, r.getIntValue("fstatus"));
        // The photo now has a new name in the same folder, not p1.png.
        assertTrue(r.getString("fpic1").startsWith(phone + "/") && !r.getString("fpic1").endsWith("/p1.png"));
        assertEquals(200, httpStatus(Utils.GetWWWUrl2(r.getString("fpic1"))));
        // The old file is expected to go; polling allows for its removal finishing later than the
        // save.
        waitFor(() -> httpStatus(Utils.GetWWWUrl2(phone + "/p1.png")) == 404);
    }

    /** J15: my requests with status and prices; cancel a publication after the confirm dialog; open a request's bids. */
    @Test
    public void j15_myRequestsCancelAndBids() {
        Flow.shipper("13200001501");
        int r1 = Flow.publish("J15甲", "北京市", "上海市");
        int r2 = Flow.publish("J15乙", "北京市", "上海市");
        // A type 2 transporter bids 300 on 甲 only, leaving 乙 without bids.
        Flow.transporter("13200001502", 2);
        Flow.bid(r1, 300);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Flow.login("13200001501", "123456")).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_huozhu_mybaby);
        RecyclerView mine = main.findViewById(R.id.mybabylist_frm_recyclerView);
        waitFor(() -> shows(mine, "(J15甲)") && shows(mine, "(J15乙)"));
        View bidOn = row(mine, "(J15甲)");
        // A row with a bid reads 待接受 and shows the lowest price as 最低 300￥.
        assertNotNull(Ui.byText(bidOn, "待接受"));
        assertNotNull(Ui.byText(bidOn, "最低 300￥"));
        assertNotNull(Ui.byText(row(mine, "(J15乙)"), "待出价"));

        // Cancelling asks first; 是 confirms, while staleRowGuards answers 否.
        Ui.click(row(mine, "(J15乙)"), "取消发布");
        Ui.click(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "是");
        // The row is relabelled 草稿 in the list after the success toast, and the server's status
        // goes back to 0.
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()) && Ui.byText(row(mine, "(J15乙)"), "草稿") != null);
        assertEquals(0, detail(r2).getIntValue("fstatus"));

        // There is one bid on 甲, and tapping the view reading 1 is expected to open
        // PriceListFragment for that request.
        Ui.click(row(mine, "(J15甲)"), "1");
        Intent bids = shadowOf(main).getNextStartedActivity();
        assertEquals(PriceListFragment.class.getName(), bids.getStringExtra("xpage_page"));
        assertEquals(r1, bids.getBundleExtra("xpage_args").getSerializable("requestid"));
    }

    /** BabyAddEditFragment's checks in their written order; nothing reaches the server until all pass. */
    @Test
    public void addEditValidations() throws Exception {
        int uid = Flow.shipper("13200000911");
        // Binding port 0 gets a free port and closing it leaves nothing listening there, so the
        // form's first server call fails with the network toast.
        try (ServerSocket s = new ServerSocket(0)) {
            ConstServlet.PORT = s.getLocalPort();
        }
        XPageActivity page = Robolectric.buildActivity(XPageActivity.class,
                XPageActivity.intent(RuntimeEnvironment.getApplication(), BabyAddEditFragment.class, new Bundle())).setup().get();
        View root = page.findViewById(android.R.id.content);
        waitFor(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // Restored at once, so the final MYREQUESTPAGE check reaches the server.
        ConstServlet.PORT = server.httpPort;
        // Without the breed list the arrow shows no popup, so the breed check below still fails.
        root.findViewById(R.id.mybaby_edit_frm_iv_xiala).performClick(); // J13: no breed list came; the arrow opens nothing
        // The contact phone is prefilled with the logged-in phone; it and the contact name are
        // cleared so their empty checks fire.
        assertEquals("13200000911", ((EditText) root.findViewById(R.id.mybaby_edit_frm_et_telnum)).getText().toString());
        type(root, R.id.mybaby_edit_frm_et_nickname, "");
        type(root, R.id.mybaby_edit_frm_et_telnum, "");
        // Each step gives the message expected when 发布 is pressed on the form as it stands, then a
        // field and the value that passes that check; several values are chosen to trip a later
        // one. For example the 17-character name passes the empty check but fails the 8-character
        // limit; contact phone 1320000091 (10 digits) passes empty but fails 位数, and 12000000911
        // then has 11 digits but fails the mobile-number check until 13200000911 is typed.
        Object[][] steps = {
                {"品种不允许为空", R.id.mybaby_edit_frm_et_type, "柯基"},
                {"昵称不允许为空", R.id.mybaby_edit_frm_et_name, "12345678901234567"},
                {"昵称不能超过8个汉字长度", R.id.mybaby_edit_frm_et_name, "豆豆"},
                {"出发城市不允许为空", R.id.mybaby_edit_frm_et_citybegin, "北京市朝阳区"},
                {"目的城市不允许为空", R.id.mybaby_edit_frm_et_cityend, "上海市浦东新区"},
                {"出发详细地址不允许为空", R.id.mybaby_edit_frm_et_beginadd, "朝阳路1号"},
                {"目的详细地址不允许为空", R.id.mybaby_edit_frm_et_endadd, "浦东路2号"},
                {"数量不允许为空", R.id.mybaby_edit_frm_et_count, "1"},
                {"重量不允许为空", R.id.mybaby_edit_frm_et_weigh, "5"},
                {"联系人不允许为空", R.id.mybaby_edit_frm_et_nickname, "张三"},
                {"联系人电话不允许为空", R.id.mybaby_edit_frm_et_telnum, "1320000091"},
                {"收货人不允许为空", R.id.mybaby_edit_frm_et_shouhuoren, "李四"},
                {"收货人电话不允许为空", R.id.mybaby_edit_frm_et_shouhuorentel, "139"},
                {"联系人电话位数不正确", R.id.mybaby_edit_frm_et_telnum, "12000000911"},
                {"收货人电话位数不正确", R.id.mybaby_edit_frm_et_shouhuorentel, "13900000000"},
                {"无效的手机号,请输入11位正确手机号", R.id.mybaby_edit_frm_et_telnum, "13200000911"},
                {"宠物照片(至少1张)", R.id.mybaby_edit_frm_et_note, ""},
        };
        for (Object[] step : steps) {
            // Both are reset so a dialog or toast from the previous step is not read again.
            ShadowToast.reset();
            ShadowDialog.reset();
            Ui.click(root, "发布");
            Dialog error = ShadowDialog.getLatestDialog();
            // Some checks answer with an AlertDialog and others with a toast; whichever appeared
            // is compared.
            assertEquals(step[0], error != null ? shadowOf((AlertDialog) error).getMessage().toString() : ShadowToast.getTextOfLatestToast());
            type(root, (Integer) step[1], (String) step[2]);
        }
        // An empty first page of this user's requests shows no step sent anything to the server.
        assertTrue(Flow.call(ConstServlet.MYREQUESTPAGE, "page", "0", "row", "10", "userid", String.valueOf(uid), "sign", "")
                .getData().getBooleanValue("empty"));

        // J13: the photo cannot go up (no FTP server): the progress dialog closes and the failure shows
        picture("j13f.png");
        GridLayout grid = root.findViewById(R.id.mybaby_edit_frm_gridLayout);
        // Adds a photo through the add tile so the form passes its photo check and tries the
        // upload.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        choose("j13f.png");
        Ui.click(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "确定");
        // Same free-port trick for FTP: the upload cannot connect.
        try (ServerSocket s = new ServerSocket(0)) {
            ConstServlet.FTP_PORT = s.getLocalPort();
        }
        Ui.click(root, "发布");
        waitFor(() -> "上传失败".contentEquals(((TextView) root.findViewById(R.id.mybaby_edit_frm_tx_info)).getText()));
        // Restored so later tests upload normally.
        ConstServlet.FTP_PORT = server.ftpPort;
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());
        // A ProgressDialog left showing after the failure would make this fail.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof android.app.ProgressDialog && d.isShowing()));
    }

    /** Rows older than the server: "否" keeps a publication; "修改" on a request that has since got a bid opens it locked
     *  as 待接受. */
    @Test
    public void staleRowGuards() {
        Flow.shipper("13200000921");
        int id = Flow.publish("守甲", "北京市", "上海市");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Flow.login("13200000921", "123456")).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_huozhu_mybaby);
        RecyclerView mine = main.findViewById(R.id.mybabylist_frm_recyclerView);
        waitFor(() -> shows(mine, "(守甲)"));
        Ui.click(row(mine, "(守甲)"), "取消发布");
        // 否 closes the confirm dialog without sending anything; the server still has status 1.
        Ui.click(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "否");
        assertEquals(1, detail(id).getIntValue("fstatus"));

        // The bid is placed after the list was shown, so the row on screen still offers 修改 as for
        // a request without bids.
        Flow.transporter("13200000922", 1);
        Flow.bid(id, 150);
        // Logs the shipper back in without rebuilding the list, keeping the stale row.
        Flow.login("13200000921", "123456");
        Ui.click(row(mine, "(守甲)"), "修改");
        XPageActivity page = Robolectric.buildActivity(XPageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View root = page.findViewById(android.R.id.content);
        TextView status = root.findViewById(R.id.mybaby_edit_frm_tx_status);
        // The form reads the request's current state, shows 待接受 and disables publishing, saving
        // and the name field.
        waitFor(() -> "待接受".contentEquals(status.getText()));
        assertFalse(root.findViewById(R.id.mybaby_edit_frm_btn_public).isEnabled());
        assertFalse(root.findViewById(R.id.mybaby_edit_frm_btn_save).isEnabled());
        assertFalse(root.findViewById(R.id.mybaby_edit_frm_et_name).isEnabled());
    }

    /** Paging: my requests come ROW at a time, load more adds the next page, a refresh keeps the pages loaded (and new rows);
     *  the hall pages the same way. */
    @Test
    public void pagingAndLoadMore() {
        Flow.shipper("13200000931");
        // Eleven requests: one page of 10 plus one left for load more.
        for (int i = 1; i <= 11; i++) {
            Flow.publish("页" + i, "北京市", "上海市");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Flow.login("13200000931", "123456")).setup().get();
        RecyclerView hall = main.findViewById(R.id.mainlist_frm_recyclerView);
        RecyclerView mine = main.findViewById(R.id.mybabylist_frm_recyclerView);
        // the hall's own first page (newest first): the list the last test left may hold 10 rows already
        waitFor(() -> shows(hall, "(页11) 北京市 → 上海市") && hall.getAdapter().getItemCount() == 10 && mine.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) main.findViewById(R.id.mainlist_frm_refreshLayout)).autoLoadMore();
        // Load more on the hall has to add rows beyond its first page of 10.
        waitFor(() -> hall.getAdapter().getItemCount() > 10);

        SmartRefreshLayout more = main.findViewById(R.id.mybabylist_frm_refreshLayout);
        // autoLoadMore returns true only when it started a load.
        assertTrue(more.autoLoadMore());
        // 10 from the first page plus the one on the second make 11.
        waitFor(() -> mine.getAdapter().getItemCount() == 11);
        // Published after both pages were loaded.
        Flow.publish("页12", "北京市", "上海市");
        more.autoRefresh();
        // The refresh keeps both loaded pages and adds the new request: 11 + 1 = 12.
        waitFor(() -> mine.getAdapter().getItemCount() == 12);
    }

    /** J15 paging: rows a refresh brought to an empty list are the first page, so load more adds the next one, no copies;
     *  a list built anew starts from an empty list. */
    @Test
    public void refreshedEmptyListThenLoadMore() {
        Flow.shipper("13200000941");
        // The field is static and set before the page is built, so a status an earlier test left
        // does not filter this list.
        MainActivity.qc_StatusMyBabyList = 0;
        android.app.Activity a = Ui.page(MyBabyListFragment.class);
        // The account has no requests yet, so the list opens empty.
        waitFor(() -> shows(Ui.root(a), "无记录！"));
        for (int i = 1; i <= 11; i++) {
            Flow.publish("刷" + i, "北京市", "上海市");
        }
        RecyclerView mine = a.findViewById(R.id.mybabylist_frm_recyclerView);
        SmartRefreshLayout more = a.findViewById(R.id.mybabylist_frm_refreshLayout);
        more.autoRefresh();
        // The refresh brings the first page only: 10 of the 11.
        waitFor(() -> mine.getAdapter().getItemCount() == 10);
        more.autoLoadMore();
        waitFor(() -> mine.getAdapter().getItemCount() > 10);
        // Exactly 11 shows the second page was appended without copying first-page rows.
        assertEquals(11, mine.getAdapter().getItemCount());
        Flow.publish("刷12", "北京市", "上海市");
        // A new page loads only its first page of 10, with the newest, 刷12, among them.
        RecyclerView again = Ui.page(MyBabyListFragment.class).findViewById(R.id.mybabylist_frm_recyclerView);
        waitFor(() -> shows(again, "(刷12)"));
        assertEquals(10, again.getAdapter().getItemCount());
    }

    // ---- helpers ----

    private static boolean shows(View list, String text) {
        // Ui.byText searches the whole view tree under the list, so text in any row counts.
        return Ui.byText(list, text) != null;
    }

    /** The row (direct child of the list) that shows the text. */
    private static View row(RecyclerView list, String text) {
        // Only the rows the RecyclerView currently holds as children are searched.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Ui.byText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Clicks the view that opens a list popup and picks the item with that label. */
    private static void popup(android.app.Activity activity, int opener, String label) {
        // The opener is clicked, then the main looper is run so the popup is shown before it is
        // read.
        activity.findViewById(opener).performClick();
        Ui.idle();
        // The latest popup window's content is taken to be a ListView; items are matched by their
        // toString.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(list.getAdapter().getItem(i).toString())) {
                // Fires the list's item listener for that position with no view; the looper is
                // then run so the choice takes effect.
                list.performItemClick(null, i, i);
                Ui.idle();
                return;
            }
        }
        throw new AssertionError("no item " + label);
    }

    /** Picks the labels one after another in the item dialogs (city picker, image picker). */
    private static void choose(String... labels) {
        for (String label : labels) {
            // Each pick may open the next dialog, such as a city level after a province, so the
            // latest dialog is read anew for every label.
            ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
            int i = Arrays.asList(dialog.getItems()).indexOf(label);
            // The label is the failure message, naming the missing item.
            assertTrue(label, i >= 0);
            dialog.clickOnItem(i);
            Ui.idle();
        }
    }

    private static void pickCity(MainActivity main, int opener, String... labels) {
        main.findViewById(opener).performClick();
        // Lets the picker's first dialog open before choose reads it.
        Ui.idle();
        choose(labels);
    }

    private static boolean dialogSays(String text) {
        // All shown dialogs are searched because several can be open at once; only AlertDialogs
        // still showing whose message contains the text count.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing() && String.valueOf(shadowOf((AlertDialog) d).getMessage()).contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** A small PNG in the Pictures folder, where the image picker looks. */
    private static File picture(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The folder may not exist yet in the test environment.
        dir.mkdirs();
        File file = new File(dir, name);
        // Writes a 24 by 16 RGB PNG, overwriting any earlier file with that name.
        ImageIO.write(new BufferedImage(24, 16, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    private static JSONObject detail(int requestId) {
        // REQUESTDETAIL's data for one request, used to check its stored fstatus.
        return Flow.call(ConstServlet.REQUESTDETAIL, "requestid", String.valueOf(requestId)).getData();
    }

    /** The user's request of that name, as MYREQUESTPAGE returns it. */
    private static JSONObject mine(int userId, String name) {
        // Asks for one page of up to 50 rows, enough for any user in these tests.
        JSONArray rows = Flow.call(ConstServlet.MYREQUESTPAGE, "page", "0", "row", "50", "userid", String.valueOf(userId), "sign", "")
                .getData().getJSONArray("content");
        for (int i = 0; i < rows.size(); i++) {
            // The first row whose fname matches is returned; names are unique within each test.
            if (name.equals(rows.getJSONObject(i).getString("fname"))) {
                return rows.getJSONObject(i);
            }
        }
        throw new AssertionError("no request " + name);
    }

}
