// Stand-in for the auto-update library's AppUpdateUtils (com.cretin.www.cretinautoupdatelibrary): checkUpdate
// fetches {"versionCode": int, "versionName": String} from the URL given to init and shows a toast when its
// versionCode is above the app's. Nothing is downloaded.
package com.cretin.www.cretinautoupdatelibrary.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.pm.PackageInfoCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cretin.www.cretinautoupdatelibrary.model.UpdateConfig;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppUpdateUtils {
    private static final AppUpdateUtils INSTANCE = new AppUpdateUtils();
    private static Context context;
    private static String versionUrl;
    private final UpdateConfig config = new UpdateConfig();

    /** Where checkUpdate asks for the newest version; without it checkUpdate does nothing. */
    public static void init(Context ctx, String url) {
        // Unlike the library, whose init takes an UpdateConfig that carries the URL, this stub
        // takes the URL directly.
        context = ctx.getApplicationContext();
        versionUrl = url;
    }

    public static AppUpdateUtils getInstance() {
        return INSTANCE;
    }

    public UpdateConfig getUpdateConfig() {
        return config;
    }

    public void checkUpdate() {
        Context ctx = context;
        String url = versionUrl;
        if (ctx == null || url == null) {
            return;
        }
        new Thread(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setConnectTimeout(5000);
                c.setReadTimeout(5000);
                JSONObject latest;
                try (InputStream in = c.getInputStream()) {
                    latest = JSON.parseObject(in, JSONObject.class);
                } finally {
                    c.disconnect();
                }
                PackageInfo app = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
                if (latest.getIntValue("versionCode") > PackageInfoCompat.getLongVersionCode(app)) {
                    String text = "发现新版本 " + latest.getString("versionName") + "（当前版本 " + app.versionName + "）";
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(ctx, text, Toast.LENGTH_LONG).show());
                }
            } catch (Exception e) {
                Log.w("AppUpdateUtils", "update check failed", e);
            }
        }).start();
    }
}
