/*
 * Looks up 25 child views of a TuiKuanDetailFragment layout by id and stores each one in the
 * matching field of the fragment, then clears every one of those fields again in unbind. The
 * constructor does all lookups at once against the given root view, so the fields can be used as
 * soon as it returns. unbind may be called at most once per instance. The private target reference
 * also serves as the flag that tells whether the bindings are still live.
 */
package com.seltalin.pet.fragment2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.pet.R;

public class TuiKuanDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. It stays set from construction until unbind, and a null
   * value afterwards marks the bindings as cleared.
   */
  private TuiKuanDetailFragment target;

  /**
   * Each lookup throws an IllegalStateException if the id is absent from source or the view is not
   * of the requested class, and the quoted string names the field in that message. Every one of
   * these ids must therefore exist in the inflated layout, or construction stops partway with the
   * earlier fields already assigned.
   */
  public TuiKuanDetailFragment_ViewBinding(TuiKuanDetailFragment target, View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tuikuan_detail_frm_tv_type, "field 'tvType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tuikuan_detail_frm_tv_name, "field 'tvName'", TextView.class);
    // Resource ids do not always mirror field names (oderid here, and tx_ in
    // tuikuan_detail_frm_tx_dispreturnzfbwx further down). Renaming a field does not rename its
    // id, so keep the layout and this binding in step by hand.
    target.tvOrderID = Utils.findRequiredViewAsType(source, R.id.tuikuan_detail_frm_tv_oderid, "field 'tvOrderID'", TextView.class);
    target.tvYunShuRen = Utils.findRequiredViewAsType(source, R.id.tuikuan_detail_frm_tv_yunshuren, "field 'tvYunShuRen'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tuikuan_detail_frm_tv_status, "field 'tvStatus'", TextView.class);
    target.tvShenQingTime = Utils.findRequiredViewAsType(source, R.id.tuikuan_detail_frm_tv_shenqingtime, "field 'tvShenQingTime'", TextView.class);
    target.tvShenQingHuiFuTime = Utils.findRequiredViewAsType(source, R.id.tuikuan_detail_frm_tv_shenqinghuifutime, "field 'tvShenQingHuiFuTime'", TextView.class);
    target.llDisp_HuoZhu = Utils.findRequiredViewAsType(source, R.id.tuikuan_detail_frm_ll_disp_huozhu, "field 'llDisp_HuoZhu'", LinearLayout.class);
    target.llDisp_YunShuRen = Utils.findRequiredViewAsType(source, R.id.tuikuan_detail_frm_ll_disp_yunshuren, "field 'llDisp_YunShuRen'", LinearLayout.class);
    target.tvDispStatus = Utils.findRequiredViewAsType(source, R.id.tuikuan_detail_frm_tv_dispstatus, "field 'tvDispStatus'", TextView.class);
    target.tvDispReson = Utils.findRequiredViewAsType(source, R.id.tuikuan_detail_frm_tv_dispreson, "field 'tvDispReson'", TextView.class);
    target.tvDispMoney = Utils.findRequiredViewAsType(source, R.id.tuikuan_detail_frm_tv_dispmoney, "field 'tvDispMoney'", TextView.class);
    target.tvDispNote = Utils.findRequiredViewAsType(source, R.id.tuikuan_detail_frm_tv_dispnote, "field 'tvDispNote'", TextView.class);
    target.tvDispNote_HuoZhu = Utils.findRequiredViewAsType(source, R.id.tuikuan_detail_frm_tv_dispnotehuozhu, "field 'tvDispNote_HuoZhu'", TextView.class);
    // Two groups of three image views, one set with plain ids and one set whose ids end in
    // _yunshuren. Each of these ids must map to an ImageView.
    target.iv_Pic1 = Utils.findRequiredViewAsType(source, R.id.tuikuan_detail_frm_iv_disp_pic1, "field 'iv_Pic1'", ImageView.class);
    target.iv_Pic2 = Utils.findRequiredViewAsType(source, R.id.tuikuan_detail_frm_iv_disp_pic2, "field 'iv_Pic2'", ImageView.class);
    target.iv_Pic3 = Utils.findRequiredViewAsType(source, R.id.tuikuan_detail_frm_iv_disp_pic3, "field 'iv_Pic3'", ImageView.class);
    target.iv_Pic1_yunshuren = Utils.findRequiredViewAsType(source, R.id.tuikuan_detail_frm_iv_disp_pic1_yunshuren, "field 'iv_Pic1_yunshuren'", ImageView.class);
    target.iv_Pic2_yunshuren = Utils.findRequiredViewAsType(source, R.id.tuikuan_detail_frm_iv_disp_pic2_yunshuren, "field 'iv_Pic2_yunshuren'", ImageView.class);
    target.iv_Pic3_yunshuren = Utils.findRequiredViewAsType(source, R.id.tuikuan_detail_frm_iv_disp_pic3_yunshuren, "field 'iv_Pic3_yunshuren'", ImageView.class);
    target.ll_Disp_Returnzfbwx = Utils.findRequiredViewAsType(source, R.id.tuikuan_detail_frm_ll_dispreturnzfbwx, "field 'll_Disp_Returnzfbwx'", LinearLayout.class);
    target.tv_Disp_Returnzfbwx = Utils.findRequiredViewAsType(source, R.id.tuikuan_detail_frm_tx_dispreturnzfbwx, "field 'tv_Disp_Returnzfbwx'", TextView.class);
    // Requested as a RelativeLayout, unlike the LinearLayout picture group on the next line. The
    // layout element for this id must be a RelativeLayout or a subclass, or the type check fails.
    target.rl_Disp_Pic_Huozhe = Utils.findRequiredViewAsType(source, R.id.tuikuan_detail_frm_rl_disp_pic_huozhe, "field 'rl_Disp_Pic_Huozhe'", RelativeLayout.class);
    target.ll_Disp_Pic_Yunshuren = Utils.findRequiredViewAsType(source, R.id.tuikuan_detail_frm_ll_disp_pic_yunshuren, "field 'll_Disp_Pic_Yunshuren'", LinearLayout.class);
    target.tvKefuQQWX = Utils.findRequiredViewAsType(source, R.id.tuikuan_detail_frm_tv_qqwx, "field 'tvKefuQQWX'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before any view is cleared, so a
    // second unbind call throws instead of repeating the work.
    TuiKuanDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference assigned in the constructor, 25 in all, so the fragment keeps no
    // views once the bindings are released. Any field added above needs a matching null here.
    target.tvType = null;
    target.tvName = null;
    target.tvOrderID = null;
    target.tvYunShuRen = null;
    target.tvStatus = null;
    target.tvShenQingTime = null;
    target.tvShenQingHuiFuTime = null;
    target.llDisp_HuoZhu = null;
    target.llDisp_YunShuRen = null;
    target.tvDispStatus = null;
    target.tvDispReson = null;
    target.tvDispMoney = null;
    target.tvDispNote = null;
    target.tvDispNote_HuoZhu = null;
    target.iv_Pic1 = null;
    target.iv_Pic2 = null;
    target.iv_Pic3 = null;
    target.iv_Pic1_yunshuren = null;
    target.iv_Pic2_yunshuren = null;
    target.iv_Pic3_yunshuren = null;
    target.ll_Disp_Returnzfbwx = null;
    target.tv_Disp_Returnzfbwx = null;
    target.rl_Disp_Pic_Huozhe = null;
    target.ll_Disp_Pic_Yunshuren = null;
    target.tvKefuQQWX = null;
  }
}
