// Stand-in for the backend's shipping-request and bid servlets (需求, 报价) and the order creation.
// Request fstatus: 0 draft, 1 awaiting bids, 2 awaiting acceptance (has a pending bid), 3 awaiting payment (order
// created), 4 paid. Bid fstatus: 0 pending, 1 accepted, 2 refused, 3 paid.
package petserver;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.IntSummaryStatistics;
import java.util.List;

import static petserver.Api.*;

final class Requests {
    static JSONObject get(String table, String key, Object id) {
        JSONObject o = Store.find(table, key, id);
        if (o == null) throw new Refused("记录不存在");
        return o;
    }

    /** Newest first. */
    static List<JSONObject> newest(List<JSONObject> rows, String idKey) {
        rows.sort(Comparator.comparing((JSONObject o) -> o.getString("fcreatedate")).thenComparingInt(o -> o.getIntValue(idKey)).reversed());
        return rows;
    }

    static List<JSONObject> bids(JSONObject r) {
        return Store.where("price", b -> b.getIntValue("frequestid") == r.getIntValue("frequestid"));
    }

    /** Keeps the bid count, lowest/highest/average/newest price of a request up to date, and status 1/2. */
    static void aggregate(JSONObject r) {
        List<JSONObject> bs = bids(r);
        IntSummaryStatistics s = bs.stream().mapToInt(b -> b.getIntValue("fprice")).summaryStatistics();
        boolean none = bs.isEmpty();
        r.fluentPut("fcountofprice", bs.size()).fluentPut("fpricelowest", none ? -1 : s.getMin()).fluentPut("fpricehighest", none ? -1 : s.getMax())
                .fluentPut("fpriceavg", none ? -1 : (int) s.getAverage()).put("fpricenew", none ? -1 : newest(bs, "fpricelistid").get(0).getIntValue("fprice"));
        int st = r.getIntValue("fstatus");
        if (st == 1 || st == 2) r.put("fstatus", bs.stream().anyMatch(b -> b.getIntValue("fstatus") == 0) ? 2 : 1);
    }

    /** VpriceListBean: a bid with the request owner (fuserid), the carrier (tuoyunuserid, fname) and his record. */
    static JSONObject vprice(JSONObject b) {
        JSONObject v = b.clone(), u = Store.user(b.getIntValue("fuserid")), rz = Store.find("renzheng", "userid", b.get("fuserid"));
        JSONObject record = rz == null ? new JSONObject() : rz;
        v.fluentPut("fuserid", get("request", "frequestid", b.getIntValue("frequestid")).get("fuserid")).fluentPut("tuoyunuserid", b.get("fuserid"))
                .fluentPut("tuoyunrenid", record.getIntValue("id")).fluentPut("fname", u == null ? "" : u.getString("nickname"))
                .put("baozhengjinok", "1".equals(record.getString("baozhengjinok")) ? "1" : "0");
        return v.fluentPutAll(Orders.stats(b.getIntValue("fuserid")));
    }

    /** VpriceListYunShuBean: a carrier's bid with its request. */
    static JSONObject yunshu(JSONObject b) {
        JSONObject r = get("request", "frequestid", b.getIntValue("frequestid")), v = new JSONObject();
        for (String k : "requestid classes type name begincity endcity count pricelowest countofprice".split(" ")) v.put(k, r.get("f" + k));
        return v.fluentPut("fcreatedate", r.get("fcreatedate")).fluentPut("price", b.get("fprice")).fluentPut("status", b.get("fstatus"))
                .fluentPut("createdate", b.get("fcreatedate"));
    }

