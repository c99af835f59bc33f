/*
 * Shows one transport request fetched by id and lets a carrier submit a single bid on it.
 * initViews reads the "requestid" argument and wires every click to onClick. It then calls
 * getRequestDetail to fill the read-only header and picture row. For a nonzero user type it also
 * calls getPriceDetail, which fills and locks the bid form when a bid already comes back. onClick
 * opens popup pickers that write the chosen label into the form fields, or runs login and
 * user-type checks before SaveBaoJiaDan validates the fields and posts the bid. Both network
 * replies land asynchronously in the static RequestModel and PriceModel.
 */
package com.seltalin.pet.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seltalin.pet.PetApp;
import com.seltalin.pet.R;
import com.seltalin.pet.adapter.entity.PriceListBean;
import com.seltalin.pet.adapter.entity.RequestBean;
import com.seltalin.pet.constant.ConstServlet;
import com.seltalin.pet.core.BaseFragment;
import com.seltalin.pet.utils.CommonTools;
import com.seltalin.pet.utils.Dialog_Utils;
import com.seltalin.pet.utils.ImageViewUrl;
import com.seltalin.pet.utils.NetUtils;
import com.seltalin.pet.utils.Utils;
import com.seltalin.pet.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

import java.util.HashMap;
import java.util.Map;

