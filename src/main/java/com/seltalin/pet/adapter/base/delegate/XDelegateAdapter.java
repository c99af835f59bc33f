package com.seltalin.pet.adapter.base.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Section adapter holding its own copy of the data: the callers refresh with the very list they
 * passed to the constructor, so a stored reference would be cleared before it is copied back.
 */
public abstract class XDelegateAdapter<T, V extends RecyclerView.ViewHolder> extends DelegateAdapter.Adapter<V> {
    private final List<T> mData = new ArrayList<>();

    public XDelegateAdapter() {
    }

    public XDelegateAdapter(Collection<T> list) {
        if (list != null) {
            mData.addAll(list);
        }
    }

    public XDelegateAdapter(T[] array) {
        if (array != null) {
            mData.addAll(Arrays.asList(array));
        }
    }

    protected abstract V getViewHolder(ViewGroup parent, int viewType);

    /** Binds one row; item is null when the position has no data. */
    protected abstract void bindData(V holder, int position, T item);

    protected View inflateView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public V onCreateViewHolder(ViewGroup parent, int viewType) {
        return getViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(V holder, int position) {
        bindData(holder, position, getItem(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /** Replaces the data with a copy of the collection and redraws. */
    public void refresh(Collection<T> collection) {
        List<T> copy = collection == null ? new ArrayList<>() : new ArrayList<>(collection);
        mData.clear();
        mData.addAll(copy);
        notifyDataSetChanged();
    }
}
