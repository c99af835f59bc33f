/*
 * Runs once when the process starts: onCreate sets up the UI, utility and app-update libraries and
 * registers the notification click receiver. It then loads the saved account, tracking window and
 * location-permission flag from preferences into public static fields. The other screens read and
 * overwrite these fields directly, so together they hold the current session. LoginActivity fills
 * them on login and blanks the account fields for guests, and the next start restores whatever was
 * last saved.
 */
package com.seltalin.pet;

import android.app.Application;
import android.content.Context;

import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.seltalin.pet.constant.ConstServlet;
import com.seltalin.pet.entity.NotificationClickEventReceiver;
import com.seltalin.pet.utils.SPUtils;
import com.xuexiang.xui.XUI;
import com.xuexiang.xutil.XUtil;

/**
 * The application: initialises the libraries and holds the app's global state, restored at start
 * from the preferences the app writes (the last account, tracking window, location permission).
 */
public class PetApp extends Application {
    public static int qj_userid = 0;           // <= 0: 未登录
    public static int qj_usertype = 0;         // 0 货主, 1 宠物商店, 2 托运公司, 3 专车司机
    public static String qj_telnum = "";
    public static String qj_nickname = "";
    public static String qj_password = "";
    public static String qj_ip = "";
    /**
     * Tracking window start and end as HH:mm. The defaults cover the whole day and are replaced in
     * onCreate only by valid saved values.
     */
    public static String qj_genzongtime1 = "00:00", qj_genzongtime2 = "23:59";
    public static boolean qj_gpspermisson = false;
    public static boolean qj_haveordergoing = false;
    public static boolean blUpdatedInMainActivity = false;
    public static int iBaidu_ScanSpan = 10;    // 秒
    public static int iBaidu_Distance = 20;    // 米
    public static float fBaidu_Zoom = 16f;
    /**
     * Set in onCreate, so getContext returns null until the application has been created.
     */
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before anything else runs, because static callbacks such as LoginActivity.imLogin
        // show toasts through getContext.
        sContext = getApplicationContext();
        XUI.init(this);
        XUtil.init(this);
        // The version-check address is the configured base URL with GETAPPVERSION appended.
        AppUpdateUtils.init(this, ConstServlet.baseUrl() + ConstServlet.GETAPPVERSION);
        new NotificationClickEventReceiver(this);

        // A missing saved id gives 0, which the app treats as not logged in, so a first start
        // opens as a guest.
        qj_userid = SPUtils.getPrefInt(this, "userid", 0);
        qj_usertype = SPUtils.getPrefInt(this, "usertype", 0);
        qj_nickname = SPUtils.getPrefString(this, "nickname", "");
        qj_telnum = SPUtils.getPrefString(this, "telnum", "");
        qj_password = SPUtils.getPrefString(this, "password", "");
        // Saved times pass through hhmm, so an empty or malformed value falls back to the full-day
        // window.
        qj_genzongtime1 = hhmm(SPUtils.getPrefString(this, "genzongtime1", ""), "00:00");
        qj_genzongtime2 = hhmm(SPUtils.getPrefString(this, "genzongtime2", ""), "23:59");
        qj_gpspermisson = SPUtils.getPrefBoolean(this, "Permisson", false);
    }

    /**
     * Accepts only two-digit 24-hour HH:mm. For example, "09:30" and "23:59" are returned, while
     * "9:30", "24:00", "12:60" and null all give def.
     */
    private static String hhmm(String time, String def) {
        return time != null && time.matches("([01]\\d|2[0-3]):[0-5]\\d") ? time : def;
    }
}
