// Stand-in for XUtil's AppUtils (com.xuexiang.xutil): only what the app calls.
package com.xuexiang.xutil.app;

import com.xuexiang.xutil.XUtil;

public final class AppUtils {
    public static String getPackageName() {
        return XUtil.getContext().getPackageName();
    }
}
