/*
 * Wires the fields of a BabyAddEditFragment to views found under a given root View, and later
 * releases them through Butter Knife's Unbinder contract. The constructor resolves each resource
 * id in source, casts the match to the field's declared widget type and writes it straight into
 * the fragment, so those fields cannot be private. unbind may run only once; after it the
 * fragment's view fields are all null and the binding holds no reference to the fragment.
 */
package com.seltalin.pet.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.pet.R;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class BabyAddEditFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbind; null marks the binding as already released.
   */
  private BabyAddEditFragment target;

  /**
   * source must be the root of the inflated layout; every lookup below is required, so binding
   * stops at the first id that is absent or has another widget type.
   */
  public BabyAddEditFragment_ViewBinding(BabyAddEditFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // not found or the view cannot be cast, and any fields assigned before that point stay set on
    // the fragment.
    target.rgClasses = Utils.findRequiredViewAsType(source, R.id.mybaby_edit_frm_rg_classes, "field 'rgClasses'", RadioGroup.class);
    target.rbBtn1 = Utils.findRequiredViewAsType(source, R.id.mybaby_edit_frm_rb_1, "field 'rbBtn1'", RadioButton.class);
    target.rbBtn2 = Utils.findRequiredViewAsType(source, R.id.mybaby_edit_frm_rb_2, "field 'rbBtn2'", RadioButton.class);
    target.rbBtn3 = Utils.findRequiredViewAsType(source, R.id.mybaby_edit_frm_rb_3, "field 'rbBtn3'", RadioButton.class);
    target.rbBtn4 = Utils.findRequiredViewAsType(source, R.id.mybaby_edit_frm_rb_4, "field 'rbBtn4'", RadioButton.class);
    target.rbBtn5 = Utils.findRequiredViewAsType(source, R.id.mybaby_edit_frm_rb_5, "field 'rbBtn5'", RadioButton.class);
    target.metType = Utils.findRequiredViewAsType(source, R.id.mybaby_edit_frm_et_type, "field 'metType'", MaterialEditText.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.mybaby_edit_frm_tx_status, "field 'tvStatus'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.mybaby_edit_frm_tx_info, "field 'tvInfo'", TextView.class);
    target.ivJianTou = Utils.findRequiredViewAsType(source, R.id.mybaby_edit_frm_iv_xiala, "field 'ivJianTou'", ImageView.class);
    target.metName = Utils.findRequiredViewAsType(source, R.id.mybaby_edit_frm_et_name, "field 'metName'", MaterialEditText.class);
    target.metBeginCity = Utils.findRequiredViewAsType(source, R.id.mybaby_edit_frm_et_citybegin, "field 'metBeginCity'", MaterialEditText.class);
    target.metEndCity = Utils.findRequiredViewAsType(source, R.id.mybaby_edit_frm_et_cityend, "field 'metEndCity'", MaterialEditText.class);
    target.metBeginAdd = Utils.findRequiredViewAsType(source, R.id.mybaby_edit_frm_et_beginadd, "field 'metBeginAdd'", MaterialEditText.class);
    target.metEndAdd = Utils.findRequiredViewAsType(source, R.id.mybaby_edit_frm_et_endadd, "field 'metEndAdd'", MaterialEditText.class);
    target.metCount = Utils.findRequiredViewAsType(source, R.id.mybaby_edit_frm_et_count, "field 'metCount'", MaterialEditText.class);
    target.metWeigh = Utils.findRequiredViewAsType(source, R.id.mybaby_edit_frm_et_weigh, "field 'metWeigh'", MaterialEditText.class);
    target.cbZhengShu = Utils.findRequiredViewAsType(source, R.id.mybaby_edit_frm_cb_zhengshu, "field 'cbZhengShu'", CheckBox.class);
    target.metNote = Utils.findRequiredViewAsType(source, R.id.mybaby_edit_frm_et_note, "field 'metNote'", MaterialEditText.class);
    target.metNickName = Utils.findRequiredViewAsType(source, R.id.mybaby_edit_frm_et_nickname, "field 'metNickName'", MaterialEditText.class);
    target.metTelNum = Utils.findRequiredViewAsType(source, R.id.mybaby_edit_frm_et_telnum, "field 'metTelNum'", MaterialEditText.class);
    target.metShouHuoRen = Utils.findRequiredViewAsType(source, R.id.mybaby_edit_frm_et_shouhuoren, "field 'metShouHuoRen'", MaterialEditText.class);
    target.metShouHuoRenTel = Utils.findRequiredViewAsType(source, R.id.mybaby_edit_frm_et_shouhuorentel, "field 'metShouHuoRenTel'", MaterialEditText.class);
    target.btnSaveTmp = Utils.findRequiredViewAsType(source, R.id.mybaby_edit_frm_btn_save, "field 'btnSaveTmp'", SuperButton.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.mybaby_edit_frm_btn_public, "field 'btnPublic'", SuperButton.class);
    target.mGridLayout = Utils.findRequiredViewAsType(source, R.id.mybaby_edit_frm_gridLayout, "field 'mGridLayout'", GridLayout.class);
    target.tvYiJian = Utils.findRequiredViewAsType(source, R.id.mybaby_edit_frm_tv_yijian, "field 'tvYiJian'", TextView.class);
    target.tvXuZhi = Utils.findRequiredViewAsType(source, R.id.mybaby_edit_frm_tv_xuzhi, "field 'tvXuZhi'", TextView.class);
    // This id carries a different prefix from the others, yet it is still searched under the same
    // source, so that view must be part of this fragment's inflated hierarchy.
    target.tvKefuQQWX = Utils.findRequiredViewAsType(source, R.id.liucheng_frm_tv_kefuqqwx, "field 'tvKefuQQWX'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading the field into a local first lets the null check and the clearing below act on one
    // snapshot.
    BabyAddEditFragment target = this.target;
    // A second call throws here, so it never touches the fragment's fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before the fields are cleared is what makes the check above trip on
    // any later call.
    this.target = null;

    // Every field set in the constructor is nulled so the fragment stops holding the discarded
    // views; a field added to the constructor needs a matching line here.
    target.rgClasses = null;
    target.rbBtn1 = null;
    target.rbBtn2 = null;
    target.rbBtn3 = null;
    target.rbBtn4 = null;
    target.rbBtn5 = null;
    target.metType = null;
    target.tvStatus = null;
    target.tvInfo = null;
    target.ivJianTou = null;
    target.metName = null;
    target.metBeginCity = null;
    target.metEndCity = null;
    target.metBeginAdd = null;
    target.metEndAdd = null;
    target.metCount = null;
    target.metWeigh = null;
    target.cbZhengShu = null;
    target.metNote = null;
    target.metNickName = null;
    target.metTelNum = null;
    target.metShouHuoRen = null;
    target.metShouHuoRenTel = null;
    target.btnSaveTmp = null;
    target.btnPublic = null;
    target.mGridLayout = null;
    target.tvYiJian = null;
    target.tvXuZhi = null;
    target.tvKefuQQWX = null;
  }
}
