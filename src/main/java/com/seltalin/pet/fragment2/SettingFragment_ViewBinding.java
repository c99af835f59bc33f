/*
 * Fills SettingFragment's six TextView fields from an inflated view tree and later clears them.
 * The constructor performs every lookup at once, so binding has to happen after the layout exists.
 * unbind drops the references and refuses to run a second time.
 */
package com.seltalin.pet.fragment2;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.pet.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    // Each lookup is the required kind: if the id is missing or the view is not a TextView, the
    // lookup fails, and the quoted field text names the culprit in the error.
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.setting_frm_tv_user, "field 'tvUser'", TextView.class);
    target.tvSystem = Utils.findRequiredViewAsType(source, R.id.setting_frm_tv_system, "field 'tvSystem'", TextView.class);
    target.tvRenZheng = Utils.findRequiredViewAsType(source, R.id.setting_frm_tv_renzheng, "field 'tvRenZheng'", TextView.class);
    target.tvFriend = Utils.findRequiredViewAsType(source, R.id.setting_frm_tv_friend, "field 'tvFriend'", TextView.class);
    target.tvYiJian = Utils.findRequiredViewAsType(source, R.id.setting_frm_tv_yijian, "field 'tvYiJian'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.setting_frm_tv_login, "field 'tvLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // Unbinding is one-shot; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding forgets the fragment before it nulls the fields, so it keeps no reference to the
    // fragment afterwards.
    this.target = null;

    target.tvUser = null;
    target.tvSystem = null;
    target.tvRenZheng = null;
    target.tvFriend = null;
    target.tvYiJian = null;
    target.tvLogin = null;
  }
}
