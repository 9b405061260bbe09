/*
 * Decides whether a slot's pixel size fits an ad's current static creative by comparing
 * width-to-height ratios within 0.1. Ads flagged strict pass every check. isRatioMatch accepts any
 * slot when the creative size is unknown, while isSizeMatch falls back to fixed target ratios.
 */
package ad.landing;

import androidx.annotation.NonNull;

import com.teltenix.model.VASTAd;

public class AdSizeUtils {
    /**
     * Example: a 640x360 creative (1.778) against a 1280x720 slot (1.778) differs by 0 and
     * matches. Against a 1000x500 slot (2.0) it differs by 0.222 and does not.
     */
    public static boolean isRatioMatch(VASTAd ad, int width, int height) {
        if (isStrictAd(ad)) {
            return true;
        }
        // A non-positive slot dimension fails before any division by the slot height.
        if (width <= 0 || height <= 0) {
            return false;
        }
        // Without a known creative size any ratio is accepted
        if (ad.getCurrentStaticResource().getHeight() <= 0 || ad.getCurrentStaticResource().getWidth() <= 0) {
            return true;
        }
        float result = (float) ad.getCurrentStaticResource().getWidth() / ad.getCurrentStaticResource().getHeight();
        result = result - (float) width / height;
        return Math.abs(result) <= 0.1;

    }

    /**
     * 宽高比例是否符合
     * @param ad
     * @param width
     * @param height
     * @return
     */
    public static boolean isSizeMatch(@NonNull VASTAd ad, int width, int height) {
        if (isStrictAd(ad)) {
            return true;
        }

        if (width <= 0 || height <= 0) {
            return false;
        }

        // 3.5 is the target ratio when the creative gives no size, and style 5 forces 1.7 whatever
        // the creative size. Example: style 5 with a 340x200 slot gives 1.7 minus 1.7, a match.
        float result = 3.5f;
        if (ad.getCurrentStaticResource().getStyle().equals("5")) {
            result = 1.7f;
        } else if(ad.getCurrentStaticResource().getHeight() > 0 && ad.getCurrentStaticResource().getWidth() > 0) {
            result = (float) ad.getCurrentStaticResource().getWidth() / ad.getCurrentStaticResource().getHeight();
        }

        result = result - (float) width / height;
        return Math.abs(result) <= 0.1;
    }

    /**
     * A null ad or a missing static resource counts as not strict.
     */
    public static boolean isStrictAd(VASTAd ad) {
        return ad != null && ad.getCurrentStaticResource()!=null&& ad.getCurrentStaticResource().getAdStrict() == 1;
    }

    /**
     * Any other type value, including zero and negatives, is unsupported.
     */
    public static boolean isSupportedType(int type) {
        return type == 2
                || type == 3
                || type == 4
                || type == 8;
    }
}
