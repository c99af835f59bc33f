package com.seltalin.pet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.seltalin.pet.activity.LoginActivity;
import com.seltalin.pet.activity.MainActivity;
import com.seltalin.pet.bean.CommonResult;
import com.seltalin.pet.constant.ConstServlet;
import com.seltalin.pet.utils.NetUtils;

import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import petserver.Store;

/**
 * Test fixtures made through the app: its own server calls (the parameters its screens send) and its login screen.
 * Only what no screen does (a paid pay order, an approved certification) is set on the server's store.
 */
public final class Flow {
    private Flow() {
    }

    /** Calls a servlet the way the app does and waits for the reply; fails when the server refuses. */
    public static CommonResult call(String servlet, String... keyValues) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        AtomicReference<CommonResult> reply = new AtomicReference<>();
        NetUtils.request(PetApp.getContext(), servlet, params, reply::set);
        ServerTest.waitFor(() -> reply.get() != null);
        return reply.get();
    }

    /** An account (REGISTPET); returns its user id. */
    public static int register(String phone, String password) {
        return call(ConstServlet.REGISTPET, "name", phone, "password", password, "ip", "", "sign", "").getData().getIntValue("id");
    }

    /** Logs in on LoginActivity's form and waits until MainActivity is started; returns the started intent. */
    public static Intent login(String phone, String password) {
        PetApp.qj_userid = 0;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_et_name)).setText(phone);
        ((EditText) login.findViewById(R.id.login_et_password)).setText(password);
        login.findViewById(R.id.login_btn_login).performClick();
        ServerTest.waitFor(() -> PetApp.qj_userid > 0);
        Intent main = shadowOf(login).getNextStartedActivity();
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }

    /** A registered and logged-in shipper; returns its user id. */
    public static int shipper(String phone) {
        int id = register(phone, "123456");
        login(phone, "123456");
        return id;
    }

    /**
     * A transporter of the given type (1-3): registered, certification sent (with any further fields, key, value, ...),
     * approved by staff (test code), logged in.
     */
    public static int transporter(String phone, int type, String... fields) {
        int id = shipper(phone);
        String[] kv = {"userid", String.valueOf(id), "type", String.valueOf(type), "name", "运输人" + phone, "telnum", phone, "sign", ""};
        String[] all = java.util.Arrays.copyOf(kv, kv.length + fields.length);
        System.arraycopy(fields, 0, all, kv.length, fields.length);
        call(ConstServlet.SET_RENZHENG, all);
        Store.find("renzheng", "userid", id).put("status", 2);
        login(phone, "123456");
        assertEquals(type, PetApp.qj_usertype);
        return id;
    }

    /** The logged-in user publishes a request (ADDEDITREQUEST, status 1) with one photo name; returns the request id. */
    public static int publish(String name, String begincity, String endcity) {
        JSONObject r = call(ConstServlet.ADDEDITREQUEST, "addedit", "0", "requestid", "-1", "userid", String.valueOf(PetApp.qj_userid),
                "classes", "狗", "type", "柯基", "name", name, "begincity", begincity, "endcity", endcity, "beginadd", "起点路1号",
                "endadd", "终点路2号", "count", "1", "weigh", "5", "certificate", "0", "liaison", PetApp.qj_nickname,
                "liaisontel", PetApp.qj_telnum, "shouhuoren", "收货人", "shouhuorentel", "13900000000", "note", "",
                "pic1", PetApp.qj_telnum + "/p1.png", "status", "1", "ip", "", "sign", "").getData();
        return r.getIntValue("frequestid");
    }

    /** The logged-in transporter bids on a request (ADDEDITPRICELIST); returns the bid id. */
    public static int bid(int requestId, int price) {
        return call(ConstServlet.ADDEDITPRICELIST, "addedit", "0", "pricelistid", "-1", "requestid", String.valueOf(requestId),
                "userid", String.valueOf(PetApp.qj_userid), "price", String.valueOf(price), "pricenote", "含笼具",
                "getdate", "2027-01-02", "putdate", "2027-01-03", "fangshi", "专车", "note", "", "status", "0", "ip", "", "sign", "")
                .getData().getIntValue("fpricelistid");
    }

    /** The logged-in owner accepts a bid: a pay order (CREATEORDERPAY) and the order (CREATEORDER); returns the order id. */
    public static String accept(int requestId, int bidId, int price) {
        String deposit = String.valueOf(Math.max(1, price / 10));
        String orderId = call(ConstServlet.CREATEORDERPAY, "payId", "PET" + bidId, "type", "1", "price", deposit, "param", "",
                "isHtml", "0", "sign", "").getData().getString("orderId");
        call(ConstServlet.CREATEORDER, "payId", "PET" + bidId, "requestid", String.valueOf(requestId), "pricelistid", String.valueOf(bidId),
                "orderid", orderId, "priceall", String.valueOf(price), "pricedingjin", deposit,
                "pricesucc", String.valueOf(price - Integer.parseInt(deposit)), "note", "", "ip", "", "sign", "");
        return orderId;
    }

    /** The payment platform reports the pay order paid (test code only); the server settles what hangs on it. */
    public static void markPaid(String orderId) {
        Store.find("payorder", "orderId", orderId).put("state", 1);
    }
}
