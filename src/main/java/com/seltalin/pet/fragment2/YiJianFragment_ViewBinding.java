/*
 * Assigns the two views YiJianFragment uses, its note editor and its submit button, from a root
 * view, and nulls both again in unbind.
 */
package com.seltalin.pet.fragment2;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.pet.R;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class YiJianFragment_ViewBinding implements Unbinder {
  private YiJianFragment target;

  public YiJianFragment_ViewBinding(YiJianFragment target, View source) {
    this.target = target;

    target.edtYiJian = Utils.findRequiredViewAsType(source, R.id.yijian_frm_edt_yijian, "field 'edtYiJian'", MultiLineEditText.class);
    target.btnTiJiao = Utils.findRequiredViewAsType(source, R.id.yijian_frm_btn_yijian, "field 'btnTiJiao'", SuperButton.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is set to null before the fields are cleared.
    YiJianFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtYiJian = null;
    target.btnTiJiao = null;
  }
}
