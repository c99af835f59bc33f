/*
 * Connects six views from the inflated layout to PriceListFragment's fields and nulls them on
 * unbind. Each required lookup fails if the id is absent or the view has another type. unbind can
 * run only once, because the second call finds the target already cleared and throws.
 */
package com.seltalin.pet.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.pet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PriceListFragment_ViewBinding implements Unbinder {
    private PriceListFragment target;

    public PriceListFragment_ViewBinding(PriceListFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.pricelist_frm_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pricelist_frm_recyclerView, "field 'recyclerView'", RecyclerView.class);

        target.llNoRecord = Utils.findRequiredViewAsType(source, R.id.pricelist_frm_ll_norecord, "field 'llNoRecord'", LinearLayout.class);

        target.tvName = Utils.findRequiredViewAsType(source, R.id.pricelist_frm_tv_name, "field 'tvName'", TextView.class);

        target.tvBeginCity = Utils.findRequiredViewAsType(source, R.id.pricelist_frm_tv_begincity, "field 'tvBeginCity'", TextView.class);

        target.tvEndCity = Utils.findRequiredViewAsType(source, R.id.pricelist_frm_tv_endcity, "field 'tvEndCity'", TextView.class);

    }


    @Override
    public void unbind() {
        PriceListFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.refreshLayout = null;

        target.recyclerView = null;

        target.llNoRecord = null;

        target.tvName = null;

        target.tvBeginCity = null;

        target.tvEndCity = null;
    }
}
