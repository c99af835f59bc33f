// Stand-in for XUI's XToast (com.xuexiang.xui): only what the app calls.
package com.xuexiang.xui.widget.toast;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public final class XToast {
    private static Toast sLast;

    private XToast() {
    }

    public static final class Config {
        private static final Config INSTANCE = new Config();
        private int mAlpha = 255;
        private boolean mAllowQueue = true;

        public static Config get() {
            return INSTANCE;
        }

        public Config setAlpha(int alpha) {
            mAlpha = alpha;
            return this;
        }

        public Config allowQueue(boolean allowQueue) {
            mAllowQueue = allowQueue;
            return this;
        }
    }

    private static Toast make(Context context, CharSequence text, int duration) {
        if (!Config.INSTANCE.mAllowQueue && sLast != null) {
            sLast.cancel();
        }
        Toast toast = Toast.makeText(context, text, duration);
        View view = toast.getView();
        if (view != null) {
            view.setAlpha(Config.INSTANCE.mAlpha / 255f);
        }
        sLast = toast;
        return toast;
    }

    public static Toast normal(Context context, CharSequence text) {
        return make(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast normal(Context context, int resId) {
        return make(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static Toast normal(Context context, CharSequence text, int duration) {
        return make(context, text, duration);
    }

    public static Toast normal(Context context, int resId, int duration) {
        return make(context, context.getString(resId), duration);
    }

    /**
     * error, success, info and warning all give the same plain toast as normal here; XUI's XToast
     * gives each kind its own colour and icon.
     */
    public static Toast error(Context context, CharSequence text) {
        return normal(context, text);
    }

    public static Toast error(Context context, int resId) {
        return normal(context, resId);
    }

    public static Toast error(Context context, CharSequence text, int duration) {
        return make(context, text, duration);
    }

    public static Toast error(Context context, int resId, int duration) {
        return normal(context, resId, duration);
    }

    public static Toast success(Context context, CharSequence text) {
        return normal(context, text);
    }

    public static Toast success(Context context, int resId) {
        return normal(context, resId);
    }

    public static Toast success(Context context, CharSequence text, int duration) {
        return make(context, text, duration);
    }

    public static Toast success(Context context, int resId, int duration) {
        return normal(context, resId, duration);
    }

    public static Toast info(Context context, CharSequence text) {
        return normal(context, text);
    }

    public static Toast info(Context context, int resId) {
        return normal(context, resId);
    }

    public static Toast info(Context context, CharSequence text, int duration) {
        return make(context, text, duration);
    }

    public static Toast info(Context context, int resId, int duration) {
        return normal(context, resId, duration);
    }

    public static Toast warning(Context context, CharSequence text) {
        return normal(context, text);
    }

    public static Toast warning(Context context, int resId) {
        return normal(context, resId);
    }

    public static Toast warning(Context context, CharSequence text, int duration) {
        return make(context, text, duration);
    }

    public static Toast warning(Context context, int resId, int duration) {
        return normal(context, resId, duration);
    }
}
