/*
 * Acts as the cast-control listener for a PlayerLayer. Position, duration and play state are read
 * from the layer's mCastManager, and pause, resume, double click, clear and reset commands go to
 * it or to the DLNA and screen-cast managers. Each public method passes a closure holding this
 * instance and a new join point to LibTryCatchRuntimeAspect.excuteWithTryCatch, and the actual
 * bodies sit in the static aroundBody methods. The static parts those join points need are built
 * once in the class initializer, before any listener method can run. Pause, resume and
 * hide-controller also post beacon events so other parts of the layer can react.
 */
package com.rallerel.oversea.play.player.layer;

import boxing.BooleanBoxer;
import castcontrol.CastControlListener;
import com.rallerel.oversea.lansaza.cling.cast.DLNAManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconFactory;
import joinpoint.JoinPointFactory;
import org.aspectj.lang.JoinPoint;
import playdata.BeaconEvent;
import screencast.ScreenCastManager;

class PlayerLayer$3 implements CastControlListener {
    /**
     * There is one static part per listener method; each is set once by initStaticParts and shared
     * by every instance.
     */
    public static JoinPoint.StaticPart castPositionJp;
    public static JoinPoint.StaticPart castDurationJp;
    public static JoinPoint.StaticPart castPlayingJp;
    public static JoinPoint.StaticPart clearGcJp;
    public static JoinPoint.StaticPart castResumeJp;
    public static JoinPoint.StaticPart castPauseJp;
    public static JoinPoint.StaticPart doubleClickJp;
    public static JoinPoint.StaticPart hideControllerJp;
    public static JoinPoint.StaticPart resetJp;
    /**
     * The layer whose mCastManager, mBeacon and mContext the aroundBody methods use.
     */
    public final PlayerLayer layer;

    static {
        // Must run first, because every listener method passes one of these fields to
        // makeJoinPoint, and before this they are null.
        initStaticParts();
    }

    public PlayerLayer$3(PlayerLayer this$0) {
        this.layer = this$0;
    }

