// Stand-in for the Baidu location SDK's LocationClientOption: the options a LocationClient keeps.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }

    public enum FirstLocType { ACCURACY_IN_FIRST_LOC }

    // Mode, coordinate type, notify, cache and first-fix settings are recorded only: fixes come
    // from Android's providers as they are.
    public LocationMode locationMode = LocationMode.Hight_Accuracy;
    public String coorType = "bd09ll";
    /** Milliseconds between fixes. */
    public int scanSpan;
    /** Whether the GPS provider is used beside the network one. */
    public boolean openGps;
    public boolean locationNotify;
    public boolean isIgnoreCacheException;
    /** Whether fixes carry the altitude. */
    boolean isNeedAltitude;
    boolean ignoreKillProcess = true;
    FirstLocType firstLocType;

    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
    public void setLocationNotify(boolean notify) { locationNotify = notify; }
    public void setIsNeedAltitude(boolean need) { isNeedAltitude = need; }
    public void setFirstLocType(FirstLocType type) { firstLocType = type; }
    public void setIgnoreKillProcess(boolean ignore) { ignoreKillProcess = ignore; }
}
