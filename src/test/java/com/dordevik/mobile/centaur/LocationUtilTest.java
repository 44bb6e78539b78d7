/*
 * Robolectric tests of LocationUtil, which reports location results to a callback as JSON strings
 * or null, and of its one-shot getLocation. setUp turns off the GPS and network providers, so each
 * test enables only what it needs and grants location permissions itself. Fixes are fed through
 * the shadow LocationManager, and the main looper is idled so they are delivered. The geocoder
 * inside LocationUtil's client is reached by reflection so the test can set the address it
 * returns.
 */
package com.dordevik.mobile.centaur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.location.AMapLocationListener;
import com.dordevik.mobile.centaur.utils.LocationUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import stub.Drive;

@RunWith(RobolectricTestRunner.class)
public class LocationUtilTest {

    /**
     * Every answer the callback receives, in order. A null entry means the callback was given
     * null.
     */
    private final List<String> answers = new ArrayList<>();
    private Application app;
    private LocationManager manager;

    @Before
    public void setUp() {
        Drive.newProcess();
        app = RuntimeEnvironment.getApplication();
        manager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // Passive is left as it is here. The getLocation test turns it off itself.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
    }

    @Test
    public void aFixWithItsAddressReachesTheCallbackAsJson() {
        // Permissions and an enabled GPS provider are set before initLocation. Without them it
        // answers at once with an error, as the next test shows.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationUtil.getInstance().initLocation(app, answers::add);
        Address address = new Address(Locale.CHINA);
        address.setCountryName("中国");
        address.setAdminArea("北京市");
        address.setSubLocality("东城区");
        address.setPostalCode("100010");
        address.setAddressLine(0, "北京市东城区王府井大街1号");
        // The geocoder's answer is set before the fix arrives, so that the fix is geocoded to this
        // address.
        shadowOf(geocoder()).setFromLocation(Collections.singletonList(address));

        shadowOf(manager).simulateLocation(fix(39.91, 116.41));
        // Idling runs delivery on the main looper. Without it the list would still be empty.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, answers.size());
        JsonObject json = new JsonParser().parse(answers.get(0)).getAsJsonObject();
        assertEquals(0, json.get("extError").getAsInt());
        assertEquals(39.91, json.get("latitude").getAsDouble(), 1e-9);
        assertEquals(116.41, json.get("longitude").getAsDouble(), 1e-9);
        assertEquals("中国", json.get("country").getAsString());
        assertEquals("北京市", json.get("province").getAsString());
        assertEquals("东城区", json.get("district").getAsString());
        assertEquals("100010", json.get("citycode").getAsString());
        assertEquals("北京市东城区王府井大街1号", json.get("formattedAddress").getAsString());

        // A fix the geocoder knows no country for counts as no location.
        shadowOf(geocoder()).setFromLocation(Collections.<Address>emptyList());
        // The looper clock moves five seconds before each later fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        shadowOf(manager).simulateLocation(fix(0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, answers.size());
        // The answer for a fix at 0, 0 with an empty geocoder result is null, not a JSON error.
        assertNull(answers.get(1));

        // Stopped, no more fixes reach the callback.
        LocationUtil.getInstance().stopLocation();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        shadowOf(manager).simulateLocation(fix(39.92, 116.42));
        shadowOf(Looper.getMainLooper()).idle();
        // The count stays at 2, which shows that stopLocation removed the updates before the third
        // fix.
        assertEquals(2, answers.size());
    }

    @Test
    public void withoutAnEnabledProviderTheCallbackGetsAnErrorCode() {
        // With no permission and no enabled provider, initLocation answers before any looper
        // idling, with one error JSON.
        LocationUtil.getInstance().initLocation(app, answers::add);

        assertEquals(1, answers.size());
        JsonObject json = new JsonParser().parse(answers.get(0)).getAsJsonObject();
        assertTrue(json.get("extError").getAsInt() != 0);
        // An error answer carries no address fields.
        assertTrue(!json.has("country"));

        // A null location from the client still gets an answer.
        ReflectionHelpers.<AMapLocationListener>getField(LocationUtil.getInstance(), "locationListener").onLocationChanged(null);
        // Calling the listener directly with null covers a path that a simulated fix cannot reach,
        // and it must still add one answer.
        assertEquals(2, answers.size());
    }

    @Test
    public void getLocationAsksAnEnabledProviderOnceAndStops() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(manager).setProviderEnabled(LocationManager.PASSIVE_PROVIDER, false);
        List<Location> fixes = new ArrayList<>();
        LocationUtil.getLocation(app, fixes::add);
        // With GPS, network and passive all off, getLocation must leave no listener registered.
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());

        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationUtil.getLocation(app, fixes::add);
        shadowOf(manager).simulateLocation(fix(39.91, 116.41));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fixes.size());
        // Once GPS is on, exactly one fix reaches the callback and the listener is removed
        // afterwards.
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
    }

    private Geocoder geocoder() {
        // Two reflective steps are used: the singleton's locationClient field, then its geocoder
        // field. Renaming either field breaks these tests.
        Object client = ReflectionHelpers.getField(LocationUtil.getInstance(), "locationClient");
        return ReflectionHelpers.getField(client, "geocoder");
    }

    private static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The wall-clock time and the elapsed time since boot are both stamped, so each fix reads
        // as just taken.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        return location;
    }
}
