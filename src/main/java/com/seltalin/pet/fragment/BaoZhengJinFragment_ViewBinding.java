/*
 * Fills the fragment's six view fields from the inflated layout and clears them again on unbind.
 * findRequiredViewAsType looks each ID up under source and fails if the view is missing or has
 * another type.
 */
package com.seltalin.pet.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.pet.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class BaoZhengJinFragment_ViewBinding implements Unbinder {
  private BaoZhengJinFragment target;

  /**
   * The fields are set before the fragment's initViews and initListeners can use them.
   */
  public BaoZhengJinFragment_ViewBinding(BaoZhengJinFragment target, View source) {
    this.target = target;

    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.baozhengjin_frm_tv_type, "field 'tvUserType'", TextView.class);
    target.tvBaoZhengJin = Utils.findRequiredViewAsType(source, R.id.baozhengjin_frm_tv_baozhengjin, "field 'tvBaoZhengJin'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.baozhengjin_frm_tv_note, "field 'tvNote'", TextView.class);
    target.sbtnSubmitzfb = Utils.findRequiredViewAsType(source, R.id.baozhengjin_frm_btn_submitzfb, "field 'sbtnSubmitzfb'", SuperButton.class);
    target.sbtnSubmitwx = Utils.findRequiredViewAsType(source, R.id.baozhengjin_frm_btn_submitwx, "field 'sbtnSubmitwx'", SuperButton.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.baozhengjin_frm_iv_status, "field 'ivStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaoZhengJinFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to views of the destroyed layout.
    target.tvUserType = null;
    target.tvBaoZhengJin = null;
    target.tvNote = null;
    target.sbtnSubmitzfb = null;
    target.sbtnSubmitwx = null;
    target.ivStatus = null;
  }
}
