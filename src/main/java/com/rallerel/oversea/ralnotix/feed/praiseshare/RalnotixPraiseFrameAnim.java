/*
 * Plays a one-shot frame animation on a RalnotixPraiseFrameView from a folder of asset images. The
 * constructor builds a regex from the file-name prefix and configures the view. It then lists the
 * asset folder, sorts the names by frame number through RalnotixPraiseFrameAnim$1 and stores each
 * path as a TextHolder in frames. startAnimation and stopAnimation return false without touching
 * the view while checkEmpty reports nothing to play. Otherwise startAnimation hands the frame list
 * and any listener to the view before starting it. Each instance method runs through
 * LibTryCatchRuntimeAspect.excuteWithTryCatch, and the static dispatch methods hold the logic.
 */
package com.rallerel.oversea.ralnotix.feed.praiseshare;

import android.content.Context;

import androidx.annotation.NonNull;

import app.player.ui.TextHolder;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 帧动画
 */
public class RalnotixPraiseFrameAnim {

    @NonNull
    public final RalnotixPraiseFrameView frameView;
    /**
     * Stays null if the asset listing returns null, and is empty if the folder holds no files;
     * each load builds a new list.
     */
    public List<TextHolder> frames;
    /**
     * Folder path relative to the assets root; each frame path is this value, a slash, then the
     * file name.
     */
    public String assetDir;
    /**
     * Read by the comparator through getFramePattern; it captures the text between the prefix plus
     * an underscore and the webp suffix.
     */
    public Pattern framePattern;
    /**
     * Kept here and passed to the view only when startAnimation runs, so a listener set after a
     * start takes effect at the next start.
     */
    public RalnotixPraiseFrameView.FrameListener frameListener;

    public RalnotixPraiseFrameAnim(@NonNull RalnotixPraiseFrameView frameView, String assetsDir, String frameNamePrefix) throws Exception {
        this.assetDir = assetsDir;
        // The prefix is inserted as raw regex text, so any regex metacharacters in it act as
        // operators rather than literals.
        this.framePattern = Pattern.compile(String.format("(?<=%s_).*(?=.webp)", frameNamePrefix));
        this.frameView = frameView;
        this.frameView.setDuration(20);
        this.frameView.setOneShot(true);
        // Must stay after assetDir and framePattern are assigned, because loading reads assetDir
        // and the sort reads framePattern.
        initFrameDrawables(frameView.getContext());
    }

    /**
     * Static accessor through which the comparator class reads framePattern.
     */
    public static Pattern getFramePattern(RalnotixPraiseFrameAnim anim) {
        return anim.framePattern;
    }

    public void setFrameListener(RalnotixPraiseFrameView.FrameListener frameListener) {
        this.frameListener = frameListener;
    }

