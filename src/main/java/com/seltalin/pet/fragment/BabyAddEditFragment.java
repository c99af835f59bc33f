/*
 * Provides the screen for creating or editing a pet transport request. On open it fetches the
 * category list. If its arguments carry a request, it loads that request's fields and downloads
 * the request's stored pictures into a local cache folder. Saving as draft ("0") or publishing
 * ("1") goes through SaveOrPublic: it validates the form, copies each chosen photo to a
 * time-stamped name, and posts all fields. Its success callback then deletes the old remote
 * pictures and uploads the new ones. Worker threads report transfer progress to the handWork
 * Handler with message codes, and shared counters tell it when a whole batch has finished.
 */
package com.seltalin.pet.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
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
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.ListPopupWindow;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.seltalin.pet.PetApp;
import com.seltalin.pet.R;
import com.seltalin.pet.adapter.entity.ClassesListBean;
import com.seltalin.pet.adapter.entity.RequestBean;
import com.seltalin.pet.adapter.entity.RequestListBean;
import com.seltalin.pet.bean.CommonResult;
import com.seltalin.pet.constant.ConstServlet;
import com.seltalin.pet.constant.Consts;
import com.seltalin.pet.core.BaseFragment;
import com.seltalin.pet.core.webview.AgentWebActivity;
import com.seltalin.pet.fragment2.YiJianFragment;
import com.seltalin.pet.style.WeChatPresenter;
import com.seltalin.pet.utils.Dialog_Utils;
import com.seltalin.pet.utils.MyProgressBar;
import com.seltalin.pet.utils.NetUtils;
import com.seltalin.pet.utils.SPUtils;
import com.seltalin.pet.utils.Utils;
import com.seltalin.pet.utils.ValidateUtil;
import com.seltalin.pet.utils.XToastUtils;
import com.seltalin.pet.utils.ftp.FTPBaby;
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
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.bean.selectconfig.CropConfig;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;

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

//发布宠物页面
@Page(name = "发布宠物")
public class BabyAddEditFragment extends BaseFragment implements View.OnClickListener {
    public static boolean isAutoJumpAlohaActivity;

    /**
     * Shows the text of Consts.KEFUQQWX, which initViews sets.
     */
    @BindView(R.id.liucheng_frm_tv_kefuqqwx)
    TextView tvKefuQQWX;

    // region >> 进度条
    private MyProgressBar myProgressBar;            //等待进度条
    /**
     * The download total is set by getRequestDetail before any thread starts. The counter goes up
     * once per finished, missing or failed download. Message 546 compares the two to detect the
     * last picture.
     */
    private int qc_iSumOfDownFile = 0;              //下载图片文件的总数量
    private int qc_iCountOfDownFile = 0;            //下载图片文件的计数器
    /**
     * The upload total is set in the SaveOrPublic callback. The counter goes up once per
     * successful upload. Messages 273 and 274 act only when the counter has reached a nonzero
     * total.
     */
    private int qc_iSumOfUpFile = 0;                //上传图片文件的总数量
    private int qc_iCountOfUpFile = 0;              //上传图片文件的计数器
    /**
     * Created in initHandleMsg with the no-argument Handler constructor, so messages are handled
     * on the thread that called it. Worker threads post here instead of touching views themselves.
     */
    private Handler handWork;                       //FTP图片处理句柄

    //region >> 上传多图控件及算法  需要的变量
    //声明:上传图片最多3张

    private List<ClassesListBean> listClassesBean;

    /**
     * refreshGridLayout drops the add tile once picList holds this many items or more. With fewer
     * items, the add tile is appended after the pictures.
     */
    private int maxCount = 9;          //图片数达到此值时不再显示添加按钮
    /**
     * Sets the number of grid columns and picker columns. Each tile's width is the usable screen
     * width divided by this value.
     */
    private int iMaxCountOfPic = 3;
    /**
     * Holds only the directory part from Utils.getPicFilePath. At upload time it is joined with
     * the matching entry of picListFileNameNew at the same index.
     */
    private ArrayList<String> picListLocalPath;     //上传照片的本地路径(与picListFileNameNew一一对应)
    /**
     * Filled from the request detail. After each successful save it is replaced by the names just
     * uploaded, so the next save deletes those remote files first.
     */
    private ArrayList<String> picListFileNameOld;   //从数据库中取出的旧文件名列表
    /**
     * Holds either the cache names of downloaded pictures or the copied names chosen for upload.
     * onDestroyView deletes files by these names.
     */
    private ArrayList<String> picListFileNameNew;   //转换后的新文件名列表
    /**
     * initListeners replaces this with a fresh list. getPicList hands out this same list object,
     * and preview clears and refills it.
     */
    private ArrayList<ImageItem> picList = new ArrayList<>();   //界面上显示的图片项

    /**
     * Rebuilt from scratch by refreshGridLayout whenever picList changes.
     */
    @BindView(R.id.mybaby_edit_frm_gridLayout) GridLayout mGridLayout;
    //endregion

    // region >> 控件申明
    @BindView(R.id.mybaby_edit_frm_btn_save) SuperButton btnSaveTmp;
    @BindView(R.id.mybaby_edit_frm_btn_public) SuperButton btnPublic;
    /**
     * Shows the text status of the current download or upload batch.
     */
    @BindView(R.id.mybaby_edit_frm_tx_info) TextView tvInfo;
    /**
     * Shows the request status label that setBtnStatus chooses.
     */
    @BindView(R.id.mybaby_edit_frm_tx_status) TextView tvStatus;
    @BindView(R.id.mybaby_edit_frm_rg_classes) RadioGroup rgClasses;
    @BindView(R.id.mybaby_edit_frm_rb_1) RadioButton rbBtn1;
    @BindView(R.id.mybaby_edit_frm_rb_2) RadioButton rbBtn2;
    @BindView(R.id.mybaby_edit_frm_rb_3) RadioButton rbBtn3;
    @BindView(R.id.mybaby_edit_frm_rb_4) RadioButton rbBtn4;
    @BindView(R.id.mybaby_edit_frm_rb_5) RadioButton rbBtn5;
    /**
     * Filled from the breed popup, and filled from the request detail when editing.
     */
    @BindView(R.id.mybaby_edit_frm_et_type) MaterialEditText metType;
    @BindView(R.id.mybaby_edit_frm_iv_xiala) ImageView ivJianTou;
    @BindView(R.id.mybaby_edit_frm_et_name) MaterialEditText metName;
    @BindView(R.id.mybaby_edit_frm_et_citybegin) MaterialEditText metBeginCity;
    @BindView(R.id.mybaby_edit_frm_et_beginadd) MaterialEditText metBeginAdd;
    @BindView(R.id.mybaby_edit_frm_et_cityend) MaterialEditText metEndCity;
    @BindView(R.id.mybaby_edit_frm_et_endadd) MaterialEditText metEndAdd;
    @BindView(R.id.mybaby_edit_frm_et_count) MaterialEditText metCount;
    @BindView(R.id.mybaby_edit_frm_et_weigh) MaterialEditText metWeigh;
    @BindView(R.id.mybaby_edit_frm_et_note) MaterialEditText metNote;
    @BindView(R.id.mybaby_edit_frm_et_nickname) MaterialEditText metNickName;
    @BindView(R.id.mybaby_edit_frm_et_telnum) MaterialEditText metTelNum;
    @BindView(R.id.mybaby_edit_frm_et_shouhuoren) MaterialEditText metShouHuoRen;
    @BindView(R.id.mybaby_edit_frm_et_shouhuorentel) MaterialEditText metShouHuoRenTel;
    /**
     * Sent as "certificate" with "1" when checked and "0" otherwise. The detail value "1" checks
     * it.
     */
    @BindView(R.id.mybaby_edit_frm_cb_zhengshu) CheckBox cbZhengShu;
    // endregion

