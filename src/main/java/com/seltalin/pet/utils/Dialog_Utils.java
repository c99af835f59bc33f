/*
 * showError and showWarning differ only in the dialog title; both delegate to show, which builds
 * and displays an alert that only its single button can close.
 */
package com.seltalin.pet.utils;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Modal message dialogs with one "确定" button.
 */
public final class Dialog_Utils {
    private Dialog_Utils() {
    }

    public static void showError(Context context, String msg) {
        show(context, "错误", msg);
    }

    public static void showWarning(Context context, String msg) {
        show(context, "提示", msg);
    }

    private static void show(Context context, String title, String msg) {
        // With setCancelable(false), neither the back key nor an outside touch dismisses the
        // dialog. The null button listener means the button simply closes the dialog, with no
        // follow-up action.
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setCancelable(false).setPositiveButton("确定", null).show();
    }
}
