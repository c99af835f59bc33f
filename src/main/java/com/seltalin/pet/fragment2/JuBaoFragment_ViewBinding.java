/*
 * Binds the report screen's views for a JuBaoFragment and releases them again. The constructor
 * looks up each of nine views in the inflated layout and stores it in the matching fragment field.
 * unbind() later sets those same fields back to null, so the fragment stops holding views after
 * they are destroyed.
 */
package com.seltalin.pet.fragment2;

import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.pet.R;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class JuBaoFragment_ViewBinding implements Unbinder {
  private JuBaoFragment target;

  /**
   * Each lookup fails with an exception naming the field if the id is absent or the view has
   * another type, so layout and fields must match before the fragment can use them.
   */
  public JuBaoFragment_ViewBinding(JuBaoFragment target, View source) {
    this.target = target;

    target.edtContext = Utils.findRequiredViewAsType(source, R.id.jubao_frm_edt_context, "field 'edtContext'", MultiLineEditText.class);
    target.edtTel = Utils.findRequiredViewAsType(source, R.id.jubao_frm_edt_tel, "field 'edtTel'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.jubao_frm_btn_submit, "field 'btnSubmit'", SuperButton.class);
    target.swPingBi = Utils.findRequiredViewAsType(source, R.id.jubao_frm_sw_pingbi, "field 'swPingBi'", Switch.class);
    target.mGridLayout = Utils.findRequiredViewAsType(source, R.id.jubao_frm_gridLayout, "field 'mGridLayout'", GridLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.jubao_frm_tx_info, "field 'tvInfo'", TextView.class);
    target.pbJinDu = Utils.findRequiredViewAsType(source, R.id.jubao_frm_pb_jindu, "field 'pbJinDu'", ProgressBar.class);
    target.rlChat = Utils.findRequiredViewAsType(source, R.id.jubao_frm_ll_chat, "field 'rlChat'", RelativeLayout.class);
    target.tvCountOfMsg = Utils.findRequiredViewAsType(source, R.id.jubao_frm_tv_countofmsg, "field 'tvCountOfMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    JuBaoFragment target = this.target;
    // Unbinding twice is an error: the first call clears target, so a second call throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtContext = null;
    target.edtTel = null;
    target.btnSubmit = null;
    target.swPingBi = null;
    target.mGridLayout = null;
    target.tvInfo = null;
    target.pbJinDu = null;
    target.rlChat = null;
    target.tvCountOfMsg = null;
  }
}
