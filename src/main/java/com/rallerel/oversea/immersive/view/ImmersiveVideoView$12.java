/*
 * Rotates the screen when its view is clicked and passes the result to the media controller. It
 * then hides the player controls and reports the click for the current feed item. As with the
 * other handlers, onClick routes the work through the crash-handler aspect, and
 * onClick_aroundBody0 holds the steps.
 */
package com.rallerel.oversea.immersive.view;

import android.view.View;

import com.rallerel.oversea.immersive.entity.FeedListEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import app.immersive.report.ImmersiveReporter;
import joinpoint.JoinPointFactory;
import org.aspectj.lang.JoinPoint;

class ImmersiveVideoView$12 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0;
    public final ImmersiveVideoView view;

    static {
        initStaticParts();
    }

    public ImmersiveVideoView$12(ImmersiveVideoView view) {
        this.view = view;
    }

    public static void initStaticParts() {
        JoinPointFactory joinPointFactory = new JoinPointFactory("ImmersiveVideoView.java", ImmersiveVideoView$12.class);
        ajc$tjp_0 = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeMethodSignature("1", "onClick", "com.rallerel.oversea.immersive.view.ImmersiveVideoView$12", "android.view.View", "v", "", "void"), 592);
    }

    public static final void onClick_aroundBody0(ImmersiveVideoView$12 immersiveVideoView$12, View view, JoinPoint joinPoint) throws Throwable {
        // Without a callback no rotation happens, but the controls are still hidden and the click
        // is still reported.
        if (ImmersiveVideoView.getCallback(immersiveVideoView$12.view) != null) {
            // The value returned by rotateScreen is passed straight to setPlayerState, so the
            // controller's state follows each rotation.
            ImmersiveVideoView.getMediaController(immersiveVideoView$12.view).setPlayerState(ImmersiveVideoView.getCallback(immersiveVideoView$12.view).rotateScreen());
        }
        ImmersiveVideoView.getPlayer(immersiveVideoView$12.view).hideController();
        // Reports click type "3" with the current item's videoId and fdParams. The current index
        // is used unchecked, so it must lie within the feed list.
        ImmersiveReporter.getInstance().reportClickDefault(((FeedListEntity.DataBean.RowBean) ImmersiveVideoView.getFeedList(immersiveVideoView$12.view).get(ImmersiveVideoView.getCurrentIndex(immersiveVideoView$12.view))).videoId, "3", ((FeedListEntity.DataBean.RowBean) ImmersiveVideoView.getFeedList(immersiveVideoView$12.view).get(ImmersiveVideoView.getCurrentIndex(immersiveVideoView$12.view))).fdParams);
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(View view) {
        try {
            // The clicked View becomes the join point argument and is also packed into the
            // invoker's array after this instance.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(ajc$tjp_0, this, this, view);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            VideoViewHolderViewInvoker videoViewHolderViewInvoker = new VideoViewHolderViewInvoker(new Object[]{this, view, joinPoint});
            aspectOf.excuteWithTryCatch(videoViewHolderViewInvoker.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
