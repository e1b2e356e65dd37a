// Stand-in for the Baidu map SDK's MyLocationConfiguration: how the user's position is shown.
// The stand-in map draws the custom marker (or a blue dot) at the position, with an accuracy circle.
package com.baidu.mapapi.map;

public final class MyLocationConfiguration {
    public enum LocationMode { NORMAL, COMPASS }

    final LocationMode mode;
    final boolean enableDirection;
    final BitmapDescriptor customMarker;
    // Recorded only.
    final BitmapDescriptor arrow;
    final float arrowSize, markerSize;
    final boolean animation, markerRotation;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        this(new Builder(mode, enableDirection).setCustomMarker(customMarker));
    }

    MyLocationConfiguration(Builder b) {
        mode = b.mode;
        enableDirection = b.enableDirection;
        customMarker = b.customMarker;
        arrow = b.arrow;
        arrowSize = b.arrowSize;
        markerSize = b.markerSize;
        animation = b.animation;
        markerRotation = b.markerRotation;
    }

    public static final class Builder {
        private final LocationMode mode;
        private final boolean enableDirection;
        private BitmapDescriptor customMarker, arrow;
        private float arrowSize = 1f, markerSize = 1f;
        private boolean animation, markerRotation = true;

        public Builder(LocationMode mode, boolean enableDirection) {
            this.mode = mode;
            this.enableDirection = enableDirection;
        }

        public Builder setCustomMarker(BitmapDescriptor marker) { customMarker = marker; return this; }
        public Builder setArrow(BitmapDescriptor arrow) { this.arrow = arrow; return this; }
        public Builder setArrowSize(float size) { arrowSize = size; return this; }
        public Builder setMarkerSize(float size) { markerSize = size; return this; }
        public Builder setAnimation(boolean animation) { this.animation = animation; return this; }
        public Builder setMarkerRotation(boolean rotation) { markerRotation = rotation; return this; }
        public MyLocationConfiguration build() { return new MyLocationConfiguration(this); }
    }
}
