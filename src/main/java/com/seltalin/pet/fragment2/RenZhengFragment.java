/*
 * Lets a user apply for one of three transport qualification types, chosen by radio button, and
 * submit that type's fields, its certificate pictures, and shared intro, pledge and banner
 * pictures. On start it loads any saved record, fills every form from it and downloads the
 * record's pictures over FTP on worker threads into a local cache folder. Workers post progress,
 * completion and failure messages to the Handler handWork, which checks per-group done counters
 * against expected totals before it rebuilds a grid or closes the progress dialog. Save validates,
 * copies the pictures and posts the form, and its reply starts the FTP deletes and uploads.
 */
package com.seltalin.pet.fragment2;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.seltalin.pet.PetApp;
import com.seltalin.pet.R;
import com.seltalin.pet.bean.ConstPetList;
import com.seltalin.pet.bean.PicFile;
import com.seltalin.pet.bean.RenZheng;
import com.seltalin.pet.constant.ConstServlet;
import com.seltalin.pet.constant.Consts;
import com.seltalin.pet.core.BaseFragment;
import com.seltalin.pet.fragment.BaoZhengJinFragment;
import com.seltalin.pet.style.WeChatPresenter;
import com.seltalin.pet.utils.MyProgressBar;
import com.seltalin.pet.utils.NetUtils;
import com.seltalin.pet.utils.Utils;
import com.seltalin.pet.utils.XToastUtils;
import com.seltalin.pet.utils.ftp.FTP;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityConfig;
import com.lljjcoder.style.cityjd.JDCityPicker;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xutil.tip.ToastUtils;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Page(name = "运输资格认证")
public class RenZhengFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.renzheng_frm_rg_classes)
    RadioGroup rgClasses;
    @BindView(R.id.renzheng_frm_tv_status)
    TextView tvStatus;
    @BindView(R.id.renzheng_frm_tv_qrystatus)
    TextView tvQryStatus;
    @BindView(R.id.liucheng_frm_tv_kefuqqwx)
    TextView tvKefuQQWX;
    @BindView(R.id.renzheng_frm_ll_chongwushangdian)
    LinearLayout llChongWuShangDian;
    @BindView(R.id.renzheng_frm_ll_tuoyun)
    LinearLayout llTuoYun;
    @BindView(R.id.renzheng_frm_ll_zhuanche)
    LinearLayout llZhuanChe;
    @BindView(R.id.renzheng_frm_btn_save)
    SuperButton btnSave;
    @BindView(R.id.renzheng_frm_et_gsjieshao)
    MaterialEditText mt_GSJieShao;
    @BindView(R.id.renzheng_frm_et_gsad)
    MaterialEditText mt_GsAD;
    @BindView(R.id.renzheng_frm_tv_baozhengjin)
    TextView tvBaoZhengJin;
    @BindView(R.id.renzheng_frm_tv_yajincap)
    TextView tvYaJinCap;
    @BindView(R.id.renzheng_frm_tv_info_zhengzhao)
    TextView tvInfo_ZhengZhao;
    @BindView(R.id.renzheng_frm_tx_info_xuanchuan)
    TextView tvInfo_XuanChuan;
    //专车司机
    @BindView(R.id.renzheng_frm_zhuanche_et_name)
    MaterialEditText mt_ZhuanCheName;
    @BindView(R.id.renzheng_frm_zhuanche_et_chepai)
    MaterialEditText mt_ZhuanChePai;
    //托运公司
    @BindView(R.id.renzheng_frm_tuoyun_et_name)
    MaterialEditText mt_TuoYunName;
    @BindView(R.id.renzheng_frm_tuoyun_et_faren)
    MaterialEditText mt_TuoYunFaRen;
    @BindView(R.id.renzheng_frm_tuoyun_et_jingbanname)
    MaterialEditText mt_TuoYunJingBan;
    @BindView(R.id.renzheng_frm_tuoyun_et_farensfzid)
    MaterialEditText mt_TuoYunSfzID;
    @BindView(R.id.renzheng_frm_tuoyun_et_jingbansfzid)
    MaterialEditText mt_TuoYunJingBanSfzID;
    @BindView(R.id.renzheng_frm_tuoyun_et_city)
    MaterialEditText mt_TuoYunCity;
    @BindView(R.id.renzheng_frm_tuoyun_et_yyzz)
    MaterialEditText mt_TuoYunYYZZ;
    //宠物商店
    @BindView(R.id.renzheng_frm_shangdian_et_name)
    MaterialEditText mt_ShangDianName;
    @BindView(R.id.renzheng_frm_shangdian_et_faren)
    MaterialEditText mt_ShangDianFaRen;
    @BindView(R.id.renzheng_frm_shangdian_et_farensfzid)
    MaterialEditText mt_ShangDianFaRenSfzID;
    @BindView(R.id.renzheng_frm_shangdian_et_city)
    MaterialEditText mt_ShangDianCity;
    @BindView(R.id.renzheng_frm_shangdian_et_yyzz)
    MaterialEditText mt_ShangDianYYZZ;

    /**
     * One GridLayout per picture group. refreshGridLayout fills each grid with picture cells and
     * add buttons up to that group's maxCount. TuoYun has two grids of three, and Save checks them
     * together as one set of six.
     */
    @BindView(R.id.renzheng_frm_gl_zhuanche)
    GridLayout gl_ZhuanChe;
    @BindView(R.id.renzheng_frm_gl_tuoyun1)
    GridLayout gl_TuoYun1;
    @BindView(R.id.renzheng_frm_gl_tuoyun2)
    GridLayout gl_TuoYun2;
    @BindView(R.id.renzheng_frm_gl_shangdian)
    GridLayout gl_ShangDian;
    @BindView(R.id.renzheng_frm_gl_gspic)
    GridLayout gl_GsPic;
    @BindView(R.id.renzheng_frm_iv_xiala_gsjieshao)
    ImageView ivJianTouGsJieShao;
    @BindView(R.id.renzheng_frm_iv_xiala_gsad)
    ImageView ivJianTouGsAd;

    /**
     * Progress dialog shown while pictures download or upload. handWork updates it and closes it,
     * and onKeyDown refuses the back key while it is showing.
     */
    private MyProgressBar myProgressBar;

    //处理上传下载结果的消息对象
    private Handler handWork;
    /**
     * Tag of the checked radio button, copied from the button by mylistenerClasses. Save uses it
     * to choose which fields to check and send. The upload callback uses it to choose which
     * certificate groups to upload.
     */
    private static String sTypeSelected;//1=宠物商店,2=托运公司,3=专车司机
    /**
     * Sent to the server as addedit. initViews sets it to 0, and getRenZhengDetail's reply sets it
     * to 1 once it parses an existing record.
     */
    private static int iAddEdit;//1=编辑,0=新增
    /**
     * Status taken from the saved record. It stays -1 until getRenZhengDetail parses a record, and
     * the BaoZhengJin view opens its page only when the value is 2.
     */
    private int icStatus = -1;//状态
    //-------------------------------------------------------------------------------
    private static int maxCount_ZhuanChe = 3;
    /**
     * Every picture group has the same set of members. maxCount is both the grid size and the
     * number of pictures Save requires (banner pictures are optional). picList holds what the grid
     * shows. picFile has exactly maxCount slots indexed like picList. qc_iSum is how many
     * downloads the group expects and qc_iCountDown how many have finished. The bl flag is true
     * when the group has no download pending. ZhuanChe slots map to pic_jiashizheng1,
     * pic_xingshizheng1 and pic_rencar on save.
     */
    private static ArrayList<ImageItem> picList_ZhuanChe; //本地选择的图片，包括了原有与新增的
    private static ArrayList<PicFile> picFile_ZhuanChe; //记录原有与新增的图片文件
    private int qc_iSumOfZhuanChe;
    private int qc_iCountDownOfZhuanChe;//下载图片完毕后的个数
    boolean blZhuanChe;
    /**
     * True when every certificate upload of the current save has been acknowledged, or when none
     * was started. handWork needs both this flag and blUpXuanChuan before it shows the success
     * dialog.
     */
    boolean blUpZhengZhao;
    /**
     * Expected and acknowledged certificate uploads for message tag 513. The Save reply sets the
     * total, and the upload worker raises the count while holding the fragment's lock.
     */
    private int qc_iSumOfUpZhengZhao;
    private int qc_iUpSuccOfZhengZhao;
    //-------------------------------------------------------------------------------
    private static int maxCount_TuoYun1 = 3;
    /**
     * TuoYun1 slots map to pic_zhizhao, pic_xuke and pic_farensfz1 when saving.
     */
    private static ArrayList<ImageItem> picList_TuoYun1; //本地选择的图片，包括了原有与新增的
    private static ArrayList<PicFile> picFile_TuoYun1; //记录原有与新增的图片文件
    private int qc_iSumOfTuoYun1;
    private int qc_iCountDownOfTuoYun1;//下载图片完毕后的个数
    boolean blTuoYun1;
    //-------------------------------------------------------------------------------
    private static int maxCount_TuoYun2 = 3;
    /**
     * TuoYun2 slots map to pic_farensfz2, pic_jingbansfz1 and pic_jingbansfz2 when saving.
     * Together with TuoYun1 they make the six company pictures.
     */
    private static ArrayList<ImageItem> picList_TuoYun2; //本地选择的图片，包括了原有与新增的
    private static ArrayList<PicFile> picFile_TuoYun2; //记录原有与新增的图片文件
    private int qc_iSumOfTuoYun2;
    private int qc_iCountDownOfTuoYun2;//下载图片完毕后的个数
    boolean blTuoYun2;
    //-------------------------------------------------------------------------------
    private static int maxCount_ShangDian = 2;
    /**
     * ShangDian holds only two pictures. Slot 0 is sent as pic_zhizhao and slot 1 as
     * pic_farensfz1.
     */
    private static ArrayList<ImageItem> picList_ShangDian; //本地选择的图片，包括了原有与新增的
    private static ArrayList<PicFile> picFile_ShangDian; //记录原有与新增的图片文件
    private int qc_iSumOfShangDian;
    private int qc_iCountDownOfShangDian;//下载图片完毕后的个数
    boolean blShangDian;
    //-------------------------------------------------------------------------------
    private static int maxCount_GsPic = 10;
    /**
     * Banner pictures, up to ten, sent as gspic1 onward. Save does not require any of them.
     */
    private static ArrayList<ImageItem> picList_GsPic; //本地选择的图片，包括了原有与新增的
    private static ArrayList<PicFile> picFile_GsPic; //记录原有与新增的图片文件
    private int qc_iSumOfXuanChuan;
    private int qc_iCountDownOfXuanChuan;//下载图片完毕后的个数
    boolean blXuanChuan;
    boolean blUpXuanChuan;
    /**
     * Expected and finished banner uploads for message tag 514, used the same way as the
     * certificate pair.
     */
    private int qc_iSumOfUp_XuanChuan;
    private int qc_iOverOfUp_XuanChuan;
    //-------------------------------------------------------------------------------
    private WeChatPresenter weChatPresenter;
    /**
     * Copies made so far; CopyToNewFile adds it to the name so that copies made within one
     * millisecond differ.
     */
    private int iCountOfCopy;

    //介绍与承诺的常用语
    private List<ConstPetList> constpetListGsJieShao;
    /**
     * Both phrase lists are filled by background requests that initViews starts. Until a reply
     * arrives they are null, and the matching popup then opens with no items.
     */
    private List<ConstPetList> constpetListGsAd;

    //所在城市选择==================================
    private JDCityPicker cityPickerTuoYun;//托运公司所在城市
    private JDCityPicker cityPickerShangDian;//宠物商店所在城市
    /**
     * With PRO_CITY_DIS the pickers write province, city and district. With any other show type
     * they write only province and city.
     */
    public JDCityConfig.ShowType mWheelType = JDCityConfig.ShowType.PRO_CITY_DIS;
    /**
     * One config object shared by both pickers. initListeners sets its show type before handing it
     * to them.
     */
    private JDCityConfig jdCityConfig = new JDCityConfig.Builder().build();


    /**
     * 布局的资源id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_renzheng;
    }

    /**
     * Builds all picture state before anything uses it. First comes the handler, which every FTP
     * worker posts to. Then come the blank slot lists and the empty grids. Last comes the request
     * for the saved record, which writes server names into fixed slot indexes and so needs every
     * slot to exist already.
     */
    @Override
    protected void initViews() {
        myProgressBar = new MyProgressBar(getActivity());
        myProgressBar.initDialog();

        // handWork must exist before getRenZhengDetail starts any download, because the download
        // workers post their results to it.
        initHandleMsg();

        tvKefuQQWX.setText(Consts.KEFUQQWX);

        // The two phrase lists load on their own threads so the form does not wait for them. Their
        // results are read only when a popup arrow is tapped.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getConstPetGsJieShao();
            }
        }).start();
        new Thread(new Runnable() {
            @Override
            public void run() {
                getConstPetGsAd();
            }
        }).start();

        // Resets every download and upload counter. The handler acts on a group only once that
        // group's total is above zero.
        qc_iSumOfShangDian = 0;
        qc_iCountDownOfShangDian = 0;
        qc_iSumOfTuoYun1 = 0;
        qc_iCountDownOfTuoYun1 = 0;
        qc_iSumOfTuoYun2 = 0;
        qc_iCountDownOfTuoYun2 = 0;
        qc_iSumOfZhuanChe = 0;
        qc_iCountDownOfZhuanChe = 0;
        qc_iSumOfXuanChuan = 0;
        qc_iCountDownOfXuanChuan = 0;
        qc_iSumOfUpZhengZhao = 0;
        qc_iUpSuccOfZhengZhao = 0;
        qc_iSumOfUp_XuanChuan = 0;
        qc_iOverOfUp_XuanChuan = 0;

        // Each group's PicFile list gets exactly maxCount blank slots, for example 3 for ZhuanChe
        // and 10 for GsPic. getRenZhengDetail writes server names into fixed indexes and Save
        // writes by picture index, so the slots must exist before either one runs.
        picFile_ZhuanChe = new ArrayList<PicFile>();
        picFile_TuoYun1 = new ArrayList<PicFile>();
        picFile_TuoYun2 = new ArrayList<PicFile>();
        picFile_ShangDian = new ArrayList<PicFile>();
        picFile_GsPic = new ArrayList<PicFile>();

        for (int i = 0; i < maxCount_ShangDian; i++) {
            PicFile picFile = new PicFile();
            picFile.setPathAndFileName_BenDi("");
            picFile.setFileName_DB("");
            picFile.setFileName_BenDiTime("");
            picFile.setHavedPic(false);
            picFile.setDianJi(false);
            picFile_ShangDian.add(picFile);
        }
        for (int i = 0; i < maxCount_TuoYun1; i++) {
            PicFile picFile = new PicFile();
            picFile.setPathAndFileName_BenDi("");
            picFile.setFileName_DB("");
            picFile.setFileName_BenDiTime("");
            picFile.setHavedPic(false);
            picFile.setDianJi(false);
            picFile_TuoYun1.add(picFile);
        }
        for (int i = 0; i < maxCount_TuoYun2; i++) {
            PicFile picFile = new PicFile();
            picFile.setPathAndFileName_BenDi("");
            picFile.setFileName_DB("");
            picFile.setFileName_BenDiTime("");
            picFile.setHavedPic(false);
            picFile.setDianJi(false);
            picFile_TuoYun2.add(picFile);
        }
        for (int i = 0; i < maxCount_ZhuanChe; i++) {
            PicFile picFile = new PicFile();
            picFile.setPathAndFileName_BenDi("");
            picFile.setFileName_DB("");
            picFile.setFileName_BenDiTime("");
            picFile.setHavedPic(false);
            picFile.setDianJi(false);
            picFile_ZhuanChe.add(picFile);
        }
        for (int i = 0; i < maxCount_GsPic; i++) {
            PicFile picFile = new PicFile();
            picFile.setPathAndFileName_BenDi("");
            picFile.setFileName_DB("");
            picFile.setFileName_BenDiTime("");
            picFile.setHavedPic(false);
            picFile.setDianJi(false);
            picFile_GsPic.add(picFile);
        }

        // Shared by the picker and the preview screen.
        weChatPresenter = new WeChatPresenter();

        // The ImageItem lists start empty, so each grid first shows only add buttons, one per
        // allowed picture.
        picList_ZhuanChe = new ArrayList<ImageItem>();
        picList_TuoYun1 = new ArrayList<ImageItem>();
        picList_TuoYun2 = new ArrayList<ImageItem>();
        picList_ShangDian = new ArrayList<ImageItem>();
        picList_GsPic = new ArrayList<ImageItem>();

        refreshGridLayout(gl_ZhuanChe, picList_ZhuanChe, maxCount_ZhuanChe);
        refreshGridLayout(gl_TuoYun1, picList_TuoYun1, maxCount_TuoYun1);
        refreshGridLayout(gl_TuoYun2, picList_TuoYun2, maxCount_TuoYun2);
        refreshGridLayout(gl_ShangDian, picList_ShangDian, maxCount_ShangDian);
        refreshGridLayout(gl_GsPic, picList_GsPic, maxCount_GsPic);
        //获取
        getRenZhengDetail();
        //切换显示
        llZhuanChe.setVisibility(View.VISIBLE);
        llTuoYun.setVisibility(View.GONE);
        llChongWuShangDian.setVisibility(View.GONE);

        // The listener is attached before rb_1 is checked. If the check changes the checked
        // button, the listener runs and shows the layout that matches the button's tag.
        rgClasses.setOnCheckedChangeListener(mylistenerClasses);
        rgClasses.check(R.id.renzheng_frm_rb_1);
        // These defaults stay until a later radio change or the detail reply overwrites them.
        sTypeSelected = "1";
        iAddEdit = 0;
    }

    /**
     * Configures both city pickers with the shared config and routes every clickable view to
     * onClick.
     */
    @Override
    protected void initListeners() {
        //所在城市选择
        jdCityConfig.setShowType(mWheelType);
        //托运公司所在城市选择
        cityPickerTuoYun = new JDCityPicker();
        // Each picker gets the activity and the shared config here. onClick opens it with
        // showCityPicker when its city field is tapped.
        cityPickerTuoYun.init(getActivity());
        cityPickerTuoYun.setConfig(jdCityConfig);
        cityPickerTuoYun.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                String strProvince = null;
                String strCity = null;
                String strDistrict = null;
                if (province != null) {
                    strProvince = province.getName();
                }
                if (city != null) {
                    strCity = city.getName();
                }
                if (district != null) {
                    strDistrict = district.getName();
                }

                // The names are joined with no separator. When province and city have the same
                // name, the city is dropped: province X, city X and district Y give XY rather than
                // XXY.
                if (mWheelType == JDCityConfig.ShowType.PRO_CITY_DIS) {

                    if (strProvince.equals(strCity)) {
                        mt_TuoYunCity.setText(strProvince + strDistrict);
                    } else {
                        mt_TuoYunCity.setText(strProvince + strCity + strDistrict);
                    }
                } else {
                    // Any other show type writes province and city only.
                    mt_TuoYunCity.setText(strProvince + strCity);
                }
            }

            @Override
            public void onCancel() {

            }
        });
        //宠物商店所在城市选择
        cityPickerShangDian = new JDCityPicker();
        cityPickerShangDian.init(getActivity());
        cityPickerShangDian.setConfig(jdCityConfig);
        cityPickerShangDian.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                String strProvince = null;
                String strCity = null;
                String strDistrict = null;
                if (province != null) {
                    strProvince = province.getName();
                }
                if (city != null) {
                    strCity = city.getName();
                }
                if (district != null) {
                    strDistrict = district.getName();
                }

                // Same composition as the TuoYun picker, written into the ShangDian city field
                // instead.
                if (mWheelType == JDCityConfig.ShowType.PRO_CITY_DIS) {

                    if (strProvince.equals(strCity)) {
                        mt_ShangDianCity.setText(strProvince + strDistrict);
                    } else {
                        mt_ShangDianCity.setText(strProvince + strCity + strDistrict);
                    }
                } else {
                    mt_ShangDianCity.setText(strProvince + strCity);
                }
            }

            @Override
            public void onCancel() {

            }
        });

        // Tapping either city field goes through onClick, which opens the matching picker.
        mt_TuoYunCity.setOnClickListener(this);
        mt_ShangDianCity.setOnClickListener(this);

        btnSave.setOnClickListener(this);
        tvBaoZhengJin.setOnClickListener(this);
        ivJianTouGsJieShao.setOnClickListener(this);
        ivJianTouGsAd.setOnClickListener(this);
        tvStatus.setOnClickListener(this);
        tvQryStatus.setOnClickListener(this);
    }

    //获取介绍常用语
    private void getConstPetGsJieShao() {
        // Requests the phrases with typeid 3 and keeps them as ConstPetList objects for the intro
        // popup. A reply with no values leaves the list as it was.
        Map<String, String> params = new HashMap<>();
        params.put("typeid", "3"); //3:介绍
        params.put("sign", "");
        NetUtils.request(getActivity(), ConstServlet.LOADCONSTPET, params, result -> {
            JSONArray jsonConstPetArray = result.getValues();
            if (jsonConstPetArray != null) {
                constpetListGsJieShao = JSON.parseArray(jsonConstPetArray.toString(), ConstPetList.class);
            }
        });
    }

    /**
     * 获取承诺常用语
     */
    private void getConstPetGsAd() {
        // Same request with typeid 2. The result feeds the pledge popup behind ivJianTouGsAd.
        Map<String, String> params = new HashMap<>();
        params.put("typeid", "2"); //2:广告
        params.put("sign", "");
        NetUtils.request(getActivity(), ConstServlet.LOADCONSTPET, params, result -> {
            JSONArray jsonConstPetArray = result.getValues();
            if (jsonConstPetArray != null) {
                constpetListGsAd = JSON.parseArray(jsonConstPetArray.toString(), ConstPetList.class);

            }
        });
    }

    /**
     * 查询认证状态信息
     */
    private void GetStatusInfo() {
        // Asks the server for the user's certification message. A non-empty msg is shown as it is.
        // Otherwise a fixed pending-review notice appears.
        Map<String, String> params = new HashMap<>();
        params.put("userid", Utils.IntToStr(PetApp.qj_userid));
        params.put("sign", "");
        NetUtils.request(getActivity(), ConstServlet.GET_RENZHENGINFO, params, result -> {
            String strInfomation = result.getMsg();
            if (strInfomation != null && !strInfomation.equals("")) {
                DialogLoader.getInstance().showTipDialog(getActivity(), R.drawable.video_icon, "提示：", strInfomation, "确定",
                        (dialog, which) -> dialog.dismiss());
            } else {
                //默认提示
                DialogLoader.getInstance().showTipDialog(getActivity(), R.drawable.video_icon, "待审核...", "平台将在3个工作日内完成审核，审核通过后重新登录后生效！", "确定",
                        (dialog, which) -> dialog.dismiss());
            }
        });
    }

    /**
     * 业务按钮
     */
    @Override
    public void onClick(View view) {
        // Both status views run the same server query.
        switch (view.getId()) {
            case R.id.renzheng_frm_btn_save:
                Save(getActivity());
                break;
            case R.id.renzheng_frm_tv_status:
            case R.id.renzheng_frm_tv_qrystatus:

                GetStatusInfo();

                break;
            case R.id.renzheng_frm_iv_xiala_gsjieshao:
                showListPopulWindowGsJieShao(mt_GSJieShao);
                break;
            case R.id.renzheng_frm_iv_xiala_gsad:
                showListPopulWindowGsAd(mt_GsAD);
                break;
            case R.id.renzheng_frm_tv_baozhengjin:
                // icStatus is 2 only after getRenZhengDetail has parsed a record with that status.
                // Before any reply it is -1, so the BaoZhengJin page does not open.
                if (icStatus != 2) {
                    XToastUtils.toast("审核通过后才可以保证金认证");
                    return;
                }
                openNewPage(BaoZhengJinFragment.class);
                break;
            case R.id.renzheng_frm_tuoyun_et_city:
                cityPickerTuoYun.showCityPicker();
                break;
            case R.id.renzheng_frm_shangdian_et_city:
                cityPickerShangDian.showCityPicker();
                break;

        }
    }

    /**
     * 获取与更新表单的详细信息
     */
    private void getRenZhengDetail() {
        // Loads the user's saved record and copies it into all three type forms, not only the
        // saved type. It then starts downloads for every picture the record names.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("userid", Utils.IntToStr(PetApp.qj_userid));
                NetUtils.request(getActivity(), ConstServlet.GET_RENZHENGDETAIL, params, result -> {
                    // With no data the user has no record. Only the status text changes: iAddEdit
                    // stays 0, no download starts, and every grid keeps its add buttons.
                    if (result.getData() == null) {
                        tvStatus.setText("未申请");
                        return;
                    }
                    JSONObject jsonRenZhengDetail = result.getData();
                    if (jsonRenZhengDetail != null) {
                        RenZheng renZheng = JSON.parseObject(jsonRenZhengDetail.toString(), RenZheng.class);
                        if (renZheng != null) {
                            // A parsed record switches Save to edit mode.
                            iAddEdit = 1;
                            icStatus = renZheng.getStatus();
                            if (icStatus == 0) {
                                tvStatus.setText("未提交");
                            } else if (icStatus == 1) {
                                tvStatus.setText("待审核");
                            } else if (icStatus == 2) {
                                // A certified record locks the form: Save is disabled and both
                                // phrase arrows are hidden. A status outside 0 to 4 also disables
                                // Save but keeps the arrows.
                                tvStatus.setText("已认证");
                                btnSave.setEnabled(false);

                                ivJianTouGsJieShao.setVisibility(View.GONE);
                                ivJianTouGsAd.setVisibility(View.GONE);
                            } else if (icStatus == 3) {
                                tvStatus.setText("已过期");
                            } else if (icStatus == 4) {
                                tvStatus.setText("未通过");
                            } else {
                                tvStatus.setText("未知");

                                btnSave.setEnabled(false);
                            }

                            // carnum goes into the field that holds it for the saved type: YYZZ
                            // for types 1 and 2, the plate field otherwise. Checking the radio
                            // button also switches the visible layout through mylistenerClasses.
                            int iTypeFlag = renZheng.getType();
                            if (iTypeFlag == 1) {
                                rgClasses.check(R.id.renzheng_frm_rb_1);

                                mt_ShangDianYYZZ.setText(Utils.Str(renZheng.getCarnum()));
                            } else if (iTypeFlag == 2) {
                                rgClasses.check(R.id.renzheng_frm_rb_2);

                                mt_TuoYunYYZZ.setText(Utils.Str(renZheng.getCarnum()));
                            } else {
                                rgClasses.check(R.id.renzheng_frm_rb_3);

                                mt_ZhuanChePai.setText(Utils.Str(renZheng.getCarnum()));
                            }


                            // Fields of every type are filled whatever the saved type is.
                            // gongsiname, faren and city feed both company forms, so switching the
                            // radio button shows the record's values there too.
                            mt_ZhuanCheName.setText(Utils.Str(renZheng.getName()));

                            //将在线图片文件名保存起来以便下载
                            picFile_ZhuanChe.get(0).setFileName_DB(Utils.Str(renZheng.getPic_jiashizheng1()));
                            picFile_ZhuanChe.get(1).setFileName_DB(Utils.Str(renZheng.getPic_xingshizheng1()));
                            picFile_ZhuanChe.get(2).setFileName_DB(Utils.Str(renZheng.getPic_ren_car()));

                            //托运公司
                            mt_TuoYunName.setText(Utils.Str(renZheng.getGongsiname()));
                            mt_TuoYunFaRen.setText(Utils.Str(renZheng.getFaren()));
                            mt_TuoYunCity.setText(Utils.Str(renZheng.getCity()));
                            mt_TuoYunSfzID.setText(Utils.Str(renZheng.getFaren_sfzid()));
                            mt_TuoYunJingBan.setText(Utils.Str(renZheng.getJingban()));
                            mt_TuoYunJingBanSfzID.setText(Utils.Str(renZheng.getJingban_sfzid()));

                            //将在线图片文件名保存起来以便下载
                            picFile_TuoYun1.get(0).setFileName_DB(Utils.Str(renZheng.getPic_zhizhao()));
                            // pic_zhizhao and pic_sfz1 also fill the ShangDian slots below,
                            // because both company types read these pictures from the same record
                            // fields.
                            picFile_TuoYun1.get(1).setFileName_DB(Utils.Str(renZheng.getPic_xuke()));
                            picFile_TuoYun1.get(2).setFileName_DB(Utils.Str(renZheng.getPic_sfz1()));

                            //将在线图片文件名保存起来以便下载
                            picFile_TuoYun2.get(0).setFileName_DB(Utils.Str(renZheng.getPic_sfz2()));
                            picFile_TuoYun2.get(1).setFileName_DB(Utils.Str(renZheng.getPic_jinbban_sfz1()));
                            picFile_TuoYun2.get(2).setFileName_DB(Utils.Str(renZheng.getPic_jinbban_sfz2()));


                            //宠物商店
                            mt_ShangDianName.setText(Utils.Str(renZheng.getGongsiname()));
                            mt_ShangDianFaRen.setText(Utils.Str(renZheng.getFaren()));
                            mt_ShangDianCity.setText(Utils.Str(renZheng.getCity()));
                            mt_ShangDianFaRenSfzID.setText(Utils.Str(renZheng.getFaren_sfzid()));


                            //将在线图片文件名保存起来以便下载
                            picFile_ShangDian.get(0).setFileName_DB(Utils.Str(renZheng.getPic_zhizhao()));
                            picFile_ShangDian.get(1).setFileName_DB(Utils.Str(renZheng.getPic_sfz1()));

                            // Banner slots follow gspic1 to gspic10 in order. Empty names become
                            // empty strings through Utils.Str and are skipped by the passes below.
                            picFile_GsPic.get(0).setFileName_DB(Utils.Str(renZheng.getGspic1()));
                            picFile_GsPic.get(1).setFileName_DB(Utils.Str(renZheng.getGspic2()));
                            picFile_GsPic.get(2).setFileName_DB(Utils.Str(renZheng.getGspic3()));
                            picFile_GsPic.get(3).setFileName_DB(Utils.Str(renZheng.getGspic4()));
                            picFile_GsPic.get(4).setFileName_DB(Utils.Str(renZheng.getGspic5()));
                            picFile_GsPic.get(5).setFileName_DB(Utils.Str(renZheng.getGspic6()));
                            picFile_GsPic.get(6).setFileName_DB(Utils.Str(renZheng.getGspic7()));
                            picFile_GsPic.get(7).setFileName_DB(Utils.Str(renZheng.getGspic8()));
                            picFile_GsPic.get(8).setFileName_DB(Utils.Str(renZheng.getGspic9()));
                            picFile_GsPic.get(9).setFileName_DB(Utils.Str(renZheng.getGspic10()));

                            // 从服务器上下载如上的图片文件
                            qc_iSumOfShangDian = 0;
                            // The dialog is shown before any download starts. The 768 handler
                            // closes it once every group is marked done.
                            qc_iCountDownOfShangDian = 0;
                            //显示进度小球
                            myProgressBar.showDialog();
                            tvInfo_ZhengZhao.setText("下载中...");
                            //显示默认值
                            blShangDian = true;
                            // All done flags start true. A group's counting pass sets its flag to
                            // false only if the group has at least one server name, so an empty
                            // group never holds back the completion text or the dialog.
                            blTuoYun1 = true;
                            blTuoYun2 = true;
                            blZhuanChe = true;
                            blXuanChuan = true;

                            // Counting runs as its own pass before any download starts, so qc_iSum
                            // is final before a 768 message can be compared with it. For example,
                            // two non-empty ShangDian names give a total of 2, and the grid
                            // rebuilds only after the second download reports done.
                            for (int i = 0; i < picFile_ShangDian.size() && i < maxCount_ShangDian; i++) {
                                String strNewFileName = picFile_ShangDian.get(i).getFileName_DB(); //服务器中的名称
                                if (strNewFileName != null && !strNewFileName.equals("")) {
                                    qc_iSumOfShangDian++;

                                    blShangDian = false;
                                }
                            }
                            for (int i = 0; i < picFile_ShangDian.size() && i < maxCount_ShangDian; i++) {
                                String strNewFileName = picFile_ShangDian.get(i).getFileName_DB(); //服务器中的名称
                                if (strNewFileName != null && !strNewFileName.equals("")) {
                                    // Each download gets a new local name from GetNewFileName. The
                                    // name is stored in the slot so the handler can rebuild the
                                    // grid from it and onDestroyView can delete the file.
                                    String strNewFileNameTimer = GetNewFileName(strNewFileName);
                                    picFile_ShangDian.get(i).setFileName_BenDiTime(strNewFileNameTimer);

                                    //下载文件，存到flagCache目录下
                                    downloadFtpFile(strNewFileName, "/storage/emulated/0/Download/flagCache/", strNewFileNameTimer, 769);
                                }
                            }

                            // TuoYun1, TuoYun2, ZhuanChe and GsPic repeat the count-then-download
                            // passes with tags 770, 771, 772 and 773. The handler uses the tag to
                            // pick the group to rebuild.
                            qc_iCountDownOfTuoYun1 = 0;
                            qc_iSumOfTuoYun1 = 0;
                            for (int i = 0; i < picFile_TuoYun1.size() && i < maxCount_TuoYun1; i++) {
                                String strNewFileName = picFile_TuoYun1.get(i).getFileName_DB(); //服务器中的名称
                                if (strNewFileName != null && !strNewFileName.equals("")) {
                                    qc_iSumOfTuoYun1++;

                                    blTuoYun1 = false;
                                }
                            }
                            for (int i = 0; i < picFile_TuoYun1.size() && i < maxCount_TuoYun1; i++) {
                                String strNewFileName = picFile_TuoYun1.get(i).getFileName_DB(); //服务器中的名称
                                if (strNewFileName != null && !strNewFileName.equals("")) {
                                    String strNewFileNameTimer = GetNewFileName(strNewFileName);
                                    picFile_TuoYun1.get(i).setFileName_BenDiTime(strNewFileNameTimer);

                                    //下载文件，存到flagCache目录下
                                    downloadFtpFile(strNewFileName, "/storage/emulated/0/Download/flagCache/", strNewFileNameTimer, 770);
                                }
                            }

                            qc_iCountDownOfTuoYun2 = 0;
                            qc_iSumOfTuoYun2 = 0;
                            for (int i = 0; i < picFile_TuoYun2.size() && i < maxCount_TuoYun2; i++) {
                                String strNewFileName = picFile_TuoYun2.get(i).getFileName_DB(); //服务器中的名称
                                if (strNewFileName != null && !strNewFileName.equals("")) {
                                    qc_iSumOfTuoYun2++;

                                    blTuoYun2 = false;
                                }
                            }
                            for (int i = 0; i < picFile_TuoYun2.size() && i < maxCount_TuoYun2; i++) {
                                String strNewFileName = picFile_TuoYun2.get(i).getFileName_DB(); //服务器中的名称
                                if (strNewFileName != null && !strNewFileName.equals("")) {
                                    String strNewFileNameTimer = GetNewFileName(strNewFileName);
                                    picFile_TuoYun2.get(i).setFileName_BenDiTime(strNewFileNameTimer);

                                    //下载文件，存到flagCache目录下
                                    downloadFtpFile(strNewFileName, "/storage/emulated/0/Download/flagCache/", strNewFileNameTimer, 771);
                                }
                            }

                            qc_iCountDownOfZhuanChe = 0;
                            qc_iSumOfZhuanChe = 0;
                            for (int i = 0; i < picFile_ZhuanChe.size() && i < maxCount_ZhuanChe; i++) {
                                String strNewFileName = picFile_ZhuanChe.get(i).getFileName_DB(); //服务器中的名称
                                if (strNewFileName != null && !strNewFileName.equals("")) {
                                    qc_iSumOfZhuanChe++;

                                    blZhuanChe = false;
                                }
                            }
                            for (int i = 0; i < picFile_ZhuanChe.size() && i < maxCount_ZhuanChe; i++) {
                                String strNewFileName = picFile_ZhuanChe.get(i).getFileName_DB(); //服务器中的名称
                                if (strNewFileName != null && !strNewFileName.equals("")) {
                                    String strNewFileNameTimer = GetNewFileName(strNewFileName);
                                    picFile_ZhuanChe.get(i).setFileName_BenDiTime(strNewFileNameTimer);

                                    //下载文件，存到flagCache目录下
                                    downloadFtpFile(strNewFileName, "/storage/emulated/0/Download/flagCache/", strNewFileNameTimer, 772);
                                }
                            }

                            //----------------------------------------------------------
                            mt_GSJieShao.setText(Utils.Str(renZheng.getGsjieshao()));

                            mt_GsAD.setText(Utils.Str(renZheng.getGsad()));

                            qc_iCountDownOfXuanChuan = 0;
                            qc_iSumOfXuanChuan = 0;
                            for (int i = 0; i < picFile_GsPic.size() && i < maxCount_GsPic; i++) {
                                String strNewFileName = picFile_GsPic.get(i).getFileName_DB(); //服务器中的名称
                                if (strNewFileName != null && !strNewFileName.equals("")) {
                                    qc_iSumOfXuanChuan++;

                                    blXuanChuan = false;
                                }
                            }
                            for (int i = 0; i < picFile_GsPic.size() && i < maxCount_GsPic; i++) {
                                String strNewFileName = picFile_GsPic.get(i).getFileName_DB(); //服务器中的名称
                                if (strNewFileName != null && !strNewFileName.equals("")) {
                                    String strNewFileNameTimer = GetNewFileName(strNewFileName);
                                    picFile_GsPic.get(i).setFileName_BenDiTime(strNewFileNameTimer);

                                    //下载文件，存到flagCache目录下
                                    tvInfo_XuanChuan.setText("下载中...");
                                    downloadFtpFile(strNewFileName, "/storage/emulated/0/Download/flagCache/", strNewFileNameTimer, 773);
                                }
                            }
                        }
                    }
                });
            }
        }).start();

    }

    /**
     * 返回以当前时间命名、保留原扩展名的文件名称
     *
     * @param strOldName 原文件名
     */
    private String GetNewFileName(String strOldName) {
        // Uses CopyToNewFile's time naming but only builds the name; the download then writes
        // the file under it.
        if (strOldName.equals("")) return "";

        // The name is the current time as formatted by Utils.DateToStr, a dot, and the extension
        // that Utils.getPicFileExt takes from the server name. An empty server name gives an empty
        // local name, which later checks treat as no picture.
        return Utils.DateToStr(new Date(), "yyyyMMddHHmmssSSSS") + "." + Utils.getPicFileExt(strOldName);
    }

    /**
     * 初始化消息处理
     * what: 512=上传成功,768=下载成功,1280=上传或下载失败,2184=上传进度,2457=下载进度
     */
    private void initHandleMsg() {
        // A Handler built with no Looper argument uses the looper of the thread that runs
        // initHandleMsg. All grid, text and dialog changes requested by the FTP workers pass
        // through it.
        handWork = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Messages that arrive after the activity is gone or finishing are dropped, so
                // late FTP callbacks do not touch its views.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    switch (msg.what) {
                        case 2184:
                        case 2457:
                            // Both progress kinds set the same bar from arg2. Uploads send a
                            // percentage computed in UploadFile, and downloads send downProcess as
                            // the FTP client reports it.
                            myProgressBar.setProgress(msg.arg2);
                            break;
                        case 1280: //上传或下载失败，obj: 提示
                            // A failure closes the dialog and shows the text carried in obj. This
                            // case changes no counter or flag.
                            myProgressBar.colseDialog();
                            XToastUtils.toast((String) msg.obj);
                            break;
                        case 512: //上传成功，arg1: 513=证照,514=宣传图片
                            if (msg.arg1 == 513) {
                                // Runs for every acknowledged certificate upload but acts only on
                                // the last one. With a total of 3, the first two messages see
                                // counts of 1 and 2 and do nothing. The third sees 3, marks the
                                // group finished and resets the pair for the next save.
                                if (qc_iSumOfUpZhengZhao > 0 && qc_iUpSuccOfZhengZhao >= qc_iSumOfUpZhengZhao) {
                                    tvInfo_ZhengZhao.setText("上传完成");
                                    qc_iUpSuccOfZhengZhao = 0;
                                    qc_iSumOfUpZhengZhao = 0;

                                    blUpZhengZhao = true;
                                }
                            } else if (msg.arg1 == 514) {
                                // A banner message that finds a total of zero just marks the
                                // banners done.
                                if (qc_iSumOfUp_XuanChuan <= 0) {
                                    blUpXuanChuan = true;
                                } else if (qc_iSumOfUp_XuanChuan > 0 && qc_iOverOfUp_XuanChuan >= qc_iSumOfUp_XuanChuan) {
                                    tvInfo_XuanChuan.setText("上传完成");
                                    qc_iOverOfUp_XuanChuan = 0;
                                    qc_iSumOfUp_XuanChuan = 0;

                                    blUpXuanChuan = true;
                                }
                            }

                            // The success dialog needs both groups done. Save clears both flags
                            // before its uploads (the banner flag only when banners go up), and
                            // they only turn true again in the branches above.
                            if (blUpZhengZhao && blUpXuanChuan) {
                                myProgressBar.colseDialog();

                                //弹出提示框
                                DialogLoader.getInstance().showTipDialog(getActivity(), R.drawable.video_icon, "提示：", "上传成功！平台将在1~3个工作日内完成审核！", "确定",
                                        (dialog, which) -> dialog.dismiss());
                            }
                            break;
                        case 768: //下载成功后刷新图片列表，arg1: 769=宠物商店,770/771=托运公司,772=专车司机,773=宣传图片
                            // The worker raises the group's done counter before it posts, so the
                            // group named in arg1 is complete once the counter reaches the total.
                            // The grid is then rebuilt from every slot that has a local name in
                            // the cache folder. A slot whose server file was missing is included
                            // too, since a missing file also counts as done.
                            int iDownloadGroup = msg.arg1;

                            if (iDownloadGroup == 769) {
                                if (qc_iSumOfShangDian > 0 && qc_iCountDownOfShangDian >= qc_iSumOfShangDian) {
                                    picList_ShangDian.clear();
                                    for (int i = 0; i < picFile_ShangDian.size() && i < maxCount_ShangDian; i++) {
                                        String strPicName = picFile_ShangDian.get(i).getFileName_BenDiTime(); //本地的名称
                                        if (strPicName != null && !strPicName.equals("")) {
                                            ImageItem _ImageItem = new ImageItem();
                                            _ImageItem.setPath("/storage/emulated/0/Download/flagCache/" + strPicName);

                                            picList_ShangDian.add(_ImageItem);
                                        }
                                    }

                                    // The counters reset before the refresh, so a repeated message
                                    // for the same group fails the total-above-zero test and does
                                    // not rebuild it again.
                                    qc_iCountDownOfShangDian = 0;
                                    qc_iSumOfShangDian = 0;
                                    refreshGridLayout(gl_ShangDian, picList_ShangDian, maxCount_ShangDian);

                                    blShangDian = true;
                                }
                            } else if (iDownloadGroup == 770) {
                                if (qc_iSumOfTuoYun1 > 0 && qc_iCountDownOfTuoYun1 >= qc_iSumOfTuoYun1) {
                                    picList_TuoYun1.clear();
                                    for (int i = 0; i < picFile_TuoYun1.size() && i < maxCount_TuoYun1; i++) {
                                        String strPicName = picFile_TuoYun1.get(i).getFileName_BenDiTime(); //本地的名称
                                        if (strPicName != null && !strPicName.equals("")) {
                                            ImageItem _ImageItem = new ImageItem();
                                            _ImageItem.setPath("/storage/emulated/0/Download/flagCache/" + strPicName);

                                            picList_TuoYun1.add(_ImageItem);
                                        }
                                    }

                                    qc_iCountDownOfTuoYun1 = 0;
                                    qc_iSumOfTuoYun1 = 0;
                                    refreshGridLayout(gl_TuoYun1, picList_TuoYun1, maxCount_TuoYun1);

                                    blTuoYun1 = true;
                                }
                            } else if (iDownloadGroup == 771) {
                                if (qc_iSumOfTuoYun2 > 0 && qc_iCountDownOfTuoYun2 >= qc_iSumOfTuoYun2) {
                                    picList_TuoYun2.clear();
                                    for (int i = 0; i < picFile_TuoYun2.size() && i < maxCount_TuoYun2; i++) {
                                        String strPicName = picFile_TuoYun2.get(i).getFileName_BenDiTime(); //本地的名称
                                        if (strPicName != null && !strPicName.equals("")) {
                                            ImageItem _ImageItem = new ImageItem();
                                            _ImageItem.setPath("/storage/emulated/0/Download/flagCache/" + strPicName);

                                            picList_TuoYun2.add(_ImageItem);
                                        }
                                    }

                                    qc_iCountDownOfTuoYun2 = 0;
                                    qc_iSumOfTuoYun2 = 0;
                                    refreshGridLayout(gl_TuoYun2, picList_TuoYun2, maxCount_TuoYun2);

                                    blTuoYun2 = true;
                                }
                            } else if (iDownloadGroup == 772) {
                                if (qc_iSumOfZhuanChe > 0 && qc_iCountDownOfZhuanChe >= qc_iSumOfZhuanChe) {
                                    picList_ZhuanChe.clear();
                                    for (int i = 0; i < picFile_ZhuanChe.size() && i < maxCount_ZhuanChe; i++) {
                                        String strPicName = picFile_ZhuanChe.get(i).getFileName_BenDiTime(); //本地的名称
                                        if (strPicName != null && !strPicName.equals("")) {
                                            ImageItem _ImageItem = new ImageItem();
                                            _ImageItem.setPath("/storage/emulated/0/Download/flagCache/" + strPicName);

                                            picList_ZhuanChe.add(_ImageItem);
                                        }
                                    }

                                    qc_iCountDownOfZhuanChe = 0;
                                    qc_iSumOfZhuanChe = 0;
                                    refreshGridLayout(gl_ZhuanChe, picList_ZhuanChe, maxCount_ZhuanChe);

                                    blZhuanChe = true;
                                }
                            } else if (iDownloadGroup == 773) {
                                // For banners a zero total also marks the group done, as in the
                                // 514 branch.
                                if (qc_iSumOfXuanChuan <= 0) {
                                    blXuanChuan = true;
                                } else if (qc_iSumOfXuanChuan > 0 && qc_iCountDownOfXuanChuan >= qc_iSumOfXuanChuan) {
                                    picList_GsPic.clear();
                                    for (int i = 0; i < picFile_GsPic.size() && i < maxCount_GsPic; i++) {
                                        String strPicName = picFile_GsPic.get(i).getFileName_BenDiTime(); //本地的名称
                                        if (strPicName != null && !strPicName.equals("")) {
                                            ImageItem _ImageItem = new ImageItem();
                                            _ImageItem.setPath("/storage/emulated/0/Download/flagCache/" + strPicName);

                                            picList_GsPic.add(_ImageItem);
                                        }
                                    }

                                    qc_iCountDownOfXuanChuan = 0;
                                    qc_iSumOfXuanChuan = 0;
                                    refreshGridLayout(gl_GsPic, picList_GsPic, maxCount_GsPic);

                                    blXuanChuan = true;
                                }
                            }

                            // The certificate text needs all four certificate groups. Groups with
                            // no server picture were already marked done before downloading began.
                            if (blShangDian && blTuoYun1 && blTuoYun2 && blZhuanChe) {
                                tvInfo_ZhengZhao.setText("下载完成");
                            }
                            if (blXuanChuan) {
                                tvInfo_XuanChuan.setText("下载完成");
                            }

                            // The dialog closes only when every group, banners included, is done.
                            if (blShangDian && blTuoYun1 && blTuoYun2 && blZhuanChe && blXuanChuan) {
                                myProgressBar.colseDialog();
                            }
                            break;
                    }
                }
            }
        };
    }

    /**
     * 保存
     */
    private void Save(Context context) {
        // Validates only the form of the selected type, copies its pictures and posts the form.
        // Deleting old server files and uploading the copies waits for the server's reply.
        Map<String, String> map = new HashMap<>();

        map.put("addedit", String.valueOf(iAddEdit)); //1=编辑,0=新增
        map.put("type", sTypeSelected); //1=宠物商店,2=托运公司,3=专车司机
        map.put("userid", Utils.IntToStr(PetApp.qj_userid));
        String strGSJieShao = mt_GSJieShao.getText().toString().trim();
        String strGsAD = mt_GsAD.getText().toString().trim();

        // The intro and pledge texts are required for every type and are checked first.
        if (strGSJieShao.equals("")) {
            XToastUtils.toast("运输人介绍不允许为空");
            return;
        }
        if (strGsAD.equals("")) {
            XToastUtils.toast("运输人承诺不允许为空");
            return;
        }

        // Type 1 checks, in order: name, city, faren, ID number, picture count, then the YYZZ
        // field. The first empty one stops Save with a toast, before any file is copied.
        if (sTypeSelected.equals("1")) {
            //宠物商店
            String strName = mt_ShangDianName.getText().toString().trim();
            String strFaRen = mt_ShangDianFaRen.getText().toString().trim();
            String strCity = mt_ShangDianCity.getText().toString().trim();
            String strSfzID = mt_ShangDianFaRenSfzID.getText().toString().trim();

            if (strName.equals("")) {
                XToastUtils.toast("宠物商店名称不允许为空");
                return;
            }
            if (strCity.equals("")) {
                XToastUtils.toast("所在城市不允许为空");
                return;
            }
            if (strFaRen.equals("")) {
                XToastUtils.toast("法人不允许为空");
                return;
            }
            if (strSfzID.equals("")) {
                XToastUtils.toast("法人身份证号码不允许为空");
                return;
            }

            // Every ShangDian slot must hold a picture. With a maximum of 2, a single picture is
            // refused.
            if (picList_ShangDian.size() < maxCount_ShangDian) {
                XToastUtils.toast("宠物商店需要上传" + maxCount_ShangDian + "个证照");
                return;
            }

            map.put("gongsiname", strName);
            map.put("faren", strFaRen);
            map.put("farensfzid", strSfzID);
            map.put("city", strCity);

            String strCarNum = mt_ShangDianYYZZ.getText().toString().trim();
            if (strCarNum.equals("")) {
                XToastUtils.toast("营业执照编号不允许为空");
                return;
            }
            map.put("carnum", strCarNum);

            // For each picture, the slot records the source directory, a timestamped copy is made
            // in that directory, and the copy's name goes into the slot. The map gets that name
            // under the account folder PetApp.qj_telnum, which is the server folder UploadFile
            // later puts the copy in.
            for (int index = 0; index < picList_ShangDian.size() && index < maxCount_ShangDian; index++) {
                String strOldFileName = picList_ShangDian.get(index).getImageFilterPath();
                picFile_ShangDian.get(index).setPathAndFileName_BenDi(Utils.getPicFilePath(strOldFileName));

                String fileName = CopyToNewFile(strOldFileName);

                picFile_ShangDian.get(index).setFileName_BenDiTime(fileName);

                //上传到当前账号的目录下
                if (index == 0) {
                    map.put("pic_zhizhao", PetApp.qj_telnum + "/" + fileName);
                } else if (index == 1) {
                    map.put("pic_farensfz1", PetApp.qj_telnum + "/" + fileName);
                }
            }

        } else if (sTypeSelected.equals("2")) {
            //托运公司
            String strName = mt_TuoYunName.getText().toString().trim();
            String strFaRen = mt_TuoYunFaRen.getText().toString().trim();
            String strCity = mt_TuoYunCity.getText().toString().trim();
            String strSfzID = mt_TuoYunSfzID.getText().toString().trim();
            String strJingBan = mt_TuoYunJingBan.getText().toString().trim();
            String strJingBanSfzID = mt_TuoYunJingBanSfzID.getText().toString().trim();

            if (strName.equals("")) {
                XToastUtils.toast("托运公司名称不允许为空");
                return;
            }

            if (strFaRen.equals("")) {
                XToastUtils.toast("法人不允许为空");
                return;
            }
            if (strCity.equals("")) {
                XToastUtils.toast("所在城市不允许为空");
                return;
            }
            if (strSfzID.equals("")) {
                XToastUtils.toast("法人身份证号码不允许为空");
                return;
            }
            if (strJingBan.equals("")) {
                XToastUtils.toast("经办人不允许为空");
                return;
            }
            if (strJingBanSfzID.equals("")) {
                XToastUtils.toast("经办人身份证号码不允许为空");
                return;
            }

            // The two TuoYun grids together need all six pictures. If either grid has fewer than
            // three, Save refuses with the same message.
            if (picList_TuoYun1.size() < maxCount_TuoYun1) {
                XToastUtils.toast("托运公司需要上传6个证照");
                return;
            }

            if (picList_TuoYun2.size() < maxCount_TuoYun2) {
                XToastUtils.toast("托运公司需要上传6个证照");
                return;
            }

            map.put("gongsiname", strName);
            map.put("faren", strFaRen);
            map.put("farensfzid", strSfzID);
            map.put("city", strCity);
            map.put("jingban", strJingBan);
            map.put("jingbansfzid", strJingBanSfzID);

            String strCarNum = mt_TuoYunYYZZ.getText().toString().trim();
            if (strCarNum.equals("")) {
                XToastUtils.toast("营业执照编号不允许为空");
                return;
            }

            map.put("carnum", strCarNum);

            // TuoYun1 copies go in by index, and the TuoYun2 loop below does the same with its own
            // keys.
            for (int index = 0; index < picList_TuoYun1.size() && index < maxCount_TuoYun1; index++) {
                String strOldFileName = picList_TuoYun1.get(index).getImageFilterPath();
                picFile_TuoYun1.get(index).setPathAndFileName_BenDi(Utils.getPicFilePath(strOldFileName));

                String fileName = CopyToNewFile(strOldFileName);

                picFile_TuoYun1.get(index).setFileName_BenDiTime(fileName);

                //上传到当前账号的目录下
                if (index == 0) {
                    map.put("pic_zhizhao", PetApp.qj_telnum + "/" + fileName);
                } else if (index == 1) {
                    map.put("pic_xuke", PetApp.qj_telnum + "/" + fileName);
                } else if (index == 2) {
                    map.put("pic_farensfz1", PetApp.qj_telnum + "/" + fileName);
                }
            }

            for (int index = 0; index < picList_TuoYun2.size() && index < maxCount_TuoYun2; index++) {
                String strOldFileName = picList_TuoYun2.get(index).getImageFilterPath();
                picFile_TuoYun2.get(index).setPathAndFileName_BenDi(Utils.getPicFilePath(strOldFileName));

                String fileName = CopyToNewFile(strOldFileName);

                picFile_TuoYun2.get(index).setFileName_BenDiTime(fileName);

                //上传到当前账号的目录下
                if (index == 0) {
                    map.put("pic_farensfz2", PetApp.qj_telnum + "/" + fileName);
                } else if (index == 1) {
                    map.put("pic_jingbansfz1", PetApp.qj_telnum + "/" + fileName);
                } else if (index == 2) {
                    map.put("pic_jingbansfz2", PetApp.qj_telnum + "/" + fileName);
                }
            }

        } else if (sTypeSelected.equals("3")) {
            //专车司机
            String strName = mt_ZhuanCheName.getText().toString().trim();
            String strCarNum = mt_ZhuanChePai.getText().toString().trim();

            if (strName.equals("")) {
                XToastUtils.toast("姓名不允许为空");
                return;
            }
            if (strCarNum.equals("")) {
                XToastUtils.toast("车牌不允许为空");
                return;
            }
            // The plate must be exactly seven characters after trimming. A six- or eight-character
            // entry is refused.
            if (strCarNum.length() != 7) {
                XToastUtils.toast("车牌号位数不正确");
                return;
            }

            if (picList_ZhuanChe.size() < maxCount_ZhuanChe) {
                XToastUtils.toast("专车司机需要上传" + maxCount_ZhuanChe + "个证照");
                return;
            }

            map.put("name", strName);
            map.put("carnum", strCarNum);

            // Driver pictures are copied like the company ones and keyed by index.
            for (int index = 0; index < picList_ZhuanChe.size() && index < maxCount_ZhuanChe; index++) {
                String strOldFileName = picList_ZhuanChe.get(index).getImageFilterPath();
                picFile_ZhuanChe.get(index).setPathAndFileName_BenDi(Utils.getPicFilePath(strOldFileName));

                String fileName = CopyToNewFile(strOldFileName);

                picFile_ZhuanChe.get(index).setFileName_BenDiTime(fileName);

                //上传到当前账号的目录下
                if (index == 0) {
                    map.put("pic_jiashizheng1", PetApp.qj_telnum + "/" + fileName);
                } else if (index == 1) {
                    map.put("pic_xingshizheng1", PetApp.qj_telnum + "/" + fileName);
                } else if (index == 2) {
                    map.put("pic_rencar", PetApp.qj_telnum + "/" + fileName);
                }
            }
        }

        map.put("gsjieshao", strGSJieShao);
        map.put("gsad", strGsAD);

        // Banner pictures are optional. Only the ones present are copied and sent as gspic1
        // onward: two pictures give gspic1 and gspic2.
        for (int index = 0; index < picList_GsPic.size() && index < maxCount_GsPic; index++) {
            String strOldFileName = picList_GsPic.get(index).getImageFilterPath();
            picFile_GsPic.get(index).setPathAndFileName_BenDi(Utils.getPicFilePath(strOldFileName));

            String fileName = CopyToNewFile(strOldFileName);

            picFile_GsPic.get(index).setFileName_BenDiTime(fileName);

            //上传到当前账号的目录下
            map.put("gspic" + Utils.IntToStr(index + 1), PetApp.qj_telnum + "/" + fileName);
        }

        // A picture whose copy failed has no name after the account folder; nothing is sent then.
        if (map.containsValue(PetApp.qj_telnum + "/")) {
            XToastUtils.toast("图片读取失败");
            return;
        }

        map.put("sign", "");

        // The server reply controls the uploads. Only data that parses into a RenZheng starts
        // them, so a rejected form leaves the old server pictures in place.
        NetUtils.request(context, ConstServlet.SET_RENZHENG, map, result -> {
            JSONObject data = result.getData();
            if (data != null) {
                RenZheng renZheng = JSON.parseObject(data.toString(), RenZheng.class);
                if (renZheng == null) {
                    return;
                }

                // Both flags start true so that a kind with no uploads does not block the success
                // dialog. The branch for the selected type then clears the certificate flag, and
                // the banner flag is set from its own count further on.
                myProgressBar.showDialog();

                blUpZhengZhao = true;
                blUpXuanChuan = true;

                if (sTypeSelected.equals("1")) {
                    // The expected total equals the number of pictures Save copied for this group,
                    // since Save stops at maxCount.
                    qc_iSumOfUpZhengZhao = Math.min(picList_ShangDian.size(), maxCount_ShangDian);

                    qc_iUpSuccOfZhengZhao = 0;

                    blUpZhengZhao = false;

                    // For each slot, the old server file named in FileName_DB is deleted and the
                    // new copy is uploaded. The slot then takes the new name, so a later save
                    // deletes this upload in turn.
                    for (int i = 0; i < picFile_ShangDian.size() && i < maxCount_ShangDian; i++) {
                        PicFile picFile = picFile_ShangDian.get(i);

                        String strOldName = Utils.Str(picFile.getFileName_DB());
                        String strNewFileName = picFile.getFileName_BenDiTime();
                        //删除原有文件，若原有文件名有内容的话
                        if (strOldName != null && !strOldName.equals("")) {
                            deleteFtpFile(strOldName);
                        }

                        if (strNewFileName == null || strNewFileName.equals("")) {

                            //不用处理更新
                        } else {
                            //上传文件
                            String sFileName = Utils.getPicFilePath(picFile.getPathAndFileName_BenDi()) + strNewFileName;
                            UploadFile(sFileName, 513);

                            picFile.setFileName_DB(strNewFileName);

                            picFile.setDianJi(false);//取消当前的点击状态
                        }
                    }

                } else if (sTypeSelected.equals("2")) {
                    // Both grids upload in one batch, so the expected count is their sum, each capped
                    // at its maximum as Save copies no more; with full grids it is 3 + 3 = 6.
                    qc_iSumOfUpZhengZhao = Math.min(picList_TuoYun1.size(), maxCount_TuoYun1) + Math.min(picList_TuoYun2.size(), maxCount_TuoYun2);

                    qc_iUpSuccOfZhengZhao = 0;

                    blUpZhengZhao = false;

                    for (int i = 0; i < picFile_TuoYun1.size() && i < maxCount_TuoYun1; i++) {
                        PicFile picFile = picFile_TuoYun1.get(i);

                        String strOldName = Utils.Str(picFile.getFileName_DB());
                        String strNewFileName = picFile.getFileName_BenDiTime();
                        //删除原有文件，若原有文件名有内容的话
                        if (strOldName != null && !strOldName.equals("")) {
                            deleteFtpFile(strOldName);
                        }

                        if (strNewFileName == null || strNewFileName.equals("")) {

                            //不用处理更新
                        } else {
                            //上传文件
                            String sFileName = Utils.getPicFilePath(picFile.getPathAndFileName_BenDi()) + strNewFileName;
                            UploadFile(sFileName, 513);

                            picFile.setFileName_DB(strNewFileName);

                            picFile.setDianJi(false);//取消当前的点击状态
                        }
                    }

                    for (int i = 0; i < picFile_TuoYun2.size() && i < maxCount_TuoYun2; i++) {
                        PicFile picFile = picFile_TuoYun2.get(i);

                        String strOldName = Utils.Str(picFile.getFileName_DB());
                        String strNewFileName = picFile.getFileName_BenDiTime();
                        //删除原有文件，若原有文件名有内容的话
                        if (strOldName != null && !strOldName.equals("")) {
                            deleteFtpFile(strOldName);
                        }

                        if (strNewFileName == null || strNewFileName.equals("")) {

                            //不用处理更新
                        } else {
                            //上传文件
                            String sFileName = Utils.getPicFilePath(picFile.getPathAndFileName_BenDi()) + strNewFileName;
                            UploadFile(sFileName, 513);

                            picFile.setFileName_DB(strNewFileName);

                            picFile.setDianJi(false);//取消当前的点击状态
                        }
                    }

                } else if (sTypeSelected.equals("3")) {
                    qc_iUpSuccOfZhengZhao = 0;
                    qc_iSumOfUpZhengZhao = Math.min(picList_ZhuanChe.size(), maxCount_ZhuanChe);

                    blUpZhengZhao = false;

                    for (int i = 0; i < picFile_ZhuanChe.size() && i < maxCount_ZhuanChe; i++) {
                        PicFile picFile = picFile_ZhuanChe.get(i);

                        String strOldName = Utils.Str(picFile.getFileName_DB());
                        String strNewFileName = picFile.getFileName_BenDiTime();
                        //删除原有文件，若原有文件名有内容的话
                        if (strOldName != null && !strOldName.equals("")) {
                            deleteFtpFile(strOldName);
                        }

                        if (strNewFileName == null || strNewFileName.equals("")) {

                            //不用处理更新
                        } else {
                            //上传文件
                            String sFileName = Utils.getPicFilePath(picFile.getPathAndFileName_BenDi()) + strNewFileName;
                            UploadFile(sFileName, 513);

                            picFile.setFileName_DB(strNewFileName);

                            picFile.setDianJi(false);//取消当前的点击状态
                        }
                    }
                }

                // The banner pictures Save copied for upload; the 514 handler waits for this many.
                qc_iSumOfUp_XuanChuan = Math.min(picList_GsPic.size(), maxCount_GsPic);

                qc_iOverOfUp_XuanChuan = 0;
                // With no banner pictures the flag is true at once, because no 514 message will
                // come.
                blUpXuanChuan = qc_iSumOfUp_XuanChuan == 0;

                // Banner slots follow the same delete-then-upload step, but report with tag 514.
                for (int i = 0; i < picFile_GsPic.size() && i < maxCount_GsPic; i++) {
                    PicFile picFile = picFile_GsPic.get(i);

                    String strOldName = Utils.Str(picFile.getFileName_DB());
                    String strNewFileName = picFile.getFileName_BenDiTime();
                    //删除原有文件，若原有文件名有内容的话
                    if (strOldName != null && !strOldName.equals("")) {
                        deleteFtpFile(strOldName);
                    }

                    if (strNewFileName == null || strNewFileName.equals("")) {

                        //不用处理更新
                    } else {
                        //上传文件
                        String sFileName = Utils.getPicFilePath(picFile.getPathAndFileName_BenDi()) + strNewFileName;
                        UploadFile(sFileName, 514);

                        picFile.setFileName_DB(strNewFileName);

                        picFile.setDianJi(false);//取消当前的点击状态
                    }
                }
            }
        });
    }

    /**
     * 复制到同目录下以当前时间命名的新文件
     *
     * @param strOldFileName 原文件完整路径
     * @return 新文件名，复制失败时为空串
     */
    private String CopyToNewFile(String strOldFileName) {
        // Empty input returns an empty name without touching the disk.
        if (strOldFileName.equals("")) return "";

        // The name is the current time to milliseconds and the copy count, plus the source
        // extension. The copy goes into the source's directory, so the picked file itself stays
        // untouched.
        String strNewFileName = Utils.DateToStr(new Date(), "yyyyMMddHHmmssSSSS") + (iCountOfCopy++) + "." + Utils.getPicFileExt(strOldFileName); //原本文件的格式
        String strNewFileNamePath = Utils.getPicFilePath(strOldFileName) + strNewFileName;

        File file_in = new File(strOldFileName);

        FileInputStream input = null;
        FileOutputStream output = null;
        try {
            input = new FileInputStream(file_in);

            output = new FileOutputStream(strNewFileNamePath, false);//不追加，覆盖原有内容

            // Copies in 2048-byte chunks until read returns -1, then flushes once.
            byte[] bt = new byte[2048];
            int count;
            while ((count = input.read(bt)) != -1) {
                output.write(bt, 0, count);
            }
            output.flush();

        } catch (Exception ee) {
            ee.printStackTrace();
            // Any failure while opening, reading or writing blanks the returned name.
            strNewFileName = "";
        } finally {
            // Both streams are closed whether or not the copy succeeded, output first.
            try {
                if (output != null) {
                    output.close();
                }
                if (input != null) {
                    input.close();
                }
            } catch (IOException eee) {
                eee.printStackTrace();
            }
        }

        // A failed copy returns "", which Save does not send.
        return strNewFileName;
    }

    /**
     * 上传文件至FTP服务器的当前账号目录下，成功后删除本地文件
     *
     * @param slNewFileName 本地图片文件的完整路径
     * @param ilTag         513=证照,514=宣传图片
     */
    String UploadFile(String slNewFileName, final int ilTag) {
        // An empty path returns at once, and no thread is started.
        if (slNewFileName.equals("")) return "";

        // Save is disabled as soon as an upload starts.
        btnSave.setEnabled(false);

        // The FTP transfer runs on a new thread. This method returns the path right away, not when
        // the upload ends.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File f = new File(slNewFileName);
                FTP ftp = null;
                try {
                    ftp = new FTP();
                    // The file goes into a server folder named after PetApp.qj_telnum, the same
                    // prefix Save put into the form's picture names.
                    ftp.uploadSingleFile(f, "/" + PetApp.qj_telnum, new FTP.UploadProgressListener() {
                        @Override
                        public void onUploadProgress(String currentStep, long uploadProgress, File targetFile) {
                            // On the success step the local copy is deleted, which leaves the
                            // picture the user picked in place. The group's counter is raised
                            // under the fragment's lock before message 512 is posted, so the
                            // handler sees the new count when it runs.
                            if (currentStep.equals("数据上传成功")) {
                                //上传成功后删除本地的
                                new File(slNewFileName).delete();

                                if (ilTag == 514 || ilTag == 513) {
                                    synchronized (RenZhengFragment.this) {
                                        if (ilTag == 513) {
                                            qc_iUpSuccOfZhengZhao++;
                                        } else {
                                            qc_iOverOfUp_XuanChuan++;
                                        }
                                    }
                                    Message message = Message.obtain();
                                    message.what = 512;
                                    message.arg1 = ilTag;
                                    handWork.sendMessage(message);

                                }
                            } else if (currentStep.equals("数据正在上传")) {
                                // Progress is bytes sent divided by file length, as a percentage.
                                // For example, 51200 of 204800 bytes gives 0.25, which is sent as
                                // 25 in arg2.
                                float fPro = ((float) uploadProgress / (float) targetFile.length());
                                Message message = Message.obtain();
                                message.what = 2184;
                                message.arg1 = ilTag;
                                message.arg2 = (int) (fPro * 100);
                                handWork.sendMessageDelayed(message, 2);

                            } else if (currentStep.equals("数据上传失败")) {
                                // A failure posts 1280 with a fixed text. That closes the dialog
                                // and raises no counter.
                                handWork.obtainMessage(1280, "图片上传失败").sendToTarget();
                            }
                        }
                    });
                } catch (IOException e) {
                    // An IOException from the FTP client is reported the same way.
                    e.printStackTrace();
                    handWork.obtainMessage(1280, "图片上传失败").sendToTarget();
                }
            }
        }).start();
        // The calling thread then sleeps 50 ms, so successive calls start their workers at least
        // that far apart.
        try {
            Thread.currentThread().sleep(50);

        } catch (Exception eee) {

        }
        return slNewFileName;
    }

    /**
     * 下载文件
     *
     * @param sWwwFile   服务器上的文件名
     * @param sLocal     本地存储目录
     * @param sLocalFile 本地文件名
     * @param ilTag      769=宠物商店,770/771=托运公司,772=专车司机,773=宣传图片
     */
    void downloadFtpFile(String sWwwFile, String sLocal, String sLocalFile, final int ilTag) {
        // Runs the download on its own thread and reports through handWork, with the group tag in
        // arg1.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FTP ftp = new FTP();
                    //sLocal为图片存储的路径，如：/storage/emulated/0/Download/flagCache/
                    ftp.downloadSingleFile(sWwwFile, sLocal, sLocalFile, new FTP.DownLoadProgressListener() {
                        @Override
                        public void onDownLoadProgress(String currentStep, long downProcess, File file) {
                            // A missing server file counts as done, so a stale name in the record
                            // cannot stop a group's counter from reaching its total.
                            if (currentStep.equals("云上数据不存在") || currentStep.equals("数据下载成功")) {
                                //文件不存在也按完成计数
                                synchronized (RenZhengFragment.this) {
                                    if (ilTag == 769) {
                                        qc_iCountDownOfShangDian++;
                                    } else if (ilTag == 770) {
                                        qc_iCountDownOfTuoYun1++;
                                    } else if (ilTag == 771) {
                                        qc_iCountDownOfTuoYun2++;
                                    } else if (ilTag == 772) {
                                        qc_iCountDownOfZhuanChe++;
                                    } else if (ilTag == 773) {
                                        qc_iCountDownOfXuanChuan++;
                                    }
                                }
                                Message message = Message.obtain();
                                message.what = 768;
                                message.arg1 = ilTag;
                                handWork.sendMessage(message);
                            } else if (currentStep.equals("数据正在下载")) {

                                Message message = Message.obtain();
                                message.what = 2457;
                                message.arg1 = ilTag;
                                // downProcess is passed on unchanged, unlike the upload side,
                                // which converts to a percentage.
                                message.arg2 = (int) downProcess;
                                handWork.sendMessageDelayed(message, 2);

                            } else if (currentStep.equals("数据下载失败")) {
                                handWork.obtainMessage(1280, "图片下载失败").sendToTarget();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, including one from creating the FTP client, posts the failure
                    // message. The group's counter is not raised, so this batch does not rebuild
                    // its grid.
                    handWork.obtainMessage(1280, "图片下载失败").sendToTarget();
                }
            }
        }).start();
        try {
            Thread.currentThread().sleep(50);

        } catch (Exception eee) {

        }
    }

    /**
     * 删除FTP服务器上的文件
     *
     * @param sftpFile 服务器上的文件名
     */
    void deleteFtpFile(String sftpFile) {
        // Deletes the server file on a worker thread and ignores every progress step, so the
        // caller gets no result. It then sleeps the calling thread 10 ms.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FTP ftp = new FTP();
                    ftp.deleteSingleFile(sftpFile,
                            new FTP.DeleteFileProgressListener() {
                                @Override
                                public void onDeleteProgress(String currentStep) {
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
        try {
            Thread.currentThread().sleep(10);

        } catch (Exception eee) {

        }
    }

    /**
     * Rebuilds the whole grid from picList each time, so cell positions and click listeners always
     * match the current list order.
     */
    private void refreshGridLayout(final GridLayout glPic, final ArrayList<ImageItem> picList, final int iMaxCount) {
        glPic.removeAllViews();

        int imageSize = picList.size();
        ViewGroup.LayoutParams params;

        // Each cell is a third of the screen width minus 20 dp. On a 1080-pixel screen at density
        // 3 this is (1080 - 60) / 3 = 340 pixels.
        int size = (getScreenWidth() - dp(20)) / 3;
        params = new ViewGroup.LayoutParams(size, size);

        // 此添加按钮未加入到布局中
        ImageView imgAddPic = new ImageView(getActivity());
        imgAddPic.setLayoutParams(params);

        imgAddPic.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.add_pic));
        imgAddPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgAddPic.setPadding(dp(5), dp(5), dp(5), dp(5));

        imgAddPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickAndCrop(glPic, picList, iMaxCount);
            }
        });

        // One inflated cell per picture. The loop runs to the list size, so a list longer than
        // iMaxCount still shows every picture.
        for (int i = 0; i < imageSize; i++) {
            RelativeLayout rl = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.a_layout_pic_select_tow, null);
            rl.setLayoutParams(params);
            rl.setPadding(dp(5), dp(5), dp(5), dp(5));

            setPicItemClick(glPic, picList, rl, i, iMaxCount);

            glPic.addView(rl);
        }
        //其余位置为添加按钮
        for (int i = imageSize; i < iMaxCount; i++) {
            // The remaining slots up to iMaxCount become add buttons. ZhuanChe with one picture
            // shows one picture and two add buttons, and a full grid shows none.
            ImageView imgAdd = new ImageView(getActivity());
            imgAdd.setLayoutParams(params);

            imgAdd.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.add_pic));
            imgAdd.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imgAdd.setPadding(dp(5), dp(5), dp(5), dp(5));

            imgAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickAndCrop(glPic, picList, iMaxCount);
                }
            });

            glPic.addView(imgAdd);
        }
    }

    /**
     * Child 0 of the inflated cell shows the picture, and child 1, when present, removes it.
     * Removal drops the item at pos and rebuilds the grid, so later cells get new positions and
     * new listeners.
     */
    private void setPicItemClick(final GridLayout glPic, final ArrayList<ImageItem> picList, RelativeLayout rl, final int pos, final int iMaxCount) {
        ImageView currentImg = (ImageView) rl.getChildAt(0);
        ImageView frontImg = (ImageView) rl.getChildAt(1);
        displayImage(picList.get(pos), currentImg);

        if (frontImg != null)
            frontImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    picList.remove(pos);
                    refreshGridLayout(glPic, picList, iMaxCount);
                }
            });

        currentImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preview(glPic, picList, pos, iMaxCount);
            }
        });
    }

    /**
     * Uses a non-empty crop URL first, then the Uri, then the plain path, which is what downloaded
     * pictures carry. Glide shows ic_loading while loading and ic_error if loading fails.
     */
    private void displayImage(ImageItem item, ImageView ivPic) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_loading)
                .error(R.mipmap.ic_error);
        if (item.getCropUrl() != null && item.getCropUrl().length() > 0) {
            //优先显示剪切后的图片
            Glide.with(getActivity())
                    .load(item.getCropUrl())
                    .apply(options)
                    .into(ivPic);
        } else if (item.getUri() != null) {
            //可以使用uri
            Glide.with(getActivity())
                    .load(item.getUri())
                    .apply(options)
                    .into(ivPic);
        } else {
            Glide.with(getActivity())
                    .load(item.path)
                    .apply(options)
                    .into(ivPic);
        }
    }

    //得到对应的屏幕尺寸数值
    private int dp(float dpValue) {
        // Converts dp to pixels using the display density and truncates: 20 dp at density 3 gives
        // 60.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getActivity().getResources().getDisplayMetrics());
    }

    //获取宽度屏幕大小
    private int getScreenWidth() {
        // Width in pixels of the default display, used only for sizing grid cells.
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 选择图片，带剪切功能
     */
    public void pickAndCrop(final GridLayout glPic, final ArrayList<ImageItem> picList, final int iMaxCount) {
        // Allows JPEG, PNG and BMP and crops to a square. The chosen items go to
        // notifyImageItemsCallBack, which adds them to this group's list.
        Set<MimeType> mimeTypes = new HashSet<>();
        mimeTypes.add(MimeType.JPEG);
        mimeTypes.add(MimeType.PNG);
        mimeTypes.add(MimeType.BMP);
        ImagePicker.withMulti(weChatPresenter)//指定presenter
                .setColumnCount(3)//每列数量
                .mimeTypes(mimeTypes)//设置选择的类型
                .setSingleCropCutNeedTop(true)//单独选择剪切框时，是否需要置顶部
                .showCamera(true)
                .cropSaveInDCIM(false)//不保存到DCIM
                .cropRectMinMargin(0)//剪切框最小边距
                .cropStyle(1)//剪切样式
                .cropGapBackgroundColor(Color.BLACK)//设置剪切背景颜色
                .setCropRatio(1, 1)//设置剪切比例
                .crop(getActivity(), new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        notifyImageItemsCallBack(glPic, picList, items, iMaxCount);
                    }
                });
    }


    public void notifyImageItemsCallBack(GridLayout glPic, ArrayList<ImageItem> resultList, ArrayList<ImageItem> items, int iMaxCount) {
        // Appends rather than replaces, so pictures already in the grid stay. The grid is then
        // rebuilt from the combined list.
        resultList.addAll(items);
        refreshGridLayout(glPic, resultList, iMaxCount);
    }

    public void preview(final GridLayout GLPic, final ArrayList<ImageItem> resultList, int position, final int iMaxCount) {
        // Each preview entry is the crop URL when there is one and the path otherwise, so preview
        // positions line up with resultList.
        ArrayList<String> images = new ArrayList<>();
        for (ImageItem item : resultList) {
            if (item.getCropUrl() != null && item.getCropUrl().length() > 0) {
                images.add(item.getCropUrl());
            } else {
                images.add(item.path);
            }
        }
        ImagePicker.preview(
                getActivity(),
                weChatPresenter,
                images,
                position,
                new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        // The items the preview returns replace the whole list before the grid is
                        // rebuilt.
                        resultList.clear();
                        notifyImageItemsCallBack(GLPic, resultList, items, iMaxCount);
                    }
                }
        );
    }

    /**
     * Deletes the files named by each slot's local name inside the cache folder, then lets the
     * base class tear down the view.
     */
    @Override
    public void onDestroyView() {
        //退出时删除下载的临时图片文件
        for (int i = 0; i < picFile_ShangDian.size() && i < maxCount_ShangDian; i++) {
            String strNewFileName = picFile_ShangDian.get(i).getFileName_BenDiTime(); //本地的名称
            if (strNewFileName != null && !strNewFileName.equals("")) {
                strNewFileName = "/storage/emulated/0/Download/flagCache/" + strNewFileName;
                Utils.deleteFile(strNewFileName);
            }
        }
        for (int i = 0; i < picFile_ZhuanChe.size() && i < maxCount_ZhuanChe; i++) {
            String strNewFileName = picFile_ZhuanChe.get(i).getFileName_BenDiTime(); //本地的名称
            if (strNewFileName != null && !strNewFileName.equals("")) {
                strNewFileName = "/storage/emulated/0/Download/flagCache/" + strNewFileName;
                Utils.deleteFile(strNewFileName);
            }
        }
        for (int i = 0; i < picFile_TuoYun1.size() && i < maxCount_TuoYun1; i++) {
            String strNewFileName = picFile_TuoYun1.get(i).getFileName_BenDiTime(); //本地的名称
            if (strNewFileName != null && !strNewFileName.equals("")) {
                strNewFileName = "/storage/emulated/0/Download/flagCache/" + strNewFileName;
                Utils.deleteFile(strNewFileName);
            }
        }
        for (int i = 0; i < picFile_TuoYun2.size() && i < maxCount_TuoYun2; i++) {
            String strNewFileName = picFile_TuoYun2.get(i).getFileName_BenDiTime(); //本地的名称
            if (strNewFileName != null && !strNewFileName.equals("")) {
                strNewFileName = "/storage/emulated/0/Download/flagCache/" + strNewFileName;
                Utils.deleteFile(strNewFileName);
            }
        }
        //----------------------------------------------------------
        for (int i = 0; i < picFile_GsPic.size() && i < maxCount_GsPic; i++) {
            String strNewFileName = picFile_GsPic.get(i).getFileName_BenDiTime(); //本地的名称
            if (strNewFileName != null && !strNewFileName.equals("")) {
                strNewFileName = "/storage/emulated/0/Download/flagCache/" + strNewFileName;
                Utils.deleteFile(strNewFileName);
            }
        }
        super.onDestroyView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The base handler runs first, and its result is not used.
        super.onKeyDown(keyCode, event);
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // While the progress dialog is showing, the back key is consumed with a wait toast and
            // the page stays open.
            if (myProgressBar.isShowing()) {
                ToastUtils.toast("请稍等...");
                return true;
            }
            // Otherwise the page pops itself, and false is still returned.
            popToBack();
        }

        return false;
    }

    private void showListPopulWindowGsJieShao(MaterialEditText metAnchor) {
        // Shows at most 32 phrases. A null list gives a popup with no items.
        List<String> list = new ArrayList<String>();
        if (constpetListGsJieShao != null) {
            for (int i = 0; i < constpetListGsJieShao.size() && i < 32; i++) {
                list.add(constpetListGsJieShao.get(i).getContent());
            }
        }

        final String[] items = list.toArray(new String[list.size()]);
        final ListPopupWindow listPopupWindow = new ListPopupWindow(getActivity());
        listPopupWindow.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.simple_list_item_my, items));
        listPopupWindow.setAnchorView(metAnchor);
        listPopupWindow.setModal(true);
        // The popup is as wide as the field it hangs under.
        listPopupWindow.setWidth(metAnchor.getWidth());
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                // Choosing an item replaces the field's whole text.
                metAnchor.setText(items[i]);
                listPopupWindow.dismiss();
            }
        });

        listPopupWindow.show();
    }

    private void showListPopulWindowGsAd(MaterialEditText metAnchor) {
        // Same popup as the intro one, built from the typeid 2 phrases.
        List<String> list = new ArrayList<String>();
        if (constpetListGsAd != null) {
            for (int i = 0; i < constpetListGsAd.size() && i < 32; i++) {
                list.add(constpetListGsAd.get(i).getContent());
            }
        }

        final String[] items = list.toArray(new String[list.size()]);
        final ListPopupWindow listPopupWindow = new ListPopupWindow(getActivity());
        listPopupWindow.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.simple_list_item_my, items));
        listPopupWindow.setAnchorView(metAnchor);
        listPopupWindow.setModal(true);
        listPopupWindow.setWidth(metAnchor.getWidth());
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                metAnchor.setText(items[i]);
                listPopupWindow.dismiss();
            }
        });

        listPopupWindow.show();
    }


    //选择类型
    RadioGroup.OnCheckedChangeListener mylistenerClasses = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Returns early if the views are not bound yet or no button is checked.
            if (rgClasses == null) return;

            RadioButton rb = (RadioButton) findViewById(rgClasses.getCheckedRadioButtonId());
            if (rb == null) return;

            // The button's tag must be a String. It becomes the type that Save validates and
            // uploads.
            sTypeSelected = (String) rb.getTag();

            if (sTypeSelected.equals("1")) {
                //宠物商店
                llChongWuShangDian.setVisibility(View.VISIBLE);
                llTuoYun.setVisibility(View.GONE);
                llZhuanChe.setVisibility(View.GONE);
            } else if (sTypeSelected.equals("2")) {
                //托运公司
                llChongWuShangDian.setVisibility(View.GONE);
                llTuoYun.setVisibility(View.VISIBLE);
                llZhuanChe.setVisibility(View.GONE);
            } else {
                //专车司机
                llChongWuShangDian.setVisibility(View.GONE);
                llTuoYun.setVisibility(View.GONE);
                llZhuanChe.setVisibility(View.VISIBLE);
            }
        }

    };
}
