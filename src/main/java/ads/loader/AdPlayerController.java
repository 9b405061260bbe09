/*
 * Declares the contract between an ad loader and the player that shows its ad. It has state
 * queries (ready, playing, full screen, muted, volume), lifecycle callbacks from create and attach
 * through load, start, complete, skip and destroy, and layout hooks that take a host ViewGroup. It
 * also has event relays for clicks, deep links, progress, visibility and tracking URLs, plus pause
 * and resume controls. Interface methods carry no order rule of their own; the order of calls
 * comes from whoever implements and drives them.
 */
package ads.loader;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import ads.sdk.AdPlayer;
import com.renvivel.mgutil.ClickEvent;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.ExposeErrorType;
import com.teltenix.ads.api.HideAdReason;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.model.creative.ADSourceInfo;

public interface AdPlayerController {

    boolean isReady();

    boolean isPlaying();

    boolean isFullScreen();

    boolean isMuted();

    void onAdHide();

    void onAdCreate(String adId, ViewGroup adContainer);

    void onAdAttached(AdView adInfo);

    /**
     * The int state is passed through as given, while layoutAdSize takes explicit width and height
     * instead.
     */
    void layoutAd(ViewGroup host, int state);

    void layoutAdSize(ViewGroup host, int w, int h);

    void onAdPrepared();

    void hideAd(HideAdReason reason);

    void onAdLoad();

    void onAdReady();

    void onAdStart(AdWidgetInfo adInfo);

    void onAdPause(AdWidgetInfo adInfo);

    void onAdError(String event);

    void onAdWarning(int errorCode, String event);

    void onWebOpen(String targetURI);

    void onAdComplete(AdWidgetInfo adInfo);

    void onAdSkip(AdWidgetInfo adInfo);

    void onAdClickEvent(ClickEvent adClickEvent);

    void onAdMute(AdWidgetInfo adInfo);

    void onAdSeek(int oldPosition, long timeInterval);

    void onHideAd(HideAdReason reason);

    void onClick();

    void onClose();

    void onDeepLink(String target);

    void onProgressTick(int i);

    void onAdRetry();

    void onAdBuffer();

    void onAdReset();

    void finish();

    void onRenderView(ViewGroup container);

    void bindAd(AdView clickInfo);

    AdView getAdInfo();

    void attachView(ViewGroup parentView, AdsListener adsListener);

    /**
     * Returns the SDK AdPlayer object itself, not a boolean or numeric state like the other
     * queries.
     */
    AdPlayer getRenderState();

    void onAdDestroy();

    void onAdShow();

    void onAdProgress(AdWidgetInfo adInfo, int what, long extra);

    void onAdRelease();

    void onExposeError(ExposeErrorType exposeErrorType);

    void onVolumeChanged(int streamMute);

    int getVolume();

    void onSizeChanged(int width, int height);

    /**
     * Only the event argument is required; the string may be null, as the annotation marks.
     */
    void onNoticeControl(NoticeControlEvent type, @Nullable String event);

    void onTrackUrl(String url);

    void resume();

    void pause();

    ADSourceInfo getAdSource();

    void onAdClickWithEvent(AdWidgetInfo adInfo, ClickEvent adClickEvent);

    void onAdClosing(AdWidgetInfo adInfo);

    void onAdVisible(AdWidgetInfo adInfo);

    void onAdEnd();

    void onAdTimeout(AdWidgetInfo adInfo);
}
