/*
 * Host side of the banner presenter: activity access, ad display and removal.
 */
package ad.banner;

import android.app.Activity;

import ads.loader.AdPlayerController;

public interface BannerAdView {

    Activity getActivity();

    void showAd(AdPlayerController ad);

    void closeAd();
}
