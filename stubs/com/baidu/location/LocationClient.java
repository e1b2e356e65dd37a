// Stand-in for the Baidu location SDK's LocationClient. It hands on to Android's LocationManager
// (GPS when openGps, and network), on the main looper, and reports each fix as a BDLocation to the
// registered listeners. Without location permission it reports one BDLocation of
// TypeCriteriaException.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private static boolean agreePrivacy;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final LocationListener androidListener = this::deliver;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public LocationClient(Context context) {
        if (!agreePrivacy) throw new IllegalStateException("privacy not agreed before LocationClient");
        this.context = context.getApplicationContext();
    }

    public LocationClientOption getLocOption() { return option; }
    public void setLocOption(LocationClientOption option) { this.option = option; }
    /**
     * A fixed string in this stub, not the location SDK's own version.
     */
    public String getVersion() { return "stand-in 1.0"; }
    public boolean isStarted() { return started; }

    public void registerLocationListener(BDAbstractLocationListener l) {
        if (l != null && !listeners.contains(l)) listeners.add(l);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener l) {
        listeners.remove(l);
    }

    public void start() {
        if (started) return;
        started = true;
        LocationManager lm = manager();
        try {
            for (String provider : providers(lm)) {
                // The scanSpan here is only the least interval between updates, so 0 or under 1000
                // ms still gives continuous updates. In the Baidu SDK such a span locates once.
                lm.requestLocationUpdates(provider, Math.max(option.scanSpan, 0), 0f, androidListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            BDLocation denied = new BDLocation();
            denied.setLocType(BDLocation.TypeCriteriaException);
            main.post(() -> notifyListeners(denied));
            return;
        }
        requestLocation();
    }

    public void stop() {
        if (!started) return;
        started = false;
        manager().removeUpdates(androidListener);
        main.removeCallbacksAndMessages(null);
    }

    /** Reports the newest known fix again, as the next update. */
    public void requestLocation() {
        if (!started) return;
        Location newest = null;
        LocationManager lm = manager();
        try {
            for (String provider : providers(lm)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (newest == null || l.getTime() > newest.getTime())) newest = l;
            }
        } catch (SecurityException ignored) {
            return;
        }
        if (newest != null) {
            Location fix = newest;
            main.post(() -> deliver(fix));
        }
    }

    private LocationManager manager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private List<String> providers(LocationManager lm) {
        List<String> all = lm.getAllProviders();
        List<String> used = new ArrayList<>();
        if (option.openGps && all.contains(LocationManager.GPS_PROVIDER)) used.add(LocationManager.GPS_PROVIDER);
        if (all.contains(LocationManager.NETWORK_PROVIDER)) used.add(LocationManager.NETWORK_PROVIDER);
        return used;
    }

    private void deliver(Location location) {
        if (started) notifyListeners(new BDLocation(location, option.isNeedAltitude));
    }

    private void notifyListeners(BDLocation location) {
        for (BDAbstractLocationListener l : listeners) l.onReceiveLocation(location);
    }
}
