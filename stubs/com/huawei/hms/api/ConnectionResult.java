/*
 * Stand-in for Huawei's com.huawei.hms.api.ConnectionResult (HMS Core SDK, served only by
 * Huawei's own repository, which is not reachable here).
 */
package com.huawei.hms.api;

/** Result codes of a check for Huawei Mobile Services. */
public class ConnectionResult {

    public static final int SUCCESS = 0;

    /** The services are not installed. */
    public static final int SERVICE_MISSING = 1;

    private ConnectionResult() {
    }
}
