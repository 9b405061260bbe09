/*
 * Static checks on float ads: whether two share style, aid and insert time, and whether a style is
 * 14, 17 or 18.
 */
package app.ads2;

import android.text.TextUtils;

import com.teltenix.model.VASTFloatAd;

public class FloatAdUtils {

    /**
     * 两个浮层广告的样式、aid 和插入时间是否相同
     */
    public static boolean isSameFloatAd(VASTFloatAd activeAd, VASTFloatAd newVastAd) {
        // An empty insert time on the active ad makes the two differ; insert times are compared
        // ignoring case.
        return
                activeAd != null && newVastAd != null &&
                        activeAd.getAdStyle() == newVastAd.getAdStyle() &&
                        activeAd.getVastAid() == newVastAd.getVastAid() &&
                        !TextUtils.isEmpty(activeAd.getInsertTime()) &&
                        activeAd.getInsertTime().equalsIgnoreCase(newVastAd.getInsertTime());
    }

    public static boolean isStaticFloatStyle(VASTFloatAd advert) {
        return advert != null && (advert.getAdStyle() == 14 || advert.getAdStyle() == 17 || advert.getAdStyle() == 18);
    }
}
