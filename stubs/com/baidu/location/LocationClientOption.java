// Stand-in for the Baidu location SDK's LocationClientOption (the SDK is not served by any
// registry): what a LocationClient is to report. The stand-in acts on the address and POI flags and
// the scan span; the other settings only steer a real positioning engine and change nothing here.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    int scanSpan;
    boolean isNeedAddress, isNeedPoiList;

    /** interval of repeated results in ms; below 1000 means one result per start */
    public void setScanSpan(int span) {
        scanSpan = span;
    }

    public void setIsNeedAddress(boolean b) {
        isNeedAddress = b;
    }

    public void setIsNeedLocationPoiList(boolean b) {
        isNeedPoiList = b;
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String type) {
    }

    public void setIsNeedLocationDescribe(boolean b) {
    }

    public void setNeedDeviceDirect(boolean b) {
    }

    public void setLocationNotify(boolean b) {
    }

    public void setIgnoreKillProcess(boolean b) {
    }

    public void SetIgnoreCacheException(boolean b) {
    }

    public void setOpenGps(boolean b) {
    }

    public void setIsNeedAltitude(boolean b) {
    }
}
