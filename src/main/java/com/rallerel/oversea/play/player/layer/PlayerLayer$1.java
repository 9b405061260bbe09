/*
 * Listens for subtitle fetcher events on behalf of a PlayerLayer and applies them to that layer's
 * video view. Each of the three callbacks builds a JoinPoint from a static part prepared once at
 * class load. It then wraps this instance, its arguments and the join point in an around-closure
 * that it hands to LibTryCatchRuntimeAspect.excuteWithTryCatch. The static handle methods take
 * that same argument list and do the real work, reading the layer's mVodPlayerView,
 * mSubtitleFetcher and mBeacon fields directly. Choosing a language goes to the fetcher, and
 * subtitle bytes go to the view together with a SubtitleCallbackListener.
 */
package com.rallerel.oversea.play.player.layer;

import com.rallerel.oversea.play.vod.entity.PlayerSubtitleEntity;
import com.rallerel.oversea.play.subtitle.SubtitleFetcher;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconEventFactory;
import events.BeaconEvent;
import aop.JoinPointFactory;
import org.aspectj.lang.JoinPoint;

class PlayerLayer$1 implements SubtitleFetcher.SubtitleListener {
    /**
     * The three static parts are null until the static initializer runs ajc$preClinit, and they
     * are shared by every instance.
     */
    public static JoinPoint.StaticPart findSubtitleJoinPoint;
    public static JoinPoint.StaticPart removeSubtitleJoinPoint;
    public static JoinPoint.StaticPart subtitleSourceJoinPoint;
    /**
     * Owning layer, reached by the handlers and by SubtitleCallbackListener through this field.
     */
    public final PlayerLayer layer;

    public PlayerLayer$1(PlayerLayer playerLayer) {
        this.layer = playerLayer;
    }

    /**
     * Either clears the subtitle or asks the fetcher to select the given track. When
     * mSubtitleFetcher is null, a real selection is dropped silently and no beacon is sent.
     */
    public static final void handleFindSubtitle(PlayerLayer$1 listener, PlayerSubtitleEntity.TitleBean titleBean, JoinPoint joinPoint) {
        // a missing bean or language -9999 clears the current subtitle
        if (titleBean == null || titleBean.language == -9999) {
            // The view may be absent, so clearing is skipped, but the beacon below is still sent.
            if (listener.layer.mVodPlayerView != null) {
                listener.layer.mVodPlayerView.clearSubtitle();
            }
            // The success beacon is reported for a clear even when there was no view to clear.
            listener.layer.mBeacon.send((BeaconEvent) BeaconEventFactory.create(BeaconEvent.class, "VOD_SET_SUBTITLE_SUCCESS"));
        } else {
            // Only the non-clear branch reaches the fetcher, so a selection never also clears the
            // view here.
            if (listener.layer.mSubtitleFetcher != null) {
                listener.layer.mSubtitleFetcher.selectSubtitle(titleBean);
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onFindSubtitle(PlayerSubtitleEntity.TitleBean bean) {
        try {
            // The bean is recorded as the join point's single argument, matching the signature
            // built in ajc$preClinit.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(findSubtitleJoinPoint, this, this, bean);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new FindSubtitleAround(new Object[]{this, bean, joinPoint}).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            // Whatever escapes the aspect is rethrown unchanged, checked or not, through the
            // generic helper.
            throw rethrow(thrown);
        }
    }

    /**
     * Does the same work as the clearing branch of handleFindSubtitle: clear the view if present,
     * then always send the success beacon.
     */
    public static final void handleRemoveSubtitle(PlayerLayer$1 listener, JoinPoint joinPoint) {
        if (listener.layer.mVodPlayerView != null) {
            listener.layer.mVodPlayerView.clearSubtitle();
        }
        listener.layer.mBeacon.send((BeaconEvent) BeaconEventFactory.create(BeaconEvent.class, "VOD_SET_SUBTITLE_SUCCESS"));
    }

    @Override
    @WithTryCatchRuntime
    public void onRemoveSubtitle() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(removeSubtitleJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new RemoveSubtitleAround(new Object[]{this, joinPoint}).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The bytes are passed on without any null or length check. With no view they are dropped, and
     * no callback ever fires, so no beacon or toast follows.
     */
    public static final void handleSubtitleSource(PlayerLayer$1 listener, byte[] bytes, JoinPoint joinPoint) {
        if (listener.layer.mVodPlayerView != null) {
            // The callback gets this listener so that, on success, it can reach layer.mBeacon.
            listener.layer.mVodPlayerView.setSubtitleSource(bytes, new SubtitleCallbackListener(listener));
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onSubtitleSource(byte[] bytes) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(subtitleSourceJoinPoint, this, this, bytes);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new SubtitleSourceAround(new Object[]{this, bytes, joinPoint}).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds one static part per wrapped callback from the method name, declaring class, parameter
     * types and names, and return type. For example, "[B" with name "bytes" describes
     * onSubtitleSource's byte array.
     */
    public static void ajc$preClinit() {
        JoinPointFactory factory = new JoinPointFactory("PlayerLayer.java", PlayerLayer$1.class);
        findSubtitleJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onFindSubtitle", "com.rallerel.oversea.play.player.layer.PlayerLayer$1", "com.rallerel.oversea.play.vod.entity.PlayerSubtitleEntity$TitleBean", "bean", "", "void"), 306);
        removeSubtitleJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onRemoveSubtitle", "com.rallerel.oversea.play.player.layer.PlayerLayer$1", "", "", "", "void"), 321);
        subtitleSourceJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onSubtitleSource", "com.rallerel.oversea.play.player.layer.PlayerLayer$1", "[B", "bytes", "", "void"), 330);
    }

    static {
        // Runs on class load, so the static parts exist before any callback can build a JoinPoint.
        ajc$preClinit();
    }

    // rethrows whatever the aspect threw without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable pass without a throws clause. The
        // RuntimeException return type lets callers write "throw rethrow(...)" so the compiler
        // sees the path end.
        throw (T) thrown;
    }
}
