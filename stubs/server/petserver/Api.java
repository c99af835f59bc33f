// Stand-in for the app's backend servlets: the route table, the reply envelope read by CommonResult/NetUtils
// ({"success","msg","data","values"}) and small parameter helpers.
package petserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Api {
    public interface Handler {
        JSONObject handle(Map<String, String> p, String ip);
    }

    /** A refusal: answered as {"success":false,"msg":...}. */
    public static class Refused extends RuntimeException {
        public Refused(String msg) {
            super(msg);
        }
    }

    static final Map<String, Handler> ROUTES = new HashMap<>();

    public static void route(String name, Handler h) {
        ROUTES.put(name, h);
    }

    public static JSONObject ok() {
        return new JSONObject().fluentPut("success", true);
    }

    public static JSONObject ok(Object data) {
        return ok().fluentPut("data", data);
    }

    public static JSONObject values(List<?> rows) {
        return ok().fluentPut("values", new JSONArray(List.copyOf(rows)));
    }

    public static JSONObject msg(String m) {
        return ok().fluentPut("msg", m);
    }

    static JSONObject fail(String m) {
        return new JSONObject().fluentPut("success", false).fluentPut("msg", m);
    }

    /** Spring-style page of rows (in the given order): p "page" 0-based, p "row" (or "rowofpage") = size. */
    public static JSONObject page(List<JSONObject> rows, Map<String, String> p) {
        int size = Math.max(1, num(p, p.containsKey("row") ? "row" : "rowofpage")), n = num(p, "page");
        List<JSONObject> c = rows.subList(Math.min(rows.size(), n * size), Math.min(rows.size(), (n + 1) * size));
        return ok(new JSONObject().fluentPut("content", new JSONArray(List.copyOf(c))).fluentPut("empty", c.isEmpty())
                .fluentPut("numberOfElements", c.size()).fluentPut("totalPages", (rows.size() + size - 1) / size)
                .fluentPut("totalElements", rows.size()).fluentPut("number", n).fluentPut("size", size));
    }

    public static String str(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    public static int num(Map<String, String> p, String key) {
        String v = str(p, key);
        return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    public static double dbl(Map<String, String> p, String key) {
        String v = str(p, key);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static void need(Map<String, String> p, String... keys) {
        for (String k : keys) {
            if (str(p, k).isEmpty()) throw new Refused("缺少参数: " + k);
        }
    }
}
