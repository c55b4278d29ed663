// Stand-in for the AMap location SDK (com.amap.api.location): answers each startLocation once, on the main looper,
// with the place given by the Java system properties bnmall.location.lat / bnmall.location.lng (and optional
// bnmall.location.address); with none set (or unparsable) it answers a failure (error code 13).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    public static final String PROPERTY_LAT = "bnmall.location.lat";
    public static final String PROPERTY_LNG = "bnmall.location.lng";
    public static final String PROPERTY_ADDRESS = "bnmall.location.address";
    private static final int ERROR_LOCATION_FAILED = 13;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private final Runnable answer = new Runnable() {
        @Override
        public void run() {
            AMapLocation location = locate();
            for (AMapLocationListener listener : new ArrayList<>(listeners)) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    /**
     * Options are ignored here. The AMap SDK applies them, including continuous versus one-time
     * locating, whereas this client answers once per startLocation.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        handler.removeCallbacks(answer);
        handler.post(answer);
    }

    public void stopLocation() {
        handler.removeCallbacks(answer);
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    /**
     * The place comes only from Java system properties, with no GPS, network or reverse geocoding
     * as in the AMap SDK.
     */
    private static AMapLocation locate() {
        AMapLocation location = new AMapLocation("lbs");
        String lat = System.getProperty(PROPERTY_LAT);
        String lng = System.getProperty(PROPERTY_LNG);
        try {
            if (lat == null || lng == null) {
                throw new NumberFormatException("not set");
            }
            location.setLatitude(Double.parseDouble(lat.trim()));
            location.setLongitude(Double.parseDouble(lng.trim()));
            location.setTime(System.currentTimeMillis());
            String address = System.getProperty(PROPERTY_ADDRESS);
            if (address != null) {
                location.setAoiName(address);
            }
        } catch (NumberFormatException e) {
            location.setError(ERROR_LOCATION_FAILED, "定位失败，无法获取当前位置（"
                    + PROPERTY_LAT + "/" + PROPERTY_LNG + " " + e.getMessage() + "）");
        }
        return location;
    }
}
