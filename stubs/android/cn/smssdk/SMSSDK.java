// Stand-in for the SMS verification SDK (cn.smssdk.SMSSDK): no SMS is sent; the 4-digit code is shown in a
// notification (as the SMS would show it) and the typed code is checked against it.
package cn.smssdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** afterEvent is called on the caller's thread, before the call returns. */
public class SMSSDK {
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    private static final String CHANNEL = "smssdk";
    private static final List<EventHandler> HANDLERS = new ArrayList<>();
    private static final Map<String, String> CODES = new HashMap<>();
    private static Context context;

    /**
     * appKey and appSecret are ignored here, whereas the real SDK uses them to identify the app to
     * its service.
     */
    public static void initSDK(Context ctx, String appKey, String appSecret) {
        context = ctx.getApplicationContext();
    }

    public static void registerEventHandler(EventHandler handler) {
        HANDLERS.add(handler);
    }

    public static void unregisterAllEventHandler() {
        HANDLERS.clear();
    }

    public static void getVerificationCode(String country, String phone) {
        String code = String.format("%04d", new SecureRandom().nextInt(10000));
        CODES.put(country + phone, code);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder b;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "短信", NotificationManager.IMPORTANCE_HIGH));
            b = new Notification.Builder(context, CHANNEL);
        } else {
            b = new Notification.Builder(context);
        }
        nm.notify(CHANNEL, 1, b.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle("短信验证码 " + phone).setContentText(code).build());
        fire(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        fire(EVENT_SUBMIT_VERIFICATION_CODE, code.equals(CODES.get(country + phone)) ? RESULT_COMPLETE : RESULT_ERROR);
    }

    private static void fire(int event, int result) {
        for (EventHandler h : new ArrayList<>(HANDLERS)) {
            // data is always null in this stub, while the real SDK passes a result or error object
            // to afterEvent.
            h.afterEvent(event, result, null);
        }
    }
}
