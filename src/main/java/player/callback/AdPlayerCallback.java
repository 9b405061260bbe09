/*
 * Declares the callbacks for ad playback: lifecycle notices such as info, start, pause, resume,
 * skip, finish and close, plus errors, progress and mute changes. It also declares requests aimed
 * at the receiver, such as seeking, setting full screen or loading state, and opening a landing
 * page or a URL.
 */
package player.callback;

import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;

import java.util.List;

import ads.offline.BarrageAdView;
import app.nbplayer.AdWidgetData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdPlayerCallback {

    void onAdInfo(@NotNull BarrageAdView ad);

    /**
     * Both arguments are nullable, so implementations must cope with a missing error code and with
     * missing widget data.
     */
    void onAdResult(@Nullable Integer errCode, @Nullable AdWidgetData adWidgetData);

    void onAdStart();

    void onAdEvent(@Nullable AdsListener.AdsEventType event);

    void onAdError(@NotNull String errorMsg);

    void onAdPause();

    void autoShowLandPage(@Nullable AdWidgetInfoImp data);

    void onAdResume(@NotNull String widgetType);

    void onAdFullScreenRequested();

    void onAdClose();

    /**
     * data is nullable whatever the value of shown, so implementations must check it before use.
     */
    void onAdShowChanged(boolean shown, @Nullable AdWidgetInfoImp data);

    void onAdMuteChanged(@Nullable Boolean mute);

    void setAdFullScreen(boolean state);

    /**
     * ctx is declared non-null, while type is a plain int whose meaning this interface does not
     * fix.
     */
    void onAdProgress(long position, int type, @NotNull String ctx);

    void onAdFinish();

    void onAdEventMessage(@Nullable AdsListener.AdsEventType eventType, @NotNull String extra);

    void onAdReady();

    void setAdLoading(boolean isLoading);

    void loadUrlByImgoWeb(int type, @Nullable String url);


    void onAdCompleteToVideoPlay(int from);

    void seekTo(long position);

    void onAdList(@NotNull List<BarrageAdView> ads);

    void onAdSkip();

    void onAdLandPage(@Nullable AdWidgetInfoImp data);
}