    //region >> 其它

    @BindView(R.id.mybaby_edit_frm_tv_xuzhi) TextView tvXuZhi;      //须知
    @BindView(R.id.mybaby_edit_frm_tv_yijian) TextView tvYiJian;    //意见反馈

    /**
     * Taken from the fragment arguments. When present, its id is sent as "requestid" and used to
     * load the detail. When absent, SaveOrPublic sends "-1".
     */
    private RequestListBean requestlistModel;
    /**
     * Parsed from the save response. It supplies the new status, the liaison phone and name, and
     * the user id for automatic account setup.
     */
    private RequestBean requestModel;
    /**
     * Sent as "addedit". initViews sets it to 1 and resets it to 0 only when a bundle exists but
     * holds no request. With no bundle at all it stays 1.
     */
    private int iAddEdit = 0;
    /**
     * Text of the checked category radio button. It is sent as "classes" and matched against each
     * category's branch to filter the breed popup.
     */
    private String sSelectedClasses;                //当前选择的宠物种类(狗/猫/仓鼠/飞禽/其它)
    /**
     * A new instance is built on each open of the breed list. It is kept in this field so the item
     * click can dismiss it.
     */
    private ListPopupWindow listPopupWindow;
    /**
     * Fills metBeginCity. Its listener also moves focus to the start address.
     */
    private JDCityPicker cityPickerBegin;               //起始城市选择
    /**
     * Fills metEndCity. Its listener also moves focus to the destination address.
     */
    private JDCityPicker cityPickerEnd;               //目的城市选择
    /**
     * PRO_CITY_DIS makes both picker listeners join province, city and district names. Any other
     * type joins only province and city.
     */
    private JDCityConfig.ShowType mWheelType = JDCityConfig.ShowType.PRO_CITY_DIS;  //默认省市县三级
    /**
     * Both pickers share this one config. initListeners sets its show type before either picker
     * receives it.
     */
    private JDCityConfig jdCityConfig = new JDCityConfig.Builder().build();
    /**
     * Backing data of the popup adapter. It is cleared and refilled with matching breed names each
     * time the popup opens.
     */
    private List<String> list = new ArrayList<>();  //临时种类(品种)列表内容
    //endregion

    @Override
    protected int getLayoutId() {
        // Layout inflated for this page.
        return R.layout.fragment_mybaby_addedit;
    }


    /**
     * Sets up the progress dialog, prefills contact fields and starts the category fetch. It then
     * decides between add and edit from the arguments.
     */
    @Override
    protected void initViews() {
        // region >> 进度条
        myProgressBar = new MyProgressBar(getActivity());
        // The dialog must be initialised before the download and upload paths call showDialog or
        // colseDialog on it.
        myProgressBar.initDialog();
        // endregion

        // region >> 控件 滚轮
        iAddEdit = 1;
        // Prefills contact fields from app-wide values when those are non-empty. In edit mode the
        // detail callback later overwrites them.
        if(!PetApp.qj_telnum.equals("")) metTelNum.setText(PetApp.qj_telnum);
        if(!PetApp.qj_nickname.equals("")) metNickName.setText(PetApp.qj_nickname);
        tvKefuQQWX.setText(Consts.KEFUQQWX);

        // Asynchronous call. Until it returns, listClassesBean stays null and the breed popup
        // refuses to open.
        getClasses();
        // endregion

        //编辑时从上一界面传入需求对象
        Bundle bundle = getArguments();
        // With no arguments, the page stays in its initial add state.
        if(bundle != null) {
           // The serializable stored under "requestlistbean" by the previous screen.
           requestlistModel = (RequestListBean)bundle.getSerializable("requestlistbean");
            // A bundle without a request means a new request, so "addedit" is sent as 0.
            if(requestlistModel == null){
                iAddEdit = 0;
            }else{
                // Loads the stored request and its pictures into the form.
                getRequestDetail();
            }
        }


    }

    /**
     * Loads all breed entries once, for every category. showListPopulWindow filters them later by
     * the selected category.
     */
    private void getClasses() {
        NetUtils.request(getActivity(), ConstServlet.CLASSESLIST, null, new NetUtils.CallBackError() {
            @Override
            public void onSuccess(CommonResult result) {
                // The list arrives in the result's values, not in its data object.
                listClassesBean = JSON.parseArray(result.getValues().toString(), ClassesListBean.class);
            }
        });
    }


