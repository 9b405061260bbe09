/*
 * Receives playerCenter's reply to a subtitle switch. When the reply's objectValue is a TitleBean,
 * it stores that bean as playerData.selectedSubtitle and refreshes the SubtitleView, so the
 * highlight follows the track actually applied. A reply carrying any other object, or a null
 * objectValue, changes nothing. onResponse sends the work through the try-catch aspect via
 * SubtitleResponseClosure.
 */
package com.rallerel.player.control.view;

import com.rallerel.player.bean.PlayerSubtitleEntity;
import com.rallerel.player.center.PlayerCenterCallback;
import com.rallerel.player.msg.MsgEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TitleResponseListener implements PlayerCenterCallback {
    private static JoinPoint.StaticPart onResponseStaticPart = null;
    /**
     * Gives the path back to the view: clickListener.titleAdapter.subtitleView.
     */
    final TitleClickListener clickListener;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SubtitleView.java", TitleResponseListener.class);
        // Built once at class load and reused for the JoinPoint of every reply.
        onResponseStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onResponse", "com.rallerel.player.control.view.SubtitleView$4$1$1",
                        "com.rallerel.player.msg.MsgEntity", "msgEntity", "", "void"), 129);
    }

    TitleResponseListener(TitleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    static final void handleResponse(TitleResponseListener listener, MsgEntity msgEntity, JoinPoint joinPoint) {
        // instanceof is false for a null objectValue, so that case skips the cast and the refresh.
        if (msgEntity.objectValue instanceof PlayerSubtitleEntity.TitleBean) {
            listener.clickListener.titleAdapter.subtitleView.controlLayer.playerData.selectedSubtitle = (PlayerSubtitleEntity.TitleBean) msgEntity.objectValue;
            // refresh builds a new adapter, so every row re-reads selectedSubtitle and the check
            // mark moves.
            listener.clickListener.titleAdapter.subtitleView.refresh();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onResponse(MsgEntity msgEntity) {
        // Runs the body through the crash-handler aspect.
        try {
            // The listener is the this and the target of the JoinPoint, and msgEntity is its
            // single argument.
            JoinPoint joinPoint = Factory.makeJP(onResponseStaticPart, this, this, msgEntity);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The slot order {listener, msgEntity, joinPoint} must match the casts in
            // SubtitleResponseClosure.run.
            Object[] state = {this, msgEntity, joinPoint};
            aspect.excuteWithTryCatch(new SubtitleResponseClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Anything escaping the aspect call is rethrown unchanged.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
