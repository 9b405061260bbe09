/*
 * Thin static wrappers over FreeTrafficManager: they request a play URL, read the ad flag, read a
 * carrier icon resource id and send a URL for the free dialog.
 */
package com.teltenix.thirdparty.freetraffic;

import androidx.annotation.Nullable;

import com.cyvenor.downloader.FreeTrafficManager;

public class AdPlatformHelper {

    public static void  showAd(String simpleName,String rtp_token,String hid,String issb,@Nullable FreeTrafficManager.PlayUrlCallback playUrlCallback) {
        FreeTrafficManager.getPlayVideoUrl(0,"广告","广告","","",simpleName,playUrlCallback);
    }

    public static boolean isAdEnabled() {
        
        // Reading the flag has a side effect: when ads are enabled but VOD is not, the tip is
        // marked as shown before the flag is returned.
        boolean enabled = FreeTrafficManager.getAdvEnabled();
        if(enabled) {
            if(!FreeTrafficManager.getVodEnabled()) {
                FreeTrafficManager.setTipShown(true);
            }
        }

        return enabled;
    }


    public static int getAdType() {
        return FreeTrafficManager.getCarrierIconRes();
    }

    public static void  setAdUrl(String url) {
        FreeTrafficManager.sendShowFreeDialog(url);
    }

}