    /**
     * Asks the server for the full request, fills every form field, and applies status-based
     * locking. It then starts one download thread per stored picture. Message 546 shows the
     * pictures once the last download reports back.
     */
    private void getRequestDetail() {
        Map<String, String> parameters = new HashMap<>();
        // The request id is sent as a decimal string.
        parameters.put("requestid", Integer.toString(requestlistModel.getFrequestid()));

        NetUtils.request(getActivity(), ConstServlet.REQUESTDETAIL, parameters, new NetUtils.CallBackError() {
            @Override
            public void onSuccess(CommonResult result) {
                // The request detail is read from the result's data object.
                RequestBean bean = JSON.parseObject(result.getData().toString(), RequestBean.class);

                // Applied before the fields are filled, so a request past the offer stage shows
                // read-only.
                setBtnStatus(bean.getFstatus());

                // Maps the stored category text to a radio button, and any unknown value selects
                // the fifth one. For example, "仓鼠" checks rb_3. Checking fires mylistenerClasses,
                // which updates sSelectedClasses.
                String sRadioBtnVal = bean.getFclasses();
                if(sRadioBtnVal.equals("狗")){
                    rgClasses.check(R.id.mybaby_edit_frm_rb_1);
                }else  if(sRadioBtnVal.equals("猫")){
                    rgClasses.check(R.id.mybaby_edit_frm_rb_2);
                }else if(sRadioBtnVal.equals("仓鼠")){
                    rgClasses.check(R.id.mybaby_edit_frm_rb_3);
                }else  if(sRadioBtnVal.equals("飞禽")){
                    rgClasses.check(R.id.mybaby_edit_frm_rb_4);
                }else{
                    rgClasses.check(R.id.mybaby_edit_frm_rb_5);
                }

                metType.setText(bean.getFtype());
                metName.setText(bean.getFname());
                metBeginCity.setText(bean.getFbegincity());
                metEndCity.setText(bean.getFendcity());
                metBeginAdd.setText(bean.getFbeginadd());
                metEndAdd.setText(bean.getFendadd());
                // The count is stored as an int and shown as its decimal text.
                metCount.setText(Integer.toString(bean.getFcount()));
                metWeigh.setText(bean.getFweigh());
                metNote.setText(bean.getFnote());
                metNickName.setText(bean.getFliaison());
                metTelNum.setText(bean.getFliaisontel());
                metShouHuoRen.setText(bean.getFshouhuoren());
                metShouHuoRenTel.setText(bean.getFshouhuorentel());
                // Only the exact value "1" checks the box.
                cbZhengShu.setChecked(bean.getFcertificate().equals("1"));

                //region >>  循环取出多图 保存指定路径    picListFileNameOld
                picListFileNameOld.clear();
                // Null or empty picture slots are skipped, so later pictures move up. With fpic1
                // empty and fpic2 set, fpic2 becomes index 0.
                if(bean.getFpic1() != null && !bean.getFpic1().equals("")) picListFileNameOld.add(bean.getFpic1());
                if(bean.getFpic2() != null && !bean.getFpic2().equals("")) picListFileNameOld.add(bean.getFpic2());
                if(bean.getFpic3() != null && !bean.getFpic3().equals("")) picListFileNameOld.add(bean.getFpic3());
                // Set before any thread starts, so message 546 cannot treat an early result as the
                // last one.
                qc_iSumOfDownFile = picListFileNameOld.size(); //下载图片总数量
                qc_iCountOfDownFile = 0;            //下载图片的计数器

                // Cleared so that the new names line up index by index with the downloads started
                // below.
                picListFileNameNew.clear();
                // The dialog stays up until message 546 sees the counter reach the total.
                myProgressBar.showDialog();
                // At most three pictures are fetched, matching the three picture slots of a
                // request.
                for (int i=0; i<picListFileNameOld.size() && i<3; i++){
                    String sOldPicFile = picListFileNameOld.get(i);
                    if(sOldPicFile != null && !sOldPicFile.equals("")){
                        //换新文件名下载到本地缓存
                        String sNewPicFile = GetNewFileName(sOldPicFile, i);
                        picListFileNameNew.add(sNewPicFile);
                        //ftp从云端下载下来到指定文件夹
                        tvInfo.setText("下载中...");
                        // Downloads the remote file into the cache folder under the new name. The
                        // thread reports through message codes 2457 and 546.
                        downloadFtpFile(sOldPicFile, "/storage/emulated/0/Download/flagCache/", sNewPicFile);
                    }
                }
            }
        });
    }

    /**
     * Status 0 and 1 leave the form and both buttons usable, labelled draft or awaiting offers.
     * Status 2 and every other value disable the buttons and lock the main fields.
     */
    private void setBtnStatus(int status) {
        if ( status == 0){
            tvStatus.setText("草稿");
            btnSaveTmp.setEnabled(true);
            btnPublic.setEnabled(true);
            setMainDataEnable(true);
        }else if ( status == 1){
            tvStatus.setText("待出价");
            btnSaveTmp.setEnabled(true);
            btnPublic.setEnabled(true);
            setMainDataEnable(true);
        }else if ( status == 2){
            tvStatus.setText("待接受");
            btnSaveTmp.setEnabled(false);
            btnPublic.setEnabled(false);
            setMainDataEnable(false);
        }else {
            tvStatus.setText("未知");
            btnSaveTmp.setEnabled(false);
            btnPublic.setEnabled(false);
            setMainDataEnable(false);
        }
    }


