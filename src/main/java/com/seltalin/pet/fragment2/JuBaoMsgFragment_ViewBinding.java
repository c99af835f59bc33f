/*
 * Binds the chat-evidence page's title, submit button, message list and refresh layout into a
 * JuBaoMsgFragment and clears them again. The constructor fills the four fields from the inflated
 * view. unbind() nulls them so the fragment keeps no views once they are gone.
 */
package com.seltalin.pet.fragment2;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.pet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class JuBaoMsgFragment_ViewBinding implements Unbinder {
  private JuBaoMsgFragment target;

  /**
   * A missing id or a view of the wrong type throws here, naming the field concerned.
   */
  public JuBaoMsgFragment_ViewBinding(JuBaoMsgFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.jubaomsg_frm_tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.jubaomsg_frm_btn_submit, "field 'tvSubmit'", SuperButton.class);
    target.lvChat = Utils.findRequiredViewAsType(source, R.id.jubaomsg_frm_lv_chat, "field 'lvChat'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.jubaomsg_frm_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    JuBaoMsgFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubmit = null;
    target.lvChat = null;
    target.refreshLayout = null;
  }
}
