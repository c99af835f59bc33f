/*
 * Wraps a horizontal ProgressDialog for one activity. initDialog must run before any other method,
 * because every other method dereferences dialog. Progress is on a 0-100 scale, showDialog
 * restarts the bar at zero, and colseDialog closes it if it is open.
 */
package com.seltalin.pet.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Modal percentage dialog shown while pictures go up or down.
 */
public class MyProgressBar {
    private final Activity activity;
    private ProgressDialog dialog;

    public MyProgressBar(Activity activity) {
        this.activity = activity;
    }

    public void initDialog() {
        dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage("请稍等...");
        // Callers pass setProgress a percentage; a value of 50 fills half the bar.
        dialog.setMax(100);
        dialog.setCancelable(false);
    }

    public void showDialog() {
        // The reset happens even when the dialog is already visible, so calling showDialog again
        // restarts the bar.
        dialog.setProgress(0);
        // This guard keeps a second call from showing the same dialog twice.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void colseDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setProgress(int progress) {
        dialog.setProgress(progress);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
