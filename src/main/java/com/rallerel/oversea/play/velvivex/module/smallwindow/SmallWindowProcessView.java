/*
 * Shows playback progress in a SeekBar inflated from view_pip_play and disabled, so the bar only
 * displays the position and does not respond to touch. setDuration stores the total length and
 * resetCurrentPos moves the bar. Each wraps its argument and a join point into an invoker that it
 * hands to the crash-handler aspect, while the static storeDuration and applyProgress hold the
 * assignment and the position scaling. updateProgress does the same scaling directly. The bar
 * stays where it is until a positive duration has been stored.
 */
package com.rallerel.oversea.play.velvivex.module.smallwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.SeekBar;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import invoker.ResetCurrentPosInvoker;
import invoker.SetDurationInvoker;

import res.R;

import aopruntime.ArgConverter;

import aopreflect.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

public class SmallWindowProcessView extends SkinnableFrameLayout {
    /**
     * Static parts built once by initJoinPoints from the static block, then reused by every call
     * to the matching wrapper to build its JoinPoint.
     */
    public static JoinPoint.StaticPart setDurationJoinPoint;
    public static JoinPoint.StaticPart resetCurrentPosJoinPoint;
    public SeekBar seekBar;
    /**
     * Total length used as the divisor when scaling positions, so positions must be in the same
     * unit. It is zero until storeDuration sets it, and progress updates are skipped while it is
     * not positive.
     */
    public int duration;

    public SmallWindowProcessView(Context context) {
        this(context, null);
    }

    public SmallWindowProcessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallWindowProcessView(Context context, AttributeSet attrs, int defStyleAttr) {
        // All three constructors end here, so init runs once per instance, after the superclass
        // has been set up.
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the layout's views become children of this view and
        // findViewById on the next line can find the seek bar.
        LayoutInflater.from(context).inflate(R.layout.view_pip_play, this, true);
        seekBar = (SeekBar) findViewById(R.id.sb_pip_progress);
        seekBar.setEnabled(false);
    }

    public void updateProgress(int position, int currentPos, int currentPos2) {
        if (seekBar != null && duration > 0) {
            // The float cast keeps the ratio from collapsing to 0 under integer division. For
            // example, with max 100, duration 200000 and position 50000, the ratio is 0.25 and the
            // progress is 25.
            seekBar.setProgress((int)(seekBar.getMax() * ((float)position / duration)));
        }
    }

    public void onCurrentPosChanged(final int currentPos) {

    }

    public void onDurationChanged(final int duration) {

    }

    public void onStateChanged(final boolean play, final boolean b1, final boolean b2) {

    }

    @WithTryCatchRuntime
    public void resetCurrentPos(final int currentPos) throws Throwable {
        // The view is passed as both this and target, and the boxed position is the only argument.
        // The args array puts the values in the same order as applyProgress's parameters.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(resetCurrentPosJoinPoint, this, this, ArgConverter.boxInt(currentPos));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, ArgConverter.boxInt(currentPos), joinPoint};
        aspect.excuteWithTryCatch(new ResetCurrentPosInvoker(args).linkJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void setDuration(final int duration) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(setDurationJoinPoint, this, this, ArgConverter.boxInt(duration));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, ArgConverter.boxInt(duration), joinPoint};
        aspect.excuteWithTryCatch(new SetDurationInvoker(args).linkJoinPoint(69648));
    }

    static {
        // Runs when the class loads, so both static parts exist before any instance can call a
        // wrapper.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        JoinPointFactory helper = new JoinPointFactory("SmallWindowProcessView.java", SmallWindowProcessView.class);
        setDurationJoinPoint = helper.makeStaticPart("method-execution", helper.makeMethodSignature("1", "setDuration", "com.rallerel.oversea.play.velvivex.module.smallwindow.SmallWindowProcessView", "int", "duration", "", "void"), 45);
        resetCurrentPosJoinPoint = helper.makeStaticPart("method-execution", helper.makeMethodSignature("1", "resetCurrentPos", "com.rallerel.oversea.play.velvivex.module.smallwindow.SmallWindowProcessView", "int", "currentPos", "", "void"), 50);
    }

    // Body of resetCurrentPos, run through the try-catch aspect.
    public static final void applyProgress(final SmallWindowProcessView view, final int currentPos, final JoinPoint joinPoint) {
        // This is the same guard and scaling as updateProgress. It reads view.duration, so nothing
        // moves until storeDuration has stored a positive length.
        if (view.seekBar != null && view.duration > 0) {
            view.seekBar.setProgress((int)(view.seekBar.getMax() * (((float)currentPos) / view.duration)));
        }
    }

    // Body of setDuration, run through the try-catch aspect.
    public static final void storeDuration(final SmallWindowProcessView view, final int duration, final JoinPoint joinPoint) {
        view.duration = duration;
    }
}
