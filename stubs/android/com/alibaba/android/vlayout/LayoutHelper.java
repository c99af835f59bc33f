// Stand-in for vlayout's LayoutHelper (com.alibaba.android.vlayout): a marker; every section lays out as a vertical list.
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {
}
