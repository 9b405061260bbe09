/*
 * Stand-in for sharesdk.ShareSdkHolder, the entry of the vendor share SDK that posts a link to Zalo
 * (the default SDK, and the alternate one of the oversea build); no registry serves it.
 */
package sharesdk;

import android.content.Context;

/**
 * Shares a link card (title, description, address, icon) through the share SDK. The SDK is not
 * here, so no share happens and both calls answer false, which the callers take as a failed share.
 */
public final class ShareSdkHolder {

    private static final ShareSdkHolder INSTANCE = new ShareSdkHolder();

    private ShareSdkHolder() {
    }

    public static ShareSdkHolder getInstance() {
        return INSTANCE;
    }

    public boolean shareByDefault(Context context, String title, String desc, String url, String iconUrl) {
        return false;
    }

    public boolean shareByAlternate(Context context, String title, String desc, String url, String iconUrl) {
        return false;
    }
}
