package com.rallerel.imgo.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import java.util.Locale;

/**
 * The device's last known position, when the user has allowed location access.
 */
public final class LocationUtil {

    private static final LocationUtil INSTANCE = new LocationUtil();

    private LocationUtil() {
    }

    public static LocationUtil getInstance() {
        return INSTANCE;
    }

    /**
     * "latitude,longitude" of the most recent fix any provider holds; "" without permission or fix.
     */
    public String getGps(Context context) {
        if (context == null
                || (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            return "";
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return "";
        }
        Location best = null;
        try {
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            return "";
        }
        return best == null ? "" : String.format(Locale.US, "%.6f,%.6f", best.getLatitude(), best.getLongitude());
    }
}
