// Stand-in for XPage's CoreAnim (com.xuexiang.xpage): only the value the app uses.
package com.xuexiang.xpage.enums;

public enum CoreAnim {
    none
}
