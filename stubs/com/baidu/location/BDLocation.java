// Stand-in for the Baidu location SDK's BDLocation: one fix, filled from an Android Location.
package com.baidu.location;

import android.location.Location;
import android.location.LocationManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private double latitude;
    private double longitude;
    private float radius;
    private int locType;
    private double altitude = Double.MIN_VALUE;
    private float direction;
    private float speed;
    private String time;
    private String addrStr;

    public BDLocation() {
    }

    BDLocation(Location l, boolean withAltitude) {
        latitude = l.getLatitude();
        longitude = l.getLongitude();
        radius = l.getAccuracy();
        // Each fix is typed only from its Android provider, 61 for GPS and 161 for any other, so
        // this stub never reports the cache or offline types that the Baidu SDK can.
        locType = LocationManager.GPS_PROVIDER.equals(l.getProvider()) ? TypeGpsLocation : TypeNetWorkLocation;
        if (withAltitude && l.hasAltitude()) altitude = l.getAltitude();
        direction = l.getBearing();
        speed = l.getSpeed();
        time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(l.getTime()));
    }

    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    /** Accuracy radius in metres. */
    public float getRadius() { return radius; }
    public void setRadius(float radius) { this.radius = radius; }
    public int getLocType() { return locType; }
    public void setLocType(int locType) { this.locType = locType; }
    /** Altitude in metres; Double.MIN_VALUE when the fix has none. */
    public double getAltitude() { return altitude; }
    public float getDirection() { return direction; }
    public float getSpeed() { return speed; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    /** No reverse geocoding here: a fix carries no address. */
    public boolean hasAddr() { return addrStr != null; }
    public String getAddrStr() { return addrStr; }
}