    @Override
    @WithTryCatchRuntime
    public int getCastPosition() {
        try {
            // The aspect returns an Object, which BooleanBoxer.toInt turns back into the int
            // position. Duration uses the same pattern, and the play state uses it with toBoolean.
            return BooleanBoxer.toInt(LibTryCatchRuntimeAspect.aspectOf()
                    .excuteWithTryCatch(new CastPositionClosure(new Object[]{this, JoinPointFactory.makeJoinPoint(castPositionJp, this, this)})
                            .linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original throwable unchanged, so checked exceptions escape
            // without being wrapped or declared.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public int getCastDuration() {
        try {
            return BooleanBoxer.toInt(LibTryCatchRuntimeAspect.aspectOf()
                    .excuteWithTryCatch(new CastDurationClosure(new Object[]{this, JoinPointFactory.makeJoinPoint(castDurationJp, this, this)})
                            .linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public boolean isCastPlaying() {
        try {
            return BooleanBoxer.toBoolean(LibTryCatchRuntimeAspect.aspectOf()
                    .excuteWithTryCatch(new CastPlayingClosure(new Object[]{this, JoinPointFactory.makeJoinPoint(castPlayingJp, this, this)})
                            .linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onClearGC() {
        try {
            // Void methods discard the aspect's return value; only the side effects of the body
            // matter.
            LibTryCatchRuntimeAspect.aspectOf()
                    .excuteWithTryCatch(new ClearGcClosure(new Object[]{this, JoinPointFactory.makeJoinPoint(clearGcJp, this, this)})
                            .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onCastPause() {
        try {
            LibTryCatchRuntimeAspect.aspectOf()
                    .excuteWithTryCatch(new CastPauseClosure(new Object[]{this, JoinPointFactory.makeJoinPoint(castPauseJp, this, this)})
                            .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onCastResume() {
        try {
            LibTryCatchRuntimeAspect.aspectOf()
                    .excuteWithTryCatch(new CastResumeClosure(new Object[]{this, JoinPointFactory.makeJoinPoint(castResumeJp, this, this)})
                            .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onDoubleClick() {
        try {
            LibTryCatchRuntimeAspect.aspectOf()
                    .excuteWithTryCatch(new DoubleClickClosure(new Object[]{this, JoinPointFactory.makeJoinPoint(doubleClickJp, this, this)})
                            .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onHideController() {
        try {
            LibTryCatchRuntimeAspect.aspectOf()
                    .excuteWithTryCatch(new HideControllerClosure(new Object[]{this, JoinPointFactory.makeJoinPoint(hideControllerJp, this, this)})
                            .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onReset() {
        try {
            LibTryCatchRuntimeAspect.aspectOf()
                    .excuteWithTryCatch(new ResetClosure(new Object[]{this, JoinPointFactory.makeJoinPoint(resetJp, this, this)})
                            .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Builds the static join point parts of the woven methods.
    public static void initStaticParts() {
        // Each static part pairs the "method-execution" kind with a signature naming one listener
        // method and its return type, so each join point identifies which callback is running.
        JoinPointFactory factory = new JoinPointFactory("PlayerLayer.java", PlayerLayer$3.class);
        castPositionJp = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "getCastPosition", "com.rallerel.oversea.play.player.layer.PlayerLayer$3", "", "", "", "int"),
                566);
        castDurationJp = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "getCastDuration", "com.rallerel.oversea.play.player.layer.PlayerLayer$3", "", "", "", "int"),
                572);
        castPlayingJp = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "isCastPlaying", "com.rallerel.oversea.play.player.layer.PlayerLayer$3", "", "", "", "boolean"),
                578);
        clearGcJp = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onClearGC", "com.rallerel.oversea.play.player.layer.PlayerLayer$3", "", "", "", "void"),
                584);
        castResumeJp = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onCastResume", "com.rallerel.oversea.play.player.layer.PlayerLayer$3", "", "", "", "void"),
                590);
        castPauseJp = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onCastPause", "com.rallerel.oversea.play.player.layer.PlayerLayer$3", "", "", "", "void"),
                597);
        doubleClickJp = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onDoubleClick", "com.rallerel.oversea.play.player.layer.PlayerLayer$3", "", "", "", "void"),
                604);
        hideControllerJp = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onHideController", "com.rallerel.oversea.play.player.layer.PlayerLayer$3", "", "", "", "void"),
                610);
        resetJp = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onReset", "com.rallerel.oversea.play.player.layer.PlayerLayer$3", "", "", "", "void"),
                616);
    }

    public static final int getCastPosition_aroundBody0(PlayerLayer$3 playerLayer_3_this,
                                                        JoinPoint joinPoint) throws Throwable {
        // Reads straight from the cast manager with no null check, so the layer's mCastManager
        // must be set before any cast callback arrives.
        return playerLayer_3_this.layer.mCastManager.getPosition();
    }

    public static final int getCastDuration_aroundBody2(PlayerLayer$3 playerLayer_3_this,
                                                        JoinPoint joinPoint) throws Throwable {
        return playerLayer_3_this.layer.mCastManager.getDuration();
    }

    public static final boolean isCastPlaying_aroundBody4(PlayerLayer$3 playerLayer_3_this,
                                                          JoinPoint joinPoint) throws Throwable {
        return playerLayer_3_this.layer.mCastManager.isPlaying();
    }

    public static final void onClearGC_aroundBody6(PlayerLayer$3 playerLayer_3_this,
                                                   JoinPoint joinPoint) throws Throwable {
        playerLayer_3_this.layer.mCastManager.clearGC();
    }

    public static final void onCastPause_aroundBody8(PlayerLayer$3 playerLayer_3_this,
                                                     JoinPoint joinPoint) throws Throwable {
        // The command goes to the cast device first, and then a beacon event announces the pause.
        playerLayer_3_this.layer.mCastManager.castPause();
        playerLayer_3_this.layer.mBeacon.post(
                (BeaconEvent) BeaconFactory.create(BeaconEvent.class, "VOD_PAUSE_DLNA_FOR_CTL"));
    }

    public static final void onCastResume_aroundBody10(PlayerLayer$3 playerLayer_3_this,
                                                       JoinPoint joinPoint) throws Throwable {
        // Mirrors the pause body: it resumes the cast device, then announces the resume on the
        // beacon.
        playerLayer_3_this.layer.mCastManager.castResume();
        playerLayer_3_this.layer.mBeacon.post(
                (BeaconEvent) BeaconFactory.create(BeaconEvent.class, "VOD_RESUME_DLNA_FOR_CTL"));
    }

    public static final void onDoubleClick_aroundBody12(PlayerLayer$3 playerLayer_3_this,
                                                        JoinPoint joinPoint) throws Throwable {
        // Double click is forwarded to the cast manager only; unlike pause and resume, it posts no
        // beacon event.
        playerLayer_3_this.layer.mCastManager.castDoubleClick();
    }

    public static final void onHideController_aroundBody14(PlayerLayer$3 playerLayer_3_this,
                                                           JoinPoint joinPoint) {
        // Touches no cast state; it only posts a beacon event.
        playerLayer_3_this.layer.mBeacon.post(
                (BeaconEvent) BeaconFactory.create(BeaconEvent.class, "VOD_HIDE_CONTROLLER_FOR_CTL"));
    }

    public static final void onReset_aroundBody16(PlayerLayer$3 playerLayer_3_this,
                                                  JoinPoint joinPoint) {
        // A DLNA session in progress has its state set to 100, and an active screen cast is
        // released. The two checks are independent, so a reset handles either kind of cast, both,
        // or neither.
        if (DLNAManager.getInstance().isDLNAing()) {
            DLNAManager.getInstance().setCurrentDLANState(100);
        }
        // ScreenCastManager is looked up with the layer's context, so mContext must be set by the
        // time reset is called.
        if (ScreenCastManager.getInstance(playerLayer_3_this.layer.mContext).isActive()) {
            ScreenCastManager.getInstance(playerLayer_3_this.layer.mContext).release();
        }
    }

    // Rethrows a checked throwable from the aspect without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred at the call site and the cast is erased, so the throwable is thrown as it
        // is, with no throws clause required. The declared RuntimeException return type only lets
        // callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
