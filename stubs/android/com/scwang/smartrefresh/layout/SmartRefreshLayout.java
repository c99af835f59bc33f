// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): holds its content child; a pull down
// at the top refreshes, a pull up at the end loads more; autoRefresh/autoLoadMore fire the listeners.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshing, mLoading, mNoMoreData;
    private float mDownY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public boolean autoRefresh() {
        if (mRefreshing || mRefreshListener == null) {
            return false;
        }
        mRefreshing = true;
        // The listener runs on the next main-loop turn and no header is shown; the library first
        // animates its header open.
        mMain.post(() -> mRefreshListener.onRefresh(this));
        return true;
    }

    public boolean autoLoadMore() {
        if (mLoading || mNoMoreData || mLoadMoreListener == null) {
            return false;
        }
        mLoading = true;
        mMain.post(() -> mLoadMoreListener.onLoadMore(this));
        return true;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public void finishRefresh() {
        mRefreshing = false;
    }

    @Override
    public void finishLoadMore() {
        mLoading = false;
    }

    /** Ends loading; load-more stays off until resetNoMoreData(). */
    public void finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
    }

    public void resetNoMoreData() {
        mNoMoreData = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            // Nothing follows the finger as it does in the library; a pull is judged only at
            // release and needs more than 60 dp of travel, e.g. more than 180 px at density 3.
            float dy = e.getY() - mDownY, min = 60 * getResources().getDisplayMetrics().density;
            View content = getChildAt(0);
            if (dy > min && (content == null || !content.canScrollVertically(-1))) {
                autoRefresh();
            } else if (dy < -min && (content == null || !content.canScrollVertically(1))) {
                autoLoadMore();
            }
        }
        return super.dispatchTouchEvent(e);
    }
}
