/*
 * Supplies row holders for vlayout delegate adapters: each holder wraps a view inflated from the
 * layout the subclass names for that row's view type.
 */
package com.seltalin.pet.adapter.base.delegate;

import android.view.ViewGroup;

import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.Collection;

public abstract class BaseDelegateAdapter<T> extends XDelegateAdapter<T, RecyclerViewHolder> {

    public BaseDelegateAdapter() {
    }

    public BaseDelegateAdapter(Collection<T> list) {
        super(list);
    }

    public BaseDelegateAdapter(T[] array) {
        super(array);
    }

    @Override
    protected RecyclerViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // The layout is looked up on every call, so a subclass may return a different layout for
        // each view type.
        return new RecyclerViewHolder(inflateView(parent, getItemLayoutId(viewType)));
    }

    /**
     * 返回布局Id
     */
    protected abstract int getItemLayoutId(int viewType);
}
