/*
 * Fetches an ad schedule for offline use and saves it in OfflineAdManager under the request's ad
 * type and the URL of the latest VAST load, then reports success. A failed request reports error
 * 700002 and, while the context is alive, asks OfflineAdManager to schedule another scan.
 */
package ads.loader;

import android.content.Context;

import ad.offline.OfflineAdManager;
import ad.vast.AdRequest2;
import app.report9.ResponseHandler;
import com.teltenix.model.AdSchedule;

public class DownloadOfflineAdLoader extends BaseAdsLoader {
    public static final String TAG = "DownloadOfflineAdloader";
    public String requestTag;

    public DownloadOfflineAdLoader(Context context) {
        // Keeps the application context so a short-lived Activity is not retained.
        super(context.getApplicationContext());
    }

    public static void handleDownloaded(DownloadOfflineAdLoader item, AdSchedule vastData) {
        item.cacheOfflineAd(vastData);
    }

    @Override
    public void bindAd(AdView adModel) {
        startRequest(adModel, new AdLoadListener() {

            @Override
            public void onSuccess(AdSchedule vastData) {
                Context ctx = DownloadOfflineAdLoader.this.contextRef.get();
                // A collected context drops the result without saving it.
                if (ctx == null) {
                    return;
                }
                DownloadOfflineAdLoader.handleDownloaded(DownloadOfflineAdLoader.this, vastData);
            }

            @Override
            public void onFail() {
                DownloadOfflineAdLoader.this.onAdError(false, 700002);
            }
        }, TAG);
    }

    @Override
    public void startVastLoad(String url, String hist, AdView adModel, ResponseHandler rh) {
        // Remembered before the load starts so cacheOfflineAd can save the schedule under this
        // URL.
        requestTag = url;
        super.startVastLoad(url, hist, adModel, rh);
    }

    @Override
    public void onAdError(boolean correctTime, int errorCode) {
        super.onAdError(correctTime, errorCode);
        Context ctx = contextRef.get();
        if (ctx == null) {
            return;
        }
        OfflineAdManager.getInstance().scheduleScan();
    }

    public final void cacheOfflineAd(AdSchedule vastData) {
        AdRequest2 req = adModel.getAdConfig();
        OfflineAdManager.getInstance().saveAd(req.getAdType(), vastData, requestTag);
        // The success notice is sent only after the schedule has been saved.
        notifyRequestSuccess();
    }
}
