/*
 * Robolectric tests of the main screen's bottom navigation and of one web page. checkTabs writes
 * the user type into the static PetApp.qj_usertype before building MainActivity, so the navigation
 * view, menu titles and pager pages it then reads are the ones chosen for that type. The web test
 * opens the publish form in its own XPageActivity, clicks its notice link, and builds
 * AgentWebActivity from the intent that click started, because Robolectric records started
 * activities rather than launching them.
 */
package com.seltalin.pet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.seltalin.pet.activity.MainActivity;
import com.seltalin.pet.core.webview.AgentWebActivity;
import com.seltalin.pet.fragment.BabyAddEditFragment;
import com.seltalin.pet.fragment.MainListFragment;
import com.seltalin.pet.fragment.MessageFragment;
import com.seltalin.pet.fragment.MyBabyListFragment;
import com.seltalin.pet.fragment.MyChuJiaListFragment;
import com.seltalin.pet.fragment.OrderListFragment;
import com.seltalin.pet.fragment2.SettingFragment;
import com.xuexiang.xpage.base.XPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainTabsTest extends ServerTest {

    /** J6: five tabs for a shipper and for a transporter, titled from the two arrays; a tab click shows its page. */
    @Test
    public void j6_tabsPerUserType() {
        // User type 0 (shipper) uses the bottom_navigation view and the home_titlessell titles,
        // with MyBabyListFragment as its second page.
        checkTabs(0, R.id.bottom_navigation, R.array.home_titlessell, MyBabyListFragment.class);
        // User type 2 (transporter) uses a separate navigation view, bottom_navigation_chujia,
        // with its own titles and MyChuJiaListFragment as the second page.
        checkTabs(2, R.id.bottom_navigation_chujia, R.array.home_title_yunshuren, MyChuJiaListFragment.class);
    }

    private void checkTabs(int usertype, int navId, int titlesId, Class<?> secondTab) {
        // Must be set before the activity is built, or the activity's setup would see the previous
        // test's type.
        PetApp.qj_usertype = usertype;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.idle();
        BottomNavigationView nav = main.findViewById(navId);
        assertEquals(View.VISIBLE, nav.getVisibility());
        String[] titles = main.getResources().getStringArray(titlesId);
        Menu menu = nav.getMenu();
        // Menu titles are copied out in menu order so that assertArrayEquals checks count, order
        // and text at once.
        String[] shown = new String[menu.size()];
        for (int i = 0; i < menu.size(); i++) {
            shown[i] = menu.getItem(i).getTitle().toString();
        }
        assertArrayEquals(titles, shown);
        ViewPager pager = main.findViewById(R.id.view_pager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        // Pager pages in order; only position 1 differs between the two user types.
        Class<?>[] pages = {MainListFragment.class, secondTab, OrderListFragment.class, MessageFragment.class, SettingFragment.class};
        for (int i = 0; i < pages.length; i++) {
            assertEquals(pages[i], adapter.getItem(i).getClass());
        }
        // Selecting the fifth menu item must move the pager to page 4, so menu index and page
        // index must stay aligned.
        nav.setSelectedItemId(menu.getItem(4).getItemId());
        Ui.idle();
        assertEquals(4, pager.getCurrentItem());
    }

    /** J5: the publish form's shipper notice opens in AgentWebActivity. */
    @Test
    public void j5_webPage() {
        XPageActivity form = Robolectric.buildActivity(XPageActivity.class, XPageActivity.intent(PetApp.getContext(), BabyAddEditFragment.class, new Bundle())).setup().get();
        form.findViewById(R.id.mybaby_edit_frm_tv_xuzhi).performClick();
        // Consumes the intent the notice click started; building from a null intent would fail
        // here.
        Intent intent = shadowOf(form).getNextStartedActivity();
        AgentWebActivity web = Robolectric.buildActivity(AgentWebActivity.class, intent).setup().get();
        // The web view is expected as the first child of the content root.
        WebView view = (WebView) ((android.view.ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://www.petsite.example/pet/xuzhi_huozhu.html", shadowOf(view).getLastLoadedUrl());
    }
}
