/*
 * Receives playback callbacks from ImmersivePlayerManager and turns them into calls on one
 * ImmersivePlayActivity through its static accessors. Each public callback builds an AspectJ join
 * point from a static part made at class load and boxes its primitive arguments with Conversions.
 * It then hands the crash-handling aspect an array ordered like the matching Body method's
 * parameters. The bodies share the activity's feed list, page index, play index, playlist id and
 * current video id, so play sets the page index and plId before onGetSource reads the row and
 * reports playback.
 */
package com.rallerel.oversea.immersive;

import android.text.TextUtils;

import com.rallerel.oversea.immersive.entity.FeedInfoEntity;
import com.rallerel.oversea.immersive.entity.FeedListEntity;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.immersive.bridge.ImmersivePlayActivity2BInvoker;
import app.immersive.bridge.ImmersivePlayActivity2DInvoker;
import app.immersive.bridge.PlayActivityTwoInvokerA;
import app.immersive.bridge.PlayActivityTwoInvokerB;
import app.immersive.bridge.PlayActivityTwoInvokerC;
import app.immersive.report.ReportSession;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ImmersivePlayActivity$2 implements ImmersivePlayerManager.PlaybackCallback {
	private static JoinPoint.StaticPart loadMoreJoinPoint = null;
	private static JoinPoint.StaticPart scrollToPosJoinPoint = null;
	private static JoinPoint.StaticPart playJoinPoint = null;
	private static JoinPoint.StaticPart hideFloatJoinPoint = null;
	private static JoinPoint.StaticPart onGetSourceJoinPoint = null;
	public final ImmersivePlayActivity activity;

    static {
        // Every callback passes one of these five static parts to makeJP, so all five are built
        // here once, before any callback can run.
        initJoinPoints();
    }

	public ImmersivePlayActivity$2(ImmersivePlayActivity immersivePlayActivity) {
	    this.activity = immersivePlayActivity;
	}

    private static void initJoinPoints() {
        Factory factory = new Factory("ImmersivePlayActivity.java", ImmersivePlayActivity$2.class);
        loadMoreJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "loadMore", "com.rallerel.oversea.immersive.ImmersivePlayActivity$2", "", "", "", "void"), 447);
        scrollToPosJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "scrollToPos", "com.rallerel.oversea.immersive.ImmersivePlayActivity$2", "int", "pos", "", "void"), 453);
        playJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "play", "com.rallerel.oversea.immersive.ImmersivePlayActivity$2", "int", "index", "", "void"), 459);
        hideFloatJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hideFloat", "com.rallerel.oversea.immersive.ImmersivePlayActivity$2", "", "", "", "void"), 482);
        onGetSourceJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onGetSource", "com.rallerel.oversea.immersive.ImmersivePlayActivity$2", "com.rallerel.oversea.lansaza.entity.PlayAuthEntity:int:boolean", "source:index:isTry", "", "void"), 489);
    }

    public static final void hideFloatBody(ImmersivePlayActivity$2 immersivePlayActivity$2, JoinPoint joinPoint) {
        ImmersivePlayActivity.callHideAllFragment(immersivePlayActivity$2.activity);
    }

	public static final void loadMoreBody(ImmersivePlayActivity$2 immersivePlayActivity$2, JoinPoint joinPoint) {
		ImmersivePlayActivity.callRequestFeedList(immersivePlayActivity$2.activity);
    }

    /**
     * Advances the activity's play counter first, so ReportSession gets the new index, then
     * reports playback for the row at index. The reportPlay flags are 0 or 1: an auto-played trial
     * clip in fullscreen gives autoPlay 1, try 1 and fullscreen 1, while isPay and isCp stay 0
     * when the row has no feed info yet.
     */
    public static final void onGetSourceBody(ImmersivePlayActivity$2 immersivePlayActivity$2, PlayAuthEntity source, int index, boolean isTry, JoinPoint joinPoint) {
        ImmersivePlayActivity.nextPlayIndex(immersivePlayActivity$2.activity);
        // 设置上报播放次数
        ReportSession.getInstance().setIdx(ImmersivePlayActivity.getPlayIndex(immersivePlayActivity$2.activity));
		FeedListEntity.DataBean.RowBean rowBean = ImmersivePlayActivity.getFeedList(immersivePlayActivity$2.activity).get(index);
        // Zero defaults stand in until a feed info reply has filled mFeedInfo for this row.
        int isPay = 0, isCp = 0;
        if (rowBean.mFeedInfo != null) {
            isPay = rowBean.mFeedInfo.getPay();
            isCp = rowBean.mFeedInfo.getCf();
        }

		ImmersivePlayActivity.getSeriesReporter(immersivePlayActivity$2.activity).
				reportPlay(source.videoId, rowBean.isAutoPlay ? 1 : 0, isPay, isTry ? 1 : 0, isCp, ImmersivePlayActivity.getPlayerManager(immersivePlayActivity$2.activity).isFullscreen() ? 1 : 0, source.plId, source.clipId);
        // The current video id must be stored before subscribing, because the subscription reads
        // it back through getCurrentVid.
        ImmersivePlayActivity.setCurrentVid(immersivePlayActivity$2.activity, source.videoId);
        ImmersivePlayActivity.subscribeMqttFor(immersivePlayActivity$2.activity, "v_immerse", ImmersivePlayActivity.getCurrentVid(immersivePlayActivity$2.activity));
    }

	/**
	 * Sets plId and page index for pos, shows cached clip info or requests it, then reports the
	 * play with a trial type.
	 */
	public static final void playBody(ImmersivePlayActivity$2 immersivePlayActivity$2, int pos, JoinPoint joinPoint) {
        ImmersivePlayActivity.callLogMessage(immersivePlayActivity$2.activity, "play: index=" + pos);
        // plId is replaced only when the row has a playlist; otherwise the id left by an earlier
        // row stays in place.
        if (ImmersivePlayActivity.getFeedList(immersivePlayActivity$2.activity).get(pos) != null
                && ImmersivePlayActivity.getFeedList(immersivePlayActivity$2.activity).get(pos).playlist != null) {
            ImmersivePlayActivity.setPlId(immersivePlayActivity$2.activity, ImmersivePlayActivity.getFeedList(immersivePlayActivity$2.activity).get(pos).playlist.plId);
        }
		// The page index is set before the null check below, so a null row still moves the page
		// index to pos.
		ImmersivePlayActivity.setPageIndex(immersivePlayActivity$2.activity, pos);
        // 先显示已缓存的片头
        FeedListEntity.DataBean.RowBean rowBean = ImmersivePlayActivity.getFeedList(immersivePlayActivity$2.activity).get(pos);
        if (rowBean == null) {
            return;
        }
        // The cache is reused only when both mFeedInfo and mClipInfo are present. If either is
        // missing, feed info for pos is requested again and the player gets no clip info here.
        if (rowBean.mFeedInfo != null && rowBean.mClipInfo != null) {
            ImmersivePlayActivity.getPlayerManager(immersivePlayActivity$2.activity).setClipInfo(rowBean.mClipInfo);
        } else {
            ImmersivePlayActivity.callRequestFeedInfo(immersivePlayActivity$2.activity, pos);
        }
        // tryType becomes 1 only when all conditions hold: row type is not 1, a clip exists, its
        // clipId is neither empty nor "0", and mppHasIntact is "1". For example, type 2 with
        // clipId "123" and mppHasIntact "1" gives 1, while the same row with clipId "0" gives 0.
        int tryType = 0;
        if (rowBean.type != 1 && rowBean.clip != null && !TextUtils.isEmpty(rowBean.clip.clipId)
                && !"0".equals(rowBean.clip.clipId)
                && "1".equals(rowBean.clip.mppHasIntact)) {
            tryType = 1;
        }
        // A missing clip or playlist is reported as an empty string instead of failing on null.
        ImmersivePlayActivity.callReportData(immersivePlayActivity$2.activity, "", ImmersivePlayActivity.getFeedList(immersivePlayActivity$2.activity).get(pos).videoId,
                String.valueOf(pos),
                ImmersivePlayActivity.getFeedList(immersivePlayActivity$2.activity).get(pos).clip != null ? ImmersivePlayActivity.getFeedList(immersivePlayActivity$2.activity).get(pos).clip.clipId : "",
                ImmersivePlayActivity.getFeedList(immersivePlayActivity$2.activity).get(pos).playlist != null ? ImmersivePlayActivity.getFeedList(immersivePlayActivity$2.activity).get(pos).playlist.plId : "",
                "6", tryType);
    }

    public static final void scrollToPosBody(ImmersivePlayActivity$2 immersivePlayActivity$2, int pos, JoinPoint joinPoint) {
		ImmersivePlayActivity.callScrollToPosition(immersivePlayActivity$2.activity, pos);
    }

    @Override
    @WithTryCatchRuntime
	public void hideFloat() {
        try {
            // With no arguments, the join point carries only this, and the array holds just this
            // and the join point, matching hideFloatBody.
            JoinPoint joinPoint = Factory.makeJP(hideFloatJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ImmersivePlayActivity2BInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
	}

	@Override
	@WithTryCatchRuntime
	public void loadMore() {
        try {
            JoinPoint joinPoint = Factory.makeJP(loadMoreJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new PlayActivityTwoInvokerA(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
	}

    @Override
    @WithTryCatchRuntime
    public void onGetSource(PlayAuthEntity source, int index, boolean isTry) {
        try {
            // index and isTry are boxed once for the join point's arguments and again for the
            // array, which must follow onGetSourceBody's order: this, source, index, isTry, join
            // point.
            JoinPoint joinPoint = Factory.makeJP(onGetSourceJoinPoint, this, this, new Object[]{source, Conversions.intObject(index), Conversions.booleanObject(isTry)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, source, Conversions.intObject(index), Conversions.booleanObject(isTry), joinPoint};
            aspect.excuteWithTryCatch(new ImmersivePlayActivity2DInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

	@Override
	@WithTryCatchRuntime
	public void play(int pos) {
        try {
            // pos is boxed so it can sit both in the join point and in the array, which follows
            // playBody's order: this, pos, join point.
            JoinPoint joinPoint = Factory.makeJP(playJoinPoint, this, this, Conversions.intObject(pos));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(pos), joinPoint};
            aspect.excuteWithTryCatch(new PlayActivityTwoInvokerC(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
	}

	@Override
	@WithTryCatchRuntime
	public void scrollToPos(int pos) {
        try {
            // The array order this, pos, join point matches scrollToPosBody's parameters.
            JoinPoint joinPoint = Factory.makeJP(scrollToPosJoinPoint, this, this, Conversions.intObject(pos));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(pos), joinPoint};
            aspect.excuteWithTryCatch(new PlayActivityTwoInvokerB(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
	}

    // 原样抛出受检异常，不做包装
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is erased, so the cast only checks against Throwable and always passes; the original
        // throwable, checked or unchecked, leaves unchanged.
        throw (T) thrown;
    }

}
