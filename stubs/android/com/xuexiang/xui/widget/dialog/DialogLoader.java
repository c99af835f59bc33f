// Stand-in for XUI's DialogLoader (com.xuexiang.xui): tip and confirm dialogs as android.app.AlertDialog.
package com.xuexiang.xui.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogLoader {
    private static final DialogLoader INSTANCE = new DialogLoader();

    public static DialogLoader getInstance() {
        return INSTANCE;
    }

    public Dialog showTipDialog(Context context, int iconRes, String title, String content, String buttonText,
                                DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context).setIcon(iconRes).setTitle(title).setMessage(content)
                .setPositiveButton(buttonText, listener).show();
    }

    public Dialog showConfirmDialog(Context context, String title, String content, String positiveText,
                                    DialogInterface.OnClickListener positive, String negativeText,
                                    DialogInterface.OnClickListener negative) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(content)
                .setPositiveButton(positiveText, positive).setNegativeButton(negativeText, negative).show();
    }

    public Dialog showConfirmDialog(Context context, String content, String positiveText,
                                    DialogInterface.OnClickListener positive, String negativeText,
                                    DialogInterface.OnClickListener negative) {
        return showConfirmDialog(context, null, content, positiveText, positive, negativeText, negative);
    }
}
