// Stand-in for XUI's TitleBar (com.xuexiang.xui): a back button and a centred title.
package com.xuexiang.xui.widget.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout {
    private final TextView mLeft;
    private final TextView mTitle;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        mLeft = new TextView(context);
        // XUI's TitleBar draws a back-arrow icon; this stub uses a plain "<" text.
        mLeft.setText("<");
        mLeft.setTextSize(20);
        mLeft.setPadding(pad, pad, pad, pad);
        addView(mLeft, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        mTitle = new TextView(context);
        mTitle.setTextSize(18);
        mTitle.setPadding(pad, pad, pad, pad);
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public TitleBar setTitle(CharSequence title) {
        mTitle.setText(title);
        return this;
    }

    public TitleBar setLeftClickListener(View.OnClickListener listener) {
        mLeft.setOnClickListener(listener);
        return this;
    }
}
