// Stand-in for Broccoli (me.samlss.broccoli): grey blocks drawn over the given views until removed.
package me.samlss.broccoli;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

public class Broccoli {
    /** Each placeholder view with the foreground it had before. */
    private final Map<View, Drawable> mViews = new LinkedHashMap<>();

    public Broccoli addPlaceholders(View... views) {
        for (View v : views) {
            if (v != null && !mViews.containsKey(v)) {
                mViews.put(v, v.getForeground());
            }
        }
        return this;
    }

    public void show() {
        for (View v : mViews.keySet()) {
            v.setForeground(new ColorDrawable(0xFFDDDDDD));
        }
    }

    public void removeAllPlaceholders() {
        for (Map.Entry<View, Drawable> e : mViews.entrySet()) {
            e.getKey().setForeground(e.getValue());
        }
        mViews.clear();
    }
}
