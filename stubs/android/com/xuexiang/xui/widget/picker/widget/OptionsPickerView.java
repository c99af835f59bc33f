// Stand-in for XUI's OptionsPickerView (com.xuexiang.xui): two independent NumberPicker columns in a dialog.
package com.xuexiang.xui.widget.picker.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;

public class OptionsPickerView<T> {
    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private final String mTitle;
    private final NumberPicker mPicker1;
    private final NumberPicker mPicker2;
    private final int mOption1;
    private final int mOption2;
    private AlertDialog mDialog;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int option1, int option2) {
        mContext = context;
        mListener = listener;
        mTitle = title;
        mOption1 = option1;
        mOption2 = option2;
        mPicker1 = new NumberPicker(context);
        mPicker2 = new NumberPicker(context);
    }

    public void setNPicker(T[] options1, T[] options2) {
        fill(mPicker1, options1, mOption1);
        fill(mPicker2, options2, mOption2);
    }

    private static void fill(NumberPicker picker, Object[] items, int selected) {
        String[] labels = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            labels[i] = String.valueOf(items[i]);
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, labels.length - 1));
        picker.setDisplayedValues(labels);
        picker.setValue(Math.min(Math.max(0, selected), picker.getMaxValue()));
    }

    public void show() {
        if (mDialog == null) {
            LinearLayout row = new LinearLayout(mContext);
            row.addView(mPicker1, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            row.addView(mPicker2, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            mDialog = new AlertDialog.Builder(mContext).setTitle(mTitle).setView(row)
                    .setPositiveButton(android.R.string.ok, null).setNegativeButton(android.R.string.cancel, null).show();
            mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                if (!mListener.onOptionsSelect(v, mPicker1.getValue(), mPicker2.getValue(), 0)) {
                    mDialog.dismiss();
                }
            });
        } else {
            mDialog.show();
        }
    }
}