    static void register() {
        // The hall: published requests still open to bids.
        route("requestpage", (p, ip) -> page(newest(Store.where("request", r -> r.getIntValue("fstatus") == 1 || r.getIntValue("fstatus") == 2), "frequestid"), p));
        route("myrequestpage", (p, ip) -> page(newest(Store.where("request", r -> r.getIntValue("fuserid") == num(p, "userid")), "frequestid"), p));
        route("requestdetail", (p, ip) -> {
            JSONObject r = get("request", "frequestid", num(p, "requestid"));
            return ok(r.fluentPut("fclick", r.getIntValue("fclick") + 1));
        });
        route("addeditrequest", (p, ip) -> {
            JSONObject r = num(p, "requestid") > 0 ? get("request", "frequestid", num(p, "requestid")) : null;
            if (r != null && r.getIntValue("fstatus") >= 2) throw new Refused("已有报价，不能修改");
            int uid = num(p, "userid");
            if (uid <= 0) { // a guest who publishes gets an account: login = password = the contact phone
                need(p, "liaisontel");
                if (Store.find("user", "name", str(p, "liaisontel")) != null) throw new Refused("该手机号已注册，请先登录");
                uid = PetServer.newUser(str(p, "liaisontel"), str(p, "liaisontel"), str(p, "liaison"), ip).getIntValue("id");
            }
            if (r == null) {
                r = new JSONObject().fluentPut("frequestid", Store.nextId("request")).fluentPut("fuserid", uid).fluentPut("fclick", 0)
                        .fluentPut("fcreateip", ip).fluentPut("fstatus", 0);
                Store.table("request").add(r);
            }
            for (String k : "classes type name begincity endcity beginadd endadd weigh certificate liaison liaisontel shouhuoren shouhuorentel note pic1 pic2 pic3".split(" ")) {
                r.put("f" + k, str(p, k));
            }
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            r.fluentPut("fcount", num(p, "count")).fluentPut("fcreator", str(p, "liaison")).fluentPut("fcreatedate", now())
                    .fluentPut("fenddate", f.format(new Date(System.currentTimeMillis() + 30L * 86400000))).put("fstatus", num(p, "status"));
            aggregate(r);
            return ok(r);
        });
        route("cancelrequest", (p, ip) -> {
            JSONObject r = get("request", "frequestid", num(p, "requestid"));
            if (r.getIntValue("fstatus") >= 3) throw new Refused("已下单，无需取消发布");
            r.put("fstatus", 0);
            return ok();
        });
        route("pricedetail", (p, ip) -> ok(Store.where("price", b -> b.getIntValue("frequestid") == num(p, "requestid")
                && b.getIntValue("fuserid") == num(p, "userid")).stream().findFirst().orElse(null)));
        route("addeditpricelist", (p, ip) -> {
            JSONObject r = get("request", "frequestid", num(p, "requestid")), u = get("user", "id", num(p, "userid"));
            int st = r.getIntValue("fstatus");
            if (st != 1 && st != 2) throw new Refused("该需求当前不接受报价");
            if (u.getIntValue("usertype") <= 0) throw new Refused("认证成为运输人后才能参与报价接单！");
            if (num(p, "price") < 10) throw new Refused("报价不能低于10元");
            if (bids(r).stream().anyMatch(b -> b.getIntValue("fuserid") == u.getIntValue("id"))) throw new Refused("已有报价，不能修改");
            JSONObject b = new JSONObject().fluentPut("fpricelistid", Store.nextId("price")).fluentPut("frequestid", r.get("frequestid"))
                    .fluentPut("fuserid", u.get("id")).fluentPut("fprice", num(p, "price")).fluentPut("fstatus", 0).fluentPut("frefuse_reson", "")
                    .fluentPut("fcreatedate", now()).fluentPut("fcreateip", ip);
            for (String k : "pricenote getdate putdate fangshi paytime note".split(" ")) b.put("f" + k, str(p, k));
            Store.table("price").add(b);
            aggregate(r);
            return ok(b);
        });
        route("vpricelistpage", (p, ip) -> page(newest(bids(get("request", "frequestid", num(p, "requestid"))), "fpricelistid")
                .stream().map(Requests::vprice).toList(), p));
        route("vpricelistbyuseridpage", (p, ip) -> page(newest(Store.where("price", b -> b.getIntValue("fuserid") == num(p, "userid")), "fpricelistid")
                .stream().map(Requests::yunshu).toList(), p));
        route("refuseprice", (p, ip) -> {
            JSONObject b = get("price", "fpricelistid", num(p, "pricelistid"));
            if (b.getIntValue("fstatus") != 0) throw new Refused("该报价已处理");
            b.fluentPut("fstatus", 2).fluentPut("frefuse_reson", str(p, "refusereson")).put("frefuse_date", now());
            aggregate(get("request", "frequestid", b.getIntValue("frequestid")));
            return ok();
        });
        // Accepting a bid: the bid → 1, the request → 3, an order (fstatus 0, forderid = the pay platform's orderId).
        route("createorder", (p, ip) -> {
            need(p, "orderid");
            JSONObject b = get("price", "fpricelistid", num(p, "pricelistid")), r = get("request", "frequestid", b.getIntValue("frequestid"));
            if (r.getIntValue("fstatus") >= 3) throw new Refused("不允许接受多个运输人的报价");
            if (b.getIntValue("fstatus") != 0) throw new Refused("该报价已被拒绝");
            JSONObject pay = Store.find("payorder", "orderId", str(p, "orderid")), o = new JSONObject();
            b.put("fstatus", 1);
            r.put("fstatus", 3);
            o.fluentPut("fid", Store.nextId("order")).fluentPut("forderid", str(p, "orderid")).fluentPut("payId", str(p, "payId"))
                    .fluentPut("fpricelistid", b.get("fpricelistid")).fluentPut("frequestid", r.get("frequestid")).fluentPut("fuserid", r.get("fuserid"))
                    .fluentPut("fbaojiauserid", b.get("fuserid")).fluentPut("fpriceall", num(p, "priceall")).fluentPut("fpricedingjin", num(p, "pricedingjin"))
                    .fluentPut("fpricesucc", num(p, "pricesucc")).fluentPut("fpricereal", dbl(p, "pricedingjin")).fluentPut("fweikuan", 0)
                    .fluentPut("fpaytype", pay == null ? 0 : pay.getIntValue("payType")).fluentPut("fnote", str(p, "note")).fluentPut("fstatus", 0)
                    .fluentPut("fcreatedate", now()).put("fcreateip", ip);
            Store.table("order").add(o);
            return ok(o);
        });
    }
}
