/*
 * Keeps one shared VAST ad and, on an EXIT action with JSON extras, reports to that ad's trace
 * URLs how the landing page closed. The lob field of the parsed extras is URL-decoded and searched
 * for a closet parameter. A value of 1 dispatches the close notification, and any other value
 * dispatches the self-close event. setAd must come first, since handleCloseEvent does nothing
 * while the ad is null.
 */
package ad.landing;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.model.DianaNotifySdkData;
import com.teltenix.model.VASTAd;

import java.net.URLDecoder;

public class AdCloseHandler {
    public static AdCloseHandler instance;

    public VASTAd ad;

    public static AdCloseHandler getInstance() {
        if (instance == null) {
            synchronized (AdCloseHandler.class) {
                if (instance == null) {
                    instance = new AdCloseHandler();
                }
            }
        }

        return instance;
    }

    public void setAd(VASTAd ad) {
        this.ad = ad;
    }

    /**
     * Parse and decode exceptions are printed and swallowed. Actions other than EXIT leave the ad
     * in place.
     */
    public void handleCloseEvent(String action, String extra) {
        try {
            if (ad == null) {
                return;
            }

            if (AdConstants.exitEvent.equalsIgnoreCase(action)) {
                if (ad == null) {
                    return;
                }

                if (!TextUtils.isEmpty(extra)) {
                    DianaNotifySdkData dianaNotifySdkData = JSON.parseObject(extra, DianaNotifySdkData.class);
                    String lob = dianaNotifySdkData.getLob();
                    if (!TextUtils.isEmpty(lob)) {
                        lob = URLDecoder.decode(lob, "UTF-8");
                        // Takes the text up to the next ampersand. If that is null, as when closet
                        // is the last parameter, everything after closet= is used instead.
                        // Example: a=2&closet=1 yields 1.
                        String closet = StringUtils.substringBetween(lob, "closet=", "&");
                        if (closet == null) {
                            closet = StringUtils.substringAfter(lob, "closet=");
                        }
                        if ("1".equals(closet)) {
                            AdConstants.dispatchEvents(AdConstants.closeNotify, ad.getTraceCheck());
                        } else {
                            AdConstants.dispatchEvents(AdConstants.closeSelfEvent, ad.getTraceCheck());
                        }
                    }

                    // Runs even when lob is empty, so a repeated exit for the same ad reports
                    // nothing.
                    clearAd();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearAd() {
        this.ad = null;
    }

}
