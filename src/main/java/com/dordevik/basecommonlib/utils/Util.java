/*
 * Static checks: list emptiness with null counted as empty, mainland phone numbers and e-mail
 * addresses by regular expression, and whether any location provider is on.
 */
package com.dordevik.basecommonlib.utils;

import android.content.Context;
import android.location.LocationManager;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 通用工具
 */
public class Util {

    private static final Pattern CHINA_PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static boolean listIsEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * 大陆手机号：1开头，第二位3-9，共11位
     */
    public static boolean isChinaPhoneLegal(String phone) {
        // null gives false instead of throwing.
        return phone != null && CHINA_PHONE.matcher(phone).matches();
    }

    public static boolean isEmailLegal(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * 定位开关是否打开（GPS或网络定位任一可用）
     */
    public static boolean isLocationEnable(Context context) {
        // Either provider being enabled is enough to return true.
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
