/*
 * Applies subtitle choices and fetched subtitle bytes to a PlayerLayer's player view. Each
 * SubtitleFetcher callback builds a join point from its static part and hands an invoker to the
 * crash-handler aspect. A null bean or language -9999 clears the view and reports success. Any
 * other bean goes to mSubtitleFetcher.selectSubtitle. Removal clears the view and reports success
 * as well. Subtitle bytes are passed to the view, and the load result decides between the success
 * beacon and the failure toast.
 */
package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.media.player.subtitle.SubtitleSource;
import com.rallerel.media.widget.ISubtitle;
import com.rallerel.oversea.play.vod.entity.PlayerSubtitleEntity;
import com.rallerel.oversea.play.vod.subtitle.SubtitleFetcher;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import app.res.ResourceIds;
import app.util7.ToastUtils;
import app.vod.VodMessage;
import org.aspectj.lang.JoinPoint;
import weaving.JoinPointFactory;

class PlayerLayerSubtitleListener implements SubtitleFetcher.SubtitleListener {

    public final PlayerLayer layer;

    public PlayerLayerSubtitleListener(PlayerLayer layer) {
        this.layer = layer;
    }

    @WithTryCatchRuntime
    @Override
    public void onFindSubtitle(PlayerSubtitleEntity.TitleBean bean) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(findSubtitlePoint, this, this, bean);
            // The bean goes both into the join point as its argument and into the invoker's array,
            // between this and the join point.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PlayerLayerFindSubtitleInvoker(new Object[]{this, bean, joinPoint}).execute(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onRemoveSubtitle() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(removeSubtitlePoint, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PlayerLayerRemoveSubtitleInvoker(new Object[]{this, joinPoint}).execute(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onSubtitleSource(byte[] bytes) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(subtitleSourcePoint, this, this, bytes);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PlayerLayerSubtitleSourceInvoker(new Object[]{this, bytes, joinPoint}).execute(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static {
        // Runs once when the class loads, so all three static parts exist before any callback
        // builds a join point.
        initJoinPoints();
    }

    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("PlayerLayer.java", PlayerLayerSubtitleListener.class);

        findSubtitlePoint = factory.makeStaticPart("method-execution", factory.method("1", "onFindSubtitle", "com.rallerel.oversea.play.vod.player.layer.PlayerLayerSubtitleListener", "com.rallerel.oversea.play.vod.entity.PlayerSubtitleEntity$TitleBean", "bean", "", "void"), 302);
        removeSubtitlePoint = factory.makeStaticPart("method-execution", factory.method("1", "onRemoveSubtitle", "com.rallerel.oversea.play.vod.player.layer.PlayerLayerSubtitleListener", "", "", "", "void"), 317);
        subtitleSourcePoint = factory.makeStaticPart("method-execution", factory.method("1", "onSubtitleSource", "com.rallerel.oversea.play.vod.player.layer.PlayerLayerSubtitleListener", "[B", "bytes", "", "void"), 348);
    }

    public static JoinPoint.StaticPart findSubtitlePoint;
    public static JoinPoint.StaticPart removeSubtitlePoint;
    public static JoinPoint.StaticPart subtitleSourcePoint;

    // Body of onFindSubtitle, run through the crash-handler aspect
    public static final void handleFindSubtitle(PlayerLayerSubtitleListener ors, PlayerSubtitleEntity.TitleBean bean, JoinPoint joinPoint) {
        // A null bean and language -9999 take the same path. The view is cleared if present and
        // success is reported, without calling the fetcher.
        if (bean == null || bean.language == -9999) {
            // 字幕不存在或者关闭字幕设置
            if (ors.layer.mVodPlayerView != null) {
                ors.layer.mVodPlayerView.clearSubtitle();
            }
            // The success beacon is sent even when mVodPlayerView is null, so the clear is
            // reported whether or not a view existed.
            ors.layer.mBeacon.send(BeaconBuilder.create(VodMessage.class, "VOD_SET_SUBTITLE_SUCCESS").build());
            return;
        }

        // 选择“片源”语言
        if (ors.layer.mSubtitleFetcher != null) {
            ors.layer.mSubtitleFetcher.selectSubtitle(bean);
        }

    }

    // Body of onRemoveSubtitle, run through the crash-handler aspect
    public static final void handleRemoveSubtitle(PlayerLayerSubtitleListener ors, JoinPoint joinPoint) {
        // 选择“关闭字幕”
        if (ors.layer.mVodPlayerView != null) {
            ors.layer.mVodPlayerView.clearSubtitle();
        }
        // As in the no-subtitle case of handleFindSubtitle, success is reported whether or not
        // there was a view to clear.
        ors.layer.mBeacon.send(BeaconBuilder.create(VodMessage.class, "VOD_SET_SUBTITLE_SUCCESS").build());

    }

    // Body of onSubtitleSource, run through the crash-handler aspect: the fetched file goes on the
    // player view; its load tells the page (VOD_SET_SUBTITLE_SUCCESS) or shows the failure toast.
    public static final void handleSubtitleSource(final PlayerLayerSubtitleListener ors, byte[] bytes, JoinPoint joinPoint) {
        // Without a view the bytes are dropped and neither callback can run, so the page gets no
        // beacon and no toast.
        if (ors.layer.mVodPlayerView != null) {
            // The bytes pass straight to setSubtitleSource. The success beacon comes only from the
            // callback's onSuccess, while onError shows the failed-subtitle toast instead.
            ors.layer.mVodPlayerView.setSubtitleSource(bytes, new ISubtitle.SubtitleCallback() {
                @Override
                public void onSuccess(SubtitleSource source) {
                    ors.layer.mBeacon.send(BeaconBuilder.create(VodMessage.class, "VOD_SET_SUBTITLE_SUCCESS").build());
                }

                @Override
                public void onError(SubtitleSource source) {
                    ToastUtils.showBottomResourceToast(ResourceIds.StringIds.player_subtitle_failed);
                }
            });
        }
    }

    /**
     * Throws whatever was caught as is, checked or not. The RuntimeException return type only lets
     * callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
