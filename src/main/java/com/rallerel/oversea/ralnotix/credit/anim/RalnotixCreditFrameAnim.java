/*
 * Plays a frame-by-frame animation from WebP files in an asset folder on a LoadingAnimationView.
 * The constructor configures the view and then lists the folder, sorts the names numerically with
 * RalnotixCreditFrameAnim$1, and wraps each path in a TextHolder. startAnimation and stopAnimation
 * do nothing and return false while checkEmpty reports no frames. Every public or private wrapped
 * method hands its body to LibTryCatchRuntimeAspect with a JoinPoint built from the static parts
 * made in ajc$preClinit.
 */
package com.rallerel.oversea.ralnotix.credit.anim;

import android.content.Context;

import androidx.annotation.NonNull;

import app.player.ui.TextHolder;
import aopruntime.ArgConverter;
import com.rallerel.oversea.lansaza.widget.LoadingAnimationView;
import com.rallerel.oversea.lansaza.widget.LoadingAnimationView.FrameListener;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aopfactory.JoinPointFactory;
import org.aspectj.lang.JoinPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public class RalnotixCreditFrameAnim {
    public static final String TAG = "JBPCreditFrameAnim";
    public static JoinPoint.StaticPart Ajc$tjp_0;
    public static JoinPoint.StaticPart Ajc$tjp_1;
    public static JoinPoint.StaticPart Ajc$tjp_2;
    public static JoinPoint.StaticPart Ajc$tjp_3;
    public static JoinPoint.StaticPart Ajc$tjp_4;
    /**
     * Never reassigned; the constructor dereferences it, so a null view fails during construction.
     */
    public final LoadingAnimationView animView;
    /**
     * Asset folder that is listed and prefixed to each frame path.
     */
    public String assetDir;
    /**
     * Stays null if the folder listing returns null; otherwise it holds one entry per asset, in
     * numeric order.
     */
    public List<TextHolder> frames;
    /**
     * Attached to the view only when startAnimation runs, so it must be set before that call.
     */
    public FrameListener frameListener;
    /**
     * Matches the frame number in a name and is read by the comparator while sorting.
     */
    public Pattern framePattern;

    static {
        ajc$preClinit();
    }

    /**
     * Makes one static part per wrapped method; the checked Exception is recorded for
     * initFrameDrawables.
     */
    public static void ajc$preClinit() {
        JoinPointFactory factory = new JoinPointFactory("RalnotixCreditFrameAnim.java", RalnotixCreditFrameAnim.class);
        Ajc$tjp_0 = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "initFrameDrawables", "com.rallerel.oversea.ralnotix.credit.anim.RalnotixCreditFrameAnim", "android.content.Context", "context", "java.lang.Exception", "void"), 66);
        Ajc$tjp_1 = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "startAnimation", "com.rallerel.oversea.ralnotix.credit.anim.RalnotixCreditFrameAnim", "", "", "", "boolean"), 96);
        Ajc$tjp_2 = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "stopAnimation", "com.rallerel.oversea.ralnotix.credit.anim.RalnotixCreditFrameAnim", "", "", "", "boolean"), 113);
        Ajc$tjp_3 = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "checkEmpty", "com.rallerel.oversea.ralnotix.credit.anim.RalnotixCreditFrameAnim", "", "", "", "boolean"), 125);
        Ajc$tjp_4 = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "isRunning", "com.rallerel.oversea.ralnotix.credit.anim.RalnotixCreditFrameAnim", "", "", "", "boolean"), 136);
    }

    /**
     * 动画view，动画库。
     *
     * @param animView 动画库View
     * @param typeName 资源file目录名称
     */
    public RalnotixCreditFrameAnim(@NonNull LoadingAnimationView animView, String typeName, String prefix) throws Exception {
        // The steps run in this order because initFrameDrawables reads assetDir and the comparator
        // reads framePattern.
        assetDir = typeName;
        // The lookbehind and lookahead keep only the text between "prefix_" and the extension. The
        // dot before webp is unescaped, so it matches any character, and a null prefix formats as
        // "null".
        String pattern = "(?<=%s_).*(?=.webp)";
        String briefPattern = String.format(pattern, prefix);
        framePattern = Pattern.compile(briefPattern);
        this.animView = animView;
        animView.setDuration(20);
        animView.setOneShot(true);
        // Frames load here, so any failure from asset listing surfaces from the constructor.
        initFrameDrawables(animView.getContext());
    }

    /**
     * Gives the comparator class access to the pattern.
     */
    public static Pattern accessFramePattern(RalnotixCreditFrameAnim ralnotixCreditFrameAnim) {
        return ralnotixCreditFrameAnim.framePattern;
    }

    /**
     * Returns true when there are no frames to play or no view to play them on.
     */
    public static final boolean checkFramesEmpty(RalnotixCreditFrameAnim ralnotixCreditFrameAnim, JoinPoint joinPoint) {
        List<TextHolder> frames = ralnotixCreditFrameAnim.frames;
        return frames == null || frames.isEmpty() || ralnotixCreditFrameAnim.animView == null;
    }

    /**
     * Unboxes the aspect's result to a boolean.
     */
    @WithTryCatchRuntime
    private boolean checkEmpty() {
        try {
            return ArgConverter.toBoolean(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new FrameAnimIndexCall(new Object[]{this, JoinPointFactory.makeJoinPoint(Ajc$tjp_3, this, this)}).linkJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Loads the frame list through the aspect. Any Throwable is rethrown unchecked, though the
     * method declares Exception.
     */
    @WithTryCatchRuntime
    private void initFrameDrawables(Context context) throws Exception {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new FrameAnimStartCall(new Object[]{this, context, JoinPointFactory.makeJoinPointWithArg(Ajc$tjp_0, this, this, context)}).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Arrays.asList wraps the listed array, so the sort reorders it in place before the
     * TextHolders are built in that order.
     */
    public static final void loadFrames_aroundBody2(RalnotixCreditFrameAnim ralnotixCreditFrameAnim, Context context, JoinPoint joinPoint) {
        try {
            String[] list = context.getAssets().list(ralnotixCreditFrameAnim.assetDir);
            // A null listing leaves frames unchanged; an empty folder gives an empty list. Either
            // case makes startAnimation return false.
            if (list != null) {
                List asList = Arrays.asList(list);
                Collections.sort(asList, new RalnotixCreditFrameAnim$1(ralnotixCreditFrameAnim));
                ralnotixCreditFrameAnim.frames = new ArrayList();
                Iterator it = asList.iterator();
                while (it.hasNext()) {
                    // Each frame path is "assetDir/name", relative to the assets root.
                    TextHolder textHolder = new TextHolder(ralnotixCreditFrameAnim.assetDir + "/" + ((String) it.next()));
                    ralnotixCreditFrameAnim.frames.add(textHolder);
                }
            }
        } catch (Throwable th) {
            // Exceptions from listing the assets, or NumberFormatException from the sort, are
            // rethrown without being wrapped.
            throw rethrow(th);
        }
    }

    /**
     * Returns false when there is no view instead of throwing.
     */
    public static final boolean isAnimViewRunning_aroundBody8(RalnotixCreditFrameAnim ralnotixCreditFrameAnim, JoinPoint joinPoint) {
        LoadingAnimationView loadingAnimationView = ralnotixCreditFrameAnim.animView;
        return loadingAnimationView != null && loadingAnimationView.isRunning();
    }

    /**
     * Hands the frames to the view on every start, so any reload of frames is picked up on the
     * next call.
     */
    public static final boolean startFrames_aroundBody4(RalnotixCreditFrameAnim ralnotixCreditFrameAnim, JoinPoint joinPoint) {
        if (ralnotixCreditFrameAnim.checkEmpty()) {
            return false;
        }
        ralnotixCreditFrameAnim.animView.setFrames(ralnotixCreditFrameAnim.frames);
        // A null listener is skipped, so one attached earlier stays on the view.
        FrameListener frameListener = ralnotixCreditFrameAnim.frameListener;
        if (frameListener != null) {
            ralnotixCreditFrameAnim.animView.setOnFrameListener(frameListener);
        }
        ralnotixCreditFrameAnim.animView.start();
        return true;
    }

    /**
     * Returns false without touching the view when there are no frames, even if the view is
     * running.
     */
    public static final boolean stopFrames_aroundBody6(RalnotixCreditFrameAnim ralnotixCreditFrameAnim, JoinPoint joinPoint) {
        if (ralnotixCreditFrameAnim.checkEmpty()) {
            return false;
        }
        ralnotixCreditFrameAnim.animView.stop();
        return true;
    }

    public void setFrameListener(FrameListener frameListener2) {
        this.frameListener = frameListener2;
    }

    /**
     * Overrides the one-shot setting of true made in the constructor.
     */
    public void setOneShot(boolean oneShot) {
        LoadingAnimationView loadingAnimationView = this.animView;
        if (loadingAnimationView != null) {
            loadingAnimationView.setOneShot(oneShot);
        }
    }

    /**
     * Reports the view's state through the aspect, unboxed to a boolean.
     */
    @WithTryCatchRuntime
    public boolean isRunning() {
        try {
            return ArgConverter.toBoolean(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new FrameAnimRunningCall(new Object[]{this, JoinPointFactory.makeJoinPoint(Ajc$tjp_4, this, this)}).linkJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Returns true only when playback was started.
     */
    @WithTryCatchRuntime
    public boolean startAnimation() {
        try {
            return ArgConverter.toBoolean(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new FrameAnimPlayCall(new Object[]{this, JoinPointFactory.makeJoinPoint(Ajc$tjp_1, this, this)}).linkJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Returns true only when stop was sent to the view.
     */
    @WithTryCatchRuntime
    public boolean stopAnimation() {
        try {
            return ArgConverter.toBoolean(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new FrameAnimStopCall(new Object[]{this, JoinPointFactory.makeJoinPoint(Ajc$tjp_2, this, this)}).linkJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
