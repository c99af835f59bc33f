/*
 * ButterKnife binding for LoginActivity. The constructor looks up each @BindView field's view by
 * id and assigns it, failing at once if a view is missing or of another class. unbind clears the
 * same fields and refuses a second call.
 */
package com.seltalin.pet.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.pet.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the binding as already cleared.
   */
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the search root, so ids are found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.etUserName = Utils.findRequiredViewAsType(source, R.id.login_et_name, "field 'etUserName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.login_et_password, "field 'etPassword'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.login_btn_login, "field 'btnLogin'", Button.class);
    target.tvReg = Utils.findRequiredViewAsType(source, R.id.login_tv_reg, "field 'tvReg'", TextView.class);
    target.tvSetPwd = Utils.findRequiredViewAsType(source, R.id.login_tv_setpwd, "field 'tvSetPwd'", TextView.class);
    target.tvGuest = Utils.findRequiredViewAsType(source, R.id.login_tv_guest, "field 'tvGuest'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserName = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.tvReg = null;
    target.tvSetPwd = null;
    target.tvGuest = null;
  }
}
