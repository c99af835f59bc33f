// Stand-in for XUI's ResUtils (com.xuexiang.xui): only what the app calls.
package com.xuexiang.xui.utils;

import com.xuexiang.xui.XUI;

public final class ResUtils {
    private ResUtils() {
    }

    public static String getString(int resId) {
        return XUI.getContext().getString(resId);
    }

    public static String[] getStringArray(int resId) {
        return XUI.getContext().getResources().getStringArray(resId);
    }
}
