/*
 * Shows a profile screen built from a RenZheng object passed in the fragment arguments under the
 * key "renzheng": a name, a number line, two long texts and up to ten remote pictures. initViews
 * reads the argument and fills the views through getGSInfo, then waits until the two long texts
 * have been laid out to decide whether their expand toggles are needed. initListeners attaches
 * onClick to both toggles. Each toggle flips its text between a truncated 15-line view and the
 * full text, and records which state it is in with a boolean field.
 */
package com.seltalin.pet.fragment2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.seltalin.pet.R;
import com.seltalin.pet.bean.RenZheng;
import com.seltalin.pet.core.BaseFragment;
import com.seltalin.pet.utils.Utils;
import com.xuexiang.xpage.annotation.Page;

@Page(name = "运输人介绍")
public class YunShuRenFragment extends BaseFragment implements View.OnClickListener {

  @BindView(R.id.yunshuren_frm_tv_name)
  TextView tvName;
  /**
   * Holds the number line from getGSInfo, where getCarnum() is shown after one of two prefixes
   * chosen by the model's type.
   */
  @BindView(R.id.yunshuren_frm_tv_yingyezz)
  TextView tvBianHao;
  @BindView(R.id.yunshuren_frm_tv_gsjieshao)
  TextView tvGsJieShao;
  @BindView(R.id.yunshuren_frm_tv_gsad)
  TextView tvGsAD;

  /**
   * Ten picture slots, each paired with the getGspicN field of the same number; a slot is loaded
   * only if its field is non-empty.
   */
  @BindView(R.id.yunshuren_fra_iv_gspic1)
  ImageView ivGsPic1;
  @BindView(R.id.yunshuren_fra_iv_gspic2)
  ImageView ivGsPic2;
  @BindView(R.id.yunshuren_fra_iv_gspic3)
  ImageView ivGsPic3;
  @BindView(R.id.yunshuren_fra_iv_gspic4)
  ImageView ivGsPic4;
  @BindView(R.id.yunshuren_fra_iv_gspic5)
  ImageView ivGsPic5;
  @BindView(R.id.yunshuren_fra_iv_gspic6)
  ImageView ivGsPic6;
  @BindView(R.id.yunshuren_fra_iv_gspic7)
  ImageView ivGsPic7;
  @BindView(R.id.yunshuren_fra_iv_gspic8)
  ImageView ivGsPic8;
  @BindView(R.id.yunshuren_fra_iv_gspic9)
  ImageView ivGsPic9;
  @BindView(R.id.yunshuren_fra_iv_gspic10)
  ImageView ivGsPic10;

  /**
   * Expand/collapse toggles; initViews shows each one only when its text is cut off.
   */
  @BindView(R.id.yunshuren_frm_tv_gsjieshao_zhankai)
  TextView tvGsJieShao_ZhanKai;
  @BindView(R.id.yunshuren_frm_tv_gsad_zhankai)
  TextView tvGsAD_ZhanKai;

  /**
   * Stays null when the fragment has no arguments, and then getGSInfo is never called.
   */
  private RenZheng renzhengModel;

