/*
 * One-method callback through which a Location is handed to its implementer.
 */
package com.dordevik.mobile.centaur.control;

import android.location.Location;

/**
 * 系统定位回调
 */
public interface NGC_LocationListener {
    void getLocation(Location location);
}
