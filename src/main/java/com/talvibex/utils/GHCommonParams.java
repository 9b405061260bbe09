package com.talvibex.utils;

import android.content.Context;

import com.lidroid.xutils.http.RequestParams;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The parameters every game hall statistic carries besides its own: the device (its id, its type
 * "2" as the install record names an Android phone, its MAC and IP address), the same values
 * recordInstall puts in its body.
 */
public final class GHCommonParams {
    private GHCommonParams() {
    }

    public static void setCommonJSONParams(Context context, RequestParams params) {
        params.addQueryStringParameter("did", GHDeviceUtils.getDeviceId(context));
        params.addQueryStringParameter("dtype", "2");
        params.addQueryStringParameter("mac", getMac());
        params.addQueryStringParameter("uip", getLocalIpAddress(context));
    }

    /** No MAC address is read (the system hides it from apps): always "". */
    public static String getMac() {
        return "";
    }

    /** The device's first IPv4 address that is not loopback, or "". */
    public static String getLocalIpAddress(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }
}
