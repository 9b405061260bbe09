/*
 * Ad player contract: attach to a parent view, then follow host lifecycle callbacks.
 */
package ad.landing;

import android.view.ViewGroup;

import com.teltenix.ads.api.AdsListener;

/**
 * 广告播放接口
 */

public interface AdPlayer {
    void attach(ViewGroup parentView, final AdsListener listener);

    void onResume();

    void onPause();

    void onDestroy();
}
