// Stand-in for Baidu location's LocationClient (com.baidu.location): fixes come from Android's LocationManager
// (network provider, plus GPS when the option opens it) and reach the listeners as BDLocation on the main thread.
package com.baidu.location;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private int foregroundId;
    private Notification foreground;

    private final LocationListener fixes = new LocationListener() {
        @Override
        public void onLocationChanged(Location fix) {
            // The address comes from Android's Geocoder on a new thread, not from Baidu's servers.
            // The fix waits for that lookup and then reaches the listeners on the main thread.
            if (!option.isNeedAddress || !Geocoder.isPresent()) {
                deliver(fix, null);
                return;
            }
            new Thread(() -> {
                String addr = address(fix);
                new Handler(Looper.getMainLooper()).post(() -> deliver(fix, addr));
            }).start();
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

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Shows the given notification while the client runs, as the SDK's foreground service would. */
    public void enableLocInForeground(int id, Notification notification) {
        // Nothing is shown yet: the notification is posted only on start and cancelled on stop,
        // with no foreground service behind it, unlike the SDK.
        foregroundId = id;
        foreground = notification;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> all = lm.getAllProviders();
        for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (all.contains(p) && (option.openGps || !p.equals(LocationManager.GPS_PROVIDER))) {
                try {
                    lm.requestLocationUpdates(p, Math.max(option.scanSpan, 1000), 0, fixes, Looper.getMainLooper());
                } catch (SecurityException e) {
                    Log.w("LocationClient", "no location permission for " + p);
                }
            }
        }
        if (foreground != null) {
            notifications().notify(foregroundId, foreground);
        }
    }

    public void stop() {
        if (!started) {
            return;
        }
        started = false;
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(fixes);
        if (foreground != null) {
            notifications().cancel(foregroundId);
        }
    }

    public boolean isStarted() {
        return started;
    }

    private NotificationManager notifications() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private String address(Location fix) {
        try {
            List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            return found == null || found.isEmpty() ? null : found.get(0).getAddressLine(0);
        } catch (IOException e) {
            return null;
        }
    }

    private void deliver(Location fix, String addr) {
        if (!started) {
            return;
        }
        BDLocation location = new BDLocation(fix, addr);
        for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
            l.onReceiveLocation(location);
        }
        if (option.scanSpan < 1000) {
            stop();
        }
    }
}
