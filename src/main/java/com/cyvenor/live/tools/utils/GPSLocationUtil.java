/*
 * Fills the static longtitude and latitude strings with the device's position. getLocation picks
 * the first enabled provider in the order network, GPS, passive, and uses that provider's last
 * known fix if there is one. Otherwise it registers a listener that records the first update and
 * then unregisters itself. Until a fix arrives the fields keep their previous values, null on
 * first use, so readers must allow for null.
 */
package com.cyvenor.live.tools.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.cyvenor.live.tools.widget.toast.BaseToast;

import java.util.List;

public class GPSLocationUtil {

    /**
     * Shared with mListener, which needs it to remove itself; each getLocation call replaces it.
     */
    private static LocationManager locationManager;
    private static String locationProvider;

    /**
     * Set by showLocation to the decimal text of each coordinate, e.g. 116.4 becomes "116.4".
     */
    public static String longtitude;
    public static String latitude;

    /**
     * 获取地理位置经纬度
     * @param context
     */
    public static void getLocation(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.PASSIVE_PROVIDER)) {
            locationProvider = LocationManager.PASSIVE_PROVIDER;
        } else{
            // No provider is enabled, so no fix is read or requested.
            BaseToast.makeText(context, "没有可用的位置提供器", Toast.LENGTH_SHORT);
            return;
        }
        // Continues if either fine or coarse permission is granted; with neither it returns
        // silently and leaves the coordinates unchanged.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Location location = locationManager.getLastKnownLocation(locationProvider);

        // A cached fix is used at once and no listener is registered.
        if (location != null) {
            //不为空,显示地理位置经纬度
            showLocation(location);
        }else {
            //每3秒或移动1米更新经纬度
            locationManager.requestLocationUpdates(locationProvider, 3000, 1, mListener);
        }

    }

    private static void showLocation(Location location){
        longtitude = String.valueOf(location.getLongitude());
        latitude = String.valueOf(location.getLatitude());
        Log.e("经纬度信息：", longtitude+"  "+latitude);

    }



    private static LocationListener mListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            showLocation(location);
            // Unregisters after the first fix, so updates are one-shot per request.
            locationManager.removeUpdates(this);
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
}
