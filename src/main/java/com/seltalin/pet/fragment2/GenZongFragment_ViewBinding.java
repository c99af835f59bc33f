/*
 * Binds the fragment's four views: the constructor finds each by id in the inflated layout and
 * throws if one is missing or of the wrong type. unbind nulls the fields and throws if it is
 * called a second time.
 */
package com.seltalin.pet.fragment2;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.seltalin.pet.R;

public class GenZongFragment_ViewBinding implements Unbinder {
  private GenZongFragment target;

  public GenZongFragment_ViewBinding(GenZongFragment target, View source) {
    this.target = target;

    target.btnRefrash = Utils.findRequiredViewAsType(source, R.id.genzong_frm_btn_refrash, "field 'btnRefrash'", Button.class);
    target.btnLoadMore = Utils.findRequiredViewAsType(source, R.id.genzong_frm_btn_loadmore, "field 'btnLoadMore'", Button.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.genzong_frm_btn_back, "field 'btnBack'", Button.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.genzong_frm_bmapview, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    GenZongFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRefrash = null;
    target.btnLoadMore = null;
    target.btnBack = null;
    target.mMapView = null;
  }
}
