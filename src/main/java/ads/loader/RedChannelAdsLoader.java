/*
 * Loads red channel ads and stamps each request with the timestamp given at construction as a seek
 * offset. Both the request parameters and the tag URL depend on whether the ad id is
 * ADS_VIDEO_RED_MAIN.
 */
package ads.loader;

import android.content.Context;

import java.util.Map;

import app.config6.BootConfigManager;
import ad.bidding.AdParamBuilder;

public class RedChannelAdsLoader extends BaseAdsLoader {

    public long timestamp;

    public RedChannelAdsLoader(Context context, long timestamp) {
        super(context);
        this.timestamp = timestamp;
    }

    @Override
    public Map<String, String> buildRequestParams(Context context, AdView requestInfo) {
        // The offset is set before the branch, so both parameter builders see it.
        requestInfo.getAdConfig().setSeekOffset(timestamp);
        if (requestInfo.getAdId().equals("ADS_VIDEO_RED_MAIN")) {
            // The main ad uses focus parameters, and any other id falls back to the base loader's
            // builder.
            return AdParamBuilder.buildFocusParams(context,requestInfo, clientInfo);
        }
        return super.buildRequestParams(context, requestInfo);
    }


    @Override
    public void applyAdTagUrl(AdView requestInfo) {
        if (requestInfo.getAdId().equals("ADS_VIDEO_RED_MAIN")) {
            // The main ad goes to the channel path, and all other ids go to the player path.
            requestInfo.setAdTagUrl(BootConfigManager.getInstance().getAdHost() + "/channel/rprain");
        } else {
            requestInfo.setAdTagUrl(BootConfigManager.getInstance().getAdHost() + "/player/rprain");
        }
    }

}
