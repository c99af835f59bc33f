// Stand-in for vlayout's DelegateAdapter (com.alibaba.android.vlayout): joins the sub-adapters' items
// one after another and hands creation, binding and counting to them.
package com.alibaba.android.vlayout;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        /**
         * The stub never calls onCreateLayoutHelper, so a section's layout helper has no effect,
         * unlike vlayout, which lays each section out with it.
         */
        public abstract LayoutHelper onCreateLayoutHelper();
    }

    private record Type(Adapter adapter, int type) {
    }

    private final List<Adapter> mAdapters = new ArrayList<>();
    private final List<Type> mTypes = new ArrayList<>();

    // The layout manager is ignored here, whereas vlayout's DelegateAdapter hands the sections'
    // layout helpers to it.
    public DelegateAdapter(VirtualLayoutManager layoutManager) {
    }

    public void addAdapter(Adapter adapter) {
        mAdapters.add(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyDataSetChanged();
            }
        });
        notifyDataSetChanged();
    }

    /** Finds the sub-adapter holding global position pos[0] and turns pos[0] into its local position. */
    private Adapter find(int[] pos) {
        for (Adapter a : mAdapters) {
            if (pos[0] < a.getItemCount()) {
                return a;
            }
            pos[0] -= a.getItemCount();
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemCount() {
        int n = 0;
        for (Adapter a : mAdapters) {
            n += a.getItemCount();
        }
        return n;
    }

    @Override
    public int getItemViewType(int position) {
        int[] pos = {position};
        Adapter a = find(pos);
        Type t = new Type(a, a.getItemViewType(pos[0]));
        if (!mTypes.contains(t)) {
            mTypes.add(t);
        }
        return mTypes.indexOf(t);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Type t = mTypes.get(viewType);
        return t.adapter.onCreateViewHolder(parent, t.type);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] pos = {position};
        find(pos).onBindViewHolder(holder, pos[0]);
    }
}
