/*
 * Binds the fragment's fifteen view fields to views in the inflated layout and clears them again.
 * The constructor looks up each id in source and casts the view to its field's type; unbind nulls
 * the same fields, so the fragment no longer holds the views.
 */
package com.seltalin.pet.fragment2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.pet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PingJiaAllFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null means the bindings have already been cleared.
   */
  private PingJiaAllFragment target;

  public PingJiaAllFragment_ViewBinding(PingJiaAllFragment target, View source) {
    this.target = target;

    // Each lookup is required: an id that is missing from the layout or has another type fails
    // here, and the quoted field name appears in the error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pingjiaall_frm_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.pingjiaall_frm_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llNoRecord = Utils.findRequiredViewAsType(source, R.id.pingjiaall_frm_ll_norecord, "field 'llNoRecord'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.pingjiaall_frm_tv_name, "field 'tvName'", TextView.class);
    target.tvNumOfDeFen = Utils.findRequiredViewAsType(source, R.id.pingjiaall_frm_tv_numofdefen, "field 'tvNumOfDeFen'", TextView.class);
    target.tvNumOfPingJia = Utils.findRequiredViewAsType(source, R.id.pingjiaall_frm_iv_numpingjia, "field 'tvNumOfPingJia'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.pingjiaall_frm_iv_type, "field 'tvType'", TextView.class);
    target.tvTuoYunRenID = Utils.findRequiredViewAsType(source, R.id.pingjiaall_frm_iv_tuoyunid, "field 'tvTuoYunRenID'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.pingjiaall_frm_iv_status, "field 'ivStatus'", ImageView.class);
    target.ivStatus2 = Utils.findRequiredViewAsType(source, R.id.pingjiaall_frm_iv_status2, "field 'ivStatus2'", ImageView.class);
    target.ivScore1 = Utils.findRequiredViewAsType(source, R.id.pingjiaall_frm_iv_score1, "field 'ivScore1'", ImageView.class);
    target.ivScore2 = Utils.findRequiredViewAsType(source, R.id.pingjiaall_frm_iv_score2, "field 'ivScore2'", ImageView.class);
    target.ivScore3 = Utils.findRequiredViewAsType(source, R.id.pingjiaall_frm_iv_score3, "field 'ivScore3'", ImageView.class);
    target.ivScore4 = Utils.findRequiredViewAsType(source, R.id.pingjiaall_frm_iv_score4, "field 'ivScore4'", ImageView.class);
    target.ivScore5 = Utils.findRequiredViewAsType(source, R.id.pingjiaall_frm_iv_score5, "field 'ivScore5'", ImageView.class);
  }

  @Override
  public void unbind() {
    PingJiaAllFragment target = this.target;
    // A second unbind throws, because the first call sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the bound fields are nulled, and the fragment's other state is left as it is.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.llNoRecord = null;
    target.tvName = null;
    target.tvNumOfDeFen = null;
    target.tvNumOfPingJia = null;
    target.tvType = null;
    target.tvTuoYunRenID = null;
    target.ivStatus = null;
    target.ivStatus2 = null;
    target.ivScore1 = null;
    target.ivScore2 = null;
    target.ivScore3 = null;
    target.ivScore4 = null;
    target.ivScore5 = null;
  }
}
