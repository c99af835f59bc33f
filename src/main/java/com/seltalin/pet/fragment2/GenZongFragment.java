/*
 * Shows a pet's trip for one order on a Baidu map, loading the recorded positions from the server
 * one page at a time. initViews reads the order from the fragment arguments and loads the first
 * page. Load more fetches the next page and adds its markers plus a line joined to the previous
 * page through lastPoint. Refresh clears the map and reloads from page 0 with enough rows to cover
 * every page loaded so far. Each marker carries its BaiduLocationBean so the click listener can
 * show address, speed and time in an InfoWindow. Orientation sensor readings drive the heading of
 * the my-location layer at the newest point of the first page.
 */
package com.seltalin.pet.fragment2;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.seltalin.pet.PetApp;
import com.seltalin.pet.R;
import com.seltalin.pet.adapter.entity.BaiduLocationBean;
import com.seltalin.pet.adapter.entity.ViewOrderBean;
import com.seltalin.pet.constant.ConstServlet;
import com.seltalin.pet.constant.Consts;
import com.seltalin.pet.core.BaseFragment;
import com.seltalin.pet.utils.NetUtils;
import com.seltalin.pet.utils.Utils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Page(name = "宠物行程跟踪")
public class GenZongFragment extends BaseFragment implements SensorEventListener, View.OnClickListener {
    @BindView(R.id.genzong_frm_bmapview)
    MapView mMapView;

    @BindView(R.id.genzong_frm_btn_refrash)
    Button btnRefrash;

    @BindView(R.id.genzong_frm_btn_loadmore)
    Button btnLoadMore;

    @BindView(R.id.genzong_frm_btn_back)
    Button btnBack;

    BaiduMap mBaiduMap;

    /**
     * 方向传感器X方向的值
     */
    private int mCurrentDirection = 0;
    /**
     * 当前的纬度
     */
    private double mCurrentLat = 0.0;
    /**
     * 当前经度
     */
    private double mCurrentLon = 0.0;

    boolean isFirstLoc = true; // 是否首次定位
    InfoWindow mInfoWindow;
    private Marker mMarker;
    private Polyline mPolyline;
    private MapStatus.Builder builder;
    private LatLng target;
    /**
     * Last (oldest) point drawn so far; the next page's line starts from it.
     */
    private LatLng lastPoint;
    private MyLocationData locData;
    /**
     * Index of the next page Load more requests; it also tells Refresh how many pages are on
     * screen. It grows only after a non-empty reply, so after an empty reply the same page is
     * asked for again.
     */
    private int ic_PageID = 0;
    /**
     * True until the first non-empty page arrives; the zoom fit and the current position are taken
     * from that page only.
     */
    boolean blFirstLoad = true;
    /**
     * Both requests read the user id and order id from this, so it must be set before either runs.
     */
    ViewOrderBean vieworderModel;

