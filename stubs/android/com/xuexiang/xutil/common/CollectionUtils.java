// Stand-in for XUtil's CollectionUtils (com.xuexiang.xutil): only what the app calls.
package com.xuexiang.xutil.common;

public final class CollectionUtils {
    // Compares by text, so a CharSequence finds an equal String; -1 when absent.
    public static int arrayIndexOf(Object[] array, Object value) {
        for (int i = 0; i < array.length; i++) {
            if (String.valueOf(array[i]).equals(String.valueOf(value))) {
                return i;
            }
        }
        return -1;
    }
}
