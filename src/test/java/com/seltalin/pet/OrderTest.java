package com.seltalin.pet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import com.seltalin.pet.fragment.OrderPayFragment;
import com.seltalin.pet.fragment2.ChatFragment;
import com.seltalin.pet.fragment2.GenZongFragment;
import com.seltalin.pet.fragment2.PingJiaFragment;
import com.seltalin.pet.fragment2.SystemFragment;
import com.seltalin.pet.fragment2.TuiKuanDetailFragment;
import com.seltalin.pet.fragment2.TuiKuanFragment;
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
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/** Orders: list, detail, pickup to receipt, tracking, reviews, refunds (J25-J30, J10). Phones 1340000xxxx. */
public class OrderTest extends ServerTest {
    private static final String P = "1340000", PW = "123456";

    /** Shipper P+tag+"01" publishes, transporter P+tag+"02" bids 200, the shipper accepts (deposit 20); the shipper stays logged in. */
    private static String order(String tag, boolean paid) {
        Flow.shipper(P + tag + "01");
        int r = Flow.publish("豆豆" + tag, "北京市", "上海市");
        Flow.transporter(P + tag + "02", 3);
        int b = Flow.bid(r, 200);
        Flow.login(P + tag + "01", PW);
        String id = Flow.accept(r, b, 200);
        if (paid) {
            Flow.markPaid(id);
        }
        return id;
    }

    /** The logged-in user's order row (ORDERPAGE), as the order list holds it. */
    private static ViewOrderBean bean(String orderId) {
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
        return Flow.call(servlet, "userid", "" + PetApp.qj_userid, "orderid", "" + bean(orderId).getFid(), "sign", "").getData().getString("fstatus");
    }

    private static Activity open(Class<? extends Fragment> page, ViewOrderBean v) {
        Bundle args = new Bundle();
        args.putSerializable("viewordermodel", v);
        return Robolectric.buildActivity(XPageActivity.class, XPageActivity.intent(RuntimeEnvironment.getApplication(), page, args)).setup().get();
    }

