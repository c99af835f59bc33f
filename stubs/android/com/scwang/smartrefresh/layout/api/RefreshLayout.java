// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (com.scwang.smartrefresh): only what the app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {
    ViewGroup getLayout();

    void finishRefresh();

    void finishLoadMore();
}
