/*
 * Binds the register screen's seven annotated view fields by id from a root view and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as that root.
 */
package com.seltalin.pet.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.pet.R;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type. The quoted name appears
    // in that error.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.regist_et_username, "field 'etUserName'", MaterialEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.regist_et_password, "field 'etPassword'", MaterialEditText.class);
    target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.regist_et_password2, "field 'etPassword2'", MaterialEditText.class);
    target.etYanZhengCode = Utils.findRequiredViewAsType(source, R.id.regist_et_yanzhengcode, "field 'etYanZhengCode'", MaterialEditText.class);
    target.btnRegist = Utils.findRequiredViewAsType(source, R.id.regist_btn_regist, "field 'btnRegist'", SuperButton.class);
    target.btnYanZhengMa = Utils.findRequiredViewAsType(source, R.id.regist_btn_yanzhengcode, "field 'btnYanZhengMa'", SuperButton.class);
    target.tvGoLogin = Utils.findRequiredViewAsType(source, R.id.regist_tv_gologin, "field 'tvGoLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes unbind single-use and drops references to the
    // activity's views.
    this.target = null;

    target.etUserName = null;
    target.etPassword = null;
    target.etPassword2 = null;
    target.etYanZhengCode = null;
    target.btnRegist = null;
    target.btnYanZhengMa = null;
    target.tvGoLogin = null;
  }
}
