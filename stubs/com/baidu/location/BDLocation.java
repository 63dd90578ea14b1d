// Stand-in for the Baidu location SDK's BDLocation (the SDK is not served by any registry): one
// location result from LocationClient.
package com.baidu.location;

import java.util.List;

public class BDLocation {
    double latitude, longitude;
    Address address;
    List<Poi> poiList;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** null when the option did not ask for an address */
    public Address getAddress() {
        return address;
    }

    public String getCity() {
        return address == null ? null : address.city;
    }

    /** null when the option did not ask for POIs */
    public List<Poi> getPoiList() {
        return poiList;
    }
}
