/*
 * Runs one-shot AMap location fixes and publishes each result through static fields and a local
 * broadcast. getInstance lazily builds a single helper whose client is configured by
 * getDefaultOption. startLocation checks connectivity, marks the state as processing, requests
 * permissions and then starts the client. aMapLocationListener writes locationState and
 * locationModel and then broadcasts, so receivers should read those statics when the broadcast
 * arrives. startLocationByH5 swaps in a temporary listener that reports coordinates to a callback
 * without touching the statics, and destroyLocation tears everything down so the next getInstance
 * builds a fresh helper.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.brilevel.bnmall.XApplication;
import com.brilevel.bnmall.model.mainscreen.LocationModel;
import com.brilevel.bnmall.utils.NetworkUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class LocationHelper {
    /**
     * The codes are not ordered by progress: success is 0, processing 1, failed 2 and no network
     * 4, so compare against the constants rather than by size.
     */
    public static final int LOCATION_STATE_NOT_START = -1;
    public static final int LOCATION_STATE_PROCESSING = 1;
    public static final int LOCATION_STATE_SUCCESS = 0;
    public static final int LOCATION_STATE_FAILED = 2;
    public static final int LOCATION_STATE_NO_NET = 4;
    private static LocationHelper locationHelper;
    /**
     * Static, so it outlives any single helper until destroyLocation resets it to
     * LOCATION_STATE_NOT_START.
     */
    public static int locationState = LOCATION_STATE_NOT_START;//定位状态  并在定位后赋值

    /**
     * Replaced by a new object on each successful fix rather than changed in place, so a reader
     * holding the old reference keeps the earlier values; destroyLocation sets it to null.
     */
    public static LocationModel locationModel = new LocationModel();
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;


    /**
     * Creates the helper and its client on first use; initLocation runs only here, so the helper's
     * client is configured before any start call.
     */
    public static LocationHelper getInstance() {
        if (locationHelper == null) {
            locationHelper = new LocationHelper();
            locationHelper.initLocation();
        }
        return locationHelper;
    }

    /**
     * 开始定位，默认是自动定位一次，第一次需要申请权限
     *
     * @param activity 请初始化为getActivity，防止activity 为null
     */
    public void startLocation(@NonNull Activity activity) {
        // Without a network no fix is tried: the state becomes NO_NET, receivers are told at once,
        // and no permission request is made.
        if (!NetworkUtils.isConnected()) {
            //网络已经断开
            locationState = LOCATION_STATE_NO_NET;
            sendBroadcast();
            return;
        }
        // Registering here restores the main listener after startLocationByH5 has unregistered it.
        locationClient.setLocationListener(aMapLocationListener);
        // Set before the permission prompt, so any receiver that reads the state while the prompt
        // is open sees PROCESSING.
        locationState = LOCATION_STATE_PROCESSING;
        RxPermissions rxPermissions = new RxPermissions(activity);
        //权限使用范围，ACCESS_COARSE_LOCATION,ACCESS_FINE_LOCATION，WRITE_EXTERNAL_STORAGE,READ_EXTERNAL_STORAGE,READ_PHONE_STATE
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // The option is applied again before each start; with once-location set,
                        // each start yields a single callback to the registered listener.
                        locationClient.setLocationOption(locationOption);
                        locationClient.startLocation();
                    }
                });
    }

    /**
     * 定位监听
     */
    AMapLocationListener aMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            //若定位成功，设置全局 locationMode
            if (null != location && location.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                locationState = LOCATION_STATE_SUCCESS;
                locationModel = new LocationModel();
                locationModel.adcode = location.getAdCode();//城市区划编号
                // Coordinates are stored as strings by concatenation, e.g. a latitude of 31.23
                // becomes "31.23".
                locationModel.latitude = "" + location.getLatitude();//纬度
                locationModel.longitude = "" + location.getLongitude();//经度
                // street receives the most specific non-empty place name that getAddress picks,
                // which is not always a street.
                locationModel.street = getAddress(location);
                locationModel.contactId = null;
            } else {
                //定位失败回调
                locationState = LOCATION_STATE_FAILED;
            }
            // Sent for both success and failure, so receivers also learn when a fix fails.
            sendBroadcast();
        }
    };

    private void initLocation() {
        // Built on the application context, so the client holds no activity.
        locationClient = new AMapLocationClient(XApplication.getInstance().getApplicationContext());
        locationOption = getDefaultOption();
        locationClient.setLocationOption(locationOption);
    }

    /**
     * 状态发生变化则发送广播，各处注册广播接收器，监听状态
     */
    private void sendBroadcast() {
        // The intent carries no extras; receivers read locationState and locationModel instead.
        Intent intent = new Intent("com.brilevel.bnmall.action.location_status_changed");
        LocalBroadcastManager.getInstance(XApplication.getInstance().getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Fixed settings: high accuracy without GPS priority, an 8000 ms network timeout, address
        // details included, a single fix per start, Wi-Fi scan on and the location cache off.
        // HTTPS is set through a static method rather than on this option object.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        /*可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式*/
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        /*可选，设置是否GPS优先，只在高精度模式下有效，默认关闭*/
        mOption.setGpsFirst(false);
        /*可选，设置网络请求超时时间，默认为30秒。在仅设备模式下无效*/
        mOption.setHttpTimeOut(8000);
        /*可选，设置是否返回地址信息，默认返回地址信息*/
        mOption.setNeedAddress(true);
        /*可选，设置是否单次定位*/
        mOption.setOnceLocation(true);
        /*可选，设置是否等待WIFI刷新，不等待WIFI刷新为false，等待为true，默认为false*/
        mOption.setOnceLocationLatest(false);
        /*可选，设置网络请求的协议为HTTPS*/
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);
        /*可选，设置是否使用传感器，默认是false*/
        mOption.setSensorEnable(false);
        /*可选，设置是否开启WIFI扫描。默认为true，如果设置为false会同时停止主动刷新，停止以后定位结果的时间戳会被更新，定位结果的更新节奏给予调用者提供了调用方式，即通过onLocationChanged回调接口，得到了是否是最新的可用的定位信息。
          如果您的APP场景的位置不固定，请将该开关设置为true*/
        mOption.setWifiScan(true);
        /*可选，设置是否开启定位缓存机制，默认为true。定位缓存机制是产生定位结果的一种策略，该策略会激活原生定位接口被动定位的功能。它的原理是提前激活并监听卫星定位的状态。那么在多次定位时，使用网络定位会快一点。==因为定位缓存的策略也是使用网络定位的结果，所以网络定位结果本身的定位时间会增加。
          如果您的App场景为单次定位，且希望尽快得到返回的定位结果，则建议将该开关设置为false*/
        mOption.setLocationCacheEnable(false);
        return mOption;
    }

    /**
     * After this call locationModel is null and this instance has no client, so readers must
     * handle a null model, and getInstance will build a new helper.
     */
    public void destroyLocation() {
        if (null != locationClient) {
            locationClient.onDestroy();
        }
        locationClient = null;
        locationOption = null;
        locationHelper = null;
        locationState = LOCATION_STATE_NOT_START;
        locationModel = null;
    }

    /**
     * Returns the first non-empty name from most to least specific: AOI, street, district, city,
     * province, country. For example, an empty AOI with street "Nanjing Road" gives "Nanjing
     * Road". A null location or all-empty names give "".
     */
    private static String getAddress(AMapLocation aMapLocationSuccess) {
        String address = "";
        if (null == aMapLocationSuccess) {
            return address;
        }
        if (!TextUtils.isEmpty(aMapLocationSuccess.getAoiName())) {
            address = aMapLocationSuccess.getAoiName();
        } else if (!TextUtils.isEmpty(aMapLocationSuccess.getStreet())) {
            address = aMapLocationSuccess.getStreet();
        } else if (!TextUtils.isEmpty(aMapLocationSuccess.getDistrict())) {
            address = aMapLocationSuccess.getDistrict();
        } else if (!TextUtils.isEmpty(aMapLocationSuccess.getCity())) {
            address = aMapLocationSuccess.getCity();
        } else if (!TextUtils.isEmpty(aMapLocationSuccess.getProvince())) {
            address = aMapLocationSuccess.getProvince();
        } else if (!TextUtils.isEmpty(aMapLocationSuccess.getCountry())) {
            address = aMapLocationSuccess.getCountry();
        }
        return address;
    }

    /**
     * 由h5触发的定位
     */
    public void startLocationByH5(final H5LocationListener h5LocationListener) {
        // One-shot listener: on its first callback it stops the client and unregisters itself.
        AMapLocationListener tempListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                locationClient.stopLocation();//停止定位
                locationClient.unRegisterLocationListener(this);
                // On failure both coordinates stay empty strings, and errorInfo carries the
                // reason.
                String latitude = "";
                String longitude = "";
                if (aMapLocation.getErrorCode() == 0) {
                    //高德地图latitude ： 纬度 ，longitude: 经度
                    latitude = "" + aMapLocation.getLatitude();    //纬度
                    longitude = "" + aMapLocation.getLongitude();  //经度
                }
                h5LocationListener.onLocationComplete(latitude, longitude, aMapLocation.getErrorInfo());
            }
        };
        // The main listener is removed so this fix neither updates the statics nor sends the
        // broadcast; the next startLocation registers it again.
        locationClient.unRegisterLocationListener(aMapLocationListener);
        locationClient.setLocationListener(tempListener);
        // Starts without applying the option again, so the client uses whatever option it already
        // holds.
        locationClient.startLocation();
    }

    /**
     * Callback for startLocationByH5; latitude and longitude are empty strings when the fix fails.
     */
    public interface H5LocationListener {
        void onLocationComplete(String latitude, String longitude, String errorInfo);
    }
}
