// Stand-in for XUtil's ClickUtils (com.xuexiang.xutil): exit on a second back press within the interval.
package com.xuexiang.xutil.common;

import android.os.SystemClock;

public final class ClickUtils {
    private static long sLastPress = -1;

    public interface OnClick2ExitListener {
        void onRetry();

        void onExit();
    }

    public static void exitBy2Click(long interval, OnClick2ExitListener listener) {
        long now = SystemClock.uptimeMillis();
        if (sLastPress >= 0 && now - sLastPress <= interval) {
            sLastPress = -1;
            listener.onExit();
        } else {
            sLastPress = now;
            listener.onRetry();
        }
    }
}
