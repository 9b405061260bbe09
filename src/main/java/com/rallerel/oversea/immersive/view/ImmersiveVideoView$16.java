/*
 * Opens the full video page for the video shown in the immersive view, then logs the click. The
 * bundle carries the view's video, playlist and clip ids, plus a fixed comment id and report
 * source. onClick wraps this in the crash-handler aspect, and onClick_aroundBody0 builds the
 * bundle and navigates.
 */
package com.rallerel.oversea.immersive.view;

import android.os.Bundle;
import android.view.View;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import app.immersive.report.ImmersiveReporter;
import app.route2.PlayNavigator;
import joinpoint.JoinPointFactory;
import org.aspectj.lang.JoinPoint;

class ImmersiveVideoView$16 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0;
    public final ImmersiveVideoView view;

    static {
        initStaticParts();
    }

    public ImmersiveVideoView$16(ImmersiveVideoView view) {
        this.view = view;
    }

    public static void initStaticParts() {
        JoinPointFactory joinPointFactory = new JoinPointFactory("ImmersiveVideoView.java", ImmersiveVideoView$16.class);
        ajc$tjp_0 = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeMethodSignature("1", "onClick", "com.rallerel.oversea.immersive.view.ImmersiveVideoView$16", "android.view.View", "v", "", "void"), 707);
    }

    public static final void onClick_aroundBody0(ImmersiveVideoView$16 immersiveVideoView$16, View view, JoinPoint joinPoint) {
        Bundle bundle = new Bundle();
        bundle.putString("VIDEO_ID", ImmersiveVideoView.getVideoId(immersiveVideoView$16.view));
        bundle.putString("PLAY_LIST_ID", ImmersiveVideoView.getPlId(immersiveVideoView$16.view));
        bundle.putString("CLIP_ID", ImmersiveVideoView.getClipId(immersiveVideoView$16.view));
        // COMMENT_ID is always -1 and report_fpn always "v_immerse" for clicks from this view.
        // Only the three ids vary.
        bundle.putInt("COMMENT_ID", -1);
        bundle.putString("report_fpn", "v_immerse");
        // The view's activity is the launch context, and the bundle keys must match the ones the
        // opened activity reads.
        PlayNavigator.openVodActivity(ImmersiveVideoView.getActivity(immersiveVideoView$16.view), bundle);
        // The click is reported with an empty string, and only after the navigation call returns.
        ImmersiveReporter.getInstance().reportImmersiveClick("");
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(ajc$tjp_0, this, this, view);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            ImmersiveVideoViewInner16ViewCall immersiveVideoViewInner16ViewCall = new ImmersiveVideoViewInner16ViewCall(new Object[]{this, view, joinPoint});
            aspectOf.excuteWithTryCatch(immersiveVideoViewInner16ViewCall.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
