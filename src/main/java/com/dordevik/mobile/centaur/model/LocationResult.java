package com.dordevik.mobile.centaur.model;

/**
 * 返回给H5的定位结果，字段名即JSON的键
 */
public class LocationResult {
    /** 0 for a fix; otherwise the location error code, with the other fields left empty. */
    public int extError;
    public double longitude;
    public double latitude;
    public String country;
    public String province;
    public String district;
    public String citycode;
    public String formattedAddress;
}
