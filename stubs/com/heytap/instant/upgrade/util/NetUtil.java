/*
 * Stand-in for com.heytap.instant.upgrade.util.NetUtil (a vendor app-upgrade SDK that no registry serves; part of it is in the tree).
 */
package com.heytap.instant.upgrade.util;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Opens the SDK's HTTP connections. */
public class NetUtil {

    private NetUtil() {
    }

    public static HttpURLConnection createUrlConnecttion(String url) throws IOException {
        return (HttpURLConnection) new URL(url).openConnection();
    }
}
