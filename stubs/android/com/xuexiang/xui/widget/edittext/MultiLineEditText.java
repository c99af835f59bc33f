// Stand-in for XUI's MultiLineEditText (com.xuexiang.xui): a multi-line EditText with the content accessors.
package com.xuexiang.xui.widget.edittext;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A bare multi-line EditText, without the character counter and limit of XUI's.
 */
public class MultiLineEditText extends AppCompatEditText {
    public MultiLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        setGravity(Gravity.TOP | Gravity.START);
    }

    public boolean isEmpty() {
        return getContentText().isEmpty();
    }

    public String getContentText() {
        return getText() == null ? "" : getText().toString();
    }

    public void setContentText(String text) {
        setText(text);
    }
}
