/*
 * Callback for the selection panel's video list. When an ad is shown it calls
 * NBNewSelectionView.callLocatePlayback, and report(pos) sends an event describing the current
 * module, the related module and the playing video. report does not do this work itself: it builds
 * an AspectJ join point and passes a SelectionItemClickCall closure to LibTryCatchRuntimeAspect,
 * and reportSelection takes the same callback, position and join point. The static join-point part
 * is created when the class loads, so it exists before the first report call.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import barrage.NBSelectionPlayData;
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.NBVideoListView;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.runtime.reflect.Factory;
import app.log4.LogController;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

class NBNewSelectionView$1 implements NBVideoListView.ListCallback {
    public final NBNewSelectionView selectionView;
    /**
     * May be null; every read of it below falls back to an empty string.
     */
    public final NBSelectionPlayData val$playData;

    public NBNewSelectionView$1(NBNewSelectionView this$0, NBSelectionPlayData data) {
        this.selectionView = this$0;
        this.val$playData = data;
    }

    @Override
    public void onAdShown() {
        NBNewSelectionView.callLocatePlayback(this.selectionView);
    }

    @Override
    @WithTryCatchRuntime
    public void report(int pos) {
        try {
            JoinPoint joinPoint = Factory.makeJP(reportJoinPoint, this,
                    this, Conversions.intObject(pos));
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SelectionItemClickCall(new Object[]{this, Conversions.intObject(pos), joinPoint}).e(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ rethrows any Throwable, checked or not, without wrapping it, because the
            // generic cast is erased at run time.
            throw rethrow$(undeclared$);
        }
    }
    public static JoinPoint.StaticPart reportJoinPoint;
    static {
        initJoinPoint();
    }
    public static void initJoinPoint() {
        Factory factory = new Factory("NBNewSelectionView.java", NBNewSelectionView$1.class);
        reportJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "report",
                "com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBNewSelectionView$1",
                "int", "pos", "", "void"), 241);
    }
    public static final void reportSelection(NBNewSelectionView$1 callback, int pos, JoinPoint joinPoint) {
        String currMod = "";
        String relateMod ="";
        // pos为85时以顶部列表为当前模块，否则以底部列表为当前模块
        if (pos == 85) {
            if (NBNewSelectionView.getTopModule(callback.selectionView) != null) {
                currMod = String.valueOf(NBNewSelectionView.getTopModule(callback.selectionView).getDataType());
            }
            if (NBNewSelectionView.getBottomModule(callback.selectionView) != null) {
                relateMod = String.valueOf(NBNewSelectionView.getBottomModule(callback.selectionView).getDataType());
            }
        } else {
            if (NBNewSelectionView.getBottomModule(callback.selectionView) != null) {
                currMod = String.valueOf(NBNewSelectionView.getBottomModule(callback.selectionView).getDataType());
            }
            if (NBNewSelectionView.getTopModule(callback.selectionView) != null) {
                relateMod = String.valueOf(NBNewSelectionView.getTopModule(callback.selectionView).getDataType());
            }
        }
        // curmod and refmod come from the two modules' data types and are empty when a module is
        // null: with top type 3 and bottom type 5, pos 85 gives curmod=3&refmod=5 and any other
        // pos gives curmod=5&refmod=3.
        String maidian = "curmod=" + currMod + "&refmod=" + relateMod;
        try {
            // The whole right-hand side is evaluated before the assignment, so if a getter throws,
            // the error is logged and maidian keeps only the curmod and refmod part.
            maidian = maidian + "&vid=" + (callback.val$playData != null ? callback.val$playData.getVideoIdValue() : "") + "&plid=" + (callback.val$playData != null ? callback.val$playData.getClipIdValue() : "") + "&bdid=" + (callback.val$playData != null ? callback.val$playData.getPlIdValue() : "")
                    + "&fcv=" + "c_xuanjifuceng";

        } catch (Exception e) {
            LogController.logError("00", "NBNewSelectionView", "report: " + e.getMessage());
        }
        String videoId = callback.val$playData != null ? callback.val$playData.getVideoIdValue() : "";

        // The position goes on as a string, together with the built parameters and the video id.
        NBNewSelectionView.reportPfcEvent(callback.selectionView, String.valueOf(pos), maidian, videoId);
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
