// Stand-in for XUI's RecyclerViewHolder (com.xuexiang.xui): only what the app calls.
package com.xuexiang.xui.adapter.recyclerview;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public void text(int viewId, CharSequence text) {
        ((TextView) findView(viewId)).setText(text);
    }

    public void image(int viewId, String url) {
        ImageView view = findView(viewId);
        Glide.with(view).load(url).into(view);
    }

    public void image(int viewId, int drawableRes) {
        ((ImageView) findView(viewId)).setImageResource(drawableRes);
    }

    public void click(int viewId, View.OnClickListener listener) {
        findView(viewId).setOnClickListener(listener);
    }

    public void visible(int viewId, int visibility) {
        findView(viewId).setVisibility(visibility);
    }

    public void backgroundResId(int viewId, int drawableRes) {
        findView(viewId).setBackgroundResource(drawableRes);
    }
}
