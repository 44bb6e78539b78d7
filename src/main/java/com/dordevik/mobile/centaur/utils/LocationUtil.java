/*
 * Gets the device location in two independent ways. The first is an AMap location client held by a
 * lazily created singleton: initLocation stores a callback, builds and configures the client once,
 * and starts it. The client's listener then turns each fix into a LocationResult and hands it to
 * the callback as Gson JSON until stopLocation is called. The second is the static getLocation,
 * which asks Android's LocationManager for one fix from the best enabled provider and passes the
 * raw Location to an NGC_LocationListener.
 */
package com.dordevik.mobile.centaur.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.dordevik.mobile.centaur.control.NGC_LocationListener;
import com.dordevik.mobile.centaur.model.LocationResult;

public class LocationUtil {
    private static LocationUtil instance = null;

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    /**
     * Replaced on every initLocation call and read by the listener at each fix, so every later fix
     * goes to the most recent caller's callback.
     */
    LocationCallback callBack;

    private LocationUtil() {
    }

    public static LocationUtil getInstance() {
        if (instance == null) {
            synchronized (LocationUtil.class) {
                if (instance == null) {
                    instance = new LocationUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Client, options and listener are set up only on the first call, and the client is built from
     * the application context rather than ctx itself. Later calls only swap the callback and call
     * startLocation again with the same options.
     */
    public void initLocation(Context ctx, LocationCallback callBack) {
        this.callBack = callBack;
        if(locationClient == null){
            //初始化定位
            locationClient = new AMapLocationClient(ctx.getApplicationContext());
            //初始化AMapLocationClientOption对象
            locationOption = getDefaultOption();
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            // 设置定位监听
            locationClient.setLocationListener(locationListener);
        }
        //启动定位
        locationClient.startLocation();
    }

    /**
     * Does nothing if initLocation has never run.
     */
    public void stopLocation() {
        if (locationClient != null) locationClient.stopLocation();
    }

    /*
   高德定位
 */
    //监听定位
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // If aMapLocation is null, the callback still gets JSON, holding only the default
            // field values of a new LocationResult.
            LocationResult address = new LocationResult();
            if (aMapLocation != null) {
                // The error code is copied before the success check, so a failed fix still
                // produces JSON carrying its code but no coordinates or address.
                address.extError = aMapLocation.getErrorCode();
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    //可在其中解析amapLocation获取相应内容。
                    address.longitude = aMapLocation.getLongitude();//经度
                    address.latitude = aMapLocation.getLatitude();//纬度
                    address.country = aMapLocation.getCountry();//国家信息
                    address.province = aMapLocation.getProvince();//省信息
                    address.district = aMapLocation.getDistrict();//城区信息
                    address.citycode = aMapLocation.getCityCode();//城市编码
                    address.formattedAddress = aMapLocation.getAddress();//地址

                    // 没有国家信息时视为定位无效
                    if(TextUtils.isEmpty(aMapLocation.getCountry())){
                        // A successful fix with an empty country sends null instead of JSON, so
                        // callers must handle a null string as well as an error code.
                        Log.i("khw", "定位： " + aMapLocation.getErrorCode() + "   经纬度 :" + aMapLocation.getLongitude() + "   " + aMapLocation.getLatitude());
                        callBack.onCallBack(null);
                        return;
                    }
                }
            }
            Log.i("khw", "定位： " + address.extError + "   经纬度 :" + address.longitude + "   " + address.latitude);
            callBack.onCallBack(new Gson().toJson(address));
        }
    };

    /*
          * 设置定位的参数，默认
     */
    private AMapLocationClientOption getDefaultOption() {
        // With onceLocation false and a 5000 ms interval, the client keeps reporting about every 5
        // seconds until stopLocation; network requests time out after 30000 ms. The protocol is
        // set on the option class rather than on this object.
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setGpsFirst(true);//可选，设置是否gps优先
        option.setHttpTimeOut(30000);//可选，设置网络请求超时时间
        option.setInterval(5000);//可选，设置定位间隔
        option.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        option.setOnceLocation(false);//可选，设置是否单次定位
        option.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);//可选， 设置网络请求的协议
        option.setSensorEnable(false);//可选，设置是否使用传感器
        option.setWifiScan(true); //可选，设置是否开启wifi扫描
        option.setLocationCacheEnable(true); //可选，设置是否使用缓存定位
        option.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//可选，设置逆地理信息的语言
        return option;
    }


    /**
     * Each call registers a fresh listener with the provider that getBestProvider picks for fine
     * accuracy with cost allowed, after logging every provider name.
     */
    @SuppressLint("MissingPermission")
    public static void getLocation(Context mContext, NGC_LocationListener loclis) {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

        LocationListener locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {

                // The first fix is forwarded before the listener unregisters itself, so this
                // caller gets no further updates.
                loclis.getLocation(location);
                locationManager.removeUpdates(this);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        for (String str : locationManager.getAllProviders()) {
            Log.i("loc", "所有定位方式：>>>" + str);
        }

// 构建位置查询条件
        Criteria criteria = new Criteria();
        criteria.setCostAllowed(true);
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        String bestProvider =
                locationManager.getBestProvider(criteria, true);
        long minTimeMs = 5000; // 5 seconds
        float minDistance = 10; // 10 meters

        // With no provider enabled there is nothing to ask. Otherwise each call registers its own
        // listener, which answers once and then removes itself.
        if (bestProvider == null) return;
        // This overload of requestLocationUpdates delivers callbacks on the calling thread's
        // Looper, so it needs a thread that has one.
        locationManager.requestLocationUpdates(bestProvider, minTimeMs, minDistance, locationListener);
    }
}