    @WithTryCatchRuntime
    public boolean isRunning() {
        try {
            JoinPoint joinPoint = Factory.makeJP(isRunningPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return Conversions.booleanValue(aspect.excuteWithTryCatch(new IsRunningInvoker(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public boolean startAnimation() {
        try {
            JoinPoint joinPoint = Factory.makeJP(startAnimationPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return Conversions.booleanValue(aspect.excuteWithTryCatch(new StartAnimationInvoker(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public boolean stopAnimation() {
        try {
            JoinPoint joinPoint = Factory.makeJP(stopAnimationPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return Conversions.booleanValue(aspect.excuteWithTryCatch(new StopAnimationInvoker(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private boolean checkEmpty() {
        try {
            JoinPoint joinPoint = Factory.makeJP(checkEmptyPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return Conversions.booleanValue(aspect.excuteWithTryCatch(new CheckEmptyInvoker(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void initFrameDrawables(Context context) throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(initFrameDrawablesPoint, this, this, context);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, context, joinPoint};
            aspect.excuteWithTryCatch(new InitFrameDrawablesInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 不包装地重新抛出异常
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /* --------------------------- JoinPoints -------------------------- */

    public static JoinPoint.StaticPart isRunningPoint;
    public static JoinPoint.StaticPart startAnimationPoint;
    public static JoinPoint.StaticPart stopAnimationPoint;
    public static JoinPoint.StaticPart initFrameDrawablesPoint;
    public static JoinPoint.StaticPart checkEmptyPoint;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("RalnotixPraiseFrameAnim.java",
                RalnotixPraiseFrameAnim.class);
        // The sixth argument names the declared exception type, matching the throws Exception on
        // initFrameDrawables.
        initFrameDrawablesPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("2", "initFrameDrawables", "com.rallerel.oversea.ralnotix.feed.praiseshare.RalnotixPraiseFrameAnim", "android.content.Context", "context", "java.lang.Exception", "void"), 55);
        startAnimationPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "startAnimation", "com.rallerel.oversea.ralnotix.feed.praiseshare.RalnotixPraiseFrameAnim", "", "", "", "boolean"), 85);
        stopAnimationPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "stopAnimation", "com.rallerel.oversea.ralnotix.feed.praiseshare.RalnotixPraiseFrameAnim", "", "", "", "boolean"), 102);
        checkEmptyPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("2", "checkEmpty", "com.rallerel.oversea.ralnotix.feed.praiseshare.RalnotixPraiseFrameAnim", "", "", "", "boolean"), 114);
        isRunningPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "isRunning", "com.rallerel.oversea.ralnotix.feed.praiseshare.RalnotixPraiseFrameAnim", "", "", "", "boolean"), 125);
    }

    public static final boolean dispatchCheckEmpty(RalnotixPraiseFrameAnim thiz, JoinPoint _joinPoint) {
        // True when there is nothing to play: frames were never loaded, were loaded empty, or
        // there is no view.
        return thiz.frames == null || thiz.frames.isEmpty() || thiz.frameView == null;
    }

    public static final boolean dispatchIsRunning(RalnotixPraiseFrameAnim thiz, JoinPoint _joinPoint) {
        return thiz.frameView != null && thiz.frameView.isRunning();
    }

    /**
     * Passes the current frames to the view on every start. The listener is set only when
     * non-null, so a null field leaves any listener already on the view in place.
     */
    public static final boolean dispatchStartAnimation(RalnotixPraiseFrameAnim thiz, JoinPoint _joinPoint) {
        if (thiz.checkEmpty()) return false;
        thiz.frameView.setFrames(thiz.frames);
        if (thiz.frameListener != null) {
            thiz.frameView.setOnFrameListener(thiz.frameListener);
        }
        thiz.frameView.start();
        return true;
    }

    public static final boolean dispatchStopAnimation(RalnotixPraiseFrameAnim thiz, JoinPoint _joinPoint) {
        // When checkEmpty is true it reports false and leaves the view untouched.
        if (thiz.checkEmpty()) return false;
        thiz.frameView.stop();
        return true;
    }

    /**
     * Every listed name becomes a frame, including names the pattern does not match. Example with
     * prefix "x": names "x_2.webp", "x_10.webp" and "x_1.webp" end up ordered 1, 2, 10.
     */
    public static final void dispatchInitFrameDrawables(RalnotixPraiseFrameAnim thiz, Context context, JoinPoint _joinPoint) {
        try {
            String[] frameNames = context.getAssets().list(thiz.assetDir);
            // A null listing leaves frames as it was, so a later startAnimation returns false if
            // nothing was loaded before.
            if (frameNames == null) return;
            // Arrays.asList gives a fixed-size list backed by the array, which Collections.sort
            // can still reorder in place.
            List<String> nameList = Arrays.asList(frameNames);
            Collections.sort(nameList, new RalnotixPraiseFrameAnim$1(thiz));
            thiz.frames = new ArrayList<>();
            for (String name : nameList) {
                TextHolder holder = new TextHolder(thiz.assetDir + "/" + name);
                thiz.frames.add(holder);
            }
        } catch (Throwable thrown) {
            // Rethrows the original Throwable, such as an IOException from the asset listing,
            // without wrapping it.
            throw sneakyThrow(thrown);
        }
    }
}
