// Stand-in for the Baidu map SDK's CoordinateConverter. The stand-in map and location use one
// coordinate system throughout, so convert() returns the point unchanged (identity conversion).
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {
    public enum CoordType { GPS, COMMON, BD09LL }

    private CoordType from = CoordType.GPS;
    private LatLng coord;

    public CoordinateConverter from(CoordType type) {
        from = type;
        return this;
    }

    public CoordinateConverter coord(LatLng point) {
        coord = point;
        return this;
    }

    public LatLng convert() {
        return coord == null ? null : new LatLng(coord.latitude, coord.longitude);
    }
}
