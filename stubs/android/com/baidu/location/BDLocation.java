// Stand-in for Baidu location's BDLocation (com.baidu.location): a fix from Android's LocationManager,
// in its WGS-84 coordinates (no Baidu datum shift).
package com.baidu.location;

import android.location.Location;

public class BDLocation {
    private final Location fix;
    private final String addrStr;

    BDLocation(Location fix, String addrStr) {
        this.fix = fix;
        this.addrStr = addrStr;
    }

    public double getLatitude() {
        return fix.getLatitude();
    }

    public double getLongitude() {
        return fix.getLongitude();
    }

    /** Accuracy radius in metres. */
    public float getRadius() {
        return fix.getAccuracy();
    }

    /** The Geocoder's first address line, or null when none is known or it was not asked for. */
    public String getAddrStr() {
        return addrStr;
    }

    /** Speed in km/h. */
    public float getSpeed() {
        return fix.getSpeed() * 3.6f;
    }

    /** Bearing in degrees clockwise from north. */
    public float getDirection() {
        return fix.getBearing();
    }
}
