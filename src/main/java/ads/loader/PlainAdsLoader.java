/*
 * Builds ad request parameters from an AdView's config with default code 4580, using a tag and
 * retry count supplied through setParams rather than counted per load.
 */
package ads.loader;

import android.content.Context;

import ad.bidding.AdParamBuilder;

import com.teltenix.model.AdRequestConfig;

import java.util.Map;

public class PlainAdsLoader extends BaseAdsLoader {
    public int sourceType;
    public String tagName;

    public PlainAdsLoader(Context context) {
        super(context);
        sourceType = 0;
    }

    @Override
    public Map<String, String> buildRequestParams(Context context, AdView adRequest) {
        // As in InteractAdsLoader, 4580 is written into the request's own config.
        adRequest.getAdConfig().setDefaultErrorCode(4580);
        AdRequestConfig requestConfig = new AdRequestConfig().setWidth(4580)
                        .setSource(adRequest.getAdConfig())
                        .setConfig(adRequest.getAdRequest())
                        .setHeight(adRequest.getAdConfig().getPosition()).setMode(
                                        110110).setLabel(clientInfo);
        requestConfig.setTag(tagName);
        requestConfig.setRetryCount(sourceType);
        return AdParamBuilder.buildAdParams(context, requestConfig);
    }

    /**
     * Until this runs, the tag is null and the retry count 0; both are read on each
     * buildRequestParams call.
     */
    public void setParams(String adTag, int retryCount) {
        tagName = adTag;
        sourceType = retryCount;
    }
}
