// Stand-in for the Baidu map SDK's MapStatus: the map's centre, zoom level and rotation (degrees;
// recorded, the stand-in map is always drawn north-up).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {
    public final LatLng target;
    public final float zoom;
    public final float rotate;

    MapStatus(LatLng target, float zoom, float rotate) {
        this.target = target;
        this.zoom = zoom;
        this.rotate = rotate;
    }

    @Override
    public String toString() {
        return "target: " + target + " zoom: " + zoom;
    }

    /** Fields left unset keep the map's current value when the status is applied. */
    public static final class Builder {
        private LatLng target;
        private float zoom = Float.NaN;
        private float rotate = Float.NaN;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder rotate(float rotate) {
            this.rotate = rotate;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom, rotate);
        }
    }
}