    /**
     * Icons chosen per point: startBD for isstartend 2, finishBD or nowBD for the newest point,
     * lineBDNo for points whose direction is at most 0.09, and lineBD otherwise.
     */
    BitmapDescriptor startBD = BitmapDescriptorFactory.fromResource(R.drawable.ic_me_history_startpoint);
    BitmapDescriptor nowBD = BitmapDescriptorFactory.fromResource(R.drawable.ic_me_history_nowpoint);
    BitmapDescriptor finishBD = BitmapDescriptorFactory.fromResource(R.drawable.ic_me_history_finishpoint);
    BitmapDescriptor lineBDNo = BitmapDescriptorFactory.fromResource(R.drawable.icon_line_node_no);
    BitmapDescriptor lineBD = BitmapDescriptorFactory.fromResource(R.drawable.icon_line_node);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_genzong;
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initViews() {

        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        // 定位图层显示方式
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.FOLLOWING, true, null));
        btnRefrash.setOnClickListener(this);
        btnLoadMore.setOnClickListener(this);
        btnBack.setOnClickListener(this);

        // Each finished gesture stores the zoom in PetApp.fBaidu_Zoom, so later page loads and
        // refreshes keep the zoom the user picked.
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                PetApp.fBaidu_Zoom = mapStatus.zoom;
            }
        });
        // With no arguments or no order, no request is made and the map stays empty.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            vieworderModel = (ViewOrderBean) bundle.getSerializable("viewordermodel");
            if (vieworderModel!=null) {
                getBaiduAddrLoadMore();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.genzong_frm_btn_loadmore:
                getBaiduAddrLoadMore();
                break;
            case R.id.genzong_frm_btn_refrash:
                // Refresh removes all overlays first because it redraws every loaded point; Load
                // more draws on top of what is already there.
                mBaiduMap.clear();
                getBaiduAddrRefrash();
                break;
            case R.id.genzong_frm_btn_back:
                popToBack();
                break;
        }
    }

    /**
     * Requests page ic_PageID with Consts.ROW_BAIDU rows. Index 0 of each reply is the newest
     * point, so later pages reach further back in time and the last point of a page is its oldest.
     */
    private void getBaiduAddrLoadMore() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userid", Utils.IntToStr(vieworderModel.getFbaojiauserid()));
        map.put("orderid", Utils.IntToStr(vieworderModel.getFid()));
        map.put("page", Integer.toString(ic_PageID));
        map.put("rowofpage", Integer.toString(Consts.ROW_BAIDU));
        map.put("sign", "");
        NetUtils.requestNoInfo(getActivity(), ConstServlet.LOADBAIDUADDR, map, (result) -> {
            JSONArray jsonArray = result.getValues();//得到返回数据的JsonArray
            CoordinateConverter converter = new CoordinateConverter().from(CoordinateConverter.CoordType.COMMON);
            List<BaiduLocationBean> list = JSON.parseArray(jsonArray.toString(), BaiduLocationBean.class);
            // A null or empty list only shows a toast; markers, lastPoint and ic_PageID stay as
            // they were.
            if (list != null && list.size() > 0) {
                List<LatLng> latList = new ArrayList<LatLng>();
                for (int i = 0; i < list.size(); i++) {
                    latList.add(new LatLng(list.get(i).getLatitude(), list.get(i).getLongitude()));

                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(latList.get(i));
                    markerOptions.zIndex(0);
                    markerOptions.icon(lineBD);//图标
                    // Order of checks: a pickup point (2) wins at any index; the newest point gets
                    // finishBD for 3, nowBD on page 0, or keeps lineBD rotated on later pages;
                    // other points are rotated, e.g. direction 90 gives rotate 270, and are drawn
                    // with lineBDNo when the direction is 0.09 or below.
                    if (list.get(i).getIsstartend() == 2)//等于2取货点
                    {
                        markerOptions.icon(startBD);
                    } else if (i == 0)//第一条,表示最新发的
                    {
                        if(list.get(i).getIsstartend()==3){
                            markerOptions.icon(finishBD);
                        }else {
                            if(ic_PageID==0){
                                markerOptions.icon(nowBD);
                            }else {
                                markerOptions.rotate(360 - list.get(i).getDirection());//宠物的旋转角度
                            }
                        }
                    } else //中间的
                    {
                        markerOptions.rotate(360 - list.get(i).getDirection());//宠物的旋转角度

                        if (list.get(i).getDirection() <= 0.09)//如果旋转角度=0,表示宠物静止状态
                        {
                            markerOptions.icon(lineBDNo);
                        }
                    }
                    // The bean is stored under "info" because the click listener reads it back
                    // from the marker.
                    mMarker = (Marker) (mBaiduMap.addOverlay(markerOptions));//添加图标标注点
                    Bundle bundle = new Bundle();//显示信息
                    bundle.putSerializable("info", list.get(i));//获取实例对象，不能用JsonArray
                    mMarker.setExtraInfo(bundle);
                }
                // Only on the first page: the zoom is fitted to the page's points, the newest
                // point becomes the current position, and isFirstLoc is cleared so sensor changes
                // start moving the location layer.
                if (blFirstLoad) {
                    PetApp.fBaidu_Zoom = getZoom(latList);
                    blFirstLoad = false;
                    mCurrentLat = latList.get(0).latitude;
                    mCurrentLon = latList.get(0).longitude;
                    isFirstLoc = false;
                }
                // The camera centres on this page's bounding box, computed before lastPoint is
                // added to the list.
                target = getCenter(latList);
                builder = new MapStatus.Builder();
                builder.target(target).zoom(PetApp.fBaidu_Zoom);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                // The line starts at the previous page's last point, so the pages join up.
                if (lastPoint != null) latList.add(0, lastPoint);
                // With page 0 holding A (newest) to C, lastPoint becomes C; page 1 with D to F is
                // then drawn as the line C, D, …, F.
                lastPoint = latList.get(latList.size() - 1);
                // A line needs two points. With a single point on the first page only its marker is
                // drawn and no click listener is set here.
                if (latList.size() > 1) {
                    PolylineOptions polylineOptions = new PolylineOptions().width(12)
                            .color(0xAA00C47A).points(latList);
                    // Z-index 3 keeps the line above the markers, which use 0.
                    mPolyline = (Polyline) mBaiduMap.addOverlay(polylineOptions);
                    mPolyline.setZIndex(3);//覆盖物的显示顺序，默认按添加顺序显示
                    // The listener is replaced on every page, but each version reads the data from
                    // whichever marker was clicked.
                    mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                        public boolean onMarkerClick(Marker marker) {
                            BaiduLocationBean bean = (BaiduLocationBean) marker.getExtraInfo().getSerializable("info");
                            String speed = Utils.FormatFloat(bean.getSpeed(), "0");//速度
                            String address = bean.getAddress();
                            String datetime =Utils.DateToStr(bean.getDatetime(), "MM.dd HH:mm");
                            int isstartend=bean.getIsstartend();
                            Button button = new Button(getActivity());
                            if(isstartend==2){
                                button.setText("取货点:"+address + "\r\n" + speed +"km/h("+datetime+")");
                            }else if(isstartend==3){
                                button.setText("送达点:"+address + "\r\n" + speed +"km/h("+datetime+")");
                            }else{
                                button.setText(address + "\r\n" + speed +"km/h("+datetime+")");
                            }

                            LatLng ll = marker.getPosition();
                            // The window is raised 47 pixels above the marker position so it does
                            // not cover the icon.
                            mInfoWindow = new InfoWindow(button, ll, -47);
                            mBaiduMap.showInfoWindow(mInfoWindow);//显示此InfoWindow
                            return true;
                        }
                    });
                }
                // Advancing only here keeps ic_PageID equal to the number of non-empty pages
                // loaded.
                ic_PageID++;
            } else {
                ToastUtils.toast("无更多数据");
            }
        });
    }

    /**
     * Reloads from page 0 with ic_PageID × ROW_BAIDU rows in one request: if each page held 20
     * rows, after three loads this asks for 60. Before any load it asks for one page. ic_PageID is
     * left alone, so the next Load more continues with page 3.
     */
    private void getBaiduAddrRefrash() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userid", Utils.IntToStr(vieworderModel.getFbaojiauserid()));
        map.put("orderid", Utils.IntToStr(vieworderModel.getFid()));
        map.put("page", Integer.toString(0));
        if (ic_PageID == 0){
            map.put("rowofpage", Integer.toString(Consts.ROW_BAIDU));
        }else {
            map.put("rowofpage", Integer.toString(ic_PageID * Consts.ROW_BAIDU));
        }
        map.put("sign", "");

        NetUtils.requestNoInfo(getActivity(), ConstServlet.LOADBAIDUADDR, map, (result) -> {
            JSONArray jsonArray = result.getValues();//得到返回数据的JsonArray
            CoordinateConverter converter = new CoordinateConverter().from(CoordinateConverter.CoordType.COMMON);
            List<BaiduLocationBean> list = JSON.parseArray(jsonArray.toString(), BaiduLocationBean.class);
            if (list != null && list.size() > 0) {
                List<LatLng> latList = new ArrayList<LatLng>();
                for (int i = 0; i < list.size(); i++) {
                    latList.add(new LatLng(list.get(i).getLatitude(), list.get(i).getLongitude()));

                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(latList.get(i));
                    markerOptions.icon(lineBD);//图标
                    // Same icon rules as Load more, except the newest point always gets nowBD
                    // unless it is 3, because a refresh always starts from the newest data.
                    if (list.get(i).getIsstartend() == 2)//等于2取货点
                    {
                        markerOptions.icon(startBD);
                    } else if (i == 0)//第一条,表示最新发的
                    {
                        if(list.get(i).getIsstartend()==3){
                            markerOptions.icon(finishBD);
                        }else {
                            markerOptions.icon(nowBD);
                        }
                    } else //中间的
                    {
                        markerOptions.rotate(360 - list.get(i).getDirection());//宠物的旋转角度

                        if (list.get(i).getDirection() <= 0.09)//如果旋转角度=0,表示宠物静止状态
                        {
                            markerOptions.icon(lineBDNo);
                        }
                    }
                    markerOptions.zIndex(0);
                    mMarker = (Marker) (mBaiduMap.addOverlay(markerOptions));//添加图标标注点
                    Bundle bundle = new Bundle();//显示信息
                    bundle.putSerializable("info", list.get(i));//获取实例对象，不能用JsonArray
                    mMarker.setExtraInfo(bundle);
                }

                // Unlike Load more, the camera centres on the newest point and keeps the stored
                // zoom.
                target = latList.get(0);
                // Resetting lastPoint to the oldest reloaded point lets the next Load more join
                // its line here. Nothing is added to the front because the whole track is redrawn.
                lastPoint = latList.get(latList.size() - 1);
                builder = new MapStatus.Builder();
                builder.target(target).zoom(PetApp.fBaidu_Zoom);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                if (latList.size() > 1) {
                    PolylineOptions polylineOptions = new PolylineOptions().width(12)
                            .color(0xAA00C47A).points(latList);
                    mPolyline = (Polyline) mBaiduMap.addOverlay(polylineOptions);
                    mPolyline.setZIndex(3);//覆盖物的显示顺序，默认按添加顺序显示
                    mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                        public boolean onMarkerClick(Marker marker) {
                            BaiduLocationBean bean = (BaiduLocationBean) marker.getExtraInfo().getSerializable("info");
                            String heading = Utils.FormatFloat(bean.getDirection(), "0.00");//方向
                            String speed = Utils.FormatFloat(bean.getSpeed(), "0");//速度
                            String address = bean.getAddress();
                            String datetime =Utils.DateToStr(bean.getDatetime(), "MM.dd HH:mm");
                            int isstartend=bean.getIsstartend();
                            Button button = new Button(getActivity());
                            if(isstartend==2){
                                button.setText("起点:"+address + "\r\n" + speed + "km/h("+datetime+")");
                            }else if(isstartend==3){
                                button.setText("终点:"+address + "\r\n" + speed + "km/h("+datetime+")");
                            }else{
                                button.setText(address + "\r\n" + speed + "km/h("+datetime+")");
                            }
                            LatLng ll = marker.getPosition();
                            mInfoWindow = new InfoWindow(button, ll, -47);
                            mBaiduMap.showInfoWindow(mInfoWindow);//显示此InfoWindow
                            return true;
                        }
                    });
                }
            } else {
                ToastUtils.toast("无更多数据");
            }
        });
    }

    /**
     * Picks a zoom from the diagonal of the points' bounding box in metres; the list must not be
     * empty. The first threshold larger than the diagonal, at index i, gives 21 − i.
     */
    private float getZoom(List<LatLng> latList) {
        double max_lng = latList.get(0).longitude;
        double min_lng = latList.get(0).longitude;
        double max_lat = latList.get(0).latitude;
        double min_lat = latList.get(0).latitude;
        for (LatLng ll : latList) {
            if (ll.longitude > max_lng) {
                max_lng = ll.longitude;
            }
            if (ll.longitude < min_lng) {
                min_lng = ll.longitude;
            }
            if (ll.latitude > max_lat) {
                max_lat = ll.latitude;
            }
            if (ll.latitude < min_lat) {
                min_lat = ll.latitude;
            }
        }
        double[] dis={50,100,200,500,1000,2000,5000,10000,20000,25000,50000,100000,200000,500000,1000000,2000000};
        // For example, a diagonal of 300 m first fits under 500 at i = 3, giving 18−3+3 = 18; a
        // diagonal of 30 m gives 21.
        double dist=DistanceUtil.getDistance(new LatLng(max_lat,max_lng), new LatLng(min_lat,min_lng));//所有标注点外接矩形的对角距离
        for (int i = 0; i <dis.length; i++) {
            double distance=dis[i]-dist;
            if(distance>0){
                return 18-i+3;
            }
        }
        // Reached only when the diagonal is 2,000,000 m or more, since no threshold is larger.
        return 18;
    }
    /**
     * Returns the midpoint of the bounding box as plain averages of the extreme values; e.g.
     * latitudes 30 and 31 give 30.5. The list must not be empty.
     */
    private LatLng getCenter(List<LatLng> latList) {
        double max_lng = latList.get(0).longitude;
        double min_lng = latList.get(0).longitude;
        double max_lat = latList.get(0).latitude;
        double min_lat = latList.get(0).latitude;
        for (LatLng ll : latList) {
            if (ll.longitude > max_lng) {
                max_lng = ll.longitude;
            }
            if (ll.longitude < min_lng) {
                min_lng = ll.longitude;
            }
            if (ll.latitude > max_lat) {
                max_lat = ll.latitude;
            }
            if (ll.latitude < min_lat) {
                min_lat = ll.latitude;
            }
        }
        return new LatLng((max_lat + min_lat) / 2, (max_lng + min_lng) / 2);
    }

    /**
     * 方向改变时的回调函数
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // For TYPE_ORIENTATION, values[0] is the azimuth in degrees.
        double x = event.values[0];
        // Changes of 1 degree or less from the previous event are ignored, so small jitter does
        // not redraw the location layer.
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
            // Before the first page has set mCurrentLat and mCurrentLon, the reading is only
            // recorded.
            if (isFirstLoc) {
                lastX = x;
                return;
            }
            locData = new MyLocationData.Builder().accuracy(0)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(mCurrentLat)
                    .longitude(mCurrentLon).build();
            // Redraws the my-location layer at the newest point of the first page with the current
            // heading.
            mBaiduMap.setMyLocationData(locData);
        }
        // Updated on every event, so the threshold compares each event with the previous one, not
        // with the last heading applied.
        lastX = x;
    }

    /**
     * Previous azimuth reading; it starts at 0.
     */
    double lastX;

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }


    @Override
    public void onPause() {
        // The map view needs the fragment's lifecycle calls passed on to pause and resume its
        // rendering.
        if (mMapView != null) {
            mMapView.onPause();
        }
        ((SensorManager) requireContext().getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mMapView != null) {
            mMapView.onResume();
        }
        // Registered here and unregistered in onPause, so sensor events arrive only while the
        // fragment is in the foreground.
        SensorManager sm = (SensorManager) requireContext().getSystemService(Context.SENSOR_SERVICE);
        sm.registerListener(this, sm.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }
}
