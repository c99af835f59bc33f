/*
 * Robolectric tests that drive the app's order pages against a running server, from the order list
 * through pickup, delivery, receipt, tracking, reviews and refunds. Each test first builds an
 * order through Flow calls (a shipper publishes, a transporter bids, the shipper accepts), then
 * opens pages with Ui.page or next and checks their texts, dialogs, toasts and the server's rows.
 * Flow.login sets the static PetApp user fields, and bean, step and save read them. The order of
 * logins therefore decides whose view and whose rows each step sees.
 */
package com.seltalin.pet;

import static com.seltalin.pet.Ui.httpStatus;
import static com.seltalin.pet.Ui.page;
import static com.seltalin.pet.Ui.root;
import static com.seltalin.pet.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltalin.pet.activity.MainActivity;
import com.seltalin.pet.adapter.entity.ViewOrderBean;
import com.seltalin.pet.bean.UserPet;
import com.seltalin.pet.constant.ConstServlet;
import com.seltalin.pet.constant.Consts;
import com.seltalin.pet.fragment.OrderDetailFragment;
import com.seltalin.pet.fragment2.GenZongFragment;
import com.seltalin.pet.fragment2.PingJiaFragment;
import com.seltalin.pet.fragment2.SystemFragment;
import com.seltalin.pet.fragment2.TuiKuanDetailFragment;
import com.seltalin.pet.fragment2.TuiKuanFragment;
import com.seltalin.pet.utils.Utils;
import com.xuexiang.xpage.base.XPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;

/** Orders: list, detail, pickup to receipt, tracking, reviews, refunds (J25-J30, J10). Phones 1340000xxxx. */
public class OrderTest extends ServerTest {
    /**
     * Phones are P plus a two-digit tag plus "01" for the shipper or "02" for the transporter,
     * e.g. tag "27" gives "13400002701" and "13400002702", so each test uses its own users and
     * orders.
     */
    private static final String P = "1340000", PW = "123456";

    /** Shipper P+tag+"01" publishes, transporter P+tag+"02" bids 200, the shipper accepts (deposit 20); the shipper stays logged in. */
    private static String order(String tag, boolean paid) {
        // The transporter can only bid after request r is published, and the shipper must log in
        // again before accepting, since accept and later lookups run as the logged-in user.
        Flow.shipper(P + tag + "01");
        int r = Flow.publish("豆豆" + tag, "北京市", "上海市");
        Flow.transporter(P + tag + "02", 3);
        int b = Flow.bid(r, 200);
        Flow.login(P + tag + "01", PW);
        String id = Flow.accept(r, b, 200);
        // With paid false the order stays at the unpaid-deposit status, which j26 and
        // orderStepGuards start from.
        if (paid) {
            Flow.markPaid(id);
        }
        return id;
    }

    /** The logged-in user's order row (ORDERPAGE), as the order list holds it. */
    private static ViewOrderBean bean(String orderId) {
        // Reads page 0 of up to 50 order rows for the current user id and type. It matches the
        // string order number forderid and converts that row. It fails when the order is not in
        // the logged-in user's list, e.g. if the wrong user is logged in.
        JSONArray rows = Flow.call(ConstServlet.ORDERPAGE, "userid", "" + PetApp.qj_userid, "usertype", "" + PetApp.qj_usertype,
                "page", "0", "row", "50").getData().getJSONArray("content");
        for (int i = 0; i < rows.size(); i++) {
            if (orderId.equals(rows.getJSONObject(i).getString("forderid"))) {
                return rows.getJSONObject(i).toJavaObject(ViewOrderBean.class);
            }
        }
        throw new AssertionError("no order " + orderId);
    }

    private static String step(String servlet, String orderId) {
        // The status servlets take the numeric fid rather than the order number, so the row is
        // looked up first. The new fstatus is returned, but the callers here ignore it.
        return Flow.call(servlet, "userid", "" + PetApp.qj_userid, "orderid", "" + bean(orderId).getFid(), "sign", "").getData().getString("fstatus");
    }

    /** The page the activity opened last (openNewPage / openPageForResult). */
    private static Activity next(Activity from) {
        // getNextStartedActivity consumes the intent, so each started page can be taken only once.
        // setup runs the lifecycle so the page's views exist before the caller reads them.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        return Robolectric.buildActivity(XPageActivity.class, intent).setup().get();
    }

