// Stand-in for com.baidu.location.LocationClient of the Baidu location SDK (no registry serves it):
// a device that reports the position Android's LocationManager gives.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Locates through the enabled providers (GPS only when the option opens it): the last known
 * position at once, then each update. Each fix is looked up in Geocoder on a worker thread and
 * handed to the listeners on the main thread. Without the location permission no fix comes.
 */
public class LocationClient {
    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<BDAbstractLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            for (BDAbstractLocationListener listener : new ArrayList<BDAbstractLocationListener>(listeners)) {
                listener.onReceiveLocation((BDLocation) msg.obj);
            }
            return true;
        }
    });
    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            report(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location last = null;
            for (String provider : manager.getProviders(true)) {
                if (provider.equals(LocationManager.GPS_PROVIDER) && !option.openGps) {
                    continue;
                }
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
                manager.requestLocationUpdates(provider, option.scanSpan, 0, updates, Looper.getMainLooper());
            }
            if (last != null) {
                report(last);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        if (manager != null) {
            manager.removeUpdates(updates);
        }
    }

    /** The stand-in runs no foreground service, so there is no notification to drop. */
    public void disableLocInForeground(boolean removeNotification) {
    }

    private void report(final Location location) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BDLocation fix = new BDLocation();
                // Copies the coordinates Android gives unchanged, unlike the Baidu SDK, which
                // converts its fixes into the coordinate type set on LocationClientOption.
                fix.latitude = location.getLatitude();
                fix.longitude = location.getLongitude();
                fix.radius = location.getAccuracy();
                fix.addrStr = fix.latitude + "," + fix.longitude;
                if (option.isNeedAddress && Geocoder.isPresent()) {
                    try {
                        List<Address> addresses = new Geocoder(context).getFromLocation(fix.latitude, fix.longitude, 5);
                        if (addresses != null && !addresses.isEmpty()) {
                            Address address = addresses.get(0);
                            fix.addrStr = address.getAddressLine(0);
                            fix.city = address.getLocality();
                            fix.locationDescribe = address.getFeatureName();
                            for (Address near : addresses) {
                                fix.poiList.add(new Poi(near.getFeatureName()));
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                handler.sendMessage(handler.obtainMessage(0, fix));
            }
        }).start();
    }
}
