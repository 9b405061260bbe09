/*
 * Restores the saved playback position once the player is prepared, then reports a play event for
 * the current feed item. onPrepared does not run this logic inline. It builds a join point and
 * hands an invoker to the crash-handler aspect's excuteWithTryCatch. The logic itself lives in
 * onPrepared_aroundBody0, which reads the owning view's saved position, current index, feed list,
 * full-screen flag and player through the view's static accessors.
 */
package com.rallerel.oversea.immersive.view;

import com.rallerel.oversea.immersive.entity.FeedListEntity;
import com.rallerel.oversea.lansaza.MGCommonPlayer;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import joinpoint.JoinPointFactory;
import org.aspectj.lang.JoinPoint;
import player3.CorePlayer;

/**
 * 播放器准备完成时回调：恢复播放进度并上报播放
 */
class ImmersiveVideoView$1 implements CorePlayer.PrepareOnlyListener {
    /**
     * Static description of the onPrepared execution join point, set once in the static
     * initializer and reused by every callback.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * Owning view whose state the callback reads. The player field is the one whose duration
     * limits the resume seek.
     */
    public final ImmersiveVideoView view;
    public final MGCommonPlayer player;

    static {
        // Runs when the class loads, so ajc$tjp_0 is already set before any onPrepared call builds
        // a join point from it.
        initStaticParts();
    }

    public ImmersiveVideoView$1(ImmersiveVideoView view, MGCommonPlayer player) {
        this.view = view;
        this.player = player;
    }

    public static void initStaticParts() {
        JoinPointFactory joinPointFactory = new JoinPointFactory("ImmersiveVideoView.java", ImmersiveVideoView$1.class);
        ajc$tjp_0 = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeMethodSignature("1", "onPrepared", "com.rallerel.oversea.immersive.view.ImmersiveVideoView$1", "", "", "", "void"), 339);
    }

    public static final void onPrepared_aroundBody0(ImmersiveVideoView$1 immersiveVideoView$1, JoinPoint joinPoint) {
        // Seeks only when the saved position is positive and more than 3000 before the end of
        // getDuration(). With a duration of 60000, a position of 56000 is restored and 58000 is
        // not, so a resume never lands in the last 3000.
        if (ImmersiveVideoView.getPosition(immersiveVideoView$1.view) > 0 && ImmersiveVideoView.getPosition(immersiveVideoView$1.view) < immersiveVideoView$1.player.getDuration() - 3000) {
            immersiveVideoView$1.player.seekTo(ImmersiveVideoView.getPosition(immersiveVideoView$1.view));
        }
        // Guards the list lookups below. An index of -1, or one equal to the list size, returns
        // without reporting, after the seek above has already run.
        if (ImmersiveVideoView.getCurrentIndex(immersiveVideoView$1.view) < 0 || ImmersiveVideoView.getCurrentIndex(immersiveVideoView$1.view) >= ImmersiveVideoView.getFeedList(immersiveVideoView$1.view).size()) {
            return;
        }
        // Sends auto-play and full-screen as 1 or 0, the item's videoId and fdParams, and the
        // duration divided by 1000 using integer division, so 125400 becomes 125.
        ImmersiveVideoView.getRecommendReporter(immersiveVideoView$1.view).reportPlay(((FeedListEntity.DataBean.RowBean) ImmersiveVideoView.getFeedList(immersiveVideoView$1.view).get(ImmersiveVideoView.getCurrentIndex(immersiveVideoView$1.view))).isAutoPlay ? 1 : 0, ((FeedListEntity.DataBean.RowBean) ImmersiveVideoView.getFeedList(immersiveVideoView$1.view).get(ImmersiveVideoView.getCurrentIndex(immersiveVideoView$1.view))).videoId, ImmersiveVideoView.isFullScreen(immersiveVideoView$1.view) ? 1 : 0, ImmersiveVideoView.getPlayer(immersiveVideoView$1.view).getDuration() / 1000, ((FeedListEntity.DataBean.RowBean) ImmersiveVideoView.getFeedList(immersiveVideoView$1.view).get(ImmersiveVideoView.getCurrentIndex(immersiveVideoView$1.view))).fdParams);
    }

    @Override
    @WithTryCatchRuntime
    public void onPrepared() {
        try {
            // The invoker's Object array carries this instance and the join point into the
            // aspect's excuteWithTryCatch.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(ajc$tjp_0, this, this);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            VideoViewListenerInvoker videoViewListenerInvoker = new VideoViewListenerInvoker(new Object[]{this, joinPoint});
            aspectOf.excuteWithTryCatch(videoViewListenerInvoker.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable escaping the aspect call is rethrown unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T is erased, so the original Throwable, checked or not, is thrown
     * without being declared. The RuntimeException return type only lets callers write throw
     * sneakyThrow(...) so the compiler sees the method end there.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
