/*
 * Connects five views from the inflated layout to ChatFragment's bound fields, including the
 * report link, message list, input box and send button. unbind clears them and throws if it has
 * already run.
 */
package com.seltalin.pet.fragment2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.pet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  public ChatFragment_ViewBinding(ChatFragment target, View source) {
    this.target = target;

    target.tvJuBao = Utils.findRequiredViewAsType(source, R.id.chat_frm_tv_jubao, "field 'tvJuBao'", TextView.class);
    // Each lookup fails if its id is missing or the view is not of the expected class.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.chat_frm_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.lvChat = Utils.findRequiredViewAsType(source, R.id.chat_frm_lv, "field 'lvChat'", ListView.class);
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.chat_frm_et_msg, "field 'etMsg'", EditText.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.chat_frm_btn_send, "field 'btnSend'", Button.class);
  }

  @Override
  public void unbind() {
    ChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJuBao = null;
    target.refreshLayout = null;
    target.lvChat = null;
    target.etMsg = null;
    target.btnSend = null;
  }
}
