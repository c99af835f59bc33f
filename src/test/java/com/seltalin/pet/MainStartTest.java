package com.seltalin.pet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.seltalin.pet.activity.MainActivity;
import com.seltalin.pet.constant.Consts;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import cn.jpush.im.android.api.JMessageClient;
import petserver.Store;

/** MainActivity's start: CONFIG and the public IP (J9), the update check and back twice to exit (J11). */
public class MainStartTest extends ServerTest {

    /** J9: CONFIG fills Consts and PetApp, the public IP arrives, the messages tab shows the shipper's announcement, moving. */
    @Test
    public void j9_configAndAnnouncement() {
        Consts.DSIPLAYGONGGAO = 0;
        Consts.GONGGAO_HuoZhu = "";
        PetApp.qj_ip = "";
        Flow.shipper("13100000901");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServerTest.waitFor(() -> Consts.DSIPLAYGONGGAO != 0 && !PetApp.qj_ip.isEmpty());
        JSONObject config = Store.seed.getJSONArray("config").getJSONObject(0);
        assertEquals(config.getIntValue("bak3"), Consts.DSIPLAYGONGGAO);
        assertEquals(config.getIntValue("yajin2"), Consts.BAOZHENGJIN2);
        assertEquals(config.getIntValue("baidu_scanspan"), PetApp.iBaidu_ScanSpan);
        assertEquals("127.0.0.1", PetApp.qj_ip);
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        nav.findViewById(nav.getMenu().getItem(3).getItemId()).performClick();
        Ui.idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.message_frm_ll_info).getVisibility());
        TextView info = main.findViewById(R.id.message_frm_tv_info);
        assertEquals(config.getString("bak4"), info.getText().toString());
        int left = info.getPaddingLeft();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(info.getPaddingLeft() < left); // the marquee moves
    }

    /** J11: a newer version on the server is told at start (once per process); back twice logs out of IM and exits; other keys are not taken. */
    @Test
    public void j11_updateCheckAndExit() {
        JSONObject version = Store.seed.getJSONObject("version");
        int code = version.getIntValue("versionCode");
        String name = version.getString("versionName");
        version.fluentPut("versionCode", code + 1).put("versionName", "9.9"); // a newer version published (no screen does it)
        try {
            PetApp.blUpdatedInMainActivity = false;
            Flow.shipper("13100001101");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ServerTest.waitFor(() -> ShadowToast.showedToast("发现新版本 9.9（当前版本 1.0）"));
            assertFalse(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))); // other keys go on to the system
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            Ui.idle();
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertTrue(main.isFinishing());
            assertTrue(ShadowProcess.wasKilled(Process.myPid()));
            assertNull(ReflectionHelpers.getStaticField(JMessageClient.class, "me"));
        } finally {
            version.fluentPut("versionCode", code).put("versionName", name);
        }
    }
}
