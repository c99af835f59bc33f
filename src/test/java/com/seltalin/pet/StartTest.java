/*
 * Drives SplashActivity under Robolectric on a fixed 360x640dp xhdpi screen with native graphics,
 * so the dialog can be drawn into a real bitmap. After each launch or click the main looper is
 * idled before anything is checked, because the dialog and the activity starts may come from
 * posted work. Started activities are read from each splash's shadow, and ShadowDialog keeps the
 * latest dialog across both launches in the test.
 */
package com.seltalin.pet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.seltalin.pet.activity.LoginActivity;
import com.seltalin.pet.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** J1: the launcher shows the privacy dialog once, remembers the consent, then opens LoginActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    @Test
    public void j1_consentOnceThenLogin() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs posted main-thread work, so a dialog shown from a posted task exists before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        screenshot(dialog.getWindow().getDecorView(), new File("target/start.png"));
        // Nothing may start before consent is given; reading the next started activity also
        // removes it from the shadow's queue.
        assertNull(shadowOf(splash).getNextStartedActivity());

        Ui.click(dialog.getWindow().getDecorView(), "同意");
        // Ui.click has already idled the looper; if nothing was started, next is null and the
        // following line fails with a NullPointerException.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // Without this reset the first dialog would still count as the latest one, and the null
        // check below would fail.
        ShadowDialog.reset();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    static void screenshot(View view, File file) throws Exception {
        // Both sizes are clamped to at least 1 because Bitmap.createBitmap throws for a zero width
        // or height, as a view that is not laid out has.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The target folder must already exist, or FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
