/*
 * Seek bar listener for AudioControlView that turns a user's drag into preview text, preview
 * messages and a final seek request. Each SeekBar callback makes a JoinPoint from its static
 * description and hands the listener, its arguments and the JoinPoint to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch, in the order the matching static do* method takes
 * them. Drag state lives in the outer view: isDragging is set on start and cleared on stop, and
 * durationMs turns progress into milliseconds. The outer view's handler and seekListener receive
 * the results.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import android.widget.SeekBar;

import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import aopconvert.ArgConverter;
import aopfactory.JoinPointFactory;
import app.util7.Logger2;

class AudioControlView$1 implements SeekBar.OnSeekBarChangeListener {

    /**
     * Built once when the class loads and reused on every callback to make its JoinPoint.
     */
    public static JoinPoint.StaticPart
            progressChangedStaticPart,
            startTrackingStaticPart,
            stopTrackingStaticPart;

    public final AudioControlView outerInstance;

    static {
        initListenerJoinPoints();
    }

    public AudioControlView$1(AudioControlView outerInstance) {
        this.outerInstance = outerInstance;
    }

    public static void initListenerJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("AudioControlView.java", AudioControlView$1.class);
        progressChangedStaticPart = factory.createStaticPart("method-execution", factory.createMethodSignature("1", "onProgressChanged", "com.rallerel.oversea.ralnotix.feed.view.AudioControlView$1", "android.widget.SeekBar:int:boolean", "seekBar:progress:fromUser", "", "void"), 252);
        startTrackingStaticPart = factory.createStaticPart("method-execution", factory.createMethodSignature("1", "onStartTrackingTouch", "com.rallerel.oversea.ralnotix.feed.view.AudioControlView$1", "android.widget.SeekBar", "seekBar", "", "void"), 263);
        stopTrackingStaticPart = factory.createStaticPart("method-execution", factory.createMethodSignature("1", "onStopTrackingTouch", "com.rallerel.oversea.ralnotix.feed.view.AudioControlView$1", "android.widget.SeekBar", "seekBar", "", "void"), 274);
    }


    @WithTryCatchRuntime
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArray(progressChangedStaticPart, this, this, new Object[]{seekBar, ArgConverter.intObject(progress), ArgConverter.booleanObject(fromUser)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Primitives are boxed through ArgConverter; the order listener, seekBar, progress,
            // fromUser, joinPoint matches doProgressChanged.
            Object[] args = new Object[]{this, seekBar, ArgConverter.intObject(progress), ArgConverter.booleanObject(fromUser), joinPoint};
            aspect.excuteWithTryCatch(new AudioControlSeekProceeder(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void doProgressChanged(
            AudioControlView$1 listener,
            SeekBar seekBar,
            int progress,
            boolean fromUser,
            JoinPoint joinPoint) {
        Logger2.error("AudioControlView", "onProgressChanged");
        // Only user drags update the preview; setProgress calls from code, as in
        // doUpdateVideoProgress, arrive with fromUser false.
        if (fromUser == true && listener.outerInstance.previewCurPosText != null) {
            // The long cast keeps the product from overflowing int, e.g. 3,600,000 ms times
            // progress 1000; with durationMs 180000, progress 250 and max 1000 the position is
            // 45000 ms.
            long newPosition = ((long) listener.outerInstance.durationMs * progress) / seekBar.getMax();
            listener.outerInstance.previewCurPosText.setText(PlayerUtil.stringForTime2(newPosition));
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(startTrackingStaticPart, this, this, seekBar);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{this, seekBar, joinPoint};
            aspect.excuteWithTryCatch(new AudioControlSeekStartProceeder(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void doStartTracking(AudioControlView$1 listener, SeekBar seekBar, JoinPoint joinPoint) {
        Logger2.error("AudioControlView", "onStartTrackingTouch");
        // Set before the delayed message so doShowSeekPreview sees a drag and
        // doUpdateVideoProgress stops moving the thumb.
        listener.outerInstance.isDragging = true;
        if (listener.outerInstance.handler != null) {
            // If the drag ends within 200 ms, isDragging is already false when the message arrives
            // and no preview is shown.
            listener.outerInstance.handler.sendEmptyMessageDelayed(AudioControlView.MSG_SHOW_PREVIEW, 200);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(stopTrackingStaticPart, this, this, seekBar);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{this, seekBar, joinPoint};
            aspect.excuteWithTryCatch(new AudioControlSeekStopProceeder(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void doStopTracking(AudioControlView$1 listener, SeekBar seekBar, JoinPoint joinPoint) {
        Logger2.error("AudioControlView", "onStopTrackingTouch");
        listener.outerInstance.isDragging = false;
        if (listener.outerInstance.handler != null) {

            // Sent at once even after a short drag; doHideSeekPreview returns early when the
            // preview is already GONE.
            listener.outerInstance.handler.sendEmptyMessage(AudioControlView.MSG_HIDE_PREVIEW);
        }
        // A max of 0 would make the division below throw ArithmeticException, so no seek is
        // requested.
        if (seekBar.getMax() == 0) return;

        // With durationMs 180000, progress 500 and max 1000, doSeekTo receives 90000; while
        // durationMs is still 0 it receives 0.
        long newPosition = ((long) listener.outerInstance.durationMs * seekBar.getProgress()) / seekBar.getMax();
        if (listener.outerInstance.seekListener != null) {
            listener.outerInstance.seekListener.doSeekTo((int) newPosition);
        }
    }

    // Lets checked exceptions from the aspect pass through methods that do not declare them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
