// Stand-in for XUI's MaterialDialog (com.xuexiang.xui): title, scrollable content and two buttons, built in code.
package com.xuexiang.xui.widget.dialog.materialdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class MaterialDialog extends Dialog {
    private final Builder mBuilder;
    private final TextView mContent;

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    private MaterialDialog(Builder builder) {
        super(builder.mContext);
        mBuilder = builder;
        mContent = new TextView(builder.mContext);
        setCancelable(builder.mCancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        // A title or button text of 0 counts as unset and is left out; the library's builder also
        // takes CharSequence text, this stub only resource ids.
        if (mBuilder.mTitle != 0) {
            TextView title = new TextView(context);
            title.setText(mBuilder.mTitle);
            title.setTextSize(18);
            root.addView(title);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(mContent);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        addButton(buttons, mBuilder.mNegativeText, DialogAction.NEGATIVE, mBuilder.mOnNegative);
        // This stub has no neutral button, unlike the library's dialog.
        addButton(buttons, mBuilder.mPositiveText, DialogAction.POSITIVE, mBuilder.mOnPositive);
        root.addView(buttons);
        setContentView(root);
    }

    private void addButton(LinearLayout parent, int text, DialogAction action, SingleButtonCallback callback) {
        if (text == 0) {
            return;
        }
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(v -> {
            if (callback != null) {
                callback.onClick(this, action);
            }
            if (mBuilder.mAutoDismiss) {
                dismiss();
            }
        });
        parent.addView(button);
    }

    public void setContent(CharSequence content) {
        mContent.setText(content);
    }

    public TextView getContentView() {
        return mContent;
    }

    public static class Builder {
        private final Context mContext;
        private int mTitle;
        private int mPositiveText;
        private int mNegativeText;
        private boolean mAutoDismiss = true;
        private boolean mCancelable = true;
        private SingleButtonCallback mOnPositive;
        private SingleButtonCallback mOnNegative;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder title(int title) {
            mTitle = title;
            return this;
        }

        public Builder autoDismiss(boolean autoDismiss) {
            mAutoDismiss = autoDismiss;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder positiveText(int text) {
            mPositiveText = text;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            mOnPositive = callback;
            return this;
        }

        public Builder negativeText(int text) {
            mNegativeText = text;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            mOnNegative = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}
