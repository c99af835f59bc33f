package com.seltalin.pet.adapter.base.broccoli;

import android.view.View;

import com.alibaba.android.vlayout.LayoutHelper;
import com.seltalin.pet.adapter.base.delegate.SimpleDelegateAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import me.samlss.broccoli.Broccoli;

/**
 * Simple section that shows grey placeholders over the views named in onBindBroccoli until the
 * first refresh brings data; from then on rows are bound with onBindData.
 */
public abstract class BroccoliSimpleDelegateAdapter<T> extends SimpleDelegateAdapter<T> {
    private final Map<View, Broccoli> mBroccoliMap = new HashMap<>();
    private boolean mHasLoad;

    public BroccoliSimpleDelegateAdapter(int layoutId, LayoutHelper layoutHelper, Collection<T> list) {
        super(layoutId, layoutHelper, list);
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, T item) {
        Broccoli broccoli = mBroccoliMap.get(holder.itemView);
        if (broccoli == null) {
            broccoli = new Broccoli();
            mBroccoliMap.put(holder.itemView, broccoli);
        }
        broccoli.removeAllPlaceholders();
        if (mHasLoad) {
            onBindData(holder, item, position);
        } else {
            onBindBroccoli(holder, broccoli);
            broccoli.show();
        }
    }

    @Override
    public void refresh(Collection<T> collection) {
        mHasLoad = true;
        super.refresh(collection);
    }

    /** Binds a row with data; model may be null. */
    protected abstract void onBindData(RecyclerViewHolder holder, T model, int position);

    /** Names the views of a row that get placeholders while there is no data yet. */
    protected abstract void onBindBroccoli(RecyclerViewHolder holder, Broccoli broccoli);
}
