/*
 * Binds MessageListFragment's list view, empty-state panel, its message text and its
 * pull-to-refresh layout from an inflated view, and clears them again on unbind. The constructor
 * needs a view that holds all four ids, and unbind may run only once.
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

public class MessageListFragment_ViewBinding implements Unbinder {
    private MessageListFragment target;

    public MessageListFragment_ViewBinding(MessageListFragment target, View source) {
        this.target = target;

        // Each lookup finds the id under source and casts the view to the given class. The quoted
        // field name appears only in the error raised when the view is absent or of another type.
        target.chatitemlv = Utils.findRequiredViewAsType(source, R.id.chatitemlv, "field 'chatitemlv'", ListView.class);

        target.llNoRecord = Utils.findRequiredViewAsType(source, R.id.message_frm_ll_norecord, "field 'llNoRecord'", LinearLayout.class);

        target.tvNoRecordInfo = Utils.findRequiredViewAsType(source, R.id.message_frm_tv_norecord, "field 'tvNoRecordInfo'", TextView.class);

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.message_frm_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);

    }


    @Override
    public void unbind() {
        MessageListFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // The reference is dropped before the fields are cleared, so a second unbind hits the
        // check above and throws.
        this.target = null;

        target.chatitemlv = null;

        target.llNoRecord = null;

        target.tvNoRecordInfo = null;

        target.refreshLayout = null;
    }
}
