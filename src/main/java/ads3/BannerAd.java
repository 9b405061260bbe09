/*
 * Banner variant of BannerAdBase that reports under the "ADS_BANNER" type and tracks, per roll
 * index, which loaders have reported a request success or a render. A request success reaches the
 * shared render state only when there are no loaders or the loader at the last index has
 * succeeded. finish fires pending impressions and checks them against getTime before the base
 * teardown runs.
 */
package ads3;

import android.content.Context;

import com.renvivel.mgutil.StringUtils;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.model.VASTAd;

import ads.loader.AdView;

import java.util.HashMap;

public class BannerAd extends BannerAdBase {

    /**
     * Keyed by rollIndex; true once the loader at that index has reported through onAdPause.
     */
    public HashMap<Integer, Boolean> renderedFlags = new HashMap<>();
    /**
     * Keyed by rollIndex; true once that index has reported request success.
     */
    public HashMap<Integer, Boolean> requestedFlags = new HashMap<>();

    public BannerAd(Context context) {
        super(context);
    }

    /**
     * True only once the last index of adViews2 has recorded success, e.g. with 3 loaders only
     * index 2 counts; a missing entry reads as false.
     */
    private boolean isLastRequestSucceeded() {
        if (this.requestedFlags == null) {
            return false;
        }
        else {
            Boolean lastSucceeded = this.requestedFlags.get(this.adViews2.size() - 1);
            return lastSucceeded != null ? lastSucceeded.booleanValue() : false;
        }
    }

    @Override
    public String getAdType() {
        return "ADS_BANNER";
    }

    @Override
    public void onRequestSuccess(boolean isFinish, int state) {
        // The flag is recorded before the check, so a success at the last index counts at once.
        this.requestedFlags.put(this.rollIndex, true);
        if (this.adViews2 == null || this.isLastRequestSucceeded()) {
            this.noticeStatus(AdsListener.AdsEventType.AD_REQUEST_SUCCESS, 2);
        }
    }

    @Override
    public void onAdPause(VASTAd ad) {
        super.onAdPause(ad);
        this.renderedFlags.put(this.rollIndex, true);
        if ((this.adViews2 == null || Boolean.TRUE.equals(this.renderedFlags.get(this.adViews2.size() - 1))) && !this.filtered) {
            this.notifyRender(ad, 2, getAdType());
        }
    }

    @Override
    public void finish() {
        this.fireImpressions();
        // getTime parses the same "200048" string that checkImpressions compares the channel id
        // against.
        this.checkImpressions(this.getTime());
        super.finish();
    }

    @Override
    public long getTime() {
        return StringUtils.parseLongSafe("200048");
    }

    /**
     * With a parent view the views are cleared and rendered again; otherwise the base reports
     * request success with state 1.
     */
    @Override
    public void onFinish() {
        if (this.getParentView() != null) {
            this.getParentView().removeAllViews();
            this.onRenderView(this.getParentView());
        } else {
            super.notifyRequestSuccess();
        }

    }

    /**
     * The request key becomes the given key followed by the value of getTime; a null AdView leaves
     * the key unchanged.
     */
    @Override
    public void initRequest(AdView AdView, String key) {
        if (AdView != null) {
            this.requestKey = key + this.getTime();
        }

    }

}
