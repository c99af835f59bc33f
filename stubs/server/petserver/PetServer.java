// Stand-in for the app's own backend (the servlets under /appLogin/ named in ConstServlet), the web server that
// shows uploaded pictures and the FTP server they are uploaded to. Data in memory (Store), seeded from seed.json.
// The md5 "sign" parameters are not checked: the app signs with placeholder keys.
package petserver;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.Listener;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static petserver.Api.*;

public class PetServer {
    public int httpPort, ftpPort;
    private HttpServer http;
    private FtpServer ftp;
    private File root;

    public static void main(String[] args) throws Exception {
        PetServer s = start(Integer.getInteger("pet.port", 8080), Integer.getInteger("pet.ftpport", 2121),
                new File(System.getProperty("pet.ftpdir", "target/ftp")));
        System.out.println("PetServer: http://127.0.0.1:" + s.httpPort + "/appLogin/  ftp://pet:pet@127.0.0.1:" + s.ftpPort);
    }

    /** Starts a fresh server (empty store) on 127.0.0.1; a port of 0 takes a free one. */
    public static PetServer start(int httpPort, int ftpPort, File ftpRoot) throws Exception {
        PetServer s = new PetServer();
        s.root = ftpRoot.getCanonicalFile();
        new File(s.root, "ftp_pet_baby").mkdirs();
        new File(s.root, "ftp_pet_pic").mkdirs();
        Store.reset();
        register();
        Pay.register();
        Requests.register();
        Orders.register();
        Social.register();
        FtpServerFactory f = new FtpServerFactory();
        ListenerFactory lf = new ListenerFactory();
        lf.setServerAddress("127.0.0.1");
        lf.setPort(ftpPort);
        Listener l = lf.createListener();
        f.addListener("default", l);
        BaseUser u = new BaseUser();
        u.setName("pet");
        u.setPassword("pet");
        u.setHomeDirectory(s.root.getPath());
        u.setAuthorities(List.of(new WritePermission()));
        UserManager um = new PropertiesUserManagerFactory().createUserManager();
        um.save(u);
        f.setUserManager(um);
        s.ftp = f.createServer();
        s.ftp.start();
        s.ftpPort = l.getPort();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        s.http.createContext("/appLogin/", s::serve);
        s.http.start();
        s.httpPort = s.http.getAddress().getPort();
        Pay.url = "http://127.0.0.1:" + s.httpPort + "/appLogin/pay/";
        return s;
    }

