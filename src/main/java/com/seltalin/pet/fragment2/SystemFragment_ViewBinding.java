/*
 * Connects SystemFragment's annotated fields to their views: the constructor looks up each id in
 * the given root view and assigns the matching field with its declared type. unbind clears those
 * fields and the stored fragment so the views can be released. The two calls pair up, with one
 * bind followed by at most one unbind.
 */
package com.seltalin.pet.fragment2;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.pet.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class SystemFragment_ViewBinding implements Unbinder {
  private SystemFragment target;

  public SystemFragment_ViewBinding(SystemFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the view or the view has another
    // type, and the quoted field name is used in that error message.
    target.stTime1 = Utils.findRequiredViewAsType(source, R.id.frm_system_et_genzongtime1, "field 'stTime1'", EditText.class);
    target.stTime2 = Utils.findRequiredViewAsType(source, R.id.frm_system_et_genzongtime2, "field 'stTime2'", EditText.class);
    target.tvHelp = Utils.findRequiredViewAsType(source, R.id.frm_system_btn_help, "field 'tvHelp'", TextView.class);
    target.tvAllDay = Utils.findRequiredViewAsType(source, R.id.frm_system_tv_allday, "field 'tvAllDay'", TextView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.frm_system_btn_save, "field 'btnSave'", SuperButton.class);
    target.btnOpenNotify = Utils.findRequiredViewAsType(source, R.id.frm_system_btn_notify, "field 'btnOpenNotify'", SuperButton.class);
    target.btnOpenGps = Utils.findRequiredViewAsType(source, R.id.frm_system_btn_openGps, "field 'btnOpenGps'", SuperButton.class);
    target.btnOpenGps2 = Utils.findRequiredViewAsType(source, R.id.frm_system_btn_gps2, "field 'btnOpenGps2'", SuperButton.class);
  }

  @Override
  public void unbind() {
    SystemFragment target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stTime1 = null;
    target.stTime2 = null;
    target.tvHelp = null;
    target.tvAllDay = null;
    target.btnSave = null;
    target.btnOpenNotify = null;
    target.btnOpenGps = null;
    target.btnOpenGps2 = null;
  }
}
