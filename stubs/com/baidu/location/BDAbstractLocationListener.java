// Stand-in for the Baidu location SDK's BDAbstractLocationListener (the SDK is not served by any
// registry): receives each location that LocationClient reports.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
