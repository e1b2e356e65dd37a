// Stand-in for the Baidu map SDK's UiSettings: gesture and compass switches. The stand-in map
// has no tilt or rotate gestures, so these are recorded only.
package com.baidu.mapapi.map;

public final class UiSettings {
    private boolean overlooking = true, rotate = true, compass = true;

    public boolean isOverlookingGesturesEnabled() { return overlooking; }
    public void setOverlookingGesturesEnabled(boolean enabled) { overlooking = enabled; }
    public boolean isRotateGesturesEnabled() { return rotate; }
    public void setRotateGesturesEnabled(boolean enabled) { rotate = enabled; }
    public boolean isCompassEnabled() { return compass; }
    public void setCompassEnabled(boolean enabled) { compass = enabled; }
}
