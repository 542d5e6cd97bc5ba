// Stand-in for com.baidu.location.LocationClientOption of the Baidu location SDK (no registry serves it).
package com.baidu.location;

/**
 * Settings of a LocationClient. The device reports its own (WGS84) coordinates, so the mode,
 * coordinate type, direction and auto-notify settings change nothing; the place description and
 * the nearby places come with the address.
 */
public class LocationClientOption {
    int scanSpan;
    boolean isNeedAddress;
    boolean openGps;

    public enum LocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    /** The least time between fixes, in milliseconds. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) {
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
    }

    public void setIsNeedLocationPoiList(boolean isNeedLocationPoiList) {
    }

    public void setOpenAutoNotifyMode() {
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }
}
