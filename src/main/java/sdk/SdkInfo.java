package sdk;

import ads.sdk.MgmiSdk;

/**
 * Version of the ad SDK, as its event reports carry it ("bdsv").
 */
public final class SdkInfo {

    private SdkInfo() {
    }

    public static String getVersion() {
        return MgmiSdk.getInstance().getSdkVersion();
    }
}