@Page(name = "我要出价")
public class MyChuJiaFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.price_detail_tv_typename)
    TextView tvTypeName;
    @BindView(R.id.price_detail_tv_countofprice)
    TextView tvCountOfPrice;
    @BindView(R.id.price_detail_tv_lowestprice)
    TextView tvLowestPrice;
    @BindView(R.id.price_detail_tv_begincity)
    TextView tvBeginCity;
    @BindView(R.id.price_detail_tv_endcity)
    TextView tvEndCity;
    @BindView(R.id.price_detail_tv_requestnote)
    TextView tvNoteRequest;
    @BindView(R.id.price_detail_tv_count)
    TextView tvCount;
    @BindView(R.id.price_detail_tv_zhengshu)
    TextView tvZhengShu;
    @BindView(R.id.price_detail_tv_weight)
    TextView tvWeight;
    @BindView(R.id.price_detail_tv_fabudate)
    TextView tvFaBuDate;
    @BindView(R.id.price_detail_tv_guoqidate)
    TextView tvGuoQiDate;

    @BindView(R.id.price_detail_sdw_view1)
    ImageViewUrl dv_Pic1;
    @BindView(R.id.price_detail_sdw_view2)
    ImageViewUrl dv_Pic2;
    @BindView(R.id.price_detail_sdw_view3)
    ImageViewUrl dv_Pic3;
    @BindView(R.id.price_detail_ll_pic)
    LinearLayout ll_Pic;
    @BindView(R.id.price_detail_ll_view1)
    LinearLayout ll_Pic1;
    @BindView(R.id.price_detail_ll_view2)
    LinearLayout ll_Pic2;
    @BindView(R.id.price_detail_ll_view3)
    LinearLayout ll_Pic3;
    @BindView(R.id.price_detail_et_price)
    MaterialEditText metPrice;
    @BindView(R.id.price_detail_et_pricenote)
    MaterialEditText metPriceNote;
    @BindView(R.id.price_detail_et_tihuodate)
    MaterialEditText metTiHuoDate;
    @BindView(R.id.price_detail_et_songdadate)
    MaterialEditText metSongDaDate;
    @BindView(R.id.price_detail_et_fangshi)
    MaterialEditText metFangShi;
    @BindView(R.id.price_detail_et_note)
    MaterialEditText metNote;
    @BindView(R.id.price_detail_iv_xiala_tihuo)
    ImageView imXiaLa_TiHuo;
    @BindView(R.id.price_detail_iv_xiala_songda)
    ImageView imXiaLa_SongDa;
    @BindView(R.id.price_detail_iv_xiala_fanwei)
    ImageView imXiaLa_FanWei;
    @BindView(R.id.price_detail_iv_xiala_fangshi)
    ImageView imXiaLa_FangShi;
    @BindView(R.id.price_detail_btn_saveprice)
    SuperButton btnSavePrice;
    @BindView(R.id.price_detail_ll_baojia)
    LinearLayout llBaoJiaData;

    /**
     * Picture file names copied from the request reply; an empty string means that slot has no
     * picture.
     */
    String sFileNameOld1, sFileNameOld2, sFileNameOld3 ;
    /**
     * Each flag turns true when its slot gets a URL; if all three stay false the whole picture row
     * is collapsed.
     */
    boolean bHavePic1 = false, bHavePic2 = false, bHavePic3 = false ;

    /**
     * Request id read from the arguments; it stays 0 when there are no arguments, and
     * getPriceDetail returns early on 0.
     */
    int ibRequestID = 0;
    /**
     * Static, so the latest request reply is shared by every instance of this fragment and
     * outlives any single one.
     */
    static RequestBean RequestModel ;
    /**
     * Static holder for the latest bid, set either by getPriceDetail or by the save reply.
     */
    static PriceListBean PriceModel ;

    @Override
    protected int getLayoutId() {
        // Every @BindView id above must exist in this layout.
        return R.layout.fragment_mychujia_detail;
    }

    @Override
    protected void initViews(){

        // All six listeners route into onClick, which tells them apart by view id.
        tvCountOfPrice.setOnClickListener(this);
        btnSavePrice.setOnClickListener(this);

        imXiaLa_TiHuo.setOnClickListener(this);
        imXiaLa_SongDa.setOnClickListener(this);
        imXiaLa_FanWei.setOnClickListener(this);
        imXiaLa_FangShi.setOnClickListener(this);

        // With no arguments nothing is loaded, and the form stays empty and editable.
        Bundle bundle = getArguments();
        if(bundle != null)
        {
            // The argument must hold an Integer under "requestid", because the cast unboxes it to
            // int.
            ibRequestID= (int) bundle.getSerializable("requestid");
            getRequestDetail(ibRequestID);
            // User type 0 hides the bid panel and skips loading a bid; any other value shows the
            // panel and loads this user's existing bid.
            if(PetApp.qj_usertype == 0){
                llBaoJiaData.setVisibility(View.GONE);
            }else{
                llBaoJiaData.setVisibility(View.VISIBLE);
                getPriceDetail(ibRequestID);
            }
        }
    }

    //获取PriceDetail
    private void getPriceDetail(int requestid) {

        if(requestid==0) return ;

        String sKey = "YOUR_SIGN_KEY" ;
        // The sign is md5my over the request id, the user id and the key, concatenated in that
        // order; for example, request 12 and user 7 hash "127" followed by the key.
        String key = CommonTools.md5my(Integer.toString(requestid) + Utils.IntToStr(PetApp.qj_userid) + sKey);

        Map<String, String> params = new HashMap<>();
        params.put("requestid", Integer.toString(requestid));
        params.put("userid", Utils.IntToStr(PetApp.qj_userid));
        params.put("sign", key);

        // The callback runs when the reply arrives; null data leaves the form empty and editable.
        NetUtils.request(getActivity(), ConstServlet.PRICEDETAIL,params, res -> {
            JSONObject json_value = res.getData();
            if (json_value != null) {
                String json_string = json_value.toString();
                PriceListBean model = JSON.parseObject(json_string, PriceListBean.class);
                // PriceModel is assigned before the null check, so a failed parse still overwrites
                // it with null.
                PriceModel = model;
                if (model != null) {
                    // The price is stored as an int and shown as whole-number text.
                    metPrice.setText(Utils.IntToStr(PriceModel.getFprice()));
                    metPriceNote.setText(PriceModel.getFpricenote());
                    metTiHuoDate.setText(PriceModel.getFgetdate());
                    metSongDaDate.setText(PriceModel.getFputdate());
                    metFangShi.setText(PriceModel.getFfangshi());
                    metNote.setText(PriceModel.getFnote());

                    //已有报价，不能修改
                    btnSavePrice.setVisibility(View.INVISIBLE);
                    // With the save button hidden, every field is disabled as well, so an existing
                    // bid is read-only.
                    metPrice.setEnabled(false);
                    metPriceNote.setEnabled(false);
                    metTiHuoDate.setEnabled(false);
                    metSongDaDate.setEnabled(false);
                    metFangShi.setEnabled(false);
                    metNote.setEnabled(false);
                    //隐藏下拉菜单
                    imXiaLa_TiHuo.setVisibility(View.INVISIBLE);
                    imXiaLa_SongDa.setVisibility(View.INVISIBLE);
                    imXiaLa_FanWei.setVisibility(View.INVISIBLE);
                    imXiaLa_FangShi.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    //获取RequestDetail
    private void getRequestDetail(int requestID) {

        // Only the request id is sent here; unlike getPriceDetail, this call carries no user id or
        // sign.
        Map<String, String> params = new HashMap<>();
        params.put("requestid", Integer.toString(requestID));

        NetUtils.request(getActivity(), ConstServlet.REQUESTDETAIL,params, res -> {

            JSONObject json_value = res.getData();
            String json_string = json_value.toString();
            // The parsed request goes into the static RequestModel, and the rest of the callback
            // reads from it.
            RequestModel = JSON.parseObject(json_string, RequestBean.class);
            // A request status of 2 or a user type of 0 disables the bid panel container.
            if(RequestModel.getFstatus() == 2 || PetApp.qj_usertype == 0){
                //不能提交报价
                llBaoJiaData.setEnabled(false);
            }
            tvTypeName.setText(RequestModel.getFclasses()+": "+RequestModel.getFtype()+"("+RequestModel.getFname()+")");
            // The empty-string prefix turns the count into text; TextView.setText(int) would treat
            // a bare int as a resource id.
            tvCountOfPrice.setText(""+RequestModel.getFcountofprice());
            int imin = 0 ;
            // A negative lowest price is shown as 0: -1 gives "0￥", while 35 stays "35￥".
            imin = RequestModel.getFpricelowest() >= 0 ? RequestModel.getFpricelowest() : imin ;
            tvLowestPrice.setText("最低报价: "+(imin)+"￥");
            tvBeginCity.setText("出发地: "+RequestModel.getFbegincity());
            tvEndCity.setText("目的地: "+RequestModel.getFendcity());
            tvNoteRequest.setText("备注: "+RequestModel.getFnote());
            tvCount.setText("数量: "+RequestModel.getFcount());
            // The certificate flag is compared as the string "1"; any other value shows "无".
            if(RequestModel.getFcertificate().equals("1")){
                tvZhengShu.setText("检疫证书(有效期内): 有");
            }else{
                tvZhengShu.setText("检疫证书(有效期内): 无");
            }
            tvWeight.setText("重量: "+RequestModel.getFweigh()+"kg");
            // Both dates go through Utils.DateToStr with the year-month-day pattern.
            tvFaBuDate.setText("发布日期: "+ Utils.DateToStr(RequestModel.getFcreatedate(),"yyyy年MM月dd日"));
            tvGuoQiDate.setText("过期日期: "+ Utils.DateToStr(RequestModel.getFenddate(),"yyyy年MM月dd日"));
            sFileNameOld1 = RequestModel.getFpic1();
            sFileNameOld2 = RequestModel.getFpic2();
            sFileNameOld3 = RequestModel.getFpic3();
            // A non-empty name loads the picture from the URL built by GetWWWUrl2 and sets the
            // slot's flag. An empty name makes the slot INVISIBLE, so it keeps its space and the
            // other slots stay in place.
            if(!sFileNameOld1.equals("")){
                dv_Pic1.setImageURL(Utils.GetWWWUrl2(sFileNameOld1));
                bHavePic1 = true ;
            }else{
                ll_Pic1.setVisibility(View.INVISIBLE);
            }
            if(!sFileNameOld2.equals("")){
                dv_Pic2.setImageURL(Utils.GetWWWUrl2(sFileNameOld2));
                bHavePic2 = true ;
            }else{
                ll_Pic2.setVisibility(View.INVISIBLE);
            }
            if(!sFileNameOld3.equals("")){
                dv_Pic3.setImageURL(Utils.GetWWWUrl2(sFileNameOld3));
                bHavePic3 = true ;
            }else{
                ll_Pic3.setVisibility(View.INVISIBLE);
            }
            // GONE, unlike INVISIBLE, removes the whole row's space when no slot has a picture.
            if(!bHavePic1 && !bHavePic2 && !bHavePic3){
                ll_Pic.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.price_detail_iv_xiala_tihuo : {
                showListPopulWindow(metTiHuoDate);
                break;
            }
            case R.id.price_detail_iv_xiala_songda : {
                showListPopulWindow(metSongDaDate);
                break;
            }
            case R.id.price_detail_iv_xiala_fanwei : {
                showListPopulWindowPriceFanWei(metPriceNote);
                break;
            }
            case R.id.price_detail_iv_xiala_fangshi : {
                showListPopulWindowPriceFangShi(metFangShi);
                break;
            }
            case R.id.price_detail_btn_saveprice : {
                // The checks run in order: an empty phone number means not logged in, then a user
                // type of 0 or below is refused, and only then is the bid saved with addEdit "0".
                if(PetApp.qj_telnum.equals("")){
                    Dialog_Utils.showWarning(getActivity(), "登录后才能参与报价接单！");
                }else if(PetApp.qj_usertype <= 0){
                    Dialog_Utils.showWarning(getActivity(), "认证成为运输人后才能参与报价接单！");
                }else{
                    SaveBaoJiaDan(getActivity(), "0",ibRequestID);
                }
                break;
            }
            case R.id.price_detail_tv_countofprice: {
                // Tapping the bid count opens the list of bids for this same request id.
                openNewPage(PriceListFragment.class, "requestid", ibRequestID);
                break;
            }
            default: break;
        }
    }

    /*
    * @显示下拉列表框
    * @@metAnchor: 将下拉列表的值显示在此
    * */
    private void showListPopulWindow(MaterialEditText metAnchor) {

        // Both the pickup and the delivery deadline fields use this list; the label text itself is
        // written into the field, not its index.
        final String[] list = new String[]{"24 小时内", "2 日内", "3 日内", "1 周内"};

        ListPopupWindow listPopupWindow = new ListPopupWindow(getActivity());
        listPopupWindow.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, list));

        // The popup opens under the field it fills, and modal mode makes an outside tap dismiss
        // it.
        listPopupWindow.setAnchorView(metAnchor);
        listPopupWindow.setModal(true);

        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selected label replaces the field text, then the popup closes.
                metAnchor.setText(list[position]);
                listPopupWindow.dismiss();
            }
        });

        listPopupWindow.show();
    }

    /*
    * 报价范围的下拉列表框（包含项目的说明）
    * */
    private void showListPopulWindowPriceFanWei(MaterialEditText metAnchor) {

        // Fee-scope choices, written into the price-note field.
        final String[] list = new String[]{"全包", "不含上门费用", "不含其他可选服务费用", "不含上门及其他可选服务费用"};

        ListPopupWindow listPopupWindow = new ListPopupWindow(getActivity());
        listPopupWindow.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, list));

        listPopupWindow.setAnchorView(metAnchor);
        listPopupWindow.setModal(true);

        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                metAnchor.setText(list[position]);
                listPopupWindow.dismiss();
            }
        });

        listPopupWindow.show();
    }

    /*
    * 运输方式的下拉列表框
    * */
    private void showListPopulWindowPriceFangShi(MaterialEditText metAnchor) {

        // Transport-mode choices, written into the mode field.
        final String[] list = new String[]{"混和运", "汽运", "私家车", "航空", "火车运","轮船","其他"};

        ListPopupWindow listPopupWindow = new ListPopupWindow(getActivity());
        listPopupWindow.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, list));

        listPopupWindow.setAnchorView(metAnchor);
        listPopupWindow.setModal(true);

        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                metAnchor.setText(list[position]);
                listPopupWindow.dismiss();
            }
        });

        listPopupWindow.show();
    }

    /*
    * 保存PriceList
    * @@requestid: 所对应的Request
    * */
    private void SaveBaoJiaDan(Context context,String addEdit, int requestid) {
        // Each value is trimmed, so a field holding only spaces counts as empty.
        String sPrice = metPrice.getText().toString().trim() ;
        String sPriceNote = metPriceNote.getText().toString().trim() ;
        String sGetDate = metTiHuoDate.getText().toString().trim() ;
        String sPutDate = metSongDaDate.getText().toString().trim() ;
        String sFangShi = metFangShi.getText().toString().trim() ;
        String sNote = metNote.getText().toString().trim() ;


        // The checks run in order, and the first failure shows a toast and returns before any
        // request is made; the free-text note is the only field that may be empty.
        if(sPrice.equals("")){
            XToastUtils.toast("出价不允许为空");
            return ;
        }
        // Prices under 10 are refused: "9" stops here, while "10" passes.
        if(Utils.StrToInt(sPrice) < 10){
            XToastUtils.toast("报价不能低于10元");
            return ;
        }
        if(sPriceNote.equals("")){
            XToastUtils.toast("未选择费用说明");
            return ;
        }
        if(sGetDate.equals("")){
            XToastUtils.toast("未选择提货期限");
            return ;
        }
        if(sPutDate.equals("")){
            XToastUtils.toast("未选择送达期限");
            return ;
        }
        if(sFangShi.equals("")){
           XToastUtils.toast("未选择运输方式");
            return ;
        }

        String url = ConstServlet.ADDEDITPRICELIST;

        Map<String, String> params = new HashMap<>();
        // onClick always passes addEdit "0", and the bid id is sent as "-1" with status "0".
        params.put("addedit", addEdit);
        params.put("pricelistid","-1");
        params.put("requestid", Utils.IntToStr(requestid));
        params.put("userid", Utils.IntToStr(PetApp.qj_userid));
        params.put("price", sPrice);
        params.put("pricenote",sPriceNote);
        params.put("getdate", sGetDate);
        params.put("putdate",sPutDate);
        params.put("fangshi",sFangShi);
        params.put("note",sNote);
        params.put("status", "0");
        params.put("ip",PetApp.qj_ip);
        params.put("sign","");

        // The reply is parsed only when data is present, and PriceModel is replaced only by a
        // non-null model.
        NetUtils.request(context, url,params, res -> {
            JSONObject json_value = res.getData();
            PriceListBean model = json_value == null ? null : JSON.parseObject(json_value.toString(), PriceListBean.class);
            if (model != null) {
                Log.d("Log--> ", Utils.IntToStr(model.getFrequestid()));
                PriceModel = model;
            }
            // The button is disabled after any reply, with or without data, so the same form
            // cannot be posted twice.
            btnSavePrice.setEnabled(false);
        });
    }
}
