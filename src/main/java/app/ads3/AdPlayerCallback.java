/*
 * Contract between an ad player and its host, with no implementation here. Through it the player
 * reads pause, full-screen, position and duration state, reports progress and events tagged with
 * an ad parameter string, asks for the container and web views it draws into, and passes on
 * clicks, completion and restarts.
 */
package app.ads3;

import android.view.View;
import android.view.ViewGroup;

import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdPlayerCallback {

    boolean isPaused();
    void pauseAd();
    void changeFullScreen();

    /**
     * Takes a boxed Boolean, so a caller may pass null as well as true or false.
     */
    void setMuted(@Nullable Boolean isMuted);

    void reportProgress(long progress, int pauseReason, @NotNull String adParams);

    void onAdFinished();

    /**
     * Returns null when the host supplies no view for the given ad type and URL.
     */
    @Nullable
    View getWebViewFull(int adType, @Nullable String adUrl);

    //事件通知
    void onAdEvent(@Nullable AdsListener.AdsEventType event, @NotNull String adParams);

    boolean isFullScreen();

    int getCurrentPosition();

    @NotNull
    ViewGroup getAdContainer();

    void onAdClickVip();

    void onAdCompleteToVideoPlay(int from);

    void onMelraFenSchema(@Nullable AdWidgetInfoImp model);

    void onAdShowWeb(@Nullable AdWidgetInfoImp model);

    void setControlsVisible(boolean isVisible);

    void restart();

    int getDuration();
}
