/*
 * Adapts the live room's ad layer to the ads SDK listener. The SDK polls it for position,
 * duration, size and playback state, all read from fields of the shared LiveAdLayer, and pushes ad
 * events into onAdListener. getVideoHeight, getVideoWidth and onAdListener run their static body
 * methods through the crash handler's try-catch aspect. Each one builds a join point from a static
 * part prepared in the static initializer and hands a closure to the aspect.
 */
package com.cyvenor.ui.liveroom.player.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.mgevent.bus.MgEventBus;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.player.message.MsgEntity;
import com.rallerel.player.utils.TimeCostReporter;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.liveroom.event.LiveEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class LiveAdLayer$1 extends AdsListener {
    /**
     * These are join point descriptors, one per wrapped method. The static block fills them before
     * any instance exists, so every wrapped call finds them non-null.
     */
    private static JoinPoint.StaticPart videoHeightPart = null;
    private static JoinPoint.StaticPart videoWidthPart = null;
    private static JoinPoint.StaticPart onAdListenerPart = null;
    final LiveAdLayer adLayer;

    static {
        initStaticParts();
    }

    /**
     * Records each wrapped method's signature (modifiers, name, declaring type, parameter types
     * and names, return type) so that its join point describes that method.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("LiveAdLayer.java", LiveAdLayer$1.class);
        videoHeightPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getVideoHeight", "com.cyvenor.ui.liveroom.player.ad.LiveAdLayer$1", "", "", "", "int"), 326);
        videoWidthPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getVideoWidth", "com.cyvenor.ui.liveroom.player.ad.LiveAdLayer$1", "", "", "", "int"), 332);
        onAdListenerPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onAdListener", "com.cyvenor.ui.liveroom.player.ad.LiveAdLayer$1",
                "com.teltenix.ads.api.AdsListener$AdsEventType:com.teltenix.ads.api.AdWidgetInfoImp", "type:infoImp", "",
                "void"), 353);
    }

    LiveAdLayer$1(LiveAdLayer layer) {
        super();
        this.adLayer = layer;
    }

    @Override
    public int getContentCurrentPosition() {
        // Non-positive values are reported as 0, so the SDK never sees a negative position; for
        // example, -1 becomes 0.
        return this.adLayer.controlState > 0 ? this.adLayer.controlState : 0;
    }

    @Override
    public boolean isContentResourceAvailable() {
        return this.adLayer.attached;
    }

    /**
     * The aspect invokes this static body through the closure; the public method only sets up the
     * join point.
     */
    static final int getVideoHeightBody(LiveAdLayer$1 listener, JoinPoint joinPoint) {
        return listener.adLayer.adWidth;
    }

    // The body runs inside the crash handler's try-catch aspect.
    @Override
    @WithTryCatchRuntime
    public int getVideoHeight() {
        // Passes this as both the this and target of the join point. It packs the instance and
        // join point as closure arguments and converts the aspect's Object result to int. Any
        // Throwable that escapes is rethrown unchanged.
        try {
            JoinPoint joinPoint = Factory.makeJP(videoHeightPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return Conversions.intValue(aspect.excuteWithTryCatch(new VideoHeightClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final int getVideoWidthBody(LiveAdLayer$1 listener, JoinPoint joinPoint) {
        return listener.adLayer.adHeight;
    }

    @Override
    @WithTryCatchRuntime
    public int getVideoWidth() {
        try {
            JoinPoint joinPoint = Factory.makeJP(videoWidthPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return Conversions.intValue(aspect.excuteWithTryCatch(new VideoWidthClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @Override
    public int getContentDuration() {
        // Uses the same clamp as the position, so a non-positive adDuration reads as 0.
        return this.adLayer.adDuration > 0 ? this.adLayer.adDuration : 0;
    }

    @Override
    public boolean isContentPlaying() {
        return this.adLayer.playing;
    }

    @Override
    public boolean isFullScreen() {
        // The back-button branch of onAdListenerBody uses this result to choose between leaving
        // full screen and ordinary back handling.
        return this.adLayer.isPlayViewReady();
    }

    static final void onAdListenerBody(LiveAdLayer$1 listener, AdsListener.AdsEventType type, AdWidgetInfoImp imp, JoinPoint joinPoint) {
        // Runs the SDK's base handling first. A static body cannot call super, so it goes through
        // the helper, and event types that match no branch below get only this handling.
        listener.superOnAdListener(type, imp);
        if (AdsListener.AdsEventType.START_POSITIVE_REQUESTED.equals(type)) {
            // The skip time is reported only once started is set, for example by NO_PRE_AD below.
            // It is wall time since adShowTime: shown at 1000 ms and skipped at 4500 ms reports
            // 3500, and non-positive results are dropped.
            if (listener.adLayer.started) {
                int elapsed = (int) (System.currentTimeMillis() - listener.adLayer.adShowTime);
                if (elapsed > 0) {
                    TimeCostReporter.LivePlay.report("Live-SkipFAD-Consume", elapsed);
                }
            }
            listener.adLayer.doAdCallbackStartPlayPositive();
        } else if (AdsListener.AdsEventType.FULLSCREEN_REQUESTED.equals(type)) {
            listener.adLayer.playCenter.changeFullScreen();
        } else if (AdsListener.AdsEventType.JUMP_VIP.equals(type)) {
            listener.adLayer.doAdCallbackJumpVipClicked();
        } else if (AdsListener.AdsEventType.JUMP_SCHEMA.equals(type)) {
            listener.adLayer.doAdCallbackJumpSchemaClicked(imp);
        } else {
            boolean equals = AdsListener.AdsEventType.AD_COUNTDOWN_NOTIFY.equals(type);
            String clickUrl = null;
            // Countdown and floating web view notifications both hide the player controls with a
            // hide_control message on the control channel.
            if (equals) {
                listener.adLayer.playCenter.dispatchMsg(listener.adLayer, new MsgEntity("hide_control"), "control", null);
            } else if (AdsListener.AdsEventType.RENDER_FLOAT_WEBVIEW_NOTIFY.equals(type)) {
                listener.adLayer.playCenter.dispatchMsg(listener.adLayer, new MsgEntity("hide_control"), "control", null);
            } else if (AdsListener.AdsEventType.VIP_START_POSITIVE_REQUESTED.equals(type)) {
                // Unlike START_POSITIVE_REQUESTED, this path reports only when adShowTime is
                // positive, not when started is set.
                if (listener.adLayer.adShowTime > 0L) {
                    int elapsed = (int) (System.currentTimeMillis() - listener.adLayer.adShowTime);
                    if (elapsed > 0) {
                        TimeCostReporter.LivePlay.report("Live-SkipFAD-Consume", elapsed);
                    }
                }
                listener.adLayer.doAdCallbackVipToPositive();
            } else if (!AdsListener.AdsEventType.JUMP_HARFSCREEN_SCHEMA.equals(type)
                    && !AdsListener.AdsEventType.LOAD_HARFSCREEN_SCHEMA.equals(type)) {
                // Only types other than the two half-screen schema events get here; those two go
                // to the final else.
                if (AdsListener.AdsEventType.START_PLAY_AD.equals(type)) {
                    listener.adLayer.pauseTime = System.currentTimeMillis();
                    listener.adLayer.doAdCallBackForAdStartPlay();
                } else if (AdsListener.AdsEventType.BACK_BUTTON_REQUEST.equals(type)) {
                    // Back leaves full screen when isFullScreen is true; otherwise the play center
                    // handles it as a normal back press.
                    if (listener.isFullScreen()) {
                        listener.adLayer.playCenter.changeFullScreen();
                    } else {
                        listener.adLayer.playCenter.onBackPressed();
                    }
                } else if (AdsListener.AdsEventType.USER_CLICK_FREEICON_REQUESTED.equals(type)) {
                    // The click url comes from the widget info, so the event is ignored when imp
                    // is null.
                    if (imp != null) {
                        listener.adLayer.playCenter.dispatchMsg(listener.adLayer,
                                new MsgEntity("click_freeicon", imp.getClickUrl()), "control", null);
                    }
                } else if (AdsListener.AdsEventType.AD_REQUEST_NET_CALLBACK.equals(type) && imp != null
                        && "ADS_ONLINE_VIDEO".equals(imp.getWidgetType())) {
                    // adShown works as a one-shot flag. The online video ad request cost, measured
                    // from adShowTime, is reported once, and clearing the flag stops later
                    // callbacks from reporting it again.
                    if (listener.adLayer.adShown) {
                        TimeCostReporter.Api.report("Api-ad-consume",
                                (int) (System.currentTimeMillis() - listener.adLayer.adShowTime));
                        listener.adLayer.adShown = false;
                    }
                } else if (AdsListener.AdsEventType.NO_PRE_AD.equals(type)) {
                    listener.adLayer.started = true;
                }
            } else {
                // Half-screen schema: forward the click url to the live room.
                if (imp != null) {
                    clickUrl = imp.getClickUrl();
                }
                // A null imp or an empty click url ends handling with no post. Otherwise a
                // LiveEvent built with code 24 carries the url on the event bus.
                if (StringUtil2.isEmpty((CharSequence) clickUrl)) {
                    return;
                }
                LiveEvent event = new LiveEvent(24);
                event.data = clickUrl;
                MgEventBus.post(event);
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onAdListener(@NonNull AdsListener.AdsEventType type, @Nullable AdWidgetInfoImp imp) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onAdListenerPart, this, this, type, imp);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, type, imp, joinPoint};
            aspect.excuteWithTryCatch(new AdListenerClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * The unchecked cast to T lets any Throwable, checked ones included, leave the wrapped methods
     * without a throws clause. It never returns; the RuntimeException return type only lets
     * callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void superOnAdListener(AdsListener.AdsEventType type, AdWidgetInfoImp imp) {
        super.onAdListener(type, imp);
    }
}
