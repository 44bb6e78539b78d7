// Stand-in for AMap's location SDK (its service is a device plus AMap's key-checked location server):
// the members LocationUtil uses. See AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
