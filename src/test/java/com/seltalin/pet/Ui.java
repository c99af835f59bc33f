/*
 * Tests chain these static helpers: page builds the XPage container activity, root gives its
 * content view, byText and click walk that tree by visible text, and text reads a TextView by id.
 * Every helper that can post work idles the main looper before it returns, so the caller sees the
 * effects at once. httpStatus is the only helper that leaves the UI and makes a real network
 * request.
 */
package com.seltalin.pet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.xuexiang.xpage.base.XPageActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;

/** Test helpers: open a page, find views by their text, click them, let the main looper run, ask a URL. */
public final class Ui {
    private Ui() {
    }

    /**
     * Searches depth first, children in index order, and the first match wins. The text must be
     * equal as a CharSequence, so spanned text matches too. isShown rules out views that are
     * hidden themselves or sit under a hidden parent, and buttons match because Button is a
     * TextView.
     */
    public static View byText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = byText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void click(View root, String text) {
        View view = byText(root, text);
        if (view == null) {
            // Failing with a message that names the text makes a missing view readable in the test
            // report.
            throw new AssertionError("no view shows \"" + text + "\"");
        }
        view.performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a page in the XPage container with the given key/value arguments, as openNewPage does. */
    public static Activity page(Class<? extends Fragment> page, Object... keyValues) {
        Bundle args = new Bundle();
        // Arguments come as key and value pairs: an odd count throws
        // ArrayIndexOutOfBoundsException, and a key that is not a String or a value that is not
        // Serializable throws ClassCastException.
        for (int i = 0; i < keyValues.length; i += 2) {
            args.putSerializable((String) keyValues[i], (Serializable) keyValues[i + 1]);
        }
        Activity a = Robolectric.buildActivity(XPageActivity.class, XPageActivity.intent(RuntimeEnvironment.getApplication(), page, args)).setup().get();
        idle();
        return a;
    }

    public static View root(Activity a) {
        return a.findViewById(android.R.id.content);
    }

    public static String text(Activity a, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if no
        // view has the id.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The HTTP status of a GET of the URL. */
    public static int httpStatus(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            try {
                // getResponseCode sends the request, which is a GET by default, and returns 4xx
                // and 5xx codes instead of throwing; failures such as an unreachable host are
                // wrapped below.
                return c.getResponseCode();
            } finally {
                c.disconnect();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
