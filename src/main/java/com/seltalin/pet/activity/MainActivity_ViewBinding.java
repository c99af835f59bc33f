/*
 * ButterKnife binding for MainActivity. It assigns the drawer, toolbar, pager, both bottom
 * navigation bars and the toolbar's address and status widgets to the activity's fields by id, and
 * unbind sets them all back to null. Utils.findRequiredViewAsType throws when an id is absent from
 * the inflated layout or the view is not of the requested class. Each of these seventeen ids
 * therefore has to exist in MainActivity's layout whenever the binding runs, and renaming a field
 * or an id requires changing this class as well.
 */
package com.seltalin.pet.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.seltalin.pet.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the whole window, so the ids may sit anywhere under the decor view, including
    // inside the toolbar.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The description string names the field in the exception message when the lookup fails.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The field name and the id differ: bottomNavigation_yunshuren is bound to
    // bottom_navigation_chujia.
    target.bottomNavigation_yunshuren = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_chujia, "field 'bottomNavigation_yunshuren'", BottomNavigationView.class);
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", BottomNavigationView.class);
    target.tvAddressBegin = Utils.findRequiredViewAsType(source, R.id.maintoolbar_tv_addbegin, "field 'tvAddressBegin'", TextView.class);
    target.tvAddressEnd = Utils.findRequiredViewAsType(source, R.id.maintoolbar_tv_addend, "field 'tvAddressEnd'", TextView.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.maintoolbar_rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.ivJianTou_mybaby = Utils.findRequiredViewAsType(source, R.id.maintoolbar_iv_jiantou_mybaby, "field 'ivJianTou_mybaby'", ImageView.class);
    target.ivJianTou_priceyunshu = Utils.findRequiredViewAsType(source, R.id.maintoolbar_iv_jiantou_priceyunshu, "field 'ivJianTou_priceyunshu'", ImageView.class);
    // The id is spelled mybabay in the layout while the field uses mybaby; both spellings must be
    // kept as they are.
    target.rlStatus_mybaby = Utils.findRequiredViewAsType(source, R.id.maintoolbar_rl_status_mybabay, "field 'rlStatus_mybaby'", RelativeLayout.class);
    target.rlStatus_priceyunshu = Utils.findRequiredViewAsType(source, R.id.maintoolbar_rl_status_priceyunshu, "field 'rlStatus_priceyunshu'", RelativeLayout.class);
    // The etStatus fields are looked up as TextView, so the layout view may be a TextView or any
    // subclass of it.
    target.etStatus_mybaby = Utils.findRequiredViewAsType(source, R.id.maintoolbar_et_status_mybaby, "field 'etStatus_mybaby'", TextView.class);
    target.etStatus_priceyunshu = Utils.findRequiredViewAsType(source, R.id.maintoolbar_et_status_priceyunshu, "field 'etStatus_priceyunshu'", TextView.class);
    target.ivJianTou_order = Utils.findRequiredViewAsType(source, R.id.maintoolbar_iv_jiantou_order, "field 'ivJianTou_order'", ImageView.class);
    target.rlStatus_order = Utils.findRequiredViewAsType(source, R.id.maintoolbar_rl_status_order, "field 'rlStatus_order'", RelativeLayout.class);
    target.etStatus_order = Utils.findRequiredViewAsType(source, R.id.maintoolbar_et_status_order, "field 'etStatus_order'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Clearing twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding keeps no hold
    // on the activity afterwards.
    this.target = null;

    target.drawerLayout = null;
    target.toolbar = null;
    target.viewPager = null;
    target.bottomNavigation_yunshuren = null;
    target.bottomNavigation = null;
    target.tvAddressBegin = null;
    target.tvAddressEnd = null;
    target.rlAddress = null;
    target.ivJianTou_mybaby = null;
    target.ivJianTou_priceyunshu = null;
    target.rlStatus_mybaby = null;
    target.rlStatus_priceyunshu = null;
    target.etStatus_mybaby = null;
    target.etStatus_priceyunshu = null;
    target.ivJianTou_order = null;
    target.rlStatus_order = null;
    target.etStatus_order = null;
  }
}
