// Stand-in for com.baidu.location.BDLocation of the Baidu location SDK (no registry serves it).
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

/**
 * One fix: the device's position and accuracy radius (metres), with the address, city, place
 * description and nearby places that Geocoder gave ("lat,lng" as the address without one).
 */
public class BDLocation {
    double latitude;
    double longitude;
    float radius;
    String addrStr;
    String city = "";
    String locationDescribe = "";
    final List<Poi> poiList = new ArrayList<Poi>();

    public float getRadius() {
        return radius;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }
}
