package ad.event;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.model.DianaData;
import com.teltenix.model.DianaNotifyData;
import com.teltenix.model.VASTAd;

import ad.landing.AdConstants;

/**
 * Tells the host about events of a played ad.
 */
public class AdEventHelper {

    /**
     * An ad with a mini-program link makes the host close it and play on: the listener gets
     * AD_NOTIFY_DIANA with a native-SDK notice (reason play-next, action close). Other ads, and a
     * null ad, send nothing.
     */
    public static void notifyListener(VASTAd ad, AdsListener listener) {
        if (ad == null) {
            return;
        }
        if (!TextUtils.isEmpty(ad.getMgMiniProgramUrl())) {
            DianaData dianaData = new DianaData();
            dianaData.type = AdConstants.nativeSdk;
            DianaNotifyData dianaNotifyData = new DianaNotifyData();
            dianaNotifyData.reason = AdConstants.playNextEvent;
            dianaNotifyData.action = AdConstants.closeEvent;
            dianaData.data = dianaNotifyData;
            AdWidgetInfo info = new AdWidgetInfo("ADS_ONLINE_VIDEO").setDianaData(JSON.toJSONString(dianaData));
            listener.onAdListener(AdsListener.AdsEventType.AD_NOTIFY_DIANA, info);
        }
    }
}
