/*
 * Fills MainListFragment's four view fields by id from the given root view and clears them on
 * unbind. Each lookup is required, so a missing id or a view of the wrong type throws instead of
 * leaving the field null.
 */
package com.seltalin.pet.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.pet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainListFragment_ViewBinding implements Unbinder {
  private MainListFragment target;

  public MainListFragment_ViewBinding(MainListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mainlist_frm_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.mainlist_frm_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llNoRecord = Utils.findRequiredViewAsType(source, R.id.mainlist_frm_ll_norecord, "field 'llNoRecord'", LinearLayout.class);
    target.tvNoRecordInfo = Utils.findRequiredViewAsType(source, R.id.mainlist_frm_tv_norecord, "field 'tvNoRecordInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    MainListFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.llNoRecord = null;
    target.tvNoRecordInfo = null;
  }
}
