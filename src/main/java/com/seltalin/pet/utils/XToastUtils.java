/*
 * Shows styled toasts of five kinds (normal, error, success, info and warning), each taking text
 * or a string resource, with or without a duration. Every call uses the global context from XUI,
 * so XUI must be initialized before any of these run. A static block sets the shared XToast
 * configuration once, when the class is first used, before the first toast appears.
 */
package com.seltalin.pet.utils;

import androidx.annotation.StringRes;

import com.xuexiang.xui.XUI;
import com.xuexiang.xui.widget.toast.XToast;

/**
 * 这是一个提示的简单工具类
 *
 */
public final class XToastUtils {

    static {
        // Runs once on class load: toasts get an alpha of 200 out of 255, and queueing is turned
        // off.
        XToast.Config.get().setAlpha(200).allowQueue(false);
    }

    /**
     * Throws to block any instantiation, since the class offers only static methods.
     */
    private XToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 默认模式Toast展示
     *
     * @param text 文本
     */
    public static void toast(CharSequence text) {
        // Uses XUI.getContext() rather than a caller's context, so these helpers can be called
        // from code with no Activity at hand.
        XToast.normal(XUI.getContext(), text).show();
    }

    public static void toast(@StringRes int resId) {
        XToast.normal(XUI.getContext(), resId).show();
    }

    public static void toast(CharSequence text, int duration) {
        // The duration is passed straight to XToast; the overloads without a duration leave it to
        // XToast's default.
        XToast.normal(XUI.getContext(), text, duration).show();
    }

    public static void toast(@StringRes int resId, int duration) {
        XToast.normal(XUI.getContext(), resId, duration).show();
    }

    /**
     * 异常提示Toast
     *
     * @param e 异常
     */
    public static void error(Throwable e) {
        // Shows only the exception's message, which is null for exceptions created without one;
        // the exception type and stack trace are not displayed.
        XToast.error(XUI.getContext(), e.getMessage()).show();
    }

    /**
     * 异常提示Toast
     *
     * @param text 文本
     */
    public static void error(CharSequence text) {
        XToast.error(XUI.getContext(), text).show();
    }

    public static void error(@StringRes int resId) {
        XToast.error(XUI.getContext(), resId).show();
    }

    public static void error(CharSequence text, int duration) {
        XToast.error(XUI.getContext(), text, duration).show();
    }

    public static void error(@StringRes int resId, int duration) {
        XToast.error(XUI.getContext(), resId, duration).show();
    }

    /**
     * 成功提示Toast
     *
     * @param text 文本
     */
    public static void success(CharSequence text) {
        XToast.success(XUI.getContext(), text).show();
    }

    public static void success(@StringRes int resId) {
        XToast.success(XUI.getContext(), resId).show();
    }

    public static void success(CharSequence text, int duration) {
        XToast.success(XUI.getContext(), text, duration).show();
    }

    public static void success(@StringRes int resId, int duration) {
        XToast.success(XUI.getContext(), resId, duration).show();
    }

    /**
     * 提示Toast
     *
     * @param text 文本
     */
    public static void info(CharSequence text) {
        XToast.info(XUI.getContext(), text).show();
    }

    public static void info(@StringRes int resId) {
        XToast.info(XUI.getContext(), resId).show();
    }

    public static void info(CharSequence text, int duration) {
        XToast.info(XUI.getContext(), text, duration).show();
    }

    public static void info(@StringRes int resId, int duration) {
        XToast.info(XUI.getContext(), resId, duration).show();
    }

    /**
     * 警告提示Toast
     *
     * @param text 文本
     */
    public static void warning(CharSequence text) {
        XToast.warning(XUI.getContext(), text).show();
    }

    public static void warning(@StringRes int resId) {
        XToast.warning(XUI.getContext(), resId).show();
    }

    public static void warning(CharSequence text, int duration) {
        XToast.warning(XUI.getContext(), text, duration).show();
    }

    public static void warning(@StringRes int resId, int duration) {
        XToast.warning(XUI.getContext(), resId, duration).show();
    }
}
