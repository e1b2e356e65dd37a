// Stand-in for the Baidu map SDK's MapStatusUpdateFactory: status changes the code asks for.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate((cur, w, h) -> new MapStatus(
                status.target != null ? status.target : cur.target,
                Float.isNaN(status.zoom) ? cur.zoom : BaiduMap.clampZoom(status.zoom),
                Float.isNaN(status.rotate) ? cur.rotate : status.rotate));
    }

    /** Centres and zooms so the bounds fit inside the view less the paddings (pixels). */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds, int left, int top, int right, int bottom) {
        return new MapStatusUpdate((cur, w, h) -> {
            LatLng c = bounds.getCenter();
            double cos = Math.cos(Math.toRadians(c.latitude));
            double spanLng = bounds.northeast.longitude - bounds.southwest.longitude;
            double spanLat = bounds.northeast.latitude - bounds.southwest.latitude;
            double fitW = Math.max(1, w - left - right), fitH = Math.max(1, h - top - bottom);
            // pixels per degree of longitude at zoom z: 256 * 2^z / 360
            double kw = spanLng > 0 ? fitW / spanLng : Double.MAX_VALUE;
            double kh = spanLat > 0 ? fitH * cos / spanLat : Double.MAX_VALUE;
            float zoom = BaiduMap.clampZoom((float) (Math.log(Math.min(kw, kh) * 360 / 256) / Math.log(2)));
            double k = BaiduMap.pixelsPerDegree(zoom);
            // shift the centre so the bounds sit in the middle of the padded area
            LatLng target = new LatLng(c.latitude - (bottom - top) / 2.0 * cos / k, c.longitude + (right - left) / 2.0 / k);
            return new MapStatus(target, zoom, cur.rotate);
        });
    }
}
