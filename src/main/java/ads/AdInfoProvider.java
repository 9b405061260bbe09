/*
 * Static helpers meant to pull ad period and ad progress details from an IMA ad event; both return
 * null for every event, so callers must handle a null result.
 */
package ads;

import androidx.annotation.Nullable;

import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdPeriodInfo;
import com.google.ads.interactivemedia.v3.api.AdProgressInfo;

public final class AdInfoProvider {

    @Nullable
    public static AdPeriodInfo getAdPeriodInfo(AdEvent adEvent) {
        return null;
    }

    @Nullable
    public static AdProgressInfo getAdProgressInfo(AdEvent adEvent) {
        return null;
    }
}
