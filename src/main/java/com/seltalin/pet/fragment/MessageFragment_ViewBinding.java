/*
 * Connects the four view fields of MessageFragment to views found under a root view, and clears
 * them again on unbind. The constructor looks up each id with findRequiredViewAsType, which fails
 * when a view is missing or has the wrong type.
 */
package com.seltalin.pet.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.pet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.chatitemlv = Utils.findRequiredViewAsType(source, R.id.chatitemlv, "field 'chatitemlv'", ListView.class);
    target.llNoRecord = Utils.findRequiredViewAsType(source, R.id.message_frm_ll_norecord, "field 'llNoRecord'", LinearLayout.class);
    target.tvNoRecordInfo = Utils.findRequiredViewAsType(source, R.id.message_frm_tv_norecord, "field 'tvNoRecordInfo'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.message_frm_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // The target is dropped after the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field set by the constructor so the fragment no longer holds the views.
    target.chatitemlv = null;
    target.llNoRecord = null;
    target.tvNoRecordInfo = null;
    target.refreshLayout = null;
  }
}
