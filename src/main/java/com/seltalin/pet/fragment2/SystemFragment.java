/*
 * Lets the user set the daily time window (start and end, as "HH:mm") sent to the server as the
 * tracking period, and reach the location, storage and notification permission screens. Taps on
 * every bound view go to onClick, which dispatches by view id to the permission, settings, picker
 * and save helpers. The GPS button walks through four permissions one request at a time, with
 * onRequestPermissionsResult calling openGps again after each grant. The chosen window is shown in
 * the two text fields and becomes the app-wide PetApp values and the stored preferences only after
 * the server call's tip dialog is confirmed.
 */
package com.seltalin.pet.fragment2;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.seltalin.pet.PetApp;
import com.seltalin.pet.R;
import com.seltalin.pet.constant.ConstServlet;
import com.seltalin.pet.core.BaseFragment;
import com.seltalin.pet.core.webview.AgentWebActivity;
import com.seltalin.pet.utils.Dialog_Utils;
import com.seltalin.pet.utils.NetUtils;
import com.seltalin.pet.utils.SPUtils;
import com.seltalin.pet.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xutil.app.AppUtils;

import java.util.HashMap;
import java.util.Map;

@Page(name = "我的参数")
public class SystemFragment extends BaseFragment implements View.OnClickListener {
    /**
     * These view fields are filled by the generated SystemFragment_ViewBinding from the layout ids
     * and are set to null again on unbind, so they are only usable while the view is bound.
     */
    @BindView(R.id.frm_system_et_genzongtime1)
    EditText stTime1;
    @BindView(R.id.frm_system_et_genzongtime2)
    EditText stTime2;
    @BindView(R.id.frm_system_btn_help)
    TextView tvHelp;
    @BindView(R.id.frm_system_tv_allday)
    TextView tvAllDay;
    @BindView(R.id.frm_system_btn_save)
    SuperButton btnSave;
    @BindView(R.id.frm_system_btn_notify)
    SuperButton btnOpenNotify;
    @BindView(R.id.frm_system_btn_openGps)
    SuperButton btnOpenGps;
    @BindView(R.id.frm_system_btn_gps2)
    SuperButton btnOpenGps2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_system;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        // Shows the window currently held in PetApp; string concatenation turns a null value into
        // the text "null" rather than throwing.
        stTime1.setText(PetApp.qj_genzongtime1 + "");
        stTime2.setText(PetApp.qj_genzongtime2 + "");
        btnSave.setOnClickListener(this);

        tvAllDay.setOnClickListener(this);

        // Both time fields share one handler, so tapping either opens the same two-column picker
        // that edits start and end together.
        stTime1.setOnClickListener(this);
        stTime2.setOnClickListener(this);

        tvHelp.setOnClickListener(this);

        btnOpenNotify.setOnClickListener(this);
        btnOpenGps.setOnClickListener(this);
        btnOpenGps2.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frm_system_btn_help:
                AgentWebActivity.goWeb(this.getContext(), "http://www.petsupport.example/pet/help_locate.html");

