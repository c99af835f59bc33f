/*
 * Connects the fragment's annotated view fields to the views in an inflated layout and later
 * releases them. The constructor looks up each field's view by id in the given root view and
 * stores it in the fragment. unbind nulls every one of those fields so the fragment no longer
 * holds views, and it may run only once for each binding.
 */
package com.seltalin.pet.fragment2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.pet.R;

public class YunShuRenFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and that cleared state is how a second unbind is detected.
   */
  private YunShuRenFragment target;

  /**
   * findRequiredViewAsType fails if an id is absent from the source layout or the view is not of
   * the expected type. The quoted field name is used in that failure message.
   */
  public YunShuRenFragment_ViewBinding(YunShuRenFragment target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.yunshuren_frm_tv_name, "field 'tvName'", TextView.class);
    target.tvBianHao = Utils.findRequiredViewAsType(source, R.id.yunshuren_frm_tv_yingyezz, "field 'tvBianHao'", TextView.class);
    target.tvGsJieShao = Utils.findRequiredViewAsType(source, R.id.yunshuren_frm_tv_gsjieshao, "field 'tvGsJieShao'", TextView.class);
    target.tvGsAD = Utils.findRequiredViewAsType(source, R.id.yunshuren_frm_tv_gsad, "field 'tvGsAD'", TextView.class);
    target.ivGsPic1 = Utils.findRequiredViewAsType(source, R.id.yunshuren_fra_iv_gspic1, "field 'ivGsPic1'", ImageView.class);
    target.ivGsPic2 = Utils.findRequiredViewAsType(source, R.id.yunshuren_fra_iv_gspic2, "field 'ivGsPic2'", ImageView.class);
    target.ivGsPic3 = Utils.findRequiredViewAsType(source, R.id.yunshuren_fra_iv_gspic3, "field 'ivGsPic3'", ImageView.class);
    target.ivGsPic4 = Utils.findRequiredViewAsType(source, R.id.yunshuren_fra_iv_gspic4, "field 'ivGsPic4'", ImageView.class);
    target.ivGsPic5 = Utils.findRequiredViewAsType(source, R.id.yunshuren_fra_iv_gspic5, "field 'ivGsPic5'", ImageView.class);
    target.ivGsPic6 = Utils.findRequiredViewAsType(source, R.id.yunshuren_fra_iv_gspic6, "field 'ivGsPic6'", ImageView.class);
    target.ivGsPic7 = Utils.findRequiredViewAsType(source, R.id.yunshuren_fra_iv_gspic7, "field 'ivGsPic7'", ImageView.class);
    target.ivGsPic8 = Utils.findRequiredViewAsType(source, R.id.yunshuren_fra_iv_gspic8, "field 'ivGsPic8'", ImageView.class);
    target.ivGsPic9 = Utils.findRequiredViewAsType(source, R.id.yunshuren_fra_iv_gspic9, "field 'ivGsPic9'", ImageView.class);
    target.ivGsPic10 = Utils.findRequiredViewAsType(source, R.id.yunshuren_fra_iv_gspic10, "field 'ivGsPic10'", ImageView.class);
    target.tvGsJieShao_ZhanKai = Utils.findRequiredViewAsType(source, R.id.yunshuren_frm_tv_gsjieshao_zhankai, "field 'tvGsJieShao_ZhanKai'", TextView.class);
    target.tvGsAD_ZhanKai = Utils.findRequiredViewAsType(source, R.id.yunshuren_frm_tv_gsad_zhankai, "field 'tvGsAD_ZhanKai'", TextView.class);
  }

  @Override
  public void unbind() {
    YunShuRenFragment target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so the binding also keeps no reference
    // to the fragment.
    this.target = null;

    // Every field set in the constructor is reset here; a new view field needs a line in both
    // places.
    target.tvName = null;
    target.tvBianHao = null;
    target.tvGsJieShao = null;
    target.tvGsAD = null;
    target.ivGsPic1 = null;
    target.ivGsPic2 = null;
    target.ivGsPic3 = null;
    target.ivGsPic4 = null;
    target.ivGsPic5 = null;
    target.ivGsPic6 = null;
    target.ivGsPic7 = null;
    target.ivGsPic8 = null;
    target.ivGsPic9 = null;
    target.ivGsPic10 = null;
    target.tvGsJieShao_ZhanKai = null;
    target.tvGsAD_ZhanKai = null;
  }
}