    /**
     * A view anywhere in the activity's tree whose text equals the given text counts as shown,
     * whether or not it is visible.
     */
    private static boolean shown(Activity a, String text) {
        return Ui.byText(root(a), text) != null;
    }

    /** Taps the positive button of the dialog on top. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work posted by the button's handler run before the caller checks the result.
        Ui.idle();
    }

    /** Taps an entry of the list popup on top. */
    private static void pick(int position) {
        // The popup's content view is cast to a ListView. The click passes no view and uses the
        // position as both position and id.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.performItemClick(null, position, position);
        Ui.idle();
    }

    private static void fix(double lat, double lon, long time) {
        // Builds a GPS fix with 10 m accuracy and hands it to the location listeners. The
        // elapsed-realtime value is the time in ms scaled to ns, e.g. 1000 ms gives 1_000_000_000
        // ns.
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAccuracy(10);
        l.setTime(time);
        l.setElapsedRealtimeNanos(time * 1_000_000);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
    }

    private static void grantLocation() {
        // Grants the location permissions, including background, and external storage to the
        // application, so the app's permission checks pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The order's track points (LOADBAIDUADDR), newest first. */
    private static JSONArray points(String orderId) {
        // Uses user id "0" and reads up to 50 points on page 0. j27 relies on the newest point
        // being at index 0.
        return Flow.call(ConstServlet.LOADBAIDUADDR, "userid", "0", "orderid", "" + bean(orderId).getFid(), "page", "0",
                "rowofpage", "50", "sign", "").getValues();
    }

    /** The newest message between the two, once it is one from "from" (a page's notice is sent after its tip shows). */
    private static String lastMsg(int from, int to) {
        // A one-slot array holds the last reply, because the lambda can only capture effectively
        // final locals. The assignment inside the condition keeps the fetched list for the return.
        // The wait ends only when the list is non-empty and its last entry was sent by "from".
        JSONArray[] m = new JSONArray[1];
        waitFor(() -> !(m[0] = Flow.call(ConstServlet.LOADMYMSG, "appid", "2", "sendid", "" + from, "receiveid", "" + to).getValues()).isEmpty()
                && m[0].getJSONObject(m[0].size() - 1).getIntValue("fsendid") == from);
        return m[0].getJSONObject(m[0].size() - 1).getString("fcontent");
    }

    private static void save(int orderid, int startorend, String addr, double lat) {
        // Longitude, speed 36 and direction 90 are fixed, so j28's info text shows "36km/h". In
        // j28, startorend 2 marks pickup with the order's fid, 3 marks delivery, and 0 marks
        // en-route points sent with order id -1.
        Flow.call(ConstServlet.SAVEBAIDUADDR, "userid", "" + PetApp.qj_userid, "latitude", "" + lat, "longitude", "121.47",
                "addrstr", addr, "speed", "36", "direction", "90", "startorend", "" + startorend, "orderid", "" + orderid, "ip", "", "sign", "");
    }

    /** Taps the map's marker at that latitude; returns the text of the info window it opens. */
    private static String tap(Activity map, double lat) {
        // Markers are matched by exact double equality on latitude, which holds because save and
        // tap are given the same literals. The info window that clickMarker opens is read as the
        // MapView's last child, cast to a TextView.
        MapView view = map.findViewById(R.id.genzong_frm_bmapview);
        for (Overlay o : view.getMap().getOverlays()) {
            if (o instanceof Marker && ((Marker) o).getPosition().latitude == lat) {
                view.getMap().clickMarker((Marker) o);
                return ((TextView) view.getChildAt(view.getChildCount() - 1)).getText().toString();
            }
        }
        throw new AssertionError("no marker at " + lat);
    }

    /** Ticks the first image of the Pictures folder in the picker the grid's add button opens. */
    private static void addPhoto(Activity page, int grid) throws Exception {
        // Writes a 60x60 PNG into the public Pictures folder, so the picker has an image to list.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "pet.png"))) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ViewGroup g = page.findViewById(grid);
        // The grid's last child is taken as its add button. Item 0 of the dialog it opens is
        // chosen, and confirm then taps the positive button of the dialog that follows.
        g.getChildAt(g.getChildCount() - 1).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        confirm();
    }

    /** Waits for the tip "提交成功！" and taps it (the page closes). */
    private static void submitted(Activity page) {
        // String.valueOf turns a null message into "null", so the wait keeps polling until the tip
        // text appears.
        waitFor(() -> "提交成功！".equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage())));
        confirm();
        assertTrue(page.isFinishing());
    }

    /** Whether the picture is on the web server the app shows pictures from (after the FTP upload). */
    /** J25: my orders as shipper and transporter, page by page, the status popup, a tap opens the detail. */
    @Test
    public void j25_orderListPagesFilterOpen() {
        // Eleven requests from one shipper, one more than the list's first page holds, so loading
        // more is needed to see the last one.
        Flow.shipper(P + "2501");
        int[] req = new int[11];
        for (int i = 0; i < req.length; i++) {
            req[i] = Flow.publish("列表" + i, "北京市", "上海市");
        }
        Flow.transporter(P + "2502", 2);
        int[] bid = new int[req.length];
        for (int i = 0; i < req.length; i++) {
            // Each bid gets a distinct price of 100 + i.
            bid[i] = Flow.bid(req[i], 100 + i);
        }
        Intent mainIntent = Flow.login(P + "2501", PW);
        String paid = null;
        for (int i = 0; i < req.length; i++) {
            // Only the last accepted order is paid, so the pickup-status filter later leaves
            // exactly one row.
            paid = Flow.accept(req[i], bid[i], 100 + i);
        }
        Flow.markPaid(paid);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, mainIntent).setup();
        MainActivity main = c.get();
        // listOrderDataDisplay is a static field of MainActivity, so the checks read it directly.
        // The first load holds 10 rows and autoLoadMore brings the eleventh.
        waitFor(() -> MainActivity.listOrderDataDisplay.size() == 10);
        ((SmartRefreshLayout) main.findViewById(R.id.orderlist_frm_refreshLayout)).autoLoadMore();
        waitFor(() -> MainActivity.listOrderDataDisplay.size() == 11);
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        // Selects the bottom navigation item at index 2 before opening the status popup from the
        // toolbar arrow.
        nav.setSelectedItemId(nav.getMenu().getItem(2).getItemId());
        main.findViewById(R.id.maintoolbar_iv_jiantou_order).performClick();
        pick(2); // 待取货
        waitFor(() -> MainActivity.listOrderDataDisplay.size() == 1);
        RecyclerView list = main.findViewById(R.id.orderlist_frm_recyclerView);
        waitFor(() -> list.getChildCount() == 1 && ((TextView) list.getChildAt(0).findViewById(R.id.orderlist_tv_status)).getText().toString().equals("待取货"));
        // The row shows the other party, here the transporter's phone.
        assertEquals("运输人:" + P + "2502", ((TextView) list.getChildAt(0).findViewById(R.id.orderlist_tv_user)).getText().toString());
        list.getChildAt(0).findViewById(R.id.orderlist_card_view).performClick();
        Activity detail = next(main);
        assertEquals("订单号：" + paid, text(detail, R.id.orderdetail_tv_oderid));
        main.findViewById(R.id.maintoolbar_iv_jiantou_order).performClick();
        pick(0); // 全部
        waitFor(() -> list.getAdapter().getItemCount() == 11); // the refresh's reply is in before the next login (the popup fills the list at once)
        c.destroy();
        // the transporter sees the same orders, with the shipper's name
        c = Robolectric.buildActivity(MainActivity.class, Flow.login(P + "2502", PW)).setup();
        waitFor(() -> MainActivity.listOrderDataDisplay.size() == 10);
        // From the transporter's side the row's fsellusername is the shipper's phone, and again
        // only the first 10 rows are loaded.
        assertEquals(P + "2501", MainActivity.listOrderDataDisplay.get(0).getFsellusername());
        c.destroy();
    }

    /** J26: the detail of an unpaid order (pay the deposit through the pay page) and of a paid one; chat and feedback. */
    @Test
    public void j26_orderDetailUnpaidAndPaid() {
        // The order is accepted but unpaid, so the detail page offers the deposit payment. Per
        // order's contract, the deposit for a bid of 200 is 20.
        String id = order("26", false);
        Activity detail = page(OrderDetailFragment.class, "viewordermodel", bean(id));
        assertEquals("状态：待付定金", text(detail, R.id.orderdetail_tv_status));
        assertEquals("定金：20 ￥", text(detail, R.id.orderdetail_tv_pricedingjin));
        assertEquals("", text(detail, R.id.orderdetail_tv_paydate));
        Ui.click(root(detail), "支付定金");
        // The click starts the pay page asynchronously. peek does not consume the intent, so
        // getNextStartedActivity can still take it.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent payIntent = shadowOf(detail).getNextStartedActivity();
        Activity pay = Robolectric.buildActivity(XPageActivity.class, payIntent).setup().get();
        assertEquals(id, text(pay, R.id.vip_oderid));
        // Marking the order paid on the server is what lets the open pay page finish.
        Flow.markPaid(id);
        waitFor(pay::isFinishing);
        // Hands the pay page's result back to the detail page, which then shows the paid status, a
        // pay date and no pay button.
        shadowOf(detail).receiveResult(payIntent, 17, new Intent());
        Ui.idle();
        assertEquals("状态：待取货", text(detail, R.id.orderdetail_tv_status));
        assertFalse(text(detail, R.id.orderdetail_tv_paydate).isEmpty());
        assertFalse(shown(detail, "支付定金"));
        // paid, read again from the list: the shipper's bar, the service contact, chat with the transporter
        ViewOrderBean v = bean(id);
        Activity paid = page(OrderDetailFragment.class, "viewordermodel", v);
        assertEquals("状态：待取货", text(paid, R.id.orderdetail_tv_status));
        assertTrue(shown(paid, "退款"));
        assertEquals(Consts.KEFUQQWX, text(paid, R.id.liucheng_frm_tv_kefuqqwx));
        paid.findViewById(R.id.order_detail_frm_iv_chat).performClick();
        Intent chat = shadowOf(paid).getNextStartedActivity();
        // The chat page is opened with the bidder's UserPet in the "xpage_args" bundle, whose id
        // must equal the order's fbaojiauserid.
        assertEquals((int) v.getFbaojiauserid(), ((UserPet) chat.getBundleExtra("xpage_args").getSerializable("usermodel")).getId());
        Ui.click(root(paid), "意见反馈");
        assertNotNull(shadowOf(paid).getNextStartedActivity());
        // the transporter's bar
        Flow.login(P + "2602", PW);
        Activity carrier = page(OrderDetailFragment.class, "viewordermodel", bean(id));
        // The same paid order seen by the transporter offers pickup instead of a refund.
        assertTrue(shown(carrier, "确认取货"));
        assertFalse(shown(carrier, "退款"));
    }

    /** J27: pickup and delivery (each storing its point), then receipt; the timeline and the list follow. */
    @Test
    public void j27_pickupDeliveryReceipt() {
        String id = order("27", true);
        Flow.login(P + "2702", PW);
        // Permissions are granted before the page opens, so the pickup and delivery steps can
        // store GPS points.
        grantLocation();
        Activity carrier = page(OrderDetailFragment.class, "viewordermodel", bean(id));
        Ui.click(root(carrier), "确认取货");
        confirm();
        waitFor(() -> text(carrier, R.id.orderdetail_tv_status).equals("状态：待送达"));
        assertFalse(text(carrier, R.id.orderdetail_tv_tihuodate).isEmpty());
        fix(31.20, 121.47, 1000);
        // The pickup point is stored only once a fix arrives, so the count goes from 0 to 1 after
        // fix.
        waitFor(() -> points(id).size() == 1);
        Ui.click(root(carrier), "确认送达");
        confirm();
        waitFor(() -> text(carrier, R.id.orderdetail_tv_status).equals("状态：待确认收货"));
        fix(31.30, 121.50, 2000);
        waitFor(() -> points(id).size() == 2);
        // Newest first: index 0 is the delivery point (3), and index 1 the pickup point (2).
        assertEquals(3, points(id).getJSONObject(0).getIntValue("isstartend"));
        assertEquals(2, points(id).getJSONObject(1).getIntValue("isstartend"));
        // the shipper confirms receipt from the order list
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, Flow.login(P + "2701", PW)).setup();
        RecyclerView list = c.get().findViewById(R.id.orderlist_frm_recyclerView);
        // The shipper has a single order, so the list holds one row.
        waitFor(() -> list.getChildCount() == 1);
        TextView status = list.getChildAt(0).findViewById(R.id.orderlist_tv_status);
        assertEquals("待确认收货", status.getText().toString());
        list.getChildAt(0).findViewById(R.id.orderlist_card_view).performClick();
        Activity shipper = next(c.get());
        Ui.click(root(shipper), "确认收货");
        confirm();
        waitFor(() -> text(shipper, R.id.orderdetail_tv_status).equals("状态：待评价"));
        for (int d : new int[]{R.id.orderdetail_tv_paydate, R.id.orderdetail_tv_tihuodate, R.id.orderdetail_tv_songdadate, R.id.orderdetail_tv_songdaokdate}) {
            assertFalse(text(shipper, d).isEmpty());
        }
        assertEquals("", text(shipper, R.id.orderdetail_tv_pingjia1date));
        // Pausing and resuming MainActivity makes the list reload, so its row shows the new
        // status.
        c.pause().resume(); // back on the list
        waitFor(() -> ((TextView) list.getChildAt(0).findViewById(R.id.orderlist_tv_status)).getText().toString().equals("待评价"));
        c.destroy();
    }

    /** J28: the order's points on the map (pickup, delivery, newest), older points, refresh, a tapped point; the compass. */
    @Test
    public void j28_trackingMap() {
        String id = order("28", true);
        Flow.login(P + "2802", PW);
        int fid = bean(id).getFid();
        // The steps and saves run as the transporter. Four points are stored: pickup, two en-route
        // points and delivery.
        step(ConstServlet.ORDERTIHUO, id);
        save(fid, 2, "取货路1号", 31.20);
        save(-1, 0, "途经路2号", 31.25); // as MainActivity uploads while the order goes
        save(-1, 0, "途经路3号", 31.30);
        step(ConstServlet.ORDERSONGDA, id);
        save(fid, 3, "送达路4号", 31.35);
        Flow.login(P + "2801", PW);
        Sensor compass = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(compass);
        // The static row count per map page is set to 2 and restored in finally, so other tests
        // keep the normal value.
        int rows = Consts.ROW_BAIDU;
        Consts.ROW_BAIDU = 2;
        try {
            Activity map = page(GenZongFragment.class, "viewordermodel", bean(id));
            BaiduMap baidu = ((MapView) map.findViewById(R.id.genzong_frm_bmapview)).getMap();
            // With 4 points in pages of 2: the first load shows 2 markers and a line (3 overlays),
            // the second reaches 6, and a third load has nothing left and shows the toast.
            waitFor(() -> baidu.getOverlays().size() == 3); // the newest two points and their line
            assertTrue(tap(map, 31.35).startsWith("送达点:送达路4号\r\n36km/h("));
            Ui.click(root(map), "加载更多");
            waitFor(() -> baidu.getOverlays().size() == 6);
            assertTrue(tap(map, 31.20).startsWith("取货点:取货路1号"));
            Ui.click(root(map), "加载更多");
            waitFor(() -> "无更多数据".equals(ShadowToast.getTextOfLatestToast()));
            Ui.click(root(map), "刷新");
            // After a refresh 5 overlays remain, and the pickup marker's label prefix changes.
            waitFor(() -> baidu.getOverlays().size() == 5);
            assertTrue(tap(map, 31.20).startsWith("起点:取货路1号"));
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(compass).setValues(new float[]{90, 0, 0}).build());
            // An orientation event with values[0] = 90 turns the location arrow to 90 degrees at
            // the newest point's latitude, 31.35.
            assertEquals(90f, baidu.getLocationData().direction, 0.01);
            assertEquals(31.35, baidu.getLocationData().latitude, 0.0001);
        } finally {
            Consts.ROW_BAIDU = rows;
        }
    }

    /** J29: the shipper reviews (order 4→5), the transporter replies (5→6), both read it; each side gets the system message. */
    @Test
    public void j29_reviewAndReply() {
        String id = order("29", true);
        // The ids are read right after each login, because PetApp.qj_userid changes with every
        // login.
        int shipper = PetApp.qj_userid;
        Flow.login(P + "2902", PW);
        int carrier = PetApp.qj_userid;
        step(ConstServlet.ORDERTIHUO, id);
        step(ConstServlet.ORDERSONGDA, id);
        Flow.login(P + "2901", PW);
        // Pickup and delivery by the transporter, then receipt by the shipper, bring the order to
        // the status where the review can be written.
        step(ConstServlet.ORDERSONGDAOK, id);
        Activity detail = page(OrderDetailFragment.class, "viewordermodel", bean(id));
        Ui.click(root(detail), "评价");
        Activity review = next(detail);
        waitFor(() -> shown(review, "发布评价"));
        review.findViewById(R.id.pingjia_frm_tv_score4).performClick();
        ((EditText) review.findViewById(R.id.pingjia_frm_tv_pingjiasell)).setText("准时送达，很细心");
        Ui.click(root(review), "发布评价");
        confirm();
        submitted(review);
        // The shipper's review sends a system message to the transporter, read back as the newest
        // message from shipper to carrier.
        assertTrue(lastMsg(shipper, carrier).startsWith("系统消息:[" + P + "2901已评价！"));
        Flow.login(P + "2902", PW);
        Activity carrierDetail = page(OrderDetailFragment.class, "viewordermodel", bean(id));
        assertEquals("状态：货主已评价", text(carrierDetail, R.id.orderdetail_tv_status));
        Ui.click(root(carrierDetail), "回复评价");
        Activity reply = next(carrierDetail);
        waitFor(() -> shown(reply, "准时送达，很细心"));
        ((EditText) reply.findViewById(R.id.pingjia_frm_tv_pingjiabuy)).setText("谢谢好评");
        Ui.click(root(reply), "回复评价");
        confirm();
        submitted(reply);
        assertTrue(lastMsg(carrier, shipper).startsWith("系统消息:[" + P + "2902已评价！"));
        Flow.login(P + "2901", PW);
        // The review page, opened by the shipper after the reply, shows both texts and no publish
        // button.
        Activity read = page(PingJiaFragment.class, "viewordermodel", bean(id));
        waitFor(() -> shown(read, "谢谢好评") && shown(read, "准时送达，很细心"));
        assertFalse(shown(read, "发布评价"));
        assertEquals("状态：双方已评价", text(page(OrderDetailFragment.class, "viewordermodel", bean(id)), R.id.orderdetail_tv_status));
    }

    /** J30: the shipper applies for a refund with a photo (order → 7), the transporter refuses with a statement and a photo (9); both read the detail. */
    @Test
    public void j30_refundApplyRefuse() throws Exception {
        // The paid order's refund amount defaults to the deposit, 20.
        String id = order("30", true);
        Activity detail = page(OrderDetailFragment.class, "viewordermodel", bean(id));
        Ui.click(root(detail), "退款");
        Activity apply = next(detail);
        waitFor(() -> shown(apply, "提交退款申请"));
        assertEquals("20", text(apply, R.id.tuikuan_frm_et_returnmoney));
        apply.findViewById(R.id.tuikuan_frm_iv_xiala_petstatus).performClick();
        pick(0); // 未取货
        apply.findViewById(R.id.tuikuan_frm_iv_xiala_reson).performClick();
        pick(2); // 未按时取货
        ((EditText) apply.findViewById(R.id.tuikuan_frm_et_returnzfbwx)).setText("张三 6222000011112222");
        // The photo is attached before submitting, so the refund row gets a pic1.
        addPhoto(apply, R.id.tuikuan_frm_gridLayout);
        Ui.click(root(apply), "提交退款申请");
        confirm();
        submitted(apply);
        JSONObject t = Flow.call(ConstServlet.GETTUIKUAN, "orderid", "" + bean(id).getFid(), "sign", "").getData();
        // The picture is uploaded in the background, so the test waits until its web URL answers
        // 200.
        waitFor(() -> httpStatus(Utils.GetWWWUrl2(t.getString("pic1"))) == 200);
        assertEquals("状态：已申请退款", text(page(OrderDetailFragment.class, "viewordermodel", bean(id)), R.id.orderdetail_tv_status));
        // the transporter refuses with a statement and a photo
        Flow.login(P + "3002", PW);
        Activity carrierDetail = page(OrderDetailFragment.class, "viewordermodel", bean(id));
        Ui.click(root(carrierDetail), "退款");
        Activity answer = next(carrierDetail);
        // The transporter's refund page shows the shipper's chosen reason.
        waitFor(() -> shown(answer, "未按时取货"));
        ((EditText) answer.findViewById(R.id.tuikuan_frm_tv_note_yunshuren)).setText("已按约定时间上门，货主未在家");
        addPhoto(answer, R.id.tuikuan_frm_gridLayout_yunshuren);
        Ui.click(root(answer), "拒绝退款");
        confirm();
        submitted(answer);
        JSONObject t2 = Flow.call(ConstServlet.GETTUIKUAN, "orderid", "" + bean(id).getFid(), "sign", "").getData();
        waitFor(() -> httpStatus(Utils.GetWWWUrl2(t2.getString("yunshuren_pic1"))) == 200);
        Ui.click(root(carrierDetail), "退款详情");
        Activity carrierRead = next(carrierDetail);
        waitFor(() -> text(carrierRead, R.id.tuikuan_detail_frm_tv_status).equals("已拒绝退款"));
        assertEquals("已按约定时间上门，货主未在家", text(carrierRead, R.id.tuikuan_detail_frm_tv_dispnotehuozhu));
        // The shipper's account text is shown to the shipper only, and is absent from the
        // transporter's detail view.
        assertFalse(shown(carrierRead, "张三 6222000011112222"));
        // the shipper reads the outcome: the detail page, and the refund page filled after the decision
        Flow.login(P + "3001", PW);
        Activity shipperRead = page(TuiKuanDetailFragment.class, "viewordermodel", bean(id));
        waitFor(() -> text(shipperRead, R.id.tuikuan_detail_frm_tv_status).equals("已拒绝退款"));
        assertTrue(shown(shipperRead, "张三 6222000011112222"));
        // The refund page opened after the decision shows the outcome and the shipper's reason and
        // account instead of the form.
        Activity refundPage = page(TuiKuanFragment.class, "viewordermodel", bean(id));
        waitFor(() -> text(refundPage, R.id.tuikuan_frm_tv_status).equals("已拒绝退款"));
        assertEquals("未按时取货", text(refundPage, R.id.tuikuan_frm_tv_dispreson));
        assertEquals("张三 6222000011112222", text(refundPage, R.id.tuikuan_frm_tv_dispzhanghu));
    }

    /** J10: with an order going and location permission, fixes are uploaded inside the tracking window, not outside it, nor after delivery. */
    @Test
    public void j10_gpsTrailInWindow() {
        // The transporter logs in and confirms pickup, so the order is going while tracking
        // starts.
        String id = order("10", true);
        Intent mainIntent = Flow.login(P + "1002", PW);
        step(ConstServlet.ORDERTIHUO, id);
        grantLocation();
        Activity system = Robolectric.buildActivity(XPageActivity.class,
                XPageActivity.intent(RuntimeEnvironment.getApplication(), SystemFragment.class, new Bundle())).setup().get();
        // The system page's button sets the static qj_gpspermisson flag that MainActivity checks.
        system.findViewById(R.id.frm_system_btn_openGps).performClick();
        assertTrue(PetApp.qj_gpspermisson);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, mainIntent).setup();
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // One notification means tracking is running.
        waitFor(() -> shadowOf(nm).size() == 1); // tracking runs ("运行中")
        fix(31.20, 121.47, 1_000_000);
        waitFor(() -> points(id).size() == 1);
        // 0.01 degrees of latitude is about 1.1 km, far enough in 100 s for a second point to be
        // stored.
        fix(31.21, 121.47, 1_100_000); // 1.1 km further, 100 s later
        waitFor(() -> points(id).size() == 2);
        // outside the window tracking stops
        Flow.call(ConstServlet.SETGENZONGTIME, "telnum", P + "1002", "time1", "00:00", "time2", "00:00", "sign", "");
        Flow.login(P + "1002", PW);
        waitFor(() -> shadowOf(nm).size() == 0);
        fix(31.22, 121.47, 1_200_000);
        Ui.idle();
        // The fix outside the window is not uploaded, so the count stays at 2.
        assertEquals(2, points(id).size());
        // back inside the window it runs again, until the order is delivered
        Flow.call(ConstServlet.SETGENZONGTIME, "telnum", P + "1002", "time1", "00:00", "time2", "23:59", "sign", "");
        Flow.login(P + "1002", PW);
        waitFor(() -> shadowOf(nm).size() == 1);
        step(ConstServlet.ORDERSONGDA, id);
        // Cycling MainActivity's lifecycle makes it check the orders again. After delivery it
        // finds none going and clears the notification.
        c.pause().stop().start().resume();
        waitFor(() -> !PetApp.qj_haveordergoing && shadowOf(nm).size() == 0);
        c.destroy();
    }

    /** Pickup, delivery, receipt: each offered only at its status. */
    @Test
    public void orderStepGuards() {
        String id = order("31", false);
        Flow.login(P + "3102", PW);
        // While the deposit is unpaid, the transporter is not offered pickup.
        assertFalse(shown(page(OrderDetailFragment.class, "viewordermodel", bean(id)), "确认取货"));
        Flow.markPaid(id);
        Activity page = page(OrderDetailFragment.class, "viewordermodel", bean(id));
        assertFalse(shown(page, "确认送达"));
        Ui.click(root(page), "确认取货");
        confirm();
        waitFor(() -> shown(page, "确认送达") && !shown(page, "确认取货"));
        Flow.login(P + "3101", PW);
        // The shipper is not offered receipt before delivery.
        assertFalse(shown(page(OrderDetailFragment.class, "viewordermodel", bean(id)), "确认收货"));
        Flow.login(P + "3102", PW);
        step(ConstServlet.ORDERSONGDA, id);
        Flow.login(P + "3101", PW);
        Activity receipt = page(OrderDetailFragment.class, "viewordermodel", bean(id));
        assertTrue(shown(receipt, "确认收货"));
        // Receipt must come before the review is offered.
        assertFalse(shown(receipt, "评价"));
    }

    /**
     * Review and refund steps: no reply before the review; the refund's fields and amount; refusing needs a statement,
     * agreeing not; agreed with a photo while the FTP server is gone, the failed upload is told (J30).
     */
    @Test
    public void reviewRefundSteps() throws Exception {
        String id = order("32", true);
        Activity apply = page(TuiKuanFragment.class, "viewordermodel", bean(id));
        waitFor(() -> shown(apply, "提交退款申请"));
        Ui.click(root(apply), "提交退款申请");
        confirm();
        // Submitting the empty form is refused with a toast naming the first missing field, the
        // pet status.
        assertEquals("宠物状态不允许为空", ShadowToast.getTextOfLatestToast());
        apply.findViewById(R.id.tuikuan_frm_iv_xiala_petstatus).performClick();
        pick(1);
        apply.findViewById(R.id.tuikuan_frm_iv_xiala_reson).performClick();
        pick(0);
        ((EditText) apply.findViewById(R.id.tuikuan_frm_et_returnzfbwx)).setText("李四 6222");
        ((TextView) apply.findViewById(R.id.tuikuan_frm_et_returnmoney)).setText("30");
        Ui.click(root(apply), "提交退款申请");
        confirm();
        // 30 exceeds the deposit of 20, so the amount is refused, while 15 passes.
        assertEquals("退款金额不允许超过：20", ShadowToast.getTextOfLatestToast());
        ((TextView) apply.findViewById(R.id.tuikuan_frm_et_returnmoney)).setText("15");
        Ui.click(root(apply), "提交退款申请");
        confirm();
        submitted(apply);
        Flow.login(P + "3202", PW);
        Activity review = page(PingJiaFragment.class, "viewordermodel", bean(id));
        // The transporter cannot reply before the shipper's review; the page shows a toast and
        // closes.
        waitFor(() -> "货主还未评价".equals(ShadowToast.getTextOfLatestToast()) && review.isFinishing());
        Activity answer = page(TuiKuanFragment.class, "viewordermodel", bean(id));
        waitFor(() -> shown(answer, "拒绝退款"));
        Ui.click(root(answer), "拒绝退款");
        // Refusing without a statement is stopped by a toast before any confirm dialog.
        assertEquals("运输人陈述不允许为空", ShadowToast.getTextOfLatestToast());
        addPhoto(answer, R.id.tuikuan_frm_gridLayout_yunshuren);
        // Binding port 0 yields a free port that is closed at once, so the FTP port then points at
        // a port with no listener and the photo upload fails.
        try (ServerSocket s = new ServerSocket(0)) {
            ConstServlet.FTP_PORT = s.getLocalPort();
        }
        Ui.click(root(answer), "同意退款");
        confirm();
        submitted(answer);
        // The agreement is still submitted and the page closes, and the failed upload is reported
        // by a toast.
        waitFor(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        Activity detail = page(OrderDetailFragment.class, "viewordermodel", bean(id));
        // The detail page shows the agreed status and offers the refund detail.
        assertEquals("状态：已同意退款", text(detail, R.id.orderdetail_tv_status));
        assertTrue(shown(detail, "退款详情"));
    }
}
