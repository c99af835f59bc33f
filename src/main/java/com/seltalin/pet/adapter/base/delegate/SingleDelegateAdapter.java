/*
 * Adapter for a vlayout section that always holds exactly one row, inflated from the layout ID
 * passed in. Subclasses must still bind that row, because onBindViewHolder stays abstract.
 */
package com.seltalin.pet.adapter.base.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

public abstract class SingleDelegateAdapter extends DelegateAdapter.Adapter<RecyclerViewHolder> {
    private int mLayoutId;

    public SingleDelegateAdapter(int layoutId) {
        mLayoutId = layoutId;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A new SingleLayoutHelper is created on each call rather than a stored one being reused.
        return new SingleLayoutHelper();
    }

    /**
     * 加载RecyclerView.ItemView
     */
    protected View inflateView(ViewGroup parent, int layoutId) {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself; the parent
        // only supplies the context and the layout params.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(inflateView(parent, mLayoutId));
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
