/*
 * ArrayAdapter for the friend list: each row reuses or inflates the given layout and shows only
 * the user's nickname.
 */
package com.seltalin.pet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.seltalin.pet.R;
import com.seltalin.pet.bean.UserPet;

import java.util.List;

/**
 * Friend rows (layout item_myfriend): the friend's nickname.
 */
public class ContactAdapter extends ArrayAdapter<UserPet> {
    /**
     * Layout for new rows; it must contain myfriend_item_tv_name.
     */
    private final int resource;

    public ContactAdapter(Context context, int resource, List<UserPet> users) {
        super(context, resource, users);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, so the nickname is set again on every call.
        View v = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        ((TextView) v.findViewById(R.id.myfriend_item_tv_name)).setText(getItem(position).getNickname());
        return v;
    }
}
