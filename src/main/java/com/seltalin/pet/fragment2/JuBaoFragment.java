/*
 * Runs a page for reporting another user. The user picks up to three square-cropped images into a
 * grid, chooses chat evidence on a follow-up page, writes text and submits. After the checks and a
 * confirm dialog, SaveJuBao copies each picked image under a new name beside its source and sends
 * the form through NetUtils. In the response callback it deletes the files sent in the previous
 * round from the FTP server and starts one upload thread per copy. Those threads post to handWork,
 * which resets the upload counters that onKeyDown reads to block the back key.
 */
package com.seltalin.pet.fragment2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.seltalin.pet.PetApp;
import com.seltalin.pet.R;
import com.seltalin.pet.bean.UserPet;
import com.seltalin.pet.constant.ConstServlet;
import com.seltalin.pet.core.BaseFragment;
import com.seltalin.pet.style.WeChatPresenter;
import com.seltalin.pet.utils.NetUtils;
import com.seltalin.pet.utils.Utils;
import com.seltalin.pet.utils.XToastUtils;
import com.seltalin.pet.utils.ftp.FTPBaby;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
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
import java.util.Map;
import java.util.Set;

@Page(name = "举报")
public class JuBaoFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "JuBaoFragment";

    @BindView(R.id.jubao_frm_gridLayout)
    GridLayout mGridLayout;

    @BindView(R.id.jubao_frm_ll_chat)
    RelativeLayout rlChat;
    @BindView(R.id.jubao_frm_btn_submit)
    SuperButton btnSubmit;

    @BindView(R.id.jubao_frm_edt_tel)
    EditText edtTel;
    @BindView(R.id.jubao_frm_edt_context)
    MultiLineEditText edtContext;
    @BindView(R.id.jubao_frm_sw_pingbi)
    Switch swPingBi;
    @BindView(R.id.jubao_frm_tv_countofmsg)
    TextView tvCountOfMsg;

    @BindView(R.id.jubao_frm_tx_info)
    TextView tvInfo;
    @BindView(R.id.jubao_frm_pb_jindu)
    ProgressBar pbJinDu;

    /**
     * Shared by the multi-picker and the preview screen; autoCrop makes its own presenter instead.
     */
    private WeChatPresenter weChatPresenter;
    /**
     * Images shown in the grid, in display order; SaveJuBao reads its first maxCountOfAll entries,
     * so a grid index is also the number in the "picN" form key.
     */
    private ArrayList<ImageItem> picList = new ArrayList<>();
    /**
     * Number of grid columns, used both for the tile width and for the picker's column count.
     */
    private int iMaxCountOfLine = 3;
    /**
     * Once picList holds this many images, the grid drops its add tile; submit, upload and cleanup
     * loops also stop at this count.
     */
    private int maxCountOfAll = 3;  //设置照片数量
    /**
     * Directory of each copy, index-aligned with picListFileNameNew; uploadFile gets the two
     * joined as the full local path.
     */
    private ArrayList<String> picListLocalPath;
    /**
     * Names uploaded in the last submit round; the next successful request deletes them on the FTP
     * server before uploading new ones.
     */
    private ArrayList<String> picListFileNameOld;
    private ArrayList<String> picListFileNameNew;

    /**
     * Upload counters. While count < sum, back is swallowed. The handler resets both to 0 once the
     * last file finishes or one fails.
     */
    private int qc_iSumOfUpFile = 0;
    private int qc_iCountOfUpFile = 0;
    /**
     * Copies made so far; CopyToNewFile adds it to the name so that copies made within one
     * millisecond differ.
     */
    private int iCountOfCopy = 0;

    /**
     * Read from the "usermodel" argument; its id is sent as "friendid" and the same object is
     * handed to the chat-evidence page.
     */
    private UserPet userModel;  //被举报的用户对象

    /**
     * Filled only by onFragmentResult; submit is refused while it is 0 or less.
     */
    private int iCountOfMsg = 0;
    private String sRecOfMsg = ""; //记录的消息id

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jubao;
    }

    @Override
    protected void initViews() {

        // The handler must exist before any upload thread can post to it.
        initHandleMsg();

        weChatPresenter = new WeChatPresenter();

        picList = new ArrayList<>();

        picListLocalPath = new ArrayList<>();
        picListFileNameOld = new ArrayList<>();
        picListFileNameNew = new ArrayList<>();

        // With picList empty, the grid shows only the add tile.
        refreshGridLayout();

        Bundle bundle = getArguments();
        if (bundle != null) {
            userModel = (UserPet) bundle.getSerializable("usermodel");
        }

    }

    @Override
    protected void initListeners() {
        btnSubmit.setOnClickListener(this);
        rlChat.setOnClickListener(this);
    }

    /**
     * Created in initViews with the no-argument constructor, so it runs on the looper of the
     * thread that called initViews; upload threads post progress (2184), file done (273) and
     * failure (274) to it.
     */
    private Handler handWork;

    private void initHandleMsg() {
        handWork = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Messages can still arrive after the page has closed; they are dropped then
                // rather than touching its views.
                if (getActivity() == null || getActivity().isFinishing()) return;

                switch (msg.what) {

                    case 2184: // 上传进度

                        // arg2 holds the whole-number percent worked out in uploadFile.
                        tvInfo.setText("上传" + msg.arg2 + "%");
                        pbJinDu.setProgress(msg.arg2);
                        break;

                    case 273: // 单个文件上传完成
                        // One 273 is sent per finished file; only the last one finishes up. With
                        // sum 2, the first 273 does nothing and the second resets both counters to
                        // 0. After a failure (274) the sum is 0 and later files report nothing.
                        if (qc_iSumOfUpFile > 0 && qc_iCountOfUpFile >= qc_iSumOfUpFile) {
                            qc_iCountOfUpFile = 0;
                            qc_iSumOfUpFile = 0;

                            refreshGridLayout();

                            tvInfo.setText("图片上传完成");
                            ToastUtils.toast("图片上传完成");
                            pbJinDu.setProgress(100);
                        }
                        break;

                    case 274: // 文件上传失败
                        // Ends the batch, so back is free again.
                        qc_iCountOfUpFile = 0;
                        qc_iSumOfUpFile = 0;

                        tvInfo.setText("图片上传失败");
                        ToastUtils.toast("图片上传失败");
                        break;
                }
            }
        };
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        //这里onFragmentResult方法，是上一个页面返回时，返回的结果参数都会放在data中传递回来
        if (resultCode == 136) {
            sRecOfMsg = data.getStringExtra("recofmsg");
            iCountOfMsg = data.getIntExtra("countofmsg", 0);
            tvCountOfMsg.setText(iCountOfMsg + "条聊天证据");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jubao_frm_btn_submit:
                if (iCountOfMsg <= 0) {
                    XToastUtils.toast("必须选择聊天证据");
                } else if (edtContext.isEmpty()) {
                    XToastUtils.toast("举报内容不允许为空");
                } else {
                    //取图片集合
                    int iCountOfFile = 0;
                    for (int i = 0; i < picList.size() && i < maxCountOfAll; i++) {  //设置照片数量
                        ImageItem imageItem = picList.get(i);
                        String path = imageItem.getImageFilterPath();
                        if (path == null || path.equals("")) continue;
                        iCountOfFile++;
                    }

                    if (iCountOfFile < 1) {
                        XToastUtils.toast("图片证据(至少1张)");
                    } else {

                        DialogLoader.getInstance().showConfirmDialog(
                                getActivity(),
                                "提示：",
                                "提交后无法修改。确认要提交吗？",
                                "提交",
                                (dialog, which) -> {
                                    dialog.dismiss();
                                    SaveJuBao();
                                },
                                "取消",
                                null
                        );
                    }
                }
                break;
            case R.id.jubao_frm_ll_chat:
                // Request code 1; the chosen evidence returns through onFragmentResult.
                openPageForResult(JuBaoMsgFragment.class, "usermodel", userModel, 1);
                break;
        }
    }

    /**
     * Builds the report form, copies the images and sends the request. The uploads start only
     * inside the request callback, so files go to the server after it has answered.
     */
    private void SaveJuBao() {
        //获取所需实体标记
        Map<String, String> map = new HashMap<>();

        map.put("userid", Utils.IntToStr(PetApp.qj_userid));
        map.put("telnum", PetApp.qj_telnum);

        map.put("friendid", Utils.IntToStr(userModel.getId()));
        map.put("countofmsg", Utils.IntToStr(iCountOfMsg));
        map.put("recofmsg", sRecOfMsg);
        map.put("context", edtContext.getContentText());
        map.put("tel", edtTel.getText().toString());

        //取图片集合
        picListLocalPath.clear();
        picListFileNameNew.clear();
        for (int i = 0; i < picList.size() && i < maxCountOfAll; i++) {  //设置照片数量
            ImageItem imageItem = picList.get(i);

            String path = imageItem.getImageFilterPath();
            if (path == null || path.equals("")) continue;

            // The copy, not the picked file, is what gets uploaded; a failed copy gives an empty
            // name.
            String slNewFileName = CopyToNewFile(path);
            picListLocalPath.add(Utils.getPicFilePath(path));
            picListFileNameNew.add(slNewFileName);

            // The key number comes from the grid index, so skipped images leave gaps: with images
            // 1 and 3 valid, the form has pic1 and pic3. The value matches the remote folder "/" +
            // telnum that uploadFile writes into.
            map.put("pic" + (Utils.IntToStr(i + 1)), PetApp.qj_telnum + "/" + slNewFileName);
        }

        int ipingbi = 0;
        if (swPingBi.isChecked()) {
            ipingbi = 1;
        }
        // Sent as "1" when the switch is on, otherwise "0".
        map.put("pingbi", ipingbi + "");

        map.put("ip", PetApp.qj_ip);

        // A picture whose copy failed has no name after the account folder; nothing is sent then.
        if (map.containsValue(PetApp.qj_telnum + "/")) {
            XToastUtils.toast("图片读取失败");
            return;
        }

        //签名
        map.put("sign", "");

        NetUtils.request(getActivity(), ConstServlet.SETJUBAO,
                map,
                jsonObject -> {

                    //先删除原文件
                    for (int i = 0; i < picListFileNameOld.size() && i < maxCountOfAll; i++) {  //设置照片数量
                        String slfileName = picListFileNameOld.get(i);
                        deleteFtpFile(slfileName);
                    }

                    // Set before any thread starts, so each 273 message is compared against the
                    // whole batch; e.g. with 3 files, only the third completion finishes the
                    // batch.
                    qc_iSumOfUpFile = picListFileNameNew.size(); // 记录上传文件数
                    qc_iCountOfUpFile = 0;

                    // Refilled below with this round's names, which a later resubmit will delete.
                    picListFileNameOld.clear();

                    //上传文件
                    for (int i = 0; i < picListFileNameNew.size() && i < maxCountOfAll; i++) {  //设置照片数量

                        tvInfo.setText("图片上传中...");
                        ToastUtils.toast("图片上传中......");

                        // Full local path = directory of the source + new copy name.
                        uploadFile(picListLocalPath.get(i) + picListFileNameNew.get(i));
                        picListFileNameOld.add(picListFileNameNew.get(i));
                    }

                });

    }

    /**
     * Disables submit, resets the progress bar and starts one background thread for the given
     * file, then returns the same path at once without waiting. An empty path starts nothing and
     * returns "". Results reach the page only through handWork messages.
     */
    String uploadFile(String sNewFileNameFull) {
        if (sNewFileNameFull.equals("")) return "";

        btnSubmit.setEnabled(false);
        tvInfo.setText("图片上传中...");
        pbJinDu.setProgress(0);

        new Thread(new Runnable(){
            @Override
            public void run(){

                File file = new File(sNewFileNameFull);

                try {
                    FTPBaby util = new FTPBaby();

                    // Uploads into the folder named after the account's phone number, the same
                    // prefix used in the form values.
                    util.uploadSingleFile(file, "/" + PetApp.qj_telnum,
                            new FTPBaby.UploadProgressListener() {
                                @Override
                                public void onUploadProgress(String currentStep, long uploadSize, File file) {

                                    if (currentStep.equals("数据上传成功")) {
                                        //上传成功后，删除本地文件
                                        File delFile = new File(sNewFileNameFull);
                                        // Once the upload has succeeded, the local copy is
                                        // removed.
                                        delFile.delete();

                                        Log.d(TAG, "上传成功");

                                        // Several upload threads can finish at once; the lock
                                        // keeps their increments from being lost.
                                        synchronized (JuBaoFragment.this) {
                                            qc_iCountOfUpFile++;
                                        }
                                        handWork.sendEmptyMessage(273);

                                    } else if (currentStep.equals("数据正在上传")) {

                                        // e.g. 512 of 2048 bytes sent gives 0.25, so arg2 becomes
                                        // 25.
                                        float f = (float) uploadSize / (float) file.length();

                                        Message msg = Message.obtain();
                                        msg.what = 2184;
                                        msg.arg2 = (int) (f * 100);
                                        handWork.sendMessageDelayed(msg, 2);
                                    } else if (currentStep.equals("数据上传失败")) {
                                        handWork.sendEmptyMessage(274);
                                    }
                                }
                            });

                } catch (IOException e) {
                    e.printStackTrace();
                    // An exception from the FTP helper is reported the same way as a failed
                    // upload, ending the batch.
                    handWork.sendEmptyMessage(274);
                }

            }
        }).start();

        return sNewFileNameFull;
    }

    /**
     * Copies the file in 2048-byte blocks to a new name in the same directory and returns only the
     * new name, not the full path. Any exception during open, read or write makes it return "".
     */
    private String CopyToNewFile(String slFileName) {
        if (slFileName.equals("")) return "";

        // The name is "jb" plus the current time down to milliseconds and the copy count, with
        // the source extension kept after a dot.
        String sNewFileName = "jb" + Utils.DateToStr(new Date(), "yyMMddHHmmssSSSS") + (iCountOfCopy++) + '.' + Utils.getPicFileExt(slFileName);
        String sNewFileNameFull = Utils.getPicFilePath(slFileName) + sNewFileName;

        File sFile = new File(slFileName);

        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(sFile);
            // false opens the file for overwriting rather than appending.
            out = new FileOutputStream(sNewFileNameFull, false);

            byte[] bytes = new byte[2048];
            int c;
            while ((c = in.read(bytes)) != -1)
                out.write(bytes, 0, c);

            out.flush();

        } catch (Exception e) {
            e.printStackTrace();
            sNewFileName = "";

        } finally {
            // The output is closed before the input. An error while closing is only logged and
            // does not clear the returned name.
            try {
                if (out != null) out.close();
                if (in != null) in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // A failed copy returns "", which SaveJuBao does not send.
        return sNewFileName;
    }

    /**
     * Starts a thread that deletes one remote file. The outcome is only logged, and nothing waits
     * for it.
     */
    void deleteFtpFile(String sftpFile) {
        new Thread(new Runnable(){
            @Override
            public void run(){
                try {
                    FTPBaby util = new FTPBaby();
                    util.deleteSingleFile(sftpFile, new FTPBaby.DeleteFileProgressListener() {
                        @Override
                        public void onDeleteProgress(String currentStep) {
                            Log.d(TAG, currentStep);
                            if (currentStep.equals("ftp文件删除成功")) {
                                Log.d(TAG, "-----删除--success");
                            } else if (currentStep.equals("ftp文件删除失败")) {
                                Log.d(TAG, "-----删除--fail");
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    // 刷新图片列表
    private void refreshGridLayout() {
        mGridLayout.setVisibility(View.VISIBLE);
        mGridLayout.removeAllViews();

        final int size = picList.size();
        int width = (getScreenWidth() - dp(20)) / iMaxCountOfLine;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, width);
        if (size >= maxCountOfAll) {  // 设置留言图片最大个数
            mGridLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < size; i++) {
                RelativeLayout view = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.a_layout_pic_select_tow, null);
                view.setLayoutParams(params);
                view.setPadding(dp(5), dp(5), dp(5), dp(5));
                setPicItemClick(view, i);
                mGridLayout.addView(view);
            }
        } else {
            mGridLayout.setVisibility(View.VISIBLE);
            ImageView iv = new ImageView(getActivity());
            iv.setLayoutParams(params);
            iv.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.add_pic));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setPadding(dp(5), dp(5), dp(5), dp(5));
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickAndCrop();
                }
            });
            for (int i = 0; i < size; i++) {
                final RelativeLayout view = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.a_layout_pic_select_tow, null);
                view.setLayoutParams(params);
                view.setPadding(dp(5), dp(5), dp(5), dp(5));
                setPicItemClick(view, i);
                mGridLayout.addView(view);
            }
            mGridLayout.addView(iv);
        }
    }

    /**
     * Relies on the tile layout holding the picture as child 0 and the delete icon as child 1. The
     * delete icon removes the image and rebuilds the grid, so the remaining tiles get new
     * positions.
     */
    private void setPicItemClick(RelativeLayout view, final int pos) {
        ImageView picImg = (ImageView) view.getChildAt(0);
        ImageView delImg = (ImageView) view.getChildAt(1);
        displayImage(picList.get(pos), picImg);
        delImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picList.remove(pos);
                refreshGridLayout();
            }
        });
        picImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preview(pos);
            }
        });
    }

    // 展示图片
    private void displayImage(final ImageItem item, ImageView imageView) {

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_loading)
                .error(R.mipmap.ic_error);

        if (item.getCropUrl() != null && item.getCropUrl().length() > 0) {
            Glide.with(getActivity()).load(item.getCropUrl()).apply(options).into(imageView);
        } else {
            if (item.getUri() != null) {
                Glide.with(getActivity()).load(item.getUri()).apply(options).into(imageView);
            } else {
                Glide.with(getActivity()).load(item.path).apply(options).into(imageView);
            }
        }
    }

    /**
     * Converts dp to pixels using the activity's display density, truncating to an int; e.g. 5dp
     * at density 3 gives 15.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getActivity().getResources().getDisplayMetrics());
    }

    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public ArrayList<ImageItem> getPicList() {
        return picList;
    }

    /**
     * Appends rather than replaces, then rebuilds the grid.
     */
    public void notifyImageItemsCallBack(ArrayList<ImageItem> result) {
        picList.addAll(result);
        refreshGridLayout();
    }

    /**
     * 选择和裁剪
     */
    public void pickAndCrop() {
        Set<MimeType> allTypes = new HashSet<>();
        allTypes.add(MimeType.JPEG);
        allTypes.add(MimeType.PNG);
        allTypes.add(MimeType.BMP);
        ImagePicker.withMulti(weChatPresenter)//指定presenter
                .setColumnCount(iMaxCountOfLine)
                .mimeTypes(allTypes)                    //图片类型
                .setSingleCropCutNeedTop(true)
                .showCamera(true)                       //显示拍照
                .cropSaveInDCIM(false)                  //裁剪不保存在DCIM目录
                .cropRectMinMargin(0)              //裁剪框边距
                .cropStyle(2)//裁剪框样式
                .cropGapBackgroundColor(Color.BLACK)
                .setCropRatio(1, 1)                   //裁剪比例
                .crop(getActivity(), new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        notifyImageItemsCallBack(items);
                    }
                });
    }

    /**
     * 直接裁剪
     */
    public void autoCrop() {
        // Crops the path of the first picked image at 1:1 and appends the result, so the crop sits
        // next to the original in the grid.
        final ArrayList<ImageItem> result = getPicList();
        CropConfig cropConfig = new CropConfig();
        cropConfig.setCropRatio(1, 1);
        cropConfig.setCropRectMargin(0);
        cropConfig.setCircle(false);
        cropConfig.setCropStyle(1);
        cropConfig.setCropGapBackgroundColor(Color.BLACK);
        ImagePicker.crop(getActivity(), new WeChatPresenter(), cropConfig, result.get(0).path, new OnImagePickCompleteListener2() {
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

    /**
     * Previews every picked image, using the crop file where one exists, starting at the given
     * index. On completion the list is emptied and refilled from the preview's result, so it
     * replaces the grid's contents instead of adding to them.
     */
    public void preview(final int position) {
        final ArrayList<ImageItem> resultList = getPicList();
        ImagePicker.preview(getActivity(), weChatPresenter, new ArrayList<String>() {{
            for (ImageItem img : resultList) {
                if (img.getCropUrl() != null && img.getCropUrl().length() > 0) {
                    add(img.getCropUrl());
                } else {
                    add(img.path);
                }
            }
        }}, position, new OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(ArrayList<ImageItem> items) {
                resultList.clear();
                notifyImageItemsCallBack(items);
            }
        });
    }

    @Override
    public void onDestroyView() {

        //删除缓存文件
        for (int i = 0; i < picListFileNameNew.size() && i < maxCountOfAll; i++) {  //设置照片数量
            String slfileName = picListFileNameNew.get(i);
            if (slfileName == null || slfileName.equals("")) continue;
            String sNewFileNameFull = "/storage/emulated/0/Download/flagCache/" + slfileName;
            Utils.deleteFile(sNewFileNameFull);
        }

        super.onDestroyView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        super.onKeyDown(keyCode, keyEvent);
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is swallowed while an upload batch is running; once the handler has reset both
            // counters to 0, back pops the page.
            if (qc_iCountOfUpFile < qc_iSumOfUpFile) {
                ToastUtils.toast("图片上传中......");
                return true;
            } else {
                popToBack();
            }
        }
        return false;
    }
}
