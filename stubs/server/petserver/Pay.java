// Stand-in for the payment platform (billing): CREATEORDERPAY makes a pay order and GETORDERPAY answers it as it
// stands. Nothing here pays: a pay order stays unpaid (state 0) unless test code sets its "state" to 1 in the
// Store; sweep() (run before every request) then settles what hangs on it, as the platform's notification would.
package petserver;

import com.alibaba.fastjson.JSONObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import static petserver.Api.*;

public final class Pay {
    static String url = "";

    public static void sweep() {
        for (JSONObject po : Store.where("payorder", o -> o.getIntValue("state") >= 1 && !o.getBooleanValue("settled"))) {
            String orderId = po.getString("orderId"), payId = po.getString("payId");
            JSONObject o = Store.find("order", "forderid", orderId);
            if (o != null && o.getIntValue("fstatus") == 0) {
                o.fluentPut("fstatus", 1).put("fpaydate", now());
                Store.find("request", "frequestid", o.get("frequestid")).put("fstatus", 4);
                Store.find("price", "fpricelistid", o.get("fpricelistid")).put("fstatus", 3);
            }
            for (JSONObject l : Store.where("liushui", l -> payId.equals(l.getString("payId")) || orderId.equals(l.getString("orderid")))) {
                l.put("status", 1);
                for (JSONObject rz : Store.where("renzheng", r -> r.getIntValue("userid") == l.getIntValue("userid"))) {
                    rz.fluentPut("baozhengjinok", "1").put("baozhengjin", l.getIntValue("money"));
                }
            }
            po.put("settled", true);
        }
    }

    /** The picture behind payUrl: a code-like pattern made from the order id (scanning it pays nothing). */
    static byte[] qr(String orderId) {
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_BYTE_BINARY);
        Graphics g = img.getGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 200, 200);
        g.setColor(Color.BLACK);
        Random r = new Random(orderId.hashCode());
        for (int i = 0; i < 21 * 21; i++) {
            if (r.nextBoolean()) g.fillRect(16 + i % 21 * 8, 16 + i / 21 * 8, 8, 8);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    static void register() {
        route("createorderpay", (p, ip) -> {
            need(p, "payId", "type", "price");
            int id = Store.nextId("payorder");
            String orderId = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", id);
            JSONObject po = new JSONObject().fluentPut("payId", str(p, "payId")).fluentPut("orderId", orderId).fluentPut("param", str(p, "param"))
                    .fluentPut("price", str(p, "price")).fluentPut("reallyPrice", String.format("%.2f", dbl(p, "price")))
                    .fluentPut("payUrl", url + orderId).fluentPut("isAuto", 1).fluentPut("timeOut", 5).fluentPut("payType", str(p, "type"))
                    .fluentPut("state", 0).fluentPut("date", now());
            Store.table("payorder").add(po);
            return ok(po);
        });
        route("getorderpay", (p, ip) -> ok(Requests.get("payorder", "orderId", str(p, "orderId"))));
    }
}
