// Stand-in for the backend's user-side servlets: transporter certification, feedback, reports, chat messages
// and the friend list. A stored message makes its sender and receiver each other's friends (one row each way, once);
// a message dropped because the receiver blocked the sender makes none.
package petserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Social {
    static final Map<String, String> RZKEYS = Map.of("farensfzid", "faren_sfzid", "jingbansfzid", "jingban_sfzid",
            "pic_farensfz1", "pic_sfz1", "pic_farensfz2", "pic_sfz2", "pic_jingbansfz1", "pic_jinbban_sfz1",
            "pic_jingbansfz2", "pic_jinbban_sfz2", "pic_rencar", "pic_ren_car");
    static final String[] RZINFO = {"未提交：请完善资料后提交认证", "待审核：平台将在3个工作日内完成审核，审核通过后重新登录后生效！",
            "已认证", "已过期：请重新提交认证", "未通过："};

    public static void register() {
        Api.route("get_renzhengdetail", (p, ip) -> {
            JSONObject r = Store.find("renzheng", "userid", Api.num(p, "userid"));
            return Api.ok(r == null ? null : r.clone().fluentPutAll(Orders.stats(Api.num(p, "userid"))));
        });
        Api.route("get_renzhenginfo", (p, ip) -> {
            JSONObject r = Store.find("renzheng", "userid", Api.num(p, "userid"));
            int s = r == null ? -1 : r.getIntValue("status");
            return Api.msg(s < 0 || s > 4 ? "未申请认证" : RZINFO[s] + (s == 4 ? r.getString("note1") : s == 2 && r.get("dateguoqi") != null
                    ? "，有效期至" + r.getString("dateguoqi") : ""));
        });
        Api.route("set_renzheng", (p, ip) -> {
            int u = Api.num(p, "userid");
            if (u <= 0) throw new Api.Refused("请先登录！");
            Api.need(p, "type");
            JSONObject r = Store.find("renzheng", "userid", u);
            if (r == null) {
                r = new JSONObject().fluentPut("id", Store.nextId("renzheng")).fluentPut("userid", u).fluentPut("baozhengjin", 0)
                        .fluentPut("baozhengjinok", "0");
                Store.table("renzheng").add(r);
            } else if (r.getIntValue("status") == 2) {
                throw new Api.Refused("已认证，不能修改");
            }
            r.keySet().removeIf(k -> k.startsWith("pic_") || k.startsWith("gspic"));
            for (Map.Entry<String, String> e : p.entrySet()) {
                if (!e.getKey().matches("addedit|sign|userid")) r.put(RZKEYS.getOrDefault(e.getKey(), e.getKey()), e.getValue());
            }
            if (Api.str(p, "name").isEmpty()) r.put("name", Api.str(p, "gongsiname"));
            r.fluentPut("type", Api.num(p, "type")).fluentPut("status", 1).fluentPut("note1", "").put("datecreate", Api.now());
            return Api.ok(r);
        });
        Api.route("setyijian", (p, ip) -> {
            Api.need(p, "yijian");
            Store.table("yijian").add(Orders.row(p, "username yijian").fluentPut("id", Store.nextId("yijian"))
                    .fluentPut("userid", Api.num(p, "userid")).fluentPut("ip", ip).fluentPut("createdate", Api.now()));
            return Api.ok();
        });
        Api.route("setjubao", (p, ip) -> {
            Api.need(p, "friendid", "context");
            Store.table("jubao").add(Orders.row(p, "telnum countofmsg recofmsg context tel pic1 pic2 pic3 pingbi")
                    .fluentPut("id", Store.nextId("jubao")).fluentPut("userid", Api.num(p, "userid"))
                    .fluentPut("friendid", Api.num(p, "friendid")).fluentPut("ip", ip).fluentPut("createdate", Api.now()));
            return Api.ok();
        });
        Api.route("setmymsg", (p, ip) -> {
            Api.need(p, "fromuserid", "touserid", "content");
            int from = Api.num(p, "fromuserid"), to = Api.num(p, "touserid");
            if (!Store.where("jubao", j -> j.getIntValue("userid") == to && j.getIntValue("friendid") == from && "1".equals(j.get("pingbi"))).isEmpty())
                return Api.ok(); // the receiver blocked the sender in a report: dropped
            JSONObject m = new JSONObject().fluentPut("fid", Store.nextId("msg")).fluentPut("fsendid", from).fluentPut("freceiveid", to)
                    .fluentPut("fcontent", Api.str(p, "content")).fluentPut("ftime", Api.now()).fluentPut("appid", "2");
            Store.table("msg").add(m);
            for (int[] f : new int[][]{{from, to}, {to, from}}) {
                if (Store.where("friend", r -> r.getIntValue("myid") == f[0] && r.getIntValue("friendid") == f[1]).isEmpty())
                    Store.table("friend").add(new JSONObject().fluentPut("myid", f[0]).fluentPut("friendid", f[1]));
            }
            return Api.ok(m);
        });
        Api.route("loadmymsg", (p, ip) -> {
            int a = Api.num(p, "sendid"), b = Api.num(p, "receiveid");
            return Api.values(Store.where("msg", m -> m.getIntValue("fsendid") == a && m.getIntValue("freceiveid") == b
                    || m.getIntValue("fsendid") == b && m.getIntValue("freceiveid") == a));
        });
        Api.route("loadmymsglast", (p, ip) -> {
            int me = Api.num(p, "sendid");
            List<JSONObject> all = Store.where("msg", m -> m.getIntValue("fsendid") == me || m.getIntValue("freceiveid") == me), r = new ArrayList<>();
            Set<Integer> seen = new HashSet<>();
            for (int i = all.size() - 1; i >= 0; i--) {
                JSONObject m = all.get(i);
                int other = m.getIntValue("fsendid") == me ? m.getIntValue("freceiveid") : m.getIntValue("fsendid");
                if (seen.add(other)) r.add(m.clone().fluentPut("fnickname", Orders.nick(other)));
            }
            return Api.values(r);
        });
        Api.route("get_myfriends", (p, ip) -> {
            List<JSONObject> r = new ArrayList<>();
            for (JSONObject f : Store.where("friend", f -> f.getIntValue("myid") == Api.num(p, "id"))) {
                JSONObject u = Store.user(f.getIntValue("friendid"));
                if (u != null) r.add(Orders.row(u, "id name nickname usertype"));
            }
            return Api.values(r);
        });
        Api.route("del_myfriends", (p, ip) -> {
            int a = Api.num(p, "myid"), b = Api.num(p, "friendid");
            Store.table("friend").removeIf(f -> f.getIntValue("myid") == a && f.getIntValue("friendid") == b
                    || f.getIntValue("myid") == b && f.getIntValue("friendid") == a);
            return Api.ok();
        });
    }
}
