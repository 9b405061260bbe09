/*
 * Contract for loading a list of channel ads for a request and reporting through an event
 * callback, with two shared ad id constants.
 */
package ads3;

import com.teltenix.model.VASTChannelAd;

import ads.loader.CommonPlusVastLoader;

import ad.vast.AdRequest2;

import java.util.List;

public interface AdLoader2 {

    String AD_ID_SPECIAL = "9000318";

    String AD_ID_MAIN = "200048";

    void loadAds(List<VASTChannelAd> channelAds, AdRequest2 request, CommonPlusVastLoader.AdEventCallback callback);
}
