// Stand-in for AMap's location SDK, whose service is a device plus AMap's key-checked location
// server and can't run here. It gives fixes from the platform's LocationManager and addresses from
// its Geocoder, and an error code when there is no enabled provider or no permission.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient implements LocationListener {

    private final LocationManager manager;
    private final Geocoder geocoder;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.geocoder = new Geocoder(context);
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        manager.removeUpdates(this);
        String provider = provider();
        if (provider == null) {
            listener.onLocationChanged(new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION));
            return;
        }
        try {
            Location last = manager.getLastKnownLocation(provider);
            manager.requestLocationUpdates(provider, option.interval, 0, this, Looper.getMainLooper());
            if (last != null) {
                onLocationChanged(last);
            }
        } catch (SecurityException e) {
            listener.onLocationChanged(new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION));
        }
    }

    public void stopLocation() {
        manager.removeUpdates(this);
    }

    private String provider() {
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // GPS is taken whenever it is enabled and either gpsFirst is set or the network provider
        // is off, else network, else null. AMap's own gpsFirst instead waits a while for a GPS fix
        // and then falls back to the network. Here nothing waits: the choice rests only on which
        // providers are enabled when startLocation runs.
        if (gps && (option.gpsFirst || !network)) {
            return LocationManager.GPS_PROVIDER;
        }
        return network ? LocationManager.NETWORK_PROVIDER : null;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (option.onceLocation) {
            stopLocation();
        }
        listener.onLocationChanged(new AMapLocation(location, option.needAddress ? geocode(location) : null));
    }

    private Address geocode(Location location) {
        try {
            List<Address> found = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return found == null || found.isEmpty() ? null : found.get(0);
        } catch (IOException e) {
            return null;
        }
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
}
