/*
 * Binds the friend list and its refresh layout into a MyFriendFragment and clears them again. The
 * constructor looks both views up in the inflated layout. unbind() nulls the two fields so the
 * fragment no longer holds them.
 */
package com.seltalin.pet.fragment2;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.pet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFriendFragment_ViewBinding implements Unbinder {
  private MyFriendFragment target;

  /**
   * Throws, naming the field, if either id is missing or has another view type.
   */
  public MyFriendFragment_ViewBinding(MyFriendFragment target, View source) {
    this.target = target;

    target.lvFriend = Utils.findRequiredViewAsType(source, R.id.myfriend_frm_lv_contact, "field 'lvFriend'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.myfriend_frm_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyFriendFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvFriend = null;
    target.refreshLayout = null;
  }
}