    /**
     * Builds the Handler that turns worker-thread messages into UI work. Progress codes update the
     * dialog, 546 completes a download batch, 273 and 274 complete an upload batch, and 275 aborts
     * an upload batch.
     */
    private void initHandleMsg(){
        handWork = new Handler() {
            //在主线程里面处理消息并更新UI界面
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Drops messages that arrive after the hosting activity is gone or finishing,
                // since the views could no longer be updated.
                if ((getActivity() == null) || getActivity().isFinishing()) {return;}
                switch (msg.what) {
                    //******************************* 进度条 ***********************************//
                    case 2184:   //上传进度
                    // Both progress codes carry the value to show in arg2. Upload sends a
                    // percentage, and download passes the listener's progress value as it is.
                    case 2457: { //下载进度
                        myProgressBar.setProgress(msg.arg2);   //设置当前百分比
                        break;
                    }
                    //******************************* FTP下载文件处理 ***********************************//
                    //region >> 下载文件
                    case 546: {                   //下载完成
                        // Every download thread sends 546, but only the one that brings the
                        // counter up to a nonzero total rebuilds the grid. With a total of 3, the
                        // first two messages do nothing.
                        if(qc_iCountOfDownFile >= qc_iSumOfDownFile && qc_iSumOfDownFile > 0) {
                            // Rebuilt from the cache paths of the new names, which replaces
                            // whatever picList held before.
                            picList.clear();
                            for (int i=0; i<picListFileNameNew.size() && i<3; i++) {
                                String sNewFile = picListFileNameNew.get(i);
                                if(sNewFile != null && !sNewFile.equals("")) {
                                    ImageItem itm = new ImageItem();
                                    itm.setPath("/storage/emulated/0/Download/flagCache/" + sNewFile);
                                    picList.add(itm);
                                }
                            }
                            //状态变量重置
                            qc_iCountOfDownFile = 0;
                            qc_iSumOfDownFile = 0;
                            refreshGridLayout(); //勿忘，否则不显示出来
                            tvInfo.setText("显示完成");
                            myProgressBar.colseDialog();
                        }
                        break;
                    }
                    //endregion
                    //******************************* 上传所有图片处理 ***********************************//
                    //region >> 上传图片
                    case 273: {         //保存草稿图片完成
                        // The draft completion dialog appears only once, after the last upload of
                        // the batch succeeds.
                        if(qc_iCountOfUpFile >= qc_iSumOfUpFile && qc_iSumOfUpFile > 0) {
                            //状态变量重置
                            qc_iCountOfUpFile = 0;
                            qc_iSumOfUpFile = 0;
                            refreshGridLayout(); //勿忘，否则不显示出来
                            myProgressBar.colseDialog();
                            tvInfo.setText("上传完成");
                            DialogLoader.getInstance().showTipDialog(getActivity(), R.drawable.video_icon, "提示：", "草稿保存成功！","确定",
                                    (dialog, which) -> dialog.dismiss());
                        }
                        break;
                    }
                    case 274: {      //发布完成图片
                        // Same batch check as the draft case, but it ends with the publish
                        // message.
                        if(qc_iCountOfUpFile >= qc_iSumOfUpFile && qc_iSumOfUpFile > 0) {
                            //状态变量重置
                            qc_iCountOfUpFile = 0;
                            qc_iSumOfUpFile = 0;
                            refreshGridLayout(); //勿忘，否则不显示出来
                            myProgressBar.colseDialog();
                            tvInfo.setText("上传完成");
                            DialogLoader.getInstance().showTipDialog(getActivity(), R.drawable.video_icon, "提示：", "发布成功！在[待托运]中可看到您的托运需求了！","确定",
                                    (dialog, which) -> dialog.dismiss());
                        }
                        break;
                    }
                    case 275: {      //图片上传失败(需求已保存,可在我的需求中修改后重传)
                        // Zeroing both counters ends the batch. Success messages that arrive later
                        // for it then fail the "total > 0" test.
                        qc_iCountOfUpFile = 0;
                        qc_iSumOfUpFile = 0;
                        myProgressBar.colseDialog();
                        tvInfo.setText("上传失败");
                        XToastUtils.toast("图片上传失败");
                        break;
                    }
                    //endregion
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Toggles editing of every request field and category button. The breed arrow is hidden rather
     * than disabled, so it cannot open the popup when locked.
     */
    private void setMainDataEnable(boolean enabled){
        rgClasses.setEnabled(enabled);
        rbBtn1.setEnabled(enabled);
        rbBtn2.setEnabled(enabled);
        rbBtn3.setEnabled(enabled);
        rbBtn4.setEnabled(enabled);
        rbBtn5.setEnabled(enabled);
        metType.setEnabled(enabled);
        if(enabled ==true){
            ivJianTou.setVisibility(View.VISIBLE);
        }else{
            ivJianTou.setVisibility(View.INVISIBLE);
        }
        metName.setEnabled(enabled);
        metBeginCity.setEnabled(enabled);
        metEndCity.setEnabled(enabled);
        metBeginAdd.setEnabled(enabled);
        metEndAdd.setEnabled(enabled);
        metCount.setEnabled(enabled);
        metWeigh.setEnabled(enabled);
        metNote.setEnabled(enabled);
        metNickName.setEnabled(enabled);
        metTelNum.setEnabled(enabled);
        metShouHuoRen.setEnabled(enabled);
        metShouHuoRenTel.setEnabled(enabled);
        cbZhengShu.setEnabled(enabled);
    }

    /**
     * Prepares both city pickers, attaches the click and category listeners, and creates handWork.
     * It also creates the picture lists that the detail and save callbacks later fill.
     */
    @Override
    protected void initListeners() {
        // region >> 初始化城市滚轮
        jdCityConfig.setShowType(mWheelType);
        // 滚轮1
        cityPickerBegin = new JDCityPicker();
        cityPickerBegin.init(getActivity());
        cityPickerBegin.setConfig(jdCityConfig);
        // Writes the chosen region into the start city field.
        cityPickerBegin.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // A level that the picker does not supply stays null.
                String strProvince = null, strCity = null, strDistrict = null;
                if (province != null) {strProvince = province.getName();}
                if (city != null) {strCity = city.getName();}
                if (district != null) {strDistrict = district.getName();}

                if (mWheelType == JDCityConfig.ShowType.PRO_CITY_DIS) {
                    // When province and city carry the same name, the city is left out. Province
                    // A, city A and district C give "AC", while province A, city B and district C
                    // give "ABC".
                    if(strProvince.equals(strCity)){
                        metBeginCity.setText(strProvince + strDistrict);
                    }else{
                        metBeginCity.setText(strProvince + strCity + strDistrict);
                    }
                } else {
                    metBeginCity.setText(strProvince + strCity);
                }
                // Moves the user straight on to the detailed start address.
                metBeginAdd.requestFocus();
            }

            @Override
            public void onCancel() {
            }
        });
        // 滚轮2
        cityPickerEnd = new JDCityPicker();
        cityPickerEnd.init(getActivity());
        cityPickerEnd.setConfig(jdCityConfig);
        // Mirrors the start picker, but fills the destination fields.
        cityPickerEnd.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                String strProvince = null, strCity = null, strDistrict = null;
                if (province != null) {strProvince = province.getName();}
                if (city != null) {strCity = city.getName();}
                if (district != null) {strDistrict = district.getName();}

                if (mWheelType == JDCityConfig.ShowType.PRO_CITY_DIS) {
                    // Same rule as the start picker: a province named like its city is written
                    // once.
                    if(strProvince.equals(strCity)){
                        metEndCity.setText(strProvince + strDistrict);
                    }else{
                        metEndCity.setText(strProvince + strCity + strDistrict);
                    }
                } else {
                    metEndCity.setText(strProvince + strCity);
                }
                metEndAdd.requestFocus();
            }

