// Stand-in for the Baidu location SDK's LocationClient (the SDK is not served by any registry):
// reports, on the main thread, the place that the Java system properties xd.location.* give
// (lat, lng, country, countryCode, province, city, cityCode, district, street, streetNumber,
// adcode, address, pois as a comma-separated list), with a default place in Beijing.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = locate();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }

    /** a new request: one more result when the scan span is 0 */
    public void restart() {
        stop();
        start();
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    private static String p(String key, String def) {
        return System.getProperty("xd.location." + key, def);
    }

    private BDLocation locate() {
        BDLocation location = new BDLocation();
        location.latitude = Double.parseDouble(p("lat", "39.915119"));
        location.longitude = Double.parseDouble(p("lng", "116.403963"));
        if (option.isNeedAddress) {
            Address a = new Address();
            a.country = p("country", "中国");
            a.countryCode = p("countryCode", "0");
            a.province = p("province", "北京市");
            a.city = p("city", "北京市");
            a.cityCode = p("cityCode", "131");
            a.district = p("district", "东城区");
            a.street = p("street", "东长安街");
            a.streetNumber = p("streetNumber", "");
            a.adcode = p("adcode", "110101");
            a.address = p("address", a.country + a.province + (a.city.equals(a.province) ? "" : a.city)
                    + a.district + a.street + a.streetNumber);
            location.address = a;
        }
        if (option.isNeedPoiList) {
            location.poiList = new ArrayList<>();
            for (String name : p("pois", "天安门,天安门广场").split(",")) {
                if (!name.trim().isEmpty()) {
                    location.poiList.add(new Poi(name.trim()));
                }
            }
        }
        return location;
    }
}
