/*
 * Main tabbed screen that builds a five-page ViewPager. Its fragments and bottom bar depend on
 * PetApp.qj_usertype: 0 gets one layout and any other value the transporter layout. It keeps
 * public static full and display lists, and rebuilds the display lists by city or status filters
 * before sending message 273 to the matching fragment handler. Configuration and the outward IP
 * are fetched on background threads. For transporters, onStart runs a 5-second timer whose ticks
 * on handGps start or stop location tracking, and accepted fixes are uploaded by saveAddress. The
 * message tab runs a scrolling notice on a handler loop.
 */
package com.seltalin.pet.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.seltalin.pet.PetApp;
import com.seltalin.pet.R;
import com.seltalin.pet.adapter.entity.BaiduLocationBean;
import com.seltalin.pet.adapter.entity.RequestListBean;
import com.seltalin.pet.adapter.entity.ViewOrderBean;
import com.seltalin.pet.adapter.entity.VpriceListYunShuBean;
import com.seltalin.pet.bean.ConfigList;
import com.seltalin.pet.constant.ConstServlet;
import com.seltalin.pet.constant.Consts;
import com.seltalin.pet.core.BaseActivity;
import com.seltalin.pet.core.BaseFragment;
import com.seltalin.pet.fragment.BabyAddEditFragment;
import com.seltalin.pet.fragment.MainListFragment;
import com.seltalin.pet.fragment.MessageFragment;
import com.seltalin.pet.fragment.MyBabyListFragment;
import com.seltalin.pet.fragment.MyChuJiaListFragment;
import com.seltalin.pet.fragment.OrderListFragment;
import com.seltalin.pet.fragment2.SettingFragment;
import com.seltalin.pet.utils.NetUtils;
import com.seltalin.pet.utils.Utils;
import com.seltalin.pet.utils.XToastUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityConfig;
import com.lljjcoder.style.cityjd.JDCityPicker;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.common.ClickUtils;
import com.xuexiang.xutil.common.CollectionUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, BottomNavigationView.OnNavigationItemSelectedListener, ClickUtils.OnClick2ExitListener, Toolbar.OnMenuItemClickListener {
    /**
     * Current begin and end city filters as shown in the toolbar; "不限" makes a filter accept every
     * item.
     */
    public static String qc_AddressBegin = "不限", qc_AddressEnd = "不限";
    /**
     * Indexes chosen in the status popups: 0 accepts everything and index n keeps items whose
     * status is n - 1.
     */
    public static int qc_StatusPriceYunShu = 0, qc_StatusMyBabyList = 0, qc_StatusOrderList = 0;
    /**
     * Each *Data list holds the full set and its *Display twin holds the filtered subset that this
     * activity rebuilds from it.
     */
    public static List<RequestListBean> listMainDataDisplay = new ArrayList<>();
    public static List<RequestListBean> listMainData = new ArrayList<>();
    public static List<RequestListBean> listMyBabyDataDisplay = new ArrayList<>();
    public static List<RequestListBean> listMyBabyData = new ArrayList<>();
    public static List<VpriceListYunShuBean> listChuJiaDataDisplay = new ArrayList<>();
    public static List<VpriceListYunShuBean> listChuJiaData = new ArrayList<>();
    public static List<ViewOrderBean> listOrderDataDisplay = new ArrayList<>();
    public static List<ViewOrderBean> listOrderData = new ArrayList<>();
    /**
     * Each handler is told with message 273 after its display list is rebuilt; if it is still null
     * when a filter runs on non-empty data, sendEmptyMessage throws NullPointerException.
     */
    public static Handler qcHandler_orderlist_frm, qcHandler_mainlist_frm, qcHandler_mybabylist_frm, qcHandler_chujialist_frm;
    /**
     * Page titles chosen by user type; onNavigationItemSelected also looks up a tapped item's
     * title here to find the page index.
     */
    private String[] mTitles;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.bottom_navigation_chujia)
    BottomNavigationView bottomNavigation_yunshuren;
    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigation;
    @BindView(R.id.maintoolbar_tv_addbegin)
    TextView tvAddressBegin;
    @BindView(R.id.maintoolbar_tv_addend)
    TextView tvAddressEnd;
    @BindView(R.id.maintoolbar_rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.maintoolbar_iv_jiantou_mybaby)
    ImageView ivJianTou_mybaby;
    @BindView(R.id.maintoolbar_iv_jiantou_priceyunshu)
    ImageView ivJianTou_priceyunshu;
    @BindView(R.id.maintoolbar_rl_status_mybabay)
    RelativeLayout rlStatus_mybaby;
    @BindView(R.id.maintoolbar_rl_status_priceyunshu)
    RelativeLayout rlStatus_priceyunshu;
    @BindView(R.id.maintoolbar_et_status_mybaby)
    TextView etStatus_mybaby;
    @BindView(R.id.maintoolbar_et_status_priceyunshu)
    TextView etStatus_priceyunshu;
    @BindView(R.id.maintoolbar_iv_jiantou_order)
    ImageView ivJianTou_order;
    @BindView(R.id.maintoolbar_rl_status_order)
    RelativeLayout rlStatus_order;
    @BindView(R.id.maintoolbar_et_status_order)
    TextView etStatus_order;
    /**
     * The what-code every timer tick posts to handGps.
     */
    protected static final int MSG_WHAT_GPS = 0;
    /**
     * Marquee state: ilALeft is the current left padding, ilALenBak the notice text width and
     * ilBLenBak the container width; while either width is 0 the marquee stays idle.
     */
    private int ilALeft = 0, ilALenBak, ilBLenBak;
    /**
     * slGongGaoBak keeps the full notice text; slGongGaoTmp is the copy that loses one leading
     * character per tick.
     */
    private String slGongGaoBak, slGongGaoTmp;
    /**
     * Set once the message tab has started the marquee, so leaving other tabs only removes
     * callbacks after a handler exists.
     */
    private boolean blPaoMaDeng = false;
    private Runnable runbPaoMaDeng;
    private Handler handPaoMaDeng;
    private JDCityConfig.ShowType mWheelType = JDCityConfig.ShowType.PRO_CITY;
    private JDCityPicker cityPickerBegin, cityPickerEnd;
    private JDCityConfig jdCityConfig = new JDCityConfig.Builder().build();
    /**
     * Label order matters: a label's index maps to a status code in the popup filters, and index 0
     * means all.
     */
    private List<String> listMyBabyStatus = new ArrayList<>(), listPriceYunShuStatus = new ArrayList<>(), listOrderStatus = new ArrayList<>();
    //定位相关
    private MyLocationListener myLocationListener;
    /**
     * Last accepted point; the distance of each later fix is measured from it.
     */
    private LatLng last = new LatLng(0, 0);
    /**
     * Accepted points are appended here and never cleared in this class.
     */
    private List<LatLng> points = new ArrayList<>();
    private LocationClientOption mOption;
    /**
     * While true, fixes go through the accuracy filter instead of the distance filter.
     */
    private boolean isFirstLoc = true; // 是否首次定位
    /**
     * Built by setLocationBackground and then passed to enableLocInForeground.
     */
    private Notification notification;
    private LocationClient locationClient;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isSupportSlideBack() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListeners();
        initViews();
        initHandlerGps();
    }

    /**
     * Reuses any client, listener and option left by an earlier call, applies the current settings
     * and registers the listener; callers must call start() afterwards.
     */
    private void initLocation() {
        if (locationClient == null) {
            locationClient = new LocationClient(getApplicationContext());
        }
        if (myLocationListener == null) {
            myLocationListener = new MyLocationListener();
        }
        if (mOption == null) {
            mOption = new LocationClientOption();
        }
        // The configured scan span is in seconds and the option takes milliseconds, so 10 becomes
        // 10000.
        mOption.setScanSpan(PetApp.iBaidu_ScanSpan * 1000);
        mOption.setCoorType("bd09ll");
        mOption.setIsNeedAddress(true);
        mOption.setOpenGps(true);
        locationClient.setLocOption(mOption);
        locationClient.registerLocationListener(myLocationListener);// 注册监听函数
        // The notification must exist before enableLocInForeground reads it on the next line.
        setLocationBackground();
        locationClient.enableLocInForeground(1, notification);
    }

    /**
     * 定位后台
     */
    private void setLocationBackground() {
        // Tapping the notification opens SplashActivity; FLAG_CANCEL_CURRENT replaces any earlier
        // pending intent with request code 0.
        Intent mIntent = new Intent(getApplicationContext(), SplashActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, mIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(mContext).setContentTitle(mContext.getString(R.string.app_name)).setContentText("运行中").setSmallIcon(R.mipmap.ic_launcher).setWhen(System.currentTimeMillis()).setOnlyAlertOnce(true).setVibrate(new long[]{0}).setContentIntent(contentIntent).setSound(null);
        // Android O and later require a channel. Channel id "100" must match setChannelId, and
        // lights, vibration and sound are off so the notification stays quiet.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("100", "运行中", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);
            notificationChannel.setVibrationPattern(new long[]{0});
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);
            builder.setChannelId("100");
        }
        notification = builder.build();
    }

    // 监听定位结果回调
    class MyLocationListener extends BDAbstractLocationListener {
        /**
         * Only two kinds of fix are kept and uploaded: the first one inside the accuracy limit,
         * and later ones at least PetApp.iBaidu_Distance from last. With a threshold of 100, a fix
         * 60 away is dropped and one 120 away is kept.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // 忽略空的定位结果
            if (location == null) {
                return;
            }
            // An inaccurate first fix returns early and leaves isFirstLoc true, so the next
            // callback tries again.
            if (isFirstLoc) {
                // 过滤异常点
                LatLng locationLatLng = getMostAccuracyLocation(location);
                if (locationLatLng == null) {
                    return;
                }
                isFirstLoc = false;
                points.add(locationLatLng);
                last = locationLatLng;
                saveAddress(location);
                return;
            }
            // Later fixes skip the accuracy check, and `last` moves only when a point is accepted,
            // so many small moves can add up until one fix crosses the threshold.
            LatLng curLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            double distance = DistanceUtil.getDistance(last, curLatLng);
            if (distance < PetApp.iBaidu_Distance) {
                return;
            }
            points.add(curLatLng);
            last = curLatLng;
            saveAddress(location);
        }
    }

    /**
     * Request code 1. If the first result is denied, a hint asks for "always allow". Otherwise
     * tracking starts only when PetApp.qj_gpspermisson is set; if it is not, the user is pointed
     * to the settings page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                XToastUtils.success("轨迹跟踪需要开启[位置信息]权限：'始终允许'");
            } else {
                if (PetApp.qj_gpspermisson) {
                    initLocation();
                    locationClient.start();
                } else {
                    XToastUtils.success("请在首页[设置]-[我的参数]-[去开启]-[始终允许]");
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void initViews() {
        // getConfig fills Consts and PetApp values, such as the notice mode and the location
        // spans, off the main thread, so they are not ready right after onCreate.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getConfig();
            }
        }).start();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // saveAddress sends this value in its "ip" field; until this thread finishes it
                // sends whatever qj_ip held before.
                PetApp.qj_ip = NetUtils.getOutNetIP(PetApp.getContext(), 0);
            }
        }).start();

        iniText();
        jdCityConfig.setShowType(mWheelType);
        cityPickerBegin = new JDCityPicker();
        cityPickerBegin.init(this);
        cityPickerBegin.setConfig(jdCityConfig);
        cityPickerBegin.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // The address becomes "不限" for the no-limit province, the city name otherwise, or
                // stays empty when city is null. An empty address matches every item because
                // indexOf("") returns 0.
                String address = "";
                if (province.getName().equals("不限")) {
                    address = province.getName();
                } else {
                    if (city != null)
                        address = city.getName();
                }
                tvAddressBegin.setText(address);
                qc_AddressBegin = address;
                // When the full list is empty, nothing is rebuilt and the handler is not told.
                if (listMainData.size() > 0) {
                    listMainDataDisplay.clear();
                    for (int i = 0; i < listMainData.size(); i++) {
                        // Only the begin city is tested here, so a filter chosen earlier with the
                        // end picker is replaced, not combined.
                        String tmpaddress = listMainData.get(i).getFbegincity();
                        if (address.equals("不限")) {
                            listMainDataDisplay.add(listMainData.get(i));
                        } else {
                            // Substring match: a chosen city name keeps any item whose begin-city
                            // text contains it, such as a province-plus-city string.
                            if (tmpaddress.indexOf(address) >= 0) {
                                listMainDataDisplay.add(listMainData.get(i));
                            }
                        }
                    }
                    qcHandler_mainlist_frm.sendEmptyMessage(273);
                }
            }
        });

        cityPickerEnd = new JDCityPicker();
        cityPickerEnd.init(this);
        cityPickerEnd.setConfig(jdCityConfig);
        cityPickerEnd.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                String address = "";
                if (province.getName().equals("不限")) {
                    address = province.getName();
                } else {
                    if (city != null)
                        address = city.getName();
                }
                tvAddressEnd.setText(address);
                qc_AddressEnd = address;
                if (listMainData.size() > 0) {
                    listMainDataDisplay.clear();
                    for (int i = 0; i < listMainData.size(); i++) {
                        String tmpaddress = listMainData.get(i).getFendcity();
                        // The same filter as the begin picker, on the end city; it also replaces
                        // any earlier begin-city filter.
                        if (address.equals("不限") || tmpaddress.indexOf(address) >= 0) {
                            listMainDataDisplay.add(listMainData.get(i));
                        }
                    }
                    qcHandler_mainlist_frm.sendEmptyMessage(273);
                }
            }
        });

        // Type 0 gets the titles for its own bar; any other type gets the transporter titles.
        if (PetApp.qj_usertype == 0) {
            mTitles = ResUtils.getStringArray(R.array.home_titlessell);
        } else {
            mTitles = ResUtils.getStringArray(R.array.home_title_yunshuren);
        }

        toolbar.setTitle(mTitles[0]);
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(this);

        // Both sets share pages 0, 2, 3 and 4 and differ only at page 1. Page 3 is the tab where
        // onNavigationItemSelected starts the notice marquee.
        BaseFragment[] fragments = null;
        if (PetApp.qj_usertype == 0) {
            bottomNavigation.setVisibility(View.VISIBLE);
            bottomNavigation_yunshuren.setVisibility(View.GONE);
            fragments = new BaseFragment[]{
                    new MainListFragment(),
                    new MyBabyListFragment(),
                    new OrderListFragment(),
                    new MessageFragment(),
                    new SettingFragment()
            };
        } else {
            bottomNavigation.setVisibility(View.GONE);
            bottomNavigation_yunshuren.setVisibility(View.VISIBLE);
            fragments = new BaseFragment[]{
                    new MainListFragment(),
                    new MyChuJiaListFragment(),
                    new OrderListFragment(),
                    new MessageFragment(),
                    new SettingFragment()
            };
        }

        FragmentAdapter adapter = new FragmentAdapter<>(getSupportFragmentManager(), fragments);
        // Keeps every other page alive, 4 of them for 5 titles, so fragment views and handlers
        // survive tab switches; this assumes the titles array has as many entries as fragments.
        viewPager.setOffscreenPageLimit(mTitles.length - 1);
        viewPager.setAdapter(adapter);
    }

    /**
     * Asks the server for this user's in-progress orders on a worker thread. A non-empty result
     * sets PetApp.qj_haveordergoing, which the GPS handler checks before starting location.
     */
    private void HaveOrderGoing() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put("userid", Utils.IntToStr(PetApp.qj_userid));
                map.put("sign", "");
                NetUtils.requestNoInfo(mContext, ConstServlet.GETORDERGOING, map, responseData -> {
                    JSONArray oRequestData = responseData.getValues();
                    CoordinateConverter converter = new CoordinateConverter();
                    converter.from(CoordinateConverter.CoordType.COMMON);
                    List<BaiduLocationBean> listOrderGoing = JSON.parseArray(oRequestData.toString(), BaiduLocationBean.class);
                    PetApp.qj_haveordergoing = listOrderGoing != null && listOrderGoing.size() > 0;
                });
            }
        }).start();
    }

    /**
     * Index 0 of each list is "全部" (all); the remaining positions line up with status codes offset
     * by one.
     */
    private void iniText() {
        listMyBabyStatus.add("全部");
        listMyBabyStatus.add("草稿");
        listMyBabyStatus.add("待出价");
        listMyBabyStatus.add("待接受");
        listMyBabyStatus.add("待付款");
        listMyBabyStatus.add("已付款");

        listPriceYunShuStatus.add("全部");
        listPriceYunShuStatus.add("待接受");
        listPriceYunShuStatus.add("已接受");
        listPriceYunShuStatus.add("已拒绝");
        listPriceYunShuStatus.add("已付款");

        listOrderStatus.add("全部");
        listOrderStatus.add("待付定金");
        listOrderStatus.add("待取货");
        listOrderStatus.add("待送达");
        listOrderStatus.add("待确认收货");
        listOrderStatus.add("待评价");
        listOrderStatus.add("货主已评价");
        listOrderStatus.add("双方已评价");
    }

    /**
     * Runs before initViews in onCreate; it only attaches listeners, and the pickers and popups
     * they open are created later.
     */
    protected void initListeners() {
        tvAddressBegin.setOnClickListener(this);
        tvAddressEnd.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
        bottomNavigation.setOnNavigationItemSelectedListener(this);
        bottomNavigation_yunshuren.setOnNavigationItemSelectedListener(this);
        ivJianTou_mybaby.setOnClickListener(this);
        ivJianTou_priceyunshu.setOnClickListener(this);
        ivJianTou_order.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The PetApp flag lets the update check run once per process, not on every onStart.
        if (!PetApp.blUpdatedInMainActivity) {
            PetApp.blUpdatedInMainActivity = true;
            AppUpdateUtils.getInstance().getUpdateConfig().setNeedFileMD5Check(false);
            AppUpdateUtils.getInstance().getUpdateConfig().setDataSourceType(11);
            AppUpdateUtils.getInstance().getUpdateConfig().setShowNotification(true);
            AppUpdateUtils.getInstance().checkUpdate();
        }

        // Transporters refresh the in-progress flag on every start, before the timer reads it.
        if (PetApp.qj_usertype > 0) {
            HaveOrderGoing();
        }
        // The timer is created once, and only for transporters. It ticks right away and then every
        // 5000 ms until onDestroy cancels it, and each tick hands work to handGps on the main
        // thread.
        if (tmGps == null) {
            if (PetApp.qj_usertype > 0) {
                tmGps = new Timer();
                tmGps.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handGps.sendEmptyMessage(MSG_WHAT_GPS);
                    }
                }, 0, 5000);
            }
        }
    }

    private Handler handGps;
    private Timer tmGps = null;

    /**
     * Created in onCreate, before onStart can schedule the timer, so handGps is set when ticks
     * begin.
     */
    private void initHandlerGps() {
        handGps = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                switch (msg.what) {
                    case MSG_WHAT_GPS:
                        // Transporters, or any user while no client exists, start tracking only
                        // when an order is in progress, permission is set and the time window is
                        // open, and stop it otherwise. The else branch is reached only for type 0
                        // or below with an existing client, and stops it.
                        if (PetApp.qj_usertype > 0 || locationClient == null) {
                            if (PetApp.qj_haveordergoing && PetApp.qj_gpspermisson && timeStepOK()) {
                                if (locationClient == null || !locationClient.isStarted()) {
                                    initLocation();
                                    locationClient.start();
                                }
                            } else if (locationClient != null && locationClient.isStarted()) {
                                locationClient.stop();
                            }
                        } else {
                            locationClient.stop();
                        }
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Builds today's start and end times from PetApp.qj_genzongtime1 and qj_genzongtime2 ("HH:mm"
     * plus ":00") and returns true when start <= now < end. With 08:00–18:00 it is true at 12:30
     * and false at 18:00. An unparsable start becomes now and passes; an unparsable end becomes
     * now and fails. A range like 22:00–06:00 is never true, since both times fall on the same
     * day.
     */
    private boolean timeStepOK() {
        Date nowDate = new Date();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The first 10 characters are the "yyyy-MM-dd" date part.
        String sDate = dateFormat.format(nowDate).substring(0, 10);

        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1;
        try {
            date1 = dateFormat.parse(sDate + " " + PetApp.qj_genzongtime1 + ":00");
        } catch (ParseException e) {
            date1 = nowDate;
        }
        Date date2;
        try {
            date2 = dateFormat.parse(sDate + " " + PetApp.qj_genzongtime2 + ":00");
        } catch (ParseException e) {
            date2 = nowDate;
        }
        return (date1.compareTo(nowDate) < 0 || date1.compareTo(nowDate) == 0) && date2.compareTo(nowDate) > 0;
    }

    /**
     * Arrow icons open the status popups and the two address labels open the city pickers.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.maintoolbar_iv_jiantou_mybaby:
                showListPopulWindow_mybaby();
                break;
            case R.id.maintoolbar_iv_jiantou_priceyunshu:
                showListPopulWindow_priceyunshu();
                break;
            case R.id.maintoolbar_iv_jiantou_order:
                showListPopulWindow_order();
                break;
            case R.id.maintoolbar_tv_addbegin:
                cityPickerBegin.showCityPicker();
                break;
            case R.id.maintoolbar_tv_addend:
                cityPickerEnd.showCityPicker();
                break;
            default:
                break;
        }
    }

    /**
     * Each popup is built fresh on every tap; choosing an item dismisses it, updates the label and
     * then filters.
     */
    private void showListPopulWindow_mybaby() {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        ArrayAdapter adapter;
        adapter = new ArrayAdapter<>(this, R.layout.simple_list_item_mytop, listMyBabyStatus);
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.setAnchorView(etStatus_mybaby);
        listPopupWindow.setModal(true);
        listPopupWindow.setContentWidth(290);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {   //设置项点击监听
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listPopupWindow.dismiss();
                etStatus_mybaby.setText(listMyBabyStatus.get(position));
                // Only type 0 users filter here; other users see just the label change.
                if (PetApp.qj_usertype == 0) {
                    qc_StatusMyBabyList = position;
                    if (listMyBabyData.size() > 0) {
                        listMyBabyDataDisplay.clear();
                        for (int i = 0; i < listMyBabyData.size(); i++) {
                            // Position 0 keeps all rows, and position p keeps rows whose fstatus
                            // is p - 1: "待出价" at index 2 keeps fstatus 1.
                            if (qc_StatusMyBabyList == 0 || ((listMyBabyData.get(i).getFstatus()) == qc_StatusMyBabyList - 1)) {
                                listMyBabyDataDisplay.add(listMyBabyData.get(i));
                            }
                        }
                        qcHandler_mybabylist_frm.sendEmptyMessage(273);
                    }
                }
            }
        });
        listPopupWindow.show();
    }

    private void showListPopulWindow_priceyunshu() {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        ArrayAdapter adapter;
        adapter = new ArrayAdapter<>(this, R.layout.simple_list_item_mytop, listPriceYunShuStatus);
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.setAnchorView(etStatus_priceyunshu);
        listPopupWindow.setModal(true);
        listPopupWindow.setContentWidth(290);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {   //设置项点击监听
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listPopupWindow.dismiss();
                etStatus_priceyunshu.setText(listPriceYunShuStatus.get(position));
                // Only non-zero user types filter this list.
                if (PetApp.qj_usertype > 0) {
                    qc_StatusPriceYunShu = position;
                    if (listChuJiaData.size() > 0) {
                        listChuJiaDataDisplay.clear();
                        for (int i = 0; i < listChuJiaData.size(); i++) {
                            // Same offset rule on getStatus: "已接受" at index 2 keeps status 1.
                            if (qc_StatusPriceYunShu == 0 || ((listChuJiaData.get(i).getStatus()) == qc_StatusPriceYunShu - 1)) {
                                listChuJiaDataDisplay.add(listChuJiaData.get(i));
                            }
                        }
                        qcHandler_chujialist_frm.sendEmptyMessage(273);
                    }
                }
            }
        });
        listPopupWindow.show();
    }

    private void showListPopulWindow_order() {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        ArrayAdapter adapter;
        adapter = new ArrayAdapter<>(this, R.layout.simple_list_item_mytop, listOrderStatus);
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.setAnchorView(etStatus_order);
        listPopupWindow.setModal(true);
        listPopupWindow.setContentWidth(380);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {   //设置项点击监听
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listPopupWindow.dismiss();
                etStatus_order.setText(listOrderStatus.get(position));
                // The order filter applies for every user type. "待取货" at index 2 keeps fstatus 1.
                qc_StatusOrderList = position;
                if (listOrderData.size() > 0) {
                    listOrderDataDisplay.clear();
                    for (int i = 0; i < listOrderData.size(); i++) {
                        if (qc_StatusOrderList == 0 || ((listOrderData.get(i).getFstatus()) == qc_StatusOrderList - 1)) {
                            listOrderDataDisplay.add(listOrderData.get(i));
                        }
                    }
                    qcHandler_orderlist_frm.sendEmptyMessage(273);
                }
            }
        });
        listPopupWindow.show();
    }

    /**
     * Only type 0 users may open the new-request page; any type of 1 or more gets a toast.
     * Returning false leaves the event unconsumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_newrequest:
                if (PetApp.qj_usertype >= 1) {
                    ToastUtils.toast("只有货主才能发布托运需求！");
                } else {
                    openNewPage(BabyAddEditFragment.class);
                }
                break;
            default:
        }
        return false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps the visible bar's checked item and the toolbar title in step with swipes; the page
     * position indexes straight into that bar's menu.
     */
    @Override
    public void onPageSelected(int position) {
        MenuItem item;
        if (PetApp.qj_usertype == 0) {
            item = bottomNavigation.getMenu().getItem(position);
        } else {
            item = bottomNavigation_yunshuren.getMenu().getItem(position);
        }
        toolbar.setTitle(item.getTitle());
        item.setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Menu item titles must equal the entries of mTitles; -1 means no match, and the selection
        // is then refused by returning false.
        int position = CollectionUtils.arrayIndexOf(mTitles, item.getTitle());
        if (position != -1) {
            toolbar.setTitle(item.getTitle());
            viewPager.setCurrentItem(position, false);
            // Each visit to page 3 redraws the notice and creates a new handler and runnable;
            // leaving removes callbacks from the latest pair only.
            if (position == 3) {
                DispGongGao();
                PaoMaDeng();
                blPaoMaDeng = true;
            } else {
                if (blPaoMaDeng) {
                    handPaoMaDeng.removeCallbacks(runbPaoMaDeng);
                }
            }

            // Toolbar strip per page: addresses on page 0, the type-specific status filter on page
            // 1, order status on page 2, and nothing on the others.
            if (position == 0) {
                rlAddress.setVisibility(View.VISIBLE);
                rlStatus_mybaby.setVisibility(View.GONE);
                rlStatus_priceyunshu.setVisibility(View.GONE);
                rlStatus_order.setVisibility(View.GONE);
            } else if (position == 1) {
                rlAddress.setVisibility(View.GONE);
                if (PetApp.qj_usertype == 0) {
                    rlStatus_mybaby.setVisibility(View.VISIBLE);
                } else {
                    rlStatus_priceyunshu.setVisibility(View.VISIBLE);
                }
                rlStatus_order.setVisibility(View.GONE);
            } else if (position == 2) {
                rlAddress.setVisibility(View.GONE);
                rlStatus_mybaby.setVisibility(View.GONE);
                rlStatus_priceyunshu.setVisibility(View.GONE);
                rlStatus_order.setVisibility(View.VISIBLE);
            } else {
                rlAddress.setVisibility(View.GONE);
                rlStatus_mybaby.setVisibility(View.GONE);
                rlStatus_priceyunshu.setVisibility(View.GONE);
                rlStatus_order.setVisibility(View.GONE);
            }
            return true;
        }
        return false;
    }

    /**
     * The notice mode Consts.DSIPLAYGONGGAO works as follows: 0 hides it, 3 shows the notice for
     * the current user type, 1 shows it only to type 0, 2 only to types above 0, and any other
     * case hides it. One-shot layout listeners then record widths and text.
     */
    void DispGongGao() {
        final TextView tv_GongGao = findViewById(R.id.message_frm_tv_info);
        final LinearLayout ll_GongGao = findViewById(R.id.message_frm_ll_info);
        if (Consts.DSIPLAYGONGGAO == 0) {
            ll_GongGao.setVisibility(View.GONE);
        } else {
            ll_GongGao.setVisibility(View.VISIBLE);
            if (Consts.DSIPLAYGONGGAO == 3) {
                if (PetApp.qj_usertype == 0) {     //货主
                    tv_GongGao.setText(Consts.GONGGAO_HuoZhu);
                } else if (PetApp.qj_usertype > 0) {    //运输人
                    tv_GongGao.setText(Consts.GONGGAO_YunShuRen);
                }
            } else if (PetApp.qj_usertype == 0 && Consts.DSIPLAYGONGGAO == 1) {   //货主
                tv_GongGao.setText(Consts.GONGGAO_HuoZhu);
            } else if (PetApp.qj_usertype > 0 && Consts.DSIPLAYGONGGAO == 2) {    //运输人
                tv_GongGao.setText(Consts.GONGGAO_YunShuRen);
            } else {
                ll_GongGao.setVisibility(View.GONE);
            }
        }
        // Widths are known only after layout, so they are read in a global-layout callback that
        // removes itself on first call.
        ViewTreeObserver vto = tv_GongGao.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tv_GongGao.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ilALenBak = tv_GongGao.getWidth();
                // This cast assumes getText returns a String.
                slGongGaoBak = (String) tv_GongGao.getText();
                slGongGaoTmp = slGongGaoBak;
            }
        });
        // The container width becomes the starting padding, so the text begins at the container's
        // right edge.
        ViewTreeObserver vtoB = ll_GongGao.getViewTreeObserver();
        vtoB.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tv_GongGao.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ilBLenBak = ll_GongGao.getWidth();
                ilALeft = ilBLenBak;
            }
        });
    }

    /**
     * Every 300 ms the left padding shrinks by 38 until it reaches 0 or below; then each tick
     * drops one leading character. When the text is empty, the full text and padding come back.
     * With a 400-pixel container the padding goes 362, 324 and on to 20, then -18 after eleven
     * ticks.
     */
    private void PaoMaDeng() {
        TextView tv_GongGao = findViewById(R.id.message_frm_tv_info);
        handPaoMaDeng = new Handler();
        runbPaoMaDeng = new Runnable() {
            @Override
            public void run() {
                // While either width is still 0 the runnable does not repost, so the loop ends and
                // only a later PaoMaDeng call starts it again.
                if (ilALenBak == 0 || ilBLenBak == 0) {
                } else {
                    if (ilALeft <= 0) {
                        if (slGongGaoTmp.length() > 0) {
                            slGongGaoTmp = slGongGaoTmp.substring(1, slGongGaoTmp.length());
                            tv_GongGao.setText(slGongGaoTmp);
                        } else {
                            tv_GongGao.setText(slGongGaoBak);
                            ilALeft = ilBLenBak;
                            slGongGaoTmp = slGongGaoBak;
                        }
                    } else {
                        ilALeft -= 38;
                    }
                    tv_GongGao.setPadding(ilALeft, 0, 0, 0);
                    handPaoMaDeng.postDelayed(this, 300);
                }
            }
        };
        handPaoMaDeng.postDelayed(runbPaoMaDeng, 0);
    }

    /**
     * 只有定位精度半径<=40的定位点才认为是合理定位点，合理时记录为最新定位点。
     *
     * @param location
     * @return location所对应的LatLng，不合理时为null
     */
    private LatLng getMostAccuracyLocation(BDLocation location) {
        if (location.getRadius() > 40) {
            return null;
        }

        LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
        last = ll;
        return ll;
    }

    /**
     * 保存坐标
     */
    private void saveAddress(final BDLocation location) {
        if (PetApp.qj_usertype <= 0 && locationClient != null) {
            locationClient.stop();
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("userid", "" + PetApp.qj_userid);
        map.put("latitude", String.valueOf(location.getLatitude()));
        map.put("longitude", String.valueOf(location.getLongitude()));
        map.put("addrstr", location.getAddrStr());
        map.put("speed", String.valueOf(location.getSpeed()));
        map.put("direction", String.valueOf(location.getDirection()));
        map.put("startorend", "0");
        map.put("orderid", "-1");
        map.put("ip", PetApp.qj_ip);
        map.put("sign", "");
        NetUtils.requestNoInfo(mContext, ConstServlet.SAVEBAIDUADDR, map, responseData -> {
        });
    }

    /**
     * 读取配置
     */
    private void getConfig() {
        NetUtils.request(this, ConstServlet.CONFIG, null, responseData -> {
            JSONArray oRequestData = responseData.getValues();
            List<ConfigList> configLists = new ArrayList<>();
            configLists = JSON.parseArray(oRequestData.toString(), ConfigList.class);
            if (configLists.size() > 0) {
                ConfigList configList = configLists.get(0);
                Consts.PENPAY = configList.getAdvpay();
                Consts.PAYLOWEST = configList.getAdvpaylowest();
                Consts.ROW = configList.getBak1();
                Consts.DSIPLAYPAYCONFIG = configList.getBak2();
                Consts.DSIPLAYGONGGAO = configList.getBak3();
                Consts.GONGGAO_HuoZhu = configList.getBak4();
                Consts.GONGGAO_YunShuRen = configList.getBak5();
                Consts.KEFUQQWX = configList.getBak6();
                Consts.ROW_BAIDU = configList.getBak7();
                Consts.BAOZHENGJIN1 = configList.getYajin1();
                Consts.BAOZHENGJIN2 = configList.getYajin2();
                Consts.BAOZHENGJIN3 = configList.getYajin3();
                Consts.BAOZHENGJIN4 = configList.getYajin4();
                Consts.BAOZHENGJIN5 = configList.getYajin5();
                Consts.BAOZHENGJIN6 = configList.getYajin6();
                Consts.BAOZHENGJIN_NOTE = configList.getYajinnote();
                Consts.FUWUFEI1 = configList.getFuwufei1();
                Consts.FUWUFEI2 = configList.getFuwufei2();
                Consts.FUWUFEI3 = configList.getFuwufei3();
                Consts.FUWUFEI4 = configList.getFuwufei4();
                Consts.FUWUFEI5 = configList.getFuwufei5();
                Consts.FUWUFEI6 = configList.getFuwufei6();
                Consts.FUWUFEI_NOTE = configList.getFuwufeinote();
                // These two values take effect the next time initLocation and the listener read
                // them; a running client keeps its old scan span.
                PetApp.iBaidu_Distance = configList.getBaidu_distance();
                PetApp.iBaidu_ScanSpan = configList.getBaidu_scanspan();
            } else {
                XToastUtils.toast("未读取到配置");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and handed to a 2000 ms two-press exit, which calls this
        // activity's onRetry and onExit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ClickUtils.exitBy2Click(2000, this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Moves the task to the background before the default back handling runs.
        moveTaskToBack(false);
        super.onBackPressed();
    }

    @Override
    public void onExit() {
        // Logs out of the messaging client before exiting the app.
        JMessageClient.logout();
        XUtil.exitApp();
    }

    @Override
    public void onRetry() {
        XToastUtils.toast("再按一次退出程序");
    }

    @Override
    protected void onDestroy() {
        // Releases the timer, the marquee callbacks and the location client before the base class
        // tears down.
        if (tmGps != null) {
            tmGps.cancel();
            tmGps = null;
        }
        if (handPaoMaDeng != null && runbPaoMaDeng != null) {
            handPaoMaDeng.removeCallbacks(runbPaoMaDeng);
        }
        if (locationClient != null) {
            locationClient.stop();
        }

        super.onDestroy();
    }

}