                break;
            case R.id.frm_system_btn_openGps:
                openGps();
                break;
            case R.id.frm_system_btn_gps2:
                startAppSettings();
                break;
            case R.id.frm_system_btn_notify:
                openNotifySetting();
                break;
            case R.id.frm_system_btn_save:
                // Only emptiness is checked here; the text is sent as typed or as last chosen in
                // the picker.
                String t1 = stTime1.getText() + "";
                String t2 = stTime2.getText() + "";
                if (t1.equals("") || t2.equals("")) {
                    Dialog_Utils.showWarning(getActivity(), "时间段不允许为空");
                    return;
                }
                saveGenZongTime(t1, t2);
                break;
            case R.id.frm_system_tv_allday:
                // The all-day shortcut fills 00:00–23:59 and saves at once, without going through
                // the picker.
                stTime1.setText("00:00");
                stTime2.setText("23:59");
                saveGenZongTime(stTime1.getText() + "", stTime2.getText() + "");
                break;
            case R.id.frm_system_et_genzongtime1:
            case R.id.frm_system_et_genzongtime2:
                showTimePeriodPicker2();
                break;
            default:
                break;
        }
    }

    /**
     * Request codes for the four permission requests in openGps; onRequestPermissionsResult treats
     * all four the same way.
     */
    private final static int MY_PERMISSIONS1 = 1;
    private final static int MY_PERMISSIONS2 = 2;
    private final static int MY_PERMISSIONS3 = 3;
    private final static int MY_PERMISSIONS4 = 4;

    //===============================GPS功能======================================
    private void openGps() {
        //1.检查是否拥有指定的权限
        // The first missing permission is requested, one per request; a grant comes back here for the next.
        if (!checkPermission()) {
            //2.弹出对话框的 语句
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), "授权申请原因：地图需要位置信息授权！", Toast.LENGTH_LONG).show();
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, MY_PERMISSIONS1);
            }
            //2.弹出对话框的 语句
            else if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), "授权申请原因：地图需要位置信息授权！", Toast.LENGTH_LONG).show();
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS2);
            }
            //2.弹出对话框的 语句
            else if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), "授权申请原因：地图需要位置信息授权！", Toast.LENGTH_LONG).show();
                requestPermissions(new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, MY_PERMISSIONS3);
            }

            else if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), "授权申请原因：数据存贮！", Toast.LENGTH_LONG).show();
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS4);
            }
        }
    }

    //检查权限
    private boolean checkPermission() {
        // Returns true only when all four permissions are held, and in that case also shows a
        // success toast and stores the granted flag in PetApp and the "Permisson" preference.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getActivity(), "授权成功!", Toast.LENGTH_SHORT).show();
            PetApp.qj_gpspermisson = true;
            SPUtils.setPrefBoolean(getActivity(), "Permisson", PetApp.qj_gpspermisson);
            return true;
        }
        return false;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        //原理：如果用户不允许, 再次弹出对话框
        switch (requestCode) {
            // The missing case breaks fall through to the shared block, and the switch ends right
            // after it.
            case MY_PERMISSIONS1:
            case MY_PERMISSIONS2:
            case MY_PERMISSIONS3:
            case MY_PERMISSIONS4:
                // A grant re-enters openGps, which requests the next missing permission or, once
                // all four are held, records the flag via checkPermission; a denial, or an empty
                // result array, shows the dialog that leads to the app settings screen.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //继续执行“检查是否拥有指定的权限”,此时已经同意过系统权限
                    openGps();
                }
                else {
                    showMissingPermissionDialog();
                }
        }
    }

    private void showMissingPermissionDialog() {
        // Not cancelable, so it closes only through its two buttons; the negative button has no
        // listener and just dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // 设置对话框不能被“取消”
        builder.setCancelable(false);
        builder.setIcon(R.drawable.video_icon);
        builder.setTitle("设置当前应用权限");
        builder.setMessage("当前应用缺少位置信息权限:\r\n" +
                "请点击[设置]->[应用权限]->[位置信息]：始终允许)");
        builder.setNegativeButton("取消", null);

        builder.setPositiveButton("立即开启",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                });

        AlertDialog dlg = builder.create();
        dlg.show();
        //必须在show后面
        Button buttonOk = dlg.getButton(DialogInterface.BUTTON_POSITIVE);
        Button buttonCancel = dlg.getButton(DialogInterface.BUTTON_NEGATIVE);
        buttonOk.setTextColor(Color.BLUE);
        buttonCancel.setTextColor(Color.BLUE);
    }

    // 启动应用设置
    private void startAppSettings() {
        // Opens the system details page for this app, where the user can change permissions by
        // hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + AppUtils.getPackageName()));
        startActivity(intent);
    }

    //打开通知权限设置，可用于消息推送
    private void openNotifySetting() {
        try {
            Intent intent = new Intent();
            // The extras cover several key names for package and uid that different settings
            // screens read; if starting this activity throws, the catch falls back to the app
            // details page.
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, AppUtils.getPackageName());
            intent.putExtra("android.intent.extra.CHANNEL_ID", getActivity().getApplicationInfo().uid);
            intent.putExtra("app_package", AppUtils.getPackageName());
            intent.putExtra("app_uid", getActivity().getApplicationInfo().uid);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // 失败时跳转到应用详情设置界面
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", AppUtils.getPackageName(), null));
            startActivity(intent);
        }
    }

    //跟踪网络传递的时间段
    private void saveGenZongTime(final String time1, final String time2) {
        // 如果手机号码为空则提示先登录
        if (PetApp.qj_telnum.equals("")) {
            Dialog_Utils.showWarning(getActivity(), "登录后才能修改参数！");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("telnum", PetApp.qj_telnum);
        map.put("time1", time1);
        map.put("time2", time2);
        map.put("sign", "");
        // The globals and preferences are updated only when the user presses the tip dialog's
        // confirm button, not when the request callback itself runs.
        NetUtils.request(getActivity(), ConstServlet.SETGENZONGTIME, map, result ->
                DialogLoader.getInstance().showTipDialog(
                        getActivity(),
                        R.drawable.video_icon,
                        "提示：",
                        "保存成功！",
                        "确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PetApp.qj_genzongtime1 = time1;
                                PetApp.qj_genzongtime2 = time2;
                                SPUtils.setPrefString(getActivity(), "genzongtime1", PetApp.qj_genzongtime1);
                                SPUtils.setPrefString(getActivity(), "genzongtime2", PetApp.qj_genzongtime2);
                                dialog.dismiss();
                            }
                        }));
    }


    /**
     * Holds the picker's labels, built on first use and reused for the life of this fragment.
     */
    private String[] mTimeOption;

    //显示新时间选择控件
    private void showTimePeriodPicker2() {
        // 首次使用时生成半小时间隔的时间选项
        if (mTimeOption == null) {
            mTimeOption = getTimePeriod(24, 30);
        }

        // Both fields must hold "HH:mm" text, since the hour is read from characters 0–1 and the
        // minutes from 3–4.
        String start = stTime1.getText() + "";
        String end = stTime2.getText() + "";
        int startHour = Integer.parseInt(start.substring(0, 2));
        int startMinute = Integer.parseInt(start.substring(3, 5));
        int endHour = Integer.parseInt(end.substring(0, 2));
        int endMinute = Integer.parseInt(end.substring(3, 5));
        // Maps a time to the index of the half-hour slot it falls in, rounding down; for example
        // "09:45" gives 9*60/30 + 45/30 = 18 + 1 = 19, which is "09:30", and "23:59" gives 46 + 1
        // = 47, which is "23:30".
        int option1 = startHour * 60 / 30 + startMinute / 30;
        int option2 = endHour * 60 / 30 + endMinute / 30;

        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(getContext(), (view, options1, options2, options3) -> {
            // A start after the end is rejected with an error toast and leaves both fields
            // unchanged; equal slots are accepted.
            if (options1 > options2) {
                XToastUtils.error("结束时间不能早于开始时间");
                return true;
            }
            stTime1.setText(mTimeOption[options1]);
            stTime2.setText(mTimeOption[options2]);
            return false;
        })
                .setTitleText("时间段选择")
                .setSelectOptions(option1, option2)
                .build();
        // Both columns use the same list, so each selected index maps straight to a label in
        // mTimeOption.
        optionsPickerView.setNPicker(mTimeOption, mTimeOption);
        optionsPickerView.show();
    }

    /**
     * Builds (hours*60)/step zero-padded "HH:mm" labels starting at 00:00; with 24 and 30 that is
     * 48 labels, and i = 3 gives hour 90/60 = 1, minute 90 - 60 = 30, so "01:30". If step does not
     * divide hours*60 evenly, the division drops the remainder.
     */
    public static String[] getTimePeriod(int hours, int step) {
        int length = (hours * 60) / step;
        String[] time = new String[length];
        for (int i = 0; i < length; i++) {
            int currentHour = i * step / 60;
            int currentMin = i * step - currentHour * 60;
            time[i] = (currentHour < 10 ? "0" + currentHour : "" + currentHour) + ":" + (currentMin < 10 ? "0" + currentMin : "" + currentMin);
        }
        return time;
    }
}
