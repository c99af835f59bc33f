/*
 * ArrayAdapter for the conversation list. getView reuses the recycled row when given one,
 * otherwise inflates the constructor's layout, then fills in the other side's name, the last
 * message and the time of that message.
 */
package com.seltalin.pet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.seltalin.pet.R;
import com.seltalin.pet.bean.ChatItem;
import com.seltalin.pet.utils.Utils;

import java.util.List;

/**
 * Conversation rows (layout item_message): other side's name, last message and its time.
 */
public class ChatItemAdapter extends ArrayAdapter<ChatItem> {
    /**
     * Layout inflated for new rows; it must contain the three view ids used in getView.
     */
    private final int resource;

    public ChatItemAdapter(Context context, int resource, List<ChatItem> items) {
        super(context, resource, items);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated with attachToRoot false, because the list itself attaches the returned row.
        View v = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        // The time is formatted by Utils.DateToStrNull as MM-dd HH:mm, for example 03-07 14:05.
        ChatItem item = getItem(position);
        ((TextView) v.findViewById(R.id.message_item_tv_name)).setText(item.getUsername());
        ((TextView) v.findViewById(R.id.message_item_tv_content)).setText(item.getLastcontent());
        ((TextView) v.findViewById(R.id.message_item_tv_time)).setText(Utils.DateToStrNull(item.getLastdate(), "MM-dd HH:mm"));
        return v;
    }
}
