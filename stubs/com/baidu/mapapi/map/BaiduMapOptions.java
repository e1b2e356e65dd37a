// Stand-in for the Baidu map SDK's BaiduMapOptions: settings a MapView is built with.
package com.baidu.mapapi.map;

public final class BaiduMapOptions {
    boolean compassEnabled = true;
    // The stand-in map has no zoom buttons; recorded only.
    boolean zoomControlsEnabled = true;
    MapStatus mapStatus;

    public BaiduMapOptions compassEnabled(boolean enabled) { compassEnabled = enabled; return this; }
    public BaiduMapOptions zoomControlsEnabled(boolean enabled) { zoomControlsEnabled = enabled; return this; }
    /** The status the map starts with. */
    public BaiduMapOptions mapStatus(MapStatus status) { mapStatus = status; return this; }
}
