/*
 * Connects MyChuJiaListFragment's four annotated view fields to views in its inflated layout and
 * releases them again. The constructor looks up each view by id and casts it to the field's type,
 * naming the field for error messages. unbind nulls those fields and the back-reference.
 */
package com.seltalin.pet.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.pet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyChuJiaListFragment_ViewBinding implements Unbinder {
  private MyChuJiaListFragment target;

  @UiThread
  public MyChuJiaListFragment_ViewBinding(MyChuJiaListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.chujialist_frm_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.chujialist_frm_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llNoRecord = Utils.findRequiredViewAsType(source, R.id.chujialist_frm_ll_norecord, "field 'llNoRecord'", LinearLayout.class);
    target.tvNoRecordInfo = Utils.findRequiredViewAsType(source, R.id.chujialist_frm_tv_norecord, "field 'tvNoRecordInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyChuJiaListFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.llNoRecord = null;
    target.tvNoRecordInfo = null;
  }
}
