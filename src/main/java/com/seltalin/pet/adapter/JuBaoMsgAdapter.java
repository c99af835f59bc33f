/*
 * Shows each message in one of two halves of the same row layout and hides the other half. The
 * sender is compared with the user id saved in preferences. The check box takes its state from
 * JuBaoMsgFragment's static list at the same position.
 */
package com.seltalin.pet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.seltalin.pet.R;
import com.seltalin.pet.bean.Msg;
import com.seltalin.pet.fragment2.JuBaoMsgFragment;
import com.seltalin.pet.utils.SPUtils;
import com.seltalin.pet.utils.Utils;

import java.util.List;

/**
 * Chat messages to pick as report evidence (layout item_jubaomsg): received ones on the left, own ones
 * on the right; the check mark follows JuBaoMsgFragment.msgCheckedList ("1" = chosen).
 */
public class JuBaoMsgAdapter extends ArrayAdapter<Msg> {
    private final int resource;
    /**
     * Read once at construction, with -1 when no id is saved, so a change of account needs a new
     * adapter.
     */
    private final int myId;

    public JuBaoMsgAdapter(Context context, int resource, List<Msg> msgs) {
        super(context, resource, msgs);
        this.resource = resource;
        myId = SPUtils.getPrefInt(context, "userid", -1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        Msg msg = getItem(position);
        // A message counts as the user's own only when its sender equals the saved id; own
        // messages are drawn on the right.
        boolean mine = msg.getFsendid() == myId;
        // A position beyond the list counts as unchecked, so a shorter list cannot throw. The list
        // has to stay in the same order as the adapter's messages.
        boolean checked = position < JuBaoMsgFragment.msgCheckedList.size() && "1".equals(JuBaoMsgFragment.msgCheckedList.get(position));
        ((TextView) v.findViewById(R.id.jubaomsg_tv_time)).setText(Utils.DateToStrNull(msg.getFtime(), "yyyy-MM-dd HH:mm:ss"));
        // Both halves are set on every call because a recycled row keeps the visibility from its
        // previous message.
        v.findViewById(R.id.jubaomsg_left_layout).setVisibility(mine ? View.GONE : View.VISIBLE);
        v.findViewById(R.id.jubaomsg_right_layout).setVisibility(mine ? View.VISIBLE : View.GONE);
        // Content and check box come from the visible half only, so the hidden half keeps stale
        // values that are never shown.
        TextView content = v.findViewById(mine ? R.id.jubaomsg_right_tv_content : R.id.jubaomsg_left_tv_content);
        content.setText(msg.getFcontent());
        ((CheckBox) v.findViewById(mine ? R.id.jubaomsg_right_check : R.id.jubaomsg_left_check)).setChecked(checked);
        return v;
    }
}
