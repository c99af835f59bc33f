// Stand-in for the backend's order servlets: order list and steps (pickup, delivery, receipt), GPS track points,
// refunds, reviews and the deposit ledger. Orders are listed as ViewOrderBean rows (order ⨝ bid ⨝ request ⨝ users).
package petserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class Orders {
    static final String[] STATUS = "已过期,待付定金,待取货,待送达,待确认收货,待评价,货主已评价,双方已评价,已申请退款,已同意退款,已拒绝退款".split(",");

    public static void register() {
        Api.route("orderpage", (p, ip) -> {
            int u = Api.num(p, "userid");
            String side = Api.num(p, "usertype") == 0 ? "fuserid" : "fbaojiauserid";
            return Api.page(views(v -> v.getIntValue(side) == u), p);
        });
        Api.route("ordertihuo", (p, ip) -> step(p, "fbaojiauserid", 1, "ftihuodate", "确认取货"));
        Api.route("ordersongda", (p, ip) -> step(p, "fbaojiauserid", 2, "fdaodadate", "确认送达"));
        Api.route("ordersongdaok", (p, ip) -> step(p, "fuserid", 3, "fdaodaokdate", "确认收货"));
        Api.route("getordergoing", (p, ip) -> {
            List<JSONObject> r = new ArrayList<>();
            for (JSONObject v : going(Api.num(p, "userid"), 1)) {
                List<JSONObject> pts = points(v.getIntValue("fid"));
                r.add(pts.isEmpty() ? new JSONObject().fluentPut("orderid", v.get("fid")) : pts.get(0));
            }
            return Api.values(r);
        });
        Api.route("savebaiduaddr", (p, ip) -> {
            int u = Api.num(p, "userid"), oid = Api.num(p, "orderid");
            JSONObject pt = new JSONObject().fluentPut("userid", u).fluentPut("latitude", Api.dbl(p, "latitude"))
                    .fluentPut("longitude", Api.dbl(p, "longitude")).fluentPut("address", Api.str(p, "addrstr"))
                    .fluentPut("speed", Api.dbl(p, "speed")).fluentPut("direction", Api.dbl(p, "direction"))
                    .fluentPut("isstartend", Api.num(p, "startorend")).fluentPut("ip", ip).fluentPut("datetime", Api.now());
            List<JSONObject> to = oid > 0 ? List.of(order(p)) : going(u, 2);
            if (to.isEmpty()) addPoint(pt, -1);
            for (JSONObject v : to) addPoint(pt, v.getIntValue("fid"));
            return Api.ok();
        });
        Api.route("loadbaiduaddr", (p, ip) ->
                Api.values(Api.page(points(Api.num(p, "orderid")), p).getJSONObject("data").getJSONArray("content")));
        Api.route("gettuikuan", (p, ip) -> Api.ok(Store.find("tuikuan", "orderid", Api.num(p, "orderid"))));
        Api.route("settuikuan", (p, ip) -> {
            JSONObject o = order(p);
            int s = o.getIntValue("fstatus"), money = Api.num(p, "money"), max = view(o).getIntValue("fpricedingjin");
            if (Api.num(p, "usertype") != 0) throw new Api.Refused("只有货主才能申请退款");
            if (Store.find("tuikuan", "orderid", o.get("fid")) != null) throw new Api.Refused("该订单已申请过退款");
            if (s < 1 || s > 6) throw bad(o, "申请退款");
            if (money <= 0 || money > max) throw new Api.Refused("退款金额不允许超过：" + max);
            JSONObject t = row(p, "petstatus reson note pic1 pic2 pic3").fluentPut("id", Store.nextId("tuikuan"))
                    .fluentPut("orderid", o.getIntValue("fid")).fluentPut("money", money).fluentPut("bak2", Api.str(p, "zhanghu"))
                    .fluentPut("huozhu_date", Api.now()).fluentPut("yunshuren_action", 7).fluentPut("shenhe", 0).fluentPut("ip", ip);
            Store.table("tuikuan").add(t);
            o.put("fstatus", 7);
            return Api.ok(t);
        });
        Api.route("settuikuan_yunshuren", (p, ip) -> {
            JSONObject o = order(p), t = Store.find("tuikuan", "orderid", o.get("fid"));
            int decision = Api.num(p, "status");
            if (Api.num(p, "usertype") == 0) throw new Api.Refused("只有运输人才能处理退款");
            if (t == null || t.getIntValue("yunshuren_action") != 7) throw new Api.Refused("没有待处理的退款申请");
            if (decision != 8 && decision != 9) throw new Api.Refused("处理结果无效");
            if (decision == 9) Api.need(p, "note");
            t.fluentPut("yunshuren_action", decision).fluentPut("yunshuren_note", Api.str(p, "note")).fluentPut("yunshuren_date", Api.now());
            for (int i = 1; i <= 3; i++) t.put("yunshuren_pic" + i, Api.str(p, "pic" + i));
            o.put("fstatus", decision);
            return Api.ok(t);
        });
        Api.route("getpingjia", (p, ip) -> Api.ok(Store.find("pingjia", "orderid", Api.num(p, "orderid"))));
        Api.route("setpingjia", (p, ip) -> {
            JSONObject o = order(p), j = Store.find("pingjia", "orderid", o.get("fid"));
            int s = o.getIntValue("fstatus");
            if (Api.num(p, "usertype") == 0) {
                if (s != 4 || j != null) throw bad(o, "评价");
                j = row(p, "pingyusell").fluentPut("id", Store.nextId("pingjia")).fluentPut("orderid", o.getIntValue("fid"))
                        .fluentPut("score", score(p, "score")).fluentPut("taidu", score(p, "taiduscore")).fluentPut("sudu", score(p, "suduscore"))
                        .fluentPut("datesell", Api.now()).fluentPut("pingyubuy", "").fluentPut("shenhe", 0);
                Store.table("pingjia").add(j);
                o.fluentPut("fstatus", 5).put("fpingjia1date", Api.now());
            } else {
                if (s != 5 || j == null) throw bad(o, "回复评价");
                j.fluentPut("pingyubuy", Api.str(p, "pingyubuy")).put("datebuy", Api.now());
                o.fluentPut("fstatus", 6).put("fpingjia2date", Api.now());
            }
            return Api.ok(j);
        });
        Api.route("vpingjiapage", (p, ip) -> {
            int u = Api.num(p, "userid");
            List<JSONObject> r = new ArrayList<>();
            for (JSONObject j : Store.where("pingjia", x -> true)) {
                JSONObject o = Store.find("order", "fid", j.get("orderid")), v = o == null ? null : view(o);
                if (v == null || v.getIntValue("fbaojiauserid") != u) continue;
                r.add(0, row(j, "orderid pingyusell score datesell pingyubuy datebuy shenhe").fluentPut("fid", j.get("id"))
                        .fluentPut("selluserid", v.get("fuserid")).fluentPut("sellname", v.get("fsellusername")).fluentPut("tuoyunrenid", u)
                        .fluentPut("tuoyuanrenname", v.get("fbuyusername")).fluentPut("classes", v.get("fclasses")).fluentPut("type", v.get("ftype"))
                        .fluentPut("count", v.getIntValue("fcount")).fluentPut("taiduscore", j.get("taidu")).fluentPut("suduscore", j.get("sudu")));
            }
            return Api.page(r, p);
        });
        Api.route("createbaozhengjin", (p, ip) -> {
            Api.need(p, "userid", "orderid");
            JSONObject r = row(p, "payId orderid inout moneytype moneyreal createip").fluentPut("id", Store.nextId("liushui"))
                    .fluentPut("userid", Api.num(p, "userid")).fluentPut("paytype", Api.num(p, "paytype"))
                    .fluentPut("money", Api.num(p, "money")).fluentPut("status", 0).fluentPut("createdate", Api.now());
            Store.table("liushui").add(r);
            return Api.ok(r);
        });
        Api.route("getliushui", (p, ip) -> Api.values(Store.where("liushui", r -> r.getIntValue("userid") == Api.num(p, "userid")
                && Api.str(p, "moneytype").equals(r.getString("moneytype")))));
    }

    /** Reputation counters of a transporter (RenZheng / VpriceListBean fields), counted from its orders and reviews. */
    public static JSONObject stats(int u) {
        int[] n = new int[5];
        for (JSONObject v : views(v -> v.getIntValue("fbaojiauserid") == u)) {
            int s = v.getIntValue("fstatus");
            if (s >= 4 && s <= 6) n[0]++;
            JSONObject j = Store.find("pingjia", "orderid", v.get("fid"));
            if (j != null) {
                int sc = j.getIntValue("score");
                n[1]++;
                n[sc >= 4 ? 2 : sc == 3 ? 3 : 4]++;
            }
        }
        return new JSONObject().fluentPut("numoforder", n[0]).fluentPut("numofpingyu", n[1]).fluentPut("numofgood", n[2])
                .fluentPut("numofmid", n[3]).fluentPut("numofbad", n[4]);
    }

    static JSONObject step(Map<String, String> p, String who, int from, String dateKey, String what) {
        JSONObject o = order(p);
        if (view(o).getIntValue(who) != Api.num(p, "userid"))
            throw new Api.Refused("只有该订单的" + (who.equals("fuserid") ? "货主" : "运输人") + "才能" + what);
        if (o.getIntValue("fstatus") != from) throw bad(o, what);
        o.fluentPut("fstatus", from + 1).put(dateKey, Api.now());
        return Api.ok(view(o)); // the pickup / delivery point comes from the app (savebaiduaddr startorend 2 / 3)
    }

    static Api.Refused bad(JSONObject o, String what) {
        return new Api.Refused("订单状态为[" + STATUS[Math.max(0, Math.min(10, o.getIntValue("fstatus") + 1))] + "]，不能" + what);
    }

    static JSONObject order(Map<String, String> p) {
        JSONObject o = Store.find("order", "fid", Api.num(p, "orderid"));
        if (o == null) throw new Api.Refused("订单不存在");
        return o;
    }

    /** The transporter u's orders with status from..2 (paid and not yet delivered). */
    static List<JSONObject> going(int u, int from) {
        return views(v -> v.getIntValue("fbaojiauserid") == u && v.getIntValue("fstatus") >= from && v.getIntValue("fstatus") <= 2);
    }

    static void addPoint(JSONObject pt, int orderid) {
        Store.table("baiduaddr").add(pt.clone().fluentPut("id", Store.nextId("baiduaddr")).fluentPut("orderid", orderid));
    }

    /** The order's track points, newest first. */
    static List<JSONObject> points(int orderid) {
        List<JSONObject> r = Store.where("baiduaddr", o -> o.getIntValue("orderid") == orderid);
        Collections.reverse(r);
        return r;
    }

    /** ViewOrderBean rows, newest first. */
    static List<JSONObject> views(Predicate<JSONObject> test) {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject o : Store.where("order", o -> true)) {
            JSONObject v = view(o);
            if (test.test(v)) r.add(0, v);
        }
        return r;
    }

    static JSONObject view(JSONObject o) {
        JSONObject v = o.clone(), b = Store.find("price", "fpricelistid", o.get("fpricelistid"));
        copy(v, b, "fprice fpricenote fgetdate fputdate ffangshi fpaytime frequestid fnote:fbaojianote fuserid:fbaojiauserid");
        copy(v, Store.find("request", "frequestid", v.get("frequestid")), "fclasses ftype fname fbegincity fendcity fbeginadd fendadd "
                + "fcount fweigh fcertificate fliaison fliaisontel fshouhuoren fshouhuorentel fnote:frequestnote fuserid");
        return v.fluentPut("fsellusername", nick(v.getIntValue("fuserid"))).fluentPut("fbuyusername", nick(v.getIntValue("fbaojiauserid")));
    }

    static void copy(JSONObject v, JSONObject src, String keys) {
        if (src == null) return;
        for (String k : keys.split(" ")) {
            String[] f = k.split(":");
            v.putIfAbsent(f[f.length - 1], src.get(f[0]));
        }
    }

    /** A row of the given keys taken from the request params (or another row), "" when missing. */
    static JSONObject row(Map<String, ?> p, String keys) {
        JSONObject r = new JSONObject();
        for (String k : keys.split(" ")) r.put(k, p.get(k) == null ? "" : p.get(k));
        return r;
    }

    static int score(Map<String, String> p, String key) {
        return Math.max(1, Math.min(5, Api.num(p, key)));
    }

    static String nick(int id) {
        JSONObject u = Store.user(id);
        return u == null ? "" : u.getString("nickname") != null && !u.getString("nickname").isEmpty() ? u.getString("nickname") : u.getString("name");
    }
}