    /** The page the activity opened last (openNewPage / openPageForResult). */
    private static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        return Robolectric.buildActivity(XPageActivity.class, intent).setup().get();
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity a, String text) {
        return Ui.byText(root(a), text) != null;
    }

    /** Taps the positive button of the dialog on top. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idle();
    }

    /** Taps an entry of the list popup on top. */
    private static void pick(int position) {
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.performItemClick(null, position, position);
        Ui.idle();
    }

    private static void fix(double lat, double lon, long time) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAccuracy(10);
        l.setTime(time);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
    }

    private static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The order's track points (LOADBAIDUADDR), newest first. */
    private static JSONArray points(String orderId) {
        return Flow.call(ConstServlet.LOADBAIDUADDR, "userid", "0", "orderid", "" + bean(orderId).getFid(), "page", "0",
                "rowofpage", "50", "sign", "").getValues();
    }

    private static String lastMsg(int from, int to) {
        JSONArray m = Flow.call(ConstServlet.LOADMYMSG, "appid", "2", "sendid", "" + from, "receiveid", "" + to).getValues();
        return m.getJSONObject(m.size() - 1).getString("fcontent");
    }

    /** J25: my orders as shipper and transporter, page by page, the status popup, a tap opens the detail. */
    @Test
    public void j25_orderListPagesFilterOpen() {
        Flow.shipper(P + "2501");
        int[] req = new int[11];
        for (int i = 0; i < req.length; i++) {
            req[i] = Flow.publish("列表" + i, "北京市", "上海市");
        }
        Flow.transporter(P + "2502", 2);
        int[] bid = new int[req.length];
        for (int i = 0; i < req.length; i++) {
            bid[i] = Flow.bid(req[i], 100 + i);
        }
        Intent mainIntent = Flow.login(P + "2501", PW);
        String paid = null;
        for (int i = 0; i < req.length; i++) {
            paid = Flow.accept(req[i], bid[i], 100 + i);
        }
        Flow.markPaid(paid);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, mainIntent).setup();
        MainActivity main = c.get();
        waitFor(() -> MainActivity.listOrderDataDisplay.size() == 10);
        ((SmartRefreshLayout) main.findViewById(R.id.orderlist_frm_refreshLayout)).autoLoadMore();
        waitFor(() -> MainActivity.listOrderDataDisplay.size() == 11);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(
                ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getMenu().getItem(2).getItemId());
        main.findViewById(R.id.maintoolbar_iv_jiantou_order).performClick();
        pick(2); // 待取货
        waitFor(() -> MainActivity.listOrderDataDisplay.size() == 1);
        RecyclerView list = main.findViewById(R.id.orderlist_frm_recyclerView);
        waitFor(() -> list.getChildCount() == 1 && ((TextView) list.getChildAt(0).findViewById(R.id.orderlist_tv_status)).getText().toString().equals("待取货"));
        assertEquals("运输人:运输人" + P + "2502", ((TextView) list.getChildAt(0).findViewById(R.id.orderlist_tv_user)).getText().toString());
        list.getChildAt(0).findViewById(R.id.orderlist_card_view).performClick();
        Activity detail = next(main);
        assertEquals("订单号：" + paid, text(detail, R.id.orderdetail_tv_oderid));
        main.findViewById(R.id.maintoolbar_iv_jiantou_order).performClick();
        pick(0); // 全部
        c.destroy();
        // the transporter sees the same orders, with the shipper's name
        c = Robolectric.buildActivity(MainActivity.class, Flow.login(P + "2502", PW)).setup();
        waitFor(() -> MainActivity.listOrderDataDisplay.size() == 10);
        assertEquals(P + "2501", MainActivity.listOrderDataDisplay.get(0).getFsellusername());
        c.destroy();
    }

    /** J26: the detail of an unpaid order (pay the deposit through the pay page) and of a paid one; chat and feedback. */
    @Test
    public void j26_orderDetailUnpaidAndPaid() {
        String id = order("26", false);
        Activity detail = open(OrderDetailFragment.class, bean(id));
        assertEquals("状态：待付定金", text(detail, R.id.orderdetail_tv_status));
        assertEquals("定金：20 ￥", text(detail, R.id.orderdetail_tv_pricedingjin));
        assertEquals("", text(detail, R.id.orderdetail_tv_paydate));
        Ui.click(root(detail), "支付定金");
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent payIntent = shadowOf(detail).getNextStartedActivity();
        Activity pay = Robolectric.buildActivity(XPageActivity.class, payIntent).setup().get();
        assertEquals(id, text(pay, R.id.vip_oderid));
        Flow.markPaid(id);
        waitFor(pay::isFinishing);
        shadowOf(detail).receiveResult(payIntent, 17, new Intent());
        Ui.idle();
        assertEquals("状态：待取货", text(detail, R.id.orderdetail_tv_status));
        assertFalse(text(detail, R.id.orderdetail_tv_paydate).isEmpty());
        assertFalse(shown(detail, "支付定金"));
        // paid, read again from the list: the shipper's bar, the service contact, chat with the transporter
        ViewOrderBean v = bean(id);
        Activity paid = open(OrderDetailFragment.class, v);
        assertEquals("状态：待取货", text(paid, R.id.orderdetail_tv_status));
        assertTrue(shown(paid, "申请退款"));
        assertEquals(Consts.KEFUQQWX, text(paid, R.id.liucheng_frm_tv_kefuqqwx));
        paid.findViewById(R.id.order_detail_frm_iv_chat).performClick();
        Intent chat = shadowOf(paid).getNextStartedActivity();
        assertEquals((int) v.getFbaojiauserid(), ((UserPet) chat.getBundleExtra("xpage_args").getSerializable("usermodel")).getId());
        Ui.click(root(paid), "意见反馈");
        assertNotNull(shadowOf(paid).getNextStartedActivity());
        // the transporter's bar
        Flow.login(P + "2602", PW);
        Activity carrier = open(OrderDetailFragment.class, bean(id));
        assertTrue(shown(carrier, "确认取货"));
        assertFalse(shown(carrier, "申请退款"));
    }
}