            @Override
            public void onCancel() {
            }
        });
        // endregion

        // region >> 控件监听
        rgClasses.setOnCheckedChangeListener( mylistenerClasses);
        rgClasses.check(R.id.mybaby_edit_frm_rb_1);
        // Reads the default category text directly, which covers the case where the button was
        // already checked and no change event fired.
        sSelectedClasses = ((RadioButton)findViewById(rgClasses.getCheckedRadioButtonId())).getText().toString();  //当前选中的大类

        // The city fields open the pickers on click instead of taking typed input.
        metBeginCity.setOnClickListener(this);
        metEndCity.setOnClickListener(this);

        btnSaveTmp.setOnClickListener(this);
        btnPublic.setOnClickListener(this);
        ivJianTou.setOnClickListener(this);
        tvYiJian.setOnClickListener(this);
        tvXuZhi.setOnClickListener(this);
        // endregion

        // region >> 初始化Handle
        initHandleMsg();
        // endregion

        // region >> 图片

        weChatPresenter = new WeChatPresenter();

        // Fresh lists are created here. getRequestDetail's callback, SaveOrPublic and
        // onDestroyView all use these instances.
        picList = new ArrayList<>();
        picListLocalPath = new ArrayList<>();
        picListFileNameOld = new ArrayList<>();
        picListFileNameNew = new ArrayList<>();
        // With an empty picList, this draws only the add tile.
        refreshGridLayout();

        // endregion

    }

    // 宠物大类(狗/猫/仓鼠/飞禽/其它)选择监听
    RadioGroup.OnCheckedChangeListener mylistenerClasses = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Reads the label of the now-checked button, which must match the branch names in the
            // category list.
            sSelectedClasses = ((RadioButton)findViewById(rgClasses.getCheckedRadioButtonId())).getText().toString();  //当前选中的大类
        }
    };

    /**
     * Dispatches clicks for the buttons, the city fields, the breed arrow and the two links by
     * view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //region >> 控件监听单击事件
            case R.id.mybaby_edit_frm_btn_public:{  //发布
                // "1" is passed as the request status for publishing.
                SaveOrPublic(getActivity(), "1");
                break;
            }
            case R.id.mybaby_edit_frm_btn_save:{//保存
                // "0" is passed as the request status for a draft.
                SaveOrPublic(getActivity(), "0");
                break;
            }
            case R.id.mybaby_edit_frm_et_citybegin:{//起始城市
                cityPickerBegin.showCityPicker();
                break;
            }
            case R.id.mybaby_edit_frm_et_cityend:{//目的城市
                cityPickerEnd.showCityPicker();
                break;
            }
            case R.id.mybaby_edit_frm_iv_xiala:{//动态宠物种类
                showListPopulWindow();
                break;
            }
            case R.id.mybaby_edit_frm_tv_xuzhi:{//须知 转页面
                // Opens the notice page in the in-app web view.
                AgentWebActivity.goWeb(getActivity(),"http://www.petsite.example/pet/xuzhi_huozhu.html");

                break;
            }
            case R.id.mybaby_edit_frm_tv_yijian:{ //意见反馈 转页面
                // Feedback requires a known phone number, which is empty when nobody is logged in.
                if(PetApp.qj_telnum.equals("")){
                    Dialog_Utils.showWarning(getActivity(), "登录后才能反馈意见！");
                }else {
                    openNewPage(YiJianFragment.class);
                }
                break;
            }
            default:
                break;
            //endregion
        }
    }

    //发布或草稿保存     status:1:发布  0:保存草稿
    private void SaveOrPublic(Context context, String status) {
        // Reads and trims every field, then stops at the first failed check with a toast. It next
        // builds the request parameters and picture names and posts them. Uploads start only
        // inside the success callback, after the server has stored the request.
        String type = metType.getText().toString().trim();
        String name = metName.getText().toString().trim();
        String count = metCount.getText().toString().trim();
        String weigh = metWeigh.getText().toString().trim();

        String begincity = metBeginCity.getText().toString().trim();
        String endcity = metEndCity.getText().toString().trim();
        String beginadd = metBeginAdd.getText().toString().trim();
        String endadd = metEndAdd.getText().toString().trim();

        String nickname = metNickName.getText().toString().trim();
        String telnum = metTelNum.getText().toString().trim();
        String shouhuoren = metShouHuoRen.getText().toString().trim();
        String shouhuorentel = metShouHuoRenTel.getText().toString().trim();

        String note = metNote.getText().toString().trim();

        // The checks run in form order, so the user is told about the first missing field only.
        if (type.equals("")) {
            XToastUtils.toast("品种不允许为空");
            return;
        }
        if (name.equals("")) {
            XToastUtils.toast("昵称不允许为空");
            return;
        }
        // 昵称长度检测
        if (name.length() > 16){
            // The limit is 16 Java chars.
            XToastUtils.toast("昵称不能超过8个汉字长度");
            return;
        }

        if (begincity.equals("")) {
            XToastUtils.toast("出发城市不允许为空");
            return;
        }
        if (endcity.equals("")) {
            XToastUtils.toast("目的城市不允许为空");
            return;
        }
        if (beginadd.equals("")) {
            XToastUtils.toast("出发详细地址不允许为空");
            return;
        }
        if (endadd.equals("")) {
            XToastUtils.toast("目的详细地址不允许为空");
            return;
        }

        // Only emptiness is checked here, and the text is sent as typed.
        if (count.equals("")) {
            XToastUtils.toast("数量不允许为空");
            return;
        }

        if (weigh.equals("")) {
            XToastUtils.toast("重量不允许为空");
            return;
        }

        if (nickname.equals("")) {
            XToastUtils.toast("联系人不允许为空");
            return;
        }
        if (telnum.equals("")) {
            XToastUtils.toast("联系人电话不允许为空");
            return;
        }
        if (shouhuoren.equals("")) {
            XToastUtils.toast("收货人不允许为空");
            return;
        }
        if (shouhuorentel.equals("")) {
            XToastUtils.toast("收货人电话不允许为空");
            return;
        }

        // 电话号码位数检测
        if (telnum.length() != 11){
            // Both phone numbers must be exactly 11 characters. Only the liaison number also goes
            // through ValidateUtil.isValidPhoneNumber.
            XToastUtils.toast("联系人电话位数不正确");
            return;
        }
        if (shouhuorentel.length() != 11){
            XToastUtils.toast("收货人电话位数不正确");
            return;
        }

        // 电话号码格式检测(手机号)
        if (!ValidateUtil.isValidPhoneNumber(telnum)) {
            Dialog_Utils.showError(getActivity(), "无效的手机号,请输入11位正确手机号");
            return;
        }

        Map<String, String> parameters = new HashMap<>();   //发布和上传的所有字段
        // Sends 1 or 0 from iAddEdit.
        parameters.put("addedit", String.valueOf(iAddEdit));
        // "-1" stands for a new request without an existing id.
        if (requestlistModel != null){
            parameters.put("requestid", String.valueOf(requestlistModel.getFrequestid()));
        }else{
            parameters.put("requestid", "-1");
        }
        // The current user id is sent, and 0 or below is the logged-out case handled after saving.
        parameters.put("userid", Utils.IntToStr(PetApp.qj_userid));
        parameters.put("classes", sSelectedClasses);     //狗 猫 仓鼠 飞禽 其它
        parameters.put("type",type);
        parameters.put("name",name);

        parameters.put("begincity",begincity);
        parameters.put("endcity",endcity);
        parameters.put("beginadd",beginadd);
        parameters.put("endadd",endadd);

        parameters.put("count",count);
        parameters.put("weigh",weigh);

        //region >> 有证书  无证书
        if (cbZhengShu.isChecked()){
            parameters.put("certificate","1");
        }else{
            parameters.put("certificate","0");
        }
        //endregion

        parameters.put("liaison",nickname);
        parameters.put("liaisontel",telnum);
        parameters.put("shouhuoren",shouhuoren);
        parameters.put("shouhuorentel",shouhuorentel);
        parameters.put("note",note);

        //region >> 图片添加
        picListLocalPath.clear();        //清除历次遗留
        // Both lists are rebuilt from the current picList so that they line up index by index.
        picListFileNameNew.clear();
        int iCountPic = 0;
        //每张图片拷贝为新文件名,上传时使用
        for (int i=0; i<picList.size() && i<3; i++){
            // Uses the filtered image path of each picked item. Items with no path are skipped.
            String sPicPath = picList.get(i).getImageFilterPath();
            if(sPicPath != null && !sPicPath.equals("")){
                // Copies the file beside the original under a time-stamped name, so each upload
                // has a unique name.
                String sFileName = CopyToNewFile(sPicPath, i);   //返回名字(拷贝失败为空)
                // A failed copy is skipped, but the key numbering still follows the picList
                // position. If item 0 fails, item 1 is still sent as "pic2".
                if (sFileName.equals("")) continue;
                picListLocalPath.add(Utils.getPicFilePath(sPicPath)); //存本地路径,上传时用
                picListFileNameNew.add(sFileName);        //存新文件名
                // A logged-out user has no stored phone, so the typed liaison phone becomes the
                // remote folder in the picture path.
                if(PetApp.qj_userid <= 0){
                    //未登录时用填写的联系人电话作为目录
                    parameters.put("pic"+Utils.IntToStr(i+1), telnum + "/" + sFileName);
                } else {
                    parameters.put("pic"+Utils.IntToStr(i+1), PetApp.qj_telnum + "/" + sFileName);
                }
                // Counts only successfully copied pictures.
                iCountPic++;
            }
        }
        //endregion

        if (iCountPic < 1) {    //至少保存一张图片
            // Nothing is sent unless at least one picture copied successfully.
            XToastUtils.toast("宠物照片(至少1张)");
            return;
        }

        parameters.put("status", status);   //0草稿 1发布

        parameters.put("ip", PetApp.qj_ip);
        parameters.put("sign", "");

        // Posts the whole form. The remote picture work happens only after a successful reply.
        NetUtils.request(context, ConstServlet.ADDEDITREQUEST, parameters, new NetUtils.CallBackError() {
            @Override
            public void onSuccess(CommonResult result) {
                JSONObject jsonObj = result.getData();
                // Without data in the reply, no files are deleted or uploaded.
                if(jsonObj == null){ return;}
                // Parses the saved request, which supplies the new status, liaison phone, liaison
                // name and user id used below.
                requestModel = JSON.parseObject(jsonObj.toString(), RequestBean.class);

                //region >> 多图保存(删除旧图片,上传新图片)
                for (int i=0; i<picListFileNameOld.size() && i<3; i++){
                    String sOldPicFile = picListFileNameOld.get(i);
                    deleteFtpFile(sOldPicFile);
                }
                // Set before the first upload thread starts, so messages 273 and 274 know how many
                // successes to wait for.
                qc_iSumOfUpFile = picListFileNameNew.size(); //上传图片总数量
                qc_iCountOfUpFile = 0;              //上传图片的计数器
                // After the loop this holds the names just uploaded, so saving again deletes them
                // first.
                picListFileNameOld.clear();
                // uploadFile builds the remote folder from PetApp.qj_telnum. A logged-out user's
                // phone therefore has to be set from the reply before uploading, so the folder
                // matches the "picN" paths sent above.
                if(PetApp.qj_userid <= 0) PetApp.qj_telnum = requestModel.getFliaisontel();  //未登录:上传目录即请求中的联系人电话
                myProgressBar.showDialog();
                for (int i=0; i<picListFileNameNew.size() && i<3; i++){
                    tvInfo.setText("图片上传中...");
                    ToastUtils.toast("图片上传中......");
                    // Joins the stored directory with the new name to get the local copy that was
                    // made earlier.
                    uploadFile(picListLocalPath.get(i)+picListFileNameNew.get(i), status);
                    picListFileNameOld.add(picListFileNameNew.get(i));
                }

                // Shows the new status label, then disables both buttons, whatever that status
                // allowed.
                setBtnStatus(requestModel.getFstatus());
                btnSaveTmp.setEnabled(false);
                btnPublic.setEnabled(false);

                // 未登录用户发布后,自动创建新账户
                if(PetApp.qj_userid <= 0){
                    // Turns the reply into the app-wide login state and stores it in preferences.
                    // The phone number is saved as the password too.
                    PetApp.qj_nickname = requestModel.getFliaison();
                    PetApp.qj_userid = requestModel.getFuserid();
                    PetApp.qj_usertype = 0;
                    SPUtils.setPrefInt(getActivity(), "userid", PetApp.qj_userid);
                    SPUtils.setPrefString(getActivity(), "nickname", PetApp.qj_nickname);
                    SPUtils.setPrefString(getActivity(), "telnum", PetApp.qj_telnum);
                    SPUtils.setPrefString(getActivity(), "password", PetApp.qj_telnum);    //密码
                    SPUtils.setPrefInt(getActivity(), "usertype", PetApp.qj_usertype);
                    //region >> 实时聊天,新增用户注册
                    JMessageClient.register("ID_" + requestModel.getFuserid(), "IM_PASSWORD_PLACEHOLDER", new BasicCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage) {
                            // On a registration result of 0 with "Success", shows the new
                            // account's phone as both login and password. Code 898001 with "user
                            // exist" shows a separate message.
                            if (responseCode == 0 && responseMessage.equals("Success")){
                                Toast.makeText(context,"注册成功", Toast.LENGTH_SHORT).show();
                                DialogLoader.getInstance().showTipDialog(getActivity(), R.drawable.video_icon, "提示：",
                                        "欢迎新主人，已默认为您创建新账户！\r\n登录手机号:[" + PetApp.qj_telnum +"]"
                                        + "\r\n密码:[" + PetApp.qj_telnum +"]","已记下",
                                        (dialog, which) -> dialog.dismiss());
                            }else if (responseCode == 898001 && responseMessage.equals("user exist")){
                                Toast.makeText(context,"用户已存在", Toast.LENGTH_SHORT).show();
                            }else{
                                Toast.makeText(context,"注册失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    //endregion

                }

            }
        });
    }

    // region >> 文件缓存操作
    //  slNewFileName= 本地文件名(绝对路径)  slSavePublic "0"为草稿上传  "1"为发布上传
    String uploadFile(final String slNewFileName, final String slSavePublic) {
        // Starts one background upload of the local file and returns its path, or "" for an empty
        // path. Success deletes the local copy and posts 273 for a draft or 274 for publish.
        // Failure posts 275, and progress posts 2184.
        if (slNewFileName.equals("")) return "";

        // Locks the buttons so another save cannot start while this upload runs.
        btnSaveTmp.setEnabled(false);
        btnPublic.setEnabled(false);
        tvInfo.setText("图片上传中...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(slNewFileName);
                try {
                    FTPBaby up = new FTPBaby();
                    // The remote folder is "/" plus PetApp.qj_telnum, read when the thread runs.
                    up.uploadSingleFile(file, "/" + PetApp.qj_telnum, new FTPBaby.UploadProgressListener() {
                        @Override
                        public void onUploadProgress(String currentStep, long uploadSize, File file) {
                            // Upload steps are told apart by matching these exact step strings.
                            if (currentStep.equals("数据上传成功")) {
                                //上传成功后删除本地缓存
                                File fdelete = new File(slNewFileName);
                                // Once uploaded, the copied file is no longer needed locally.
                                fdelete.delete();

                                // Several upload threads can finish at the same moment, so the
                                // increment is done under the fragment's lock.
                                synchronized (BabyAddEditFragment.this) { qc_iCountOfUpFile++; }
                                if(slSavePublic.equals("0")) {
                                    handWork.sendEmptyMessage(273);
                                }else{
                                    handWork.sendEmptyMessage(274);
                                }
                            } else if (currentStep.equals("数据正在上传")) {
                                // Progress is the share of bytes sent, in percent. For example,
                                // 512 of 2048 bytes gives 25.
                                float result = ((float) uploadSize / (float) file.length()) * 100;

                                Message msg = Message.obtain();
                                msg.what = 2184;
                                msg.arg2 = (int) result;
                                handWork.sendMessageDelayed(msg, 2);
                            } else if (currentStep.equals("数据上传失败")) {
                                handWork.sendEmptyMessage(275);
                            }
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    // An exception ends the batch the same way a reported failure does.
                    handWork.sendEmptyMessage(275);
                }
            }
        }).start();
        try {
            // Pauses the calling thread for 50 ms after starting the worker, which spaces out the
            // threads that the save loop starts.
            Thread.currentThread().sleep(50);//阻断0.05秒
        }catch(Exception e) {
        }
        // Returns the path it was given.
        return slNewFileName;
    }

    /**
     * Deletes one remote file on a background thread. Progress steps are ignored and exceptions
     * are only printed, so the save continues regardless of the result.
     */
    void deleteFtpFile(final String sftpFile) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FTPBaby delep = new FTPBaby();
                    delep.deleteSingleFile(sftpFile, new FTPBaby.DeleteFileProgressListener() {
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
            // Pauses the calling thread for 10 ms after starting the delete thread.
            Thread.currentThread().sleep(10);//阻断0.01秒
        }catch(Exception e) {
        }
    }

    /**
     * Downloads one remote file into sLocal under sLocalFile on a background thread. Progress
     * posts 2457, and a final step or an exception counts the file and posts 546.
     */
    void downloadFtpFile(final String sWwwFile, final String sLocal, final String sLocalFile){
        tvInfo.setText("图片显示中...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FTPBaby dowp = new FTPBaby();
                    dowp.downloadSingleFile(sWwwFile, sLocal, sLocalFile, new FTPBaby.DownLoadProgressListener(){
                        @Override
                        public void onDownLoadProgress(String currentStep, long progress, File file) {
                            // Missing, successful and failed downloads all count as done, so the
                            // counter still reaches the total when some pictures fail. Message 546
                            // then adds a tile for every new name either way.
                            if (currentStep.equals("云上数据不存在") || currentStep.equals("数据下载成功") || currentStep.equals("数据下载失败")) {
                                synchronized (BabyAddEditFragment.this) { qc_iCountOfDownFile++; }      //下载图片的计数器
                                handWork.sendEmptyMessage(546);
                            }else if (currentStep.equals("数据正在下载")) {
                                Message msg = Message.obtain();
                                msg.what = 2457;
                                // The listener's progress value is passed through unchanged as
                                // arg2.
                                msg.arg2 = (int)progress;
                                handWork.sendMessageDelayed(msg, 10);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception counts the file as done too, so the batch cannot stall waiting
                    // for it.
                    synchronized (BabyAddEditFragment.this) { qc_iCountOfDownFile++; }
                    handWork.sendEmptyMessage(546);
                }
            }
        }).start();
        try {
            // Pauses the calling thread for 50 ms after starting each download.
            Thread.currentThread().sleep(50);//阻断0.05秒
        }catch(Exception e) {
        }
    }

    // 按当前时间及序号生成新文件名(扩展名不变),同一毫秒内的几张图不重名
    private String GetNewFileName(final String sourcePath, int index){
        // Builds a name from the current time in the pattern yyyyMMddHHmmssSSSS, then the index,
        // then "." and the source file's extension. Index 2 of a jpg gives "<time>2.jpg". An empty
        // source gives "".
        if (sourcePath.equals("")){
            return "";
        }
        return(Utils.DateToStr(new Date(), "yyyyMMddHHmmssSSSS") + index + "." + Utils.getPicFileExt(sourcePath));
    }

    /**
     * 拷贝文件到同目录下的新文件名
     *
     * @param sourcePath    源文件路径
     * @param index         图片序号
     * @return 新文件名,拷贝失败时为空
     */
    private String CopyToNewFile(final String sourcePath, int index) {
        // An empty source path yields "", which SaveOrPublic treats as a failed copy.
        if (sourcePath.equals("")){
            return "";
        }
        //新文件名按当前时间及序号命名
        String sNewFileName = Utils.DateToStr(new Date(),"yyyyMMddHHmmssSSSS") + index + "." + Utils.getPicFileExt(sourcePath);
        // The copy goes into the same directory as the source.
        String sNewFilePathName = Utils.getPicFilePath(sourcePath) + sNewFileName;
        File sourceFile = new File(sourcePath);
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try{
            fis = new FileInputStream(sourceFile);
            // Opened with append set to false, so any existing file with that name is overwritten.
            fos = new FileOutputStream(sNewFilePathName, false);
            byte[] buf = new byte[2048];
            int len = 0;
            // Copies in 2048-byte chunks until read returns -1 at end of file.
            while (-1 != (len = fis.read(buf))) {
                fos.write(buf, 0, len);
            }
            fos.flush();
        }catch(Exception ex) {
            ex.printStackTrace();
            // Any error during the copy makes the method return "", so the caller skips this
            // picture.
            sNewFileName = "";
        }finally {
            // Both streams are closed whether the copy succeeded or not.
            try {
                if (fos != null) {
                    fos.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sNewFileName;
    }
    //    endregion


    // region >> 宠物分类（品种）类型列表（按当前大类筛选）
    private void showListPopulWindow() {
        // Shows the breeds of the checked category under the breed field. The method returns at
        // once if the category list has not arrived yet.
        if (listClassesBean == null) return;     //品种列表尚未取到
        // Reads the current category again, so the filter matches the button checked right now.
        sSelectedClasses = ((RadioButton)findViewById(rgClasses.getCheckedRadioButtonId())).getText().toString().trim();
        list.clear();
        for(int i=0; i<listClassesBean.size(); i++){
            ClassesListBean classesItem = listClassesBean.get(i);
            // Entries missing a branch or a class are skipped. The branch is compared after
            // trimming.
            if (classesItem.getFbranch() != null && classesItem.getFclass() != null){
                if(sSelectedClasses.equals(classesItem.getFbranch().trim())){
                    list.add(classesItem.getFclass().trim());
                }
            }
        }

        // A new popup is built each time, so it always reflects the freshly filtered list.
        listPopupWindow = new ListPopupWindow(getActivity());
        listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.simple_list_item_my, list));
        listPopupWindow.setAnchorView(metType);//以metType为基准显示
        listPopupWindow.setModal(true);

        // The width is a fixed 440 pixels.
        listPopupWindow.setContentWidth(440);//设置ListPopupWindow的宽度
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Copies the chosen breed into the field and moves focus to the name.
                metType.setText(list.get(position));         //品种
                listPopupWindow.dismiss();
                metName.requestFocus();
            }
        });

        listPopupWindow.show();
    }
    // endregion


    //region >> 上传多图控件及算法  用动态添加的View控件显示图片
    //刷新图片显示区域
    private void refreshGridLayout() {
        // Clears the grid and adds one square tile per picture, plus an add tile while fewer than
        // maxCount pictures are present. It must run after every change to picList, or the grid
        // shows stale content.
        mGridLayout.setVisibility(View.VISIBLE);
        mGridLayout.removeAllViews();

        int size = picList.size();
        // Tile side = (screen width minus 20 dp) / columns. A 1080 px screen at density 3 gives
        // (1080 − 60) / 3 = 340 px.
        int screenWidth = getScreenWidth();
        screenWidth -= dp(20); //两边各10
        int width = screenWidth / iMaxCountOfPic;    //平分
        ViewGroup.LayoutParams rlHParams = new ViewGroup.LayoutParams(width, width);


        if (size >= maxCount) { //达到最大数量则不显示添加按钮
            mGridLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < size; i++) {
                RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.a_layout_pic_select_tow, null);
                relativeLayout.setLayoutParams(rlHParams);
                relativeLayout.setPadding(dp(5), dp(5), dp(5), dp(5));
                setPicItemClick(relativeLayout, i);
                mGridLayout.addView(relativeLayout);
            }
        } else {     //否则在图片后加上添加按钮
            mGridLayout.setVisibility(View.VISIBLE);

            // Built in code rather than inflated. It uses the same tile size and padding as the
            // picture tiles.
            ImageView addPic = new ImageView(getActivity());    // 添加按钮
            addPic.setLayoutParams(rlHParams);
            addPic.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.add_pic));
            addPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addPic.setPadding(dp(5), dp(5), dp(5), dp(5));
            addPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickAndCrop();
                }
            });

            for (int i = 0; i < size; i++) {
                RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.a_layout_pic_select_tow, null);
                relativeLayout.setLayoutParams(rlHParams);
                relativeLayout.setPadding(dp(5), dp(5), dp(5), dp(5));
                setPicItemClick(relativeLayout, i);
                mGridLayout.addView(relativeLayout);
            }
            // Added after the pictures, so it always sits in the last cell.
            mGridLayout.addView(addPic);//把添加按钮放到最后
        }
    }

    /**
     * Binds a picture tile. The inflated layout must have the image as child 0 and the remove
     * button as child 1.
     */
    private void setPicItemClick(RelativeLayout relativeLayout, final int pos) {
        ImageView image = (ImageView) relativeLayout.getChildAt(0);
        ImageView remove = (ImageView) relativeLayout.getChildAt(1);
        displayImage(picList.get(pos), image);

        //删除照片
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fixed when the grid is built. Rebuilding right after the removal
                // gives every remaining tile its new index.
                picList.remove(pos);
                refreshGridLayout();
            }
        });
        //预览照片
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preview(pos);
            }
        });
    }

    /**
     * Loads the cropped file if there is one, otherwise the item's Uri, otherwise its plain path.
     * A placeholder shows while loading and an error image on failure.
     */
    private void displayImage(ImageItem item, ImageView iv) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_loading)
                .error(R.mipmap.ic_error);
        if (item.getCropUrl() != null && item.getCropUrl().length() > 0) {
            Glide.with(getActivity()).load(item.getCropUrl()).apply(options).into(iv);
        } else {
            if (item.getUri() != null) {
                Glide.with(getActivity()).load(item.getUri()).apply(options).into(iv);
            } else {
                Glide.with(getActivity()).load(item.path).apply(options).into(iv);
            }
        }
    }

    /**
     * Converts dp to whole pixels for the current display. 5 dp at density 2.0 gives 10 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, value, getActivity().getResources().getDisplayMetrics()
        );
    }

    /**
     * Width in pixels of the default display.
     */
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) this.getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
    //endregion


    //region >> 上传多图控件及算法  选择、裁切、预览图片

    private WeChatPresenter weChatPresenter;

    /**
     * Returns the live list rather than a copy, so callers that change it change the grid's data.
     */
    public ArrayList<ImageItem> getPicList() {
        return picList;
    }

    /**
     * Appends to the pictures already shown and redraws the grid.
     */
    public void notifyImageItemsCallBack(ArrayList<ImageItem> data) {
        picList.addAll(data);
        refreshGridLayout();
    }

    //图片多选+正方形裁剪
    public void pickAndCrop() {
        // Only JPEG, PNG and BMP images are offered.
        final Set<MimeType> mimeTypes = new HashSet<>();
        mimeTypes.add(MimeType.JPEG);
        mimeTypes.add(MimeType.PNG);
        mimeTypes.add(MimeType.BMP);

        // Multi-select with a camera option and square (1:1) cropping. Results are appended to
        // picList through notifyImageItemsCallBack.
        ImagePicker.withMulti(weChatPresenter)//指定presenter
                .setColumnCount(iMaxCountOfPic)//设置列数
                .mimeTypes(mimeTypes) //筛选图片类型
                .setSingleCropCutNeedTop(true)
                .showCamera(true) //显示拍照按钮
                .cropSaveInDCIM(false) //是否保存至手机目录
                .cropRectMinMargin(0)//裁切框的边距
                .cropStyle(2)
                .cropGapBackgroundColor(Color.BLACK) //裁切框的间隙颜色
                .setCropRatio(1, 1)//宽高比
                .crop(getActivity(), new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        notifyImageItemsCallBack(items);    // 放入picList并刷新显示
                    }
                });
    }

    //自动裁切第一张图
    public void autoCrop() {
        // Requires a non-empty picList, because it crops the path of item 0.
        ArrayList<ImageItem> imageList = getPicList();
        CropConfig cropConfig = new CropConfig();
        cropConfig.setCropRatio(1, 1);
        cropConfig.setCropRectMargin(0);
        cropConfig.setCircle(false); //是否裁切为圆形
        cropConfig.setCropStyle(1);
        cropConfig.setCropGapBackgroundColor(Color.BLACK);

        WeChatPresenter weChatPresenter = new WeChatPresenter();
        // The cropped result is appended to picList. It is not swapped in for the original item.
        ImagePicker.crop(getActivity(), weChatPresenter, cropConfig, imageList.get(0).path, new OnImagePickCompleteListener2() {
            @Override
            public void onPickFailed(PickerError error) {
                XToastUtils.toast(error.getMessage());
            }

            @Override
            public void onImagePickComplete(ArrayList<ImageItem> items) {
                notifyImageItemsCallBack(items);
            }
        });
    }


    //图片预览
    public void preview(int pos) {
        // Previews the paths of all pictures starting at pos, preferring each item's cropped file.
        final ArrayList<ImageItem>resultList = getPicList();
        ArrayList<String> paths = new ArrayList<>();
        for (ImageItem item : resultList) {
            if (item.getCropUrl() != null && item.getCropUrl().length() > 0) {
                paths.add(item.getCropUrl());
                continue;
            }
            paths.add(item.path);
        }
        ImagePicker.preview(getActivity(), weChatPresenter, paths, pos, new OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(ArrayList<ImageItem> items) {
                // resultList is picList itself, so clearing it first lets the items returned from
                // the preview replace the whole set.
                resultList.clear();
                notifyImageItemsCallBack(items);
            }
        });
    }
    //endregion

    // 退出时删除下载的缓存图片
    @Override
    public void onDestroyView() {
        // Removes the local files named in picListFileNameNew from the download cache folder
        // before the view is torn down.
        for (int i=0; i<picListFileNameNew.size() && i<3; i++) {
            String sNewPicFileName = picListFileNameNew.get(i);
            if (sNewPicFileName != null && !sNewPicFileName.equals("")) {
                Utils.deleteFile("/storage/emulated/0/Download/flagCache/" + sNewPicFileName);
            }
        }
        super.onDestroyView();
    }

    // region >> 按键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        super.onKeyDown(keyCode, event);
        // The back key is swallowed while the progress dialog is showing, so a running transfer is
        // not left behind.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (myProgressBar.isShowing()) {
                ToastUtils.toast("请稍等...");
                return true; // 等待中拦截返回键
            }
            // Otherwise the page is popped. The method still returns false, so the event stays
            // unconsumed.
            popToBack();
        }
        return false;
    }
    // endregion


}
