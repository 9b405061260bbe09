/*
 * Drives a looping frame-by-frame loading animation on a LoadingAnimationView. The constructor
 * stores the view and calls init; init, startAnim and stopAnim each build an AspectJ join point,
 * wrap it with the helper in a closure, and hand that closure to LibTryCatchRuntimeAspect's
 * excuteWithTryCatch. The static methods configureAnim, startLoadingView and stopLoadingView hold
 * the work itself, taking the helper and a JoinPoint. Configuring loads 96 webp frame paths and a
 * listener into the view, and each static body returns early when the view is null.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.remind.utils;

import com.rallerel.oversea.lansaza.widget.LoadingAnimationView;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aspect.JoinPointFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;

import app.player.ui.TextHolder;

import report.LoadingAnimClosureB;
import report.LoadingAnimClosureC;
import report.LoadingAnimClosureD;

public class PlayerLoadingAnimHelper {
    public static final String TAG = "PlayerLoadingAnimHelper";
    // Static join point parts of the woven init, startAnim and stopAnim methods
    public static JoinPoint.StaticPart initStaticPart;
    public static JoinPoint.StaticPart startAnimStaticPart;
    public static JoinPoint.StaticPart stopAnimStaticPart;
    /**
     * Filled only by configureAnim, which does not clear it first, so each call appends another 96
     * entries.
     */
    public final List<TextHolder> frames = new ArrayList<>();
    /**
     * May be null, in which case every configure, start and stop step does nothing.
     */
    public final LoadingAnimationView animView;

    static {
        // The static parts must exist before any instance is built, because init runs from the
        // constructor and reads initStaticPart.
        initJoinPoints();
    }

    public static final void configureAnim(PlayerLoadingAnimHelper playerLoadingAnimHelper, JoinPoint joinPoint) {
        if (playerLoadingAnimHelper.animView == null) {
            return;
        }
        // Builds relative paths such as playerloading/playerloading_1.webp through
        // playerloading_96.webp, joined with File.separator, which is / on Android.
        String str = "playerloading" + File.separator + "playerloading_";
        // Counting runs from 1 to 96 inclusive, giving 96 frames.
        for (int i = 1; i <= 96; i++) {
            playerLoadingAnimHelper.frames.add(new TextHolder(str + i + ".webp"));
        }
        // Sets the view up for repeated rather than one-shot playback.
        playerLoadingAnimHelper.animView.setOneShot(false);
        playerLoadingAnimHelper.animView.setDuration(60);
        playerLoadingAnimHelper.animView.setFrames(playerLoadingAnimHelper.frames);
        // The attached listener only logs when the frames start and end.
        playerLoadingAnimHelper.animView.setOnFrameListener(new PlayerLoadingAnimHelper$FrameLogListener(playerLoadingAnimHelper));
    }

    public static final void startLoadingView(PlayerLoadingAnimHelper playerLoadingAnimHelper, JoinPoint joinPoint) {
        // The null check makes start a no-op when the helper was built without a view.
        LoadingAnimationView loadingAnimationView = playerLoadingAnimHelper.animView;
        if (loadingAnimationView == null) {
            return;
        }
        loadingAnimationView.start();
    }

    public static final void stopLoadingView(PlayerLoadingAnimHelper playerLoadingAnimHelper, JoinPoint joinPoint) {
        LoadingAnimationView loadingAnimationView = playerLoadingAnimHelper.animView;
        if (loadingAnimationView == null) {
            return;
        }
        loadingAnimationView.stop();
    }

    public PlayerLoadingAnimHelper(LoadingAnimationView loadingAnimationView) {
        this.animView = loadingAnimationView;
        // Because init runs during construction, the frames are configured before startAnim or
        // stopAnim can be called.
        init();
    }

    @WithTryCatchRuntime
    private void init() {
        try {
            // Packs this helper and a fresh JoinPoint built from initStaticPart into the closure's
            // argument array, then lets LibTryCatchRuntimeAspect run the closure through
            // excuteWithTryCatch.
            LoadingAnimClosureB loadingAnimClosureB = new LoadingAnimClosureB(new Object[]{this, JoinPointFactory.makeJoinPoint(initStaticPart, this, this)});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(loadingAnimClosureB.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable that escapes is thrown again unchanged through rethrow, so checked
            // exceptions pass out without being wrapped or declared.
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public void startAnim() {
        try {
            // Same wrapping as init, but with startAnimStaticPart and a LoadingAnimClosureC.
            LoadingAnimClosureC loadingAnimClosureC = new LoadingAnimClosureC(new Object[]{this, JoinPointFactory.makeJoinPoint(startAnimStaticPart, this, this)});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(loadingAnimClosureC.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public void stopAnim() {
        try {
            // Same wrapping as init, but with stopAnimStaticPart and a LoadingAnimClosureD.
            LoadingAnimClosureD loadingAnimClosureD = new LoadingAnimClosureD(new Object[]{this, JoinPointFactory.makeJoinPoint(stopAnimStaticPart, this, this)});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(loadingAnimClosureD.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds one method-execution static part for each of the three wrapped methods from a
     * modifier string, method name, declaring class and void return type; following
     * java.lang.reflect.Modifier, "2" marks the private init and "1" the public startAnim and
     * stopAnim.
     */
    public static void initJoinPoints() {
        JoinPointFactory joinPointFactory = new JoinPointFactory("PlayerLoadingAnimHelper.java", PlayerLoadingAnimHelper.class);
        initStaticPart = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeMethodSignature("2", "init", "com.rallerel.oversea.play.velvivex.module.player.layer.remind.utils.PlayerLoadingAnimHelper", "", "", "", "void"), 30);
        startAnimStaticPart = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeMethodSignature("1", "startAnim", "com.rallerel.oversea.play.velvivex.module.player.layer.remind.utils.PlayerLoadingAnimHelper", "", "", "", "void"), 56);
        stopAnimStaticPart = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeMethodSignature("1", "stopAnim", "com.rallerel.oversea.play.velvivex.module.player.layer.remind.utils.PlayerLoadingAnimHelper", "", "", "", "void"), 63);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets this throw pass type checks as unchecked; at run time the
        // original throwable is thrown as it is, the RuntimeException return is never reached, and
        // callers can write throw rethrow(x).
        throw (T) thrown;
    }
}
