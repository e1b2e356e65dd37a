// Stand-in for the Baidu map SDK's MyLocationData: the user's position shown on the map.
package com.baidu.mapapi.map;

public final class MyLocationData {
    public final double latitude;
    public final double longitude;
    /** Accuracy radius in metres. */
    public final float accuracy;
    /** Heading in degrees. */
    public final float direction;

    MyLocationData(Builder b) {
        latitude = b.latitude;
        longitude = b.longitude;
        accuracy = b.accuracy;
        direction = b.direction;
    }

    public static final class Builder {
        private double latitude, longitude;
        private float accuracy, direction;

        public Builder latitude(double latitude) { this.latitude = latitude; return this; }
        public Builder longitude(double longitude) { this.longitude = longitude; return this; }
        public Builder accuracy(float accuracy) { this.accuracy = accuracy; return this; }
        public Builder direction(float direction) { this.direction = direction; return this; }
        /** Heading in whole degrees (one caller keeps it as an int). */
        public Builder direction(int direction) { this.direction = direction; return this; }
        public MyLocationData build() { return new MyLocationData(this); }
    }
}
