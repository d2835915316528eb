/*
 * Wraps a single Baidu LocationClient in static state to deliver one-shot city lookups. initClient
 * must run first, because requestLocation calls start on the client without a null check. Each
 * request replaces the one static callback, so only the latest caller is notified. The shared
 * receiver reports the city, the city code and a success flag, then stops the client until the
 * next request.
 */
package com.torreto.lexue.parent.module;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.torreto.lexue.parent.application.LeXue;

/**
 * 定位服务帮助类，只针对百度定位，暂时只能获取地址信息
 */
public class LocationHelper {

    private static LocationClient client = null;
    private static LocationReceiver listener = new LocationReceiver();
    private static LocationCallback callback;

    public static void initClient() {
        // Repeated calls are no-ops, so the options and listener are set up only once.
        if (client == null) {
            client = new LocationClient(LeXue.getAppContext());

            LocationClientOption option = new LocationClientOption();
            // 高精度定位方式
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            // 返回值中的坐标系
            option.setCoorType("bd09ll");
            // 可选，设置是否使用gps
            option.setOpenGps(true);
            // 可选，设置是否需要地址信息，默认不需要
            option.setIsNeedAddress(true);
            option.setIgnoreKillProcess(false);
            // 可选，默认false，设置是否需要过滤GPS仿真结果，默认需要
            option.setEnableSimulateGps(false);

            client.setLocOption(option);

            client.registerLocationListener(listener);
        }
    }

    public static void requestLocation(LocationCallback callback) {
        // An earlier pending callback is overwritten and will not be called.
        LocationHelper.callback = callback;
        client.start();
    }

    public interface LocationCallback {
        void onLocationResult(String city, String cityCode, boolean success);
    }

    public static class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Success is true only for GPS, network or offline fix types; any other type still
            // reports the city fields with false.
            if (callback != null) {
                callback.onLocationResult(bdLocation.getCity(),
                        bdLocation.getCityCode(),
                        bdLocation.getLocType() == BDLocation.TypeGpsLocation
                                || bdLocation.getLocType() == BDLocation.TypeNetWorkLocation
                                || bdLocation.getLocType() == BDLocation.TypeOffLineLocation);
            }

            // The client is stopped even when no callback is set.
            client.stop();
        }
    }
}
