/*
 * Contract for a floating ad view. It exposes its ad data and player container, reports whether it
 * is showing, dismissed, expanded or playing, and accepts commands for playback, visibility,
 * attaching, muting and position.
 */
package app.media;

import android.view.ViewGroup;

import com.teltenix.model.AdDetail;
import com.teltenix.model.VASTFloatAd;

public interface FloatAdView {
    AdDetail getData();

    VASTFloatAd getFloatData();

    ViewGroup getPlayerView();

    boolean isAdShowing();

    boolean isDismissed();

    boolean isExpanded();

    boolean isPlaying();

    void pause();

    void detach();

    void hideAd();

    void resume();

    void setAttach(boolean attach);

    void setFloatData(VASTFloatAd floatAd);

    void setMuted(boolean muted);

    void setPosition(int position);
}
