// Stand-in for XUI's DialogAction (com.xuexiang.xui): which dialog button was pressed.
package com.xuexiang.xui.widget.dialog.materialdialog;

public enum DialogAction {
    POSITIVE, NEGATIVE
}