    private void serve(HttpExchange x) throws IOException {
        String name = x.getRequestURI().getPath().substring("/appLogin/".length()), type = "application/json; charset=UTF-8";
        byte[] out = null;
        int code = 200;
        if (name.startsWith("ftp_pet_baby/") || name.startsWith("ftp_pet_pic/")) {
            File file = new File(root, name).getCanonicalFile();
            if (file.toPath().startsWith(root.toPath()) && file.isFile()) {
                out = Files.readAllBytes(file.toPath());
                type = URLConnection.guessContentTypeFromName(file.getName());
            }
        } else if (name.startsWith("pay/")) {
            out = Pay.qr(name.substring(4));
            type = "image/png";
        } else {
            Map<String, String> p = new HashMap<>();
            form(p, x.getRequestURI().getRawQuery());
            form(p, new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            Handler h = ROUTES.get(name);
            JSONObject r;
            synchronized (Api.class) {
                try {
                    Pay.sweep();
                    r = h == null ? fail("未知接口: " + name) : h.handle(p, x.getRemoteAddress().getAddress().getHostAddress());
                } catch (Refused e) {
                    r = fail(e.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    r = fail("服务器错误: " + e);
                }
            }
            out = r.toJSONString().getBytes(StandardCharsets.UTF_8);
            code = h == null ? 404 : 200;
        }
        if (out == null) {
            code = 404;
            out = new byte[0];
        }
        x.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        x.sendResponseHeaders(code, out.length);
        try (OutputStream os = x.getResponseBody()) {
            os.write(out);
        }
    }

    private static void form(Map<String, String> p, String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            String[] a = kv.split("=", 2);
            p.put(URLDecoder.decode(a[0], StandardCharsets.UTF_8), a.length > 1 ? URLDecoder.decode(a[1], StandardCharsets.UTF_8) : "");
        }
    }

    static JSONObject newUser(String phone, String password, String nickname, String ip) {
        JSONObject u = new JSONObject().fluentPut("id", Store.nextId("user")).fluentPut("name", phone).fluentPut("telnum", phone)
                .fluentPut("password", password).fluentPut("nickname", nickname.isEmpty() ? phone : nickname).fluentPut("usertype", 0)
                .fluentPut("time1", "00:00").fluentPut("time2", "23:59").fluentPut("status", 0).fluentPut("ip", ip).fluentPut("createdate", now());
        Store.table("user").add(u);
        return u;
    }

    static JSONObject byPhone(Map<String, String> p, String key) {
        need(p, key);
        JSONObject u = Store.find("user", "name", str(p, key));
        if (u == null) throw new Refused("该手机号未注册");
        return u;
    }

    // Accounts, configuration, constant lists.
    static void register() {
        route("loginpet", (p, ip) -> {
            JSONObject u = byPhone(p, "name");
            if (!u.getString("password").equals(str(p, "password"))) throw new Refused("密码错误");
            // A certification approved by staff (status 2) takes effect at the next login.
            for (JSONObject rz : Store.where("renzheng", o -> o.getIntValue("userid") == u.getIntValue("id") && o.getIntValue("status") == 2)) {
                u.put("usertype", rz.getIntValue("type"));
            }
            return ok(u.fluentPut("ip", ip));
        });
        route("registpet", (p, ip) -> {
            need(p, "name", "password");
            if (Store.find("user", "name", str(p, "name")) != null) throw new Refused("手机号已被注册");
            return ok(newUser(str(p, "name"), str(p, "password"), "", ip));
        });
        route("setpwdpet", (p, ip) -> {
            need(p, "password");
            byPhone(p, "name").put("password", str(p, "password"));
            return ok();
        });
        route("namereged", (p, ip) -> {
            byPhone(p, "name");
            return ok();
        });
        route("namenotreged", (p, ip) -> {
            if (Store.find("user", "name", str(p, "name")) != null) throw new Refused("手机号已被注册");
            return ok();
        });
        route("setgenzongtime", (p, ip) -> {
            need(p, "time1", "time2");
            byPhone(p, "telnum").fluentPut("time1", str(p, "time1")).put("time2", str(p, "time2"));
            return ok();
        });
        route("getoutnetip", (p, ip) -> msg(ip));
        route("getappversion", (p, ip) -> ok().fluentPutAll(Store.seed.getJSONObject("version")));
        route("config", (p, ip) -> values(Store.seed.getJSONArray("config")));
        route("loadconstpet", (p, ip) -> values(((List<?>) Store.seed.getJSONObject("constpet").getOrDefault(str(p, "typeid"), List.of())).stream()
                .map(c -> new JSONObject().fluentPut("typeid", str(p, "typeid")).fluentPut("content", c)).toList()));
        route("classeslist", (p, ip) -> {
            List<JSONObject> rows = new ArrayList<>();
            int branchId = 0;
            for (Map.Entry<String, Object> e : Store.seed.getJSONObject("classes").entrySet()) {
                branchId++;
                for (Object c : (List<?>) e.getValue()) {
                    rows.add(new JSONObject().fluentPut("fbranchid", branchId).fluentPut("fbranch", e.getKey())
                            .fluentPut("fclassid", rows.size() + 1).fluentPut("fclass", c).fluentPut("fnotuse", "0"));
                }
            }
            return values(rows);
        });
    }
}
