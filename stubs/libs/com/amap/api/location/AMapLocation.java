// Stand-in for AMap's location SDK: a fix from the platform's LocationManager with the address its
// Geocoder gives, or an error code when there is no fix. See AMapLocationClient.
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;
    /** No enabled provider, or no location permission. */
    public static final int ERROR_CODE_FAILURE_LOCATION = 1;

    private int errorCode = LOCATION_SUCCESS;
    private String country;
    private String province;
    private String district;
    private String cityCode;
    private String address;

    AMapLocation(Location location, Address geocoded) {
        super(location);
        if (geocoded != null) {
            country = geocoded.getCountryName();
            province = geocoded.getAdminArea();
            district = geocoded.getSubLocality();
            cityCode = geocoded.getPostalCode();
            address = geocoded.getAddressLine(0);
        }
    }

    AMapLocation(int errorCode) {
        super("");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getDistrict() {
        return district;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAddress() {
        return address;
    }
}
