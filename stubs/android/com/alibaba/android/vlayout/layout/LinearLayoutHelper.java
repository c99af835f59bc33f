// Stand-in for vlayout's LinearLayoutHelper (com.alibaba.android.vlayout): only what the app calls.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class LinearLayoutHelper extends LayoutHelper {
}