  /**
   * A false flag means the text is collapsed, so the first click on a toggle expands it.
   */
  private boolean isShow_GsJieShao=false,isShow_GsAD=false;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_yunshuren;
  }

  @Override
  protected void initViews() {
    Bundle b = getArguments();
    // Without arguments nothing is filled, and the text views keep their layout defaults.
    if (b != null){
      renzhengModel = (RenZheng) b.getSerializable("renzheng");
      getGSInfo();
    }

    // post() defers the check until after the view has been laid out, so getLayout() has a layout
    // to measure. An ellipsis count above zero on the last visible line means the text was
    // truncated, so the toggle is shown; otherwise it is hidden.
    tvGsJieShao.post(new Runnable() {
      @Override
      public void run() {
        int gsjieshaoellipsize = tvGsJieShao.getLayout().getEllipsisCount(tvGsJieShao.getLineCount()-1);
        if (gsjieshaoellipsize > 0) {
          tvGsJieShao.getLayout().getEllipsisCount(tvGsJieShao.getLineCount()-1);
          tvGsJieShao_ZhanKai.setVisibility(View.VISIBLE);
        } else {
          tvGsJieShao_ZhanKai.setVisibility(View.GONE);
        }
      }
    });
    tvGsAD.post(new Runnable() {
      @Override
      public void run() {
        int gsadellipsize = tvGsAD.getLayout().getEllipsisCount(tvGsAD.getLineCount()-1);
        if (gsadellipsize > 0) {
          tvGsAD.getLayout().getEllipsisCount(tvGsAD.getLineCount()-1);
          tvGsAD_ZhanKai.setVisibility(View.VISIBLE);
        } else {
          tvGsAD_ZhanKai.setVisibility(View.GONE);
        }
      }
    });
  }

  @Override
  protected void initListeners() {
    tvGsJieShao_ZhanKai.setOnClickListener(this);
    tvGsAD_ZhanKai.setOnClickListener(this);
  }

  //获取公司信息
  private void getGSInfo(){
    // Assumes renzhengModel is non-null, which initViews checks before calling this method.
    tvGsJieShao.setText(renzhengModel.getGsjieshao());
    tvGsAD.setText(renzhengModel.getGsad());
    // Type 3 shows the personal name and a car-plate prefix; any other type shows the company name
    // and a licence-number prefix. Both branches show getCarnum().
    if (renzhengModel.getType() == 3) {
      tvName.setText(renzhengModel.getName());
      tvBianHao.setText("车牌号:"+renzhengModel.getCarnum());
    }else {
      tvName.setText(renzhengModel.getGongsiname());
      tvBianHao.setText("营业执照编号:"+renzhengModel.getCarnum());
    }

    // One options object serves every picture: a loading image while fetching, an error image on
    // failure, and centre-cropping to fill the view.
    RequestOptions options = new RequestOptions()
            .placeholder(R.mipmap.ic_loading)
            .error(R.mipmap.ic_error)
            .centerCrop();
    // Null and "" are both skipped, so an unset picture leaves its ImageView as the layout defines
    // it. A path such as "a.jpg" is turned into a full URL by Utils.GetWWWUrlGsPic before Glide
    // loads it.
    if (renzhengModel.getGspic1()!=null && !renzhengModel.getGspic1().equals("")) {
      Glide.with(getActivity())
              .load(Utils.GetWWWUrlGsPic(renzhengModel.getGspic1()))
              .apply(options)
              .into(ivGsPic1);
    }
    if (renzhengModel.getGspic2()!=null && !renzhengModel.getGspic2().equals("")){
      Glide.with(getActivity())
              .load(Utils.GetWWWUrlGsPic(renzhengModel.getGspic2()))
              .apply(options)
              .into(ivGsPic2);
    }
    if (renzhengModel.getGspic3()!=null && !renzhengModel.getGspic3().equals("")) {
      Glide.with(getActivity())
              .load(Utils.GetWWWUrlGsPic(renzhengModel.getGspic3()))
              .apply(options)
              .into(ivGsPic3);
    }
    if (renzhengModel.getGspic4()!=null && !renzhengModel.getGspic4().equals("")) {
      Glide.with(getActivity())
              .load(Utils.GetWWWUrlGsPic(renzhengModel.getGspic4()))
              .apply(options)
              .into(ivGsPic4);
    }
    if (renzhengModel.getGspic5()!=null && !renzhengModel.getGspic5().equals("")){
      Glide.with(getActivity())
              .load(Utils.GetWWWUrlGsPic(renzhengModel.getGspic5()))
              .apply(options)
              .into(ivGsPic5);
    }
    if (renzhengModel.getGspic6()!=null && !renzhengModel.getGspic6().equals("")) {
      Glide.with(getActivity())
              .load(Utils.GetWWWUrlGsPic(renzhengModel.getGspic6()))
              .apply(options)
              .into(ivGsPic6);
    }
    if (renzhengModel.getGspic7()!=null && !renzhengModel.getGspic7().equals("")) {
      Glide.with(getActivity())
              .load(Utils.GetWWWUrlGsPic(renzhengModel.getGspic7()))
              .apply(options)
              .into(ivGsPic7);
    }
    if (renzhengModel.getGspic8()!=null && !renzhengModel.getGspic8().equals("")) {
      Glide.with(getActivity())
              .load(Utils.GetWWWUrlGsPic(renzhengModel.getGspic8()))
              .apply(options)
              .into(ivGsPic8);
    }
    if (renzhengModel.getGspic9()!=null && !renzhengModel.getGspic9().equals("")) {
      Glide.with(getActivity())
              .load(Utils.GetWWWUrlGsPic(renzhengModel.getGspic9()))
              .apply(options)
              .into(ivGsPic9);
    }
    if (renzhengModel.getGspic10()!=null && !renzhengModel.getGspic10().equals("")) {
      Glide.with(getActivity())
              .load(Utils.GetWWWUrlGsPic(renzhengModel.getGspic10()))
              .apply(options)
              .into(ivGsPic10);
    }
  }

  @Override
  public void onClick(View v) {
    // Both toggles share this listener, and the view id decides which text is switched.
    switch (v.getId()){
      case R.id.yunshuren_frm_tv_gsjieshao_zhankai: //公司简介
        // Collapsing sets end-ellipsis again and caps the text at 15 lines, which is the truncated
        // state that initViews measured.
        if (isShow_GsJieShao){
          tvGsJieShao.setEllipsize(TextUtils.TruncateAt.END);
          tvGsJieShao.setLines(15);
          tvGsJieShao_ZhanKai.setText("展开");
        }else{
          // Expanding removes the ellipsis and clears single-line mode so the whole text wraps
          // freely.
          tvGsJieShao.setEllipsize(null);
          tvGsJieShao.setSingleLine(false);
          tvGsJieShao_ZhanKai.setText("收起");
        }
        // The flag is flipped only after the views change, so on the next click it still reflects
        // the state that is currently shown.
        isShow_GsJieShao=!isShow_GsJieShao;
        break;

      case R.id.yunshuren_frm_tv_gsad_zhankai: //广告语
        // The same collapse/expand logic as the introduction text, applied to the other text and
        // its own flag.
        if (isShow_GsAD){
          tvGsAD.setEllipsize(TextUtils.TruncateAt.END);
          tvGsAD.setLines(15);
          tvGsAD_ZhanKai.setText("展开");
        }else{
          tvGsAD.setEllipsize(null);
          tvGsAD.setSingleLine(false);
          tvGsAD_ZhanKai.setText("收起");
        }
        isShow_GsAD=!isShow_GsAD;
        break;
    }
  }
}
