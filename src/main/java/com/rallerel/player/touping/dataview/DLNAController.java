/*
 * Keeps the state of one cast session and mirrors it to the player's controller through
 * updateDlnaState and updateDlnaVolume. That state is enabled, ready, playing, position, duration,
 * volume and a pending seek target. Calls come from two sides: outside code uses setDLNA, stopDLNA
 * and the notify methods, while the DLNAObserver made at construction receives the attached
 * DLNAController2's PlaybackListener callbacks and writes the package-private fields directly.
 * Each guarded public method builds a join point and hands the crash handler's aspect a closure
 * whose argument array matches the parameters of the static Body method of the same name, where
 * the state changes live. The observer hears callbacks only after setDLNA has registered it on a
 * function.
 */
package com.rallerel.player.touping.dataview;

import com.rallerel.imgo.log.MLog;
import com.rallerel.player.control2.PlayerContainer;
import com.rallerel.player.control2.VolumeCallback;
import com.rallerel.player.touping.control.DLNAController2;
import com.rallerel.player.touping.control.DLNAPlayback;
import com.rallerel.player.touping.control.PlaybackListener;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class DLNAController implements DLNAPlayback {

    private static final String TAG = "DLNAController";
    /**
     * Join point parts for the guarded methods, built once by initStaticParts from the static
     * block and reused by every call that makes a runtime join point.
     */
    private static JoinPoint.StaticPart setDlnaPart = null;
    private static JoinPoint.StaticPart stopDlnaPart = null;
    private static JoinPoint.StaticPart notifyPlayPart = null;
    private static JoinPoint.StaticPart notifyResumePart = null;
    private static JoinPoint.StaticPart notifyPausePart = null;
    private static JoinPoint.StaticPart notifySeekPart = null;
    private static JoinPoint.StaticPart notifyVolumePart = null;

    /**
     * Host hooks: onStopRequested runs from stopDLNA only while isDlnaActive, onPlayRequested runs
     * from the observer's onStart, and getCurrentPosition is read in onPlayed to seek the renderer
     * to the local position when it is above 0.
     */
    public interface PlaybackCallback {
        void onPlayRequested();
        void onStopRequested();
        int getCurrentPosition();
    }

    @Override
    public boolean isMuted() {
        return playing;
    }

    @Override
    public int getVolume() {
        return volume;
    }

    @Override
    public int getMaxVolume() {
        return maxVolume;
    }

    @Override
    public int getDuration() {
        return duration;
    }

    /**
     * seekPosition wins while seeking is set; only the observer's onProgress clears seeking, and
     * it copies the reported value into both seekPosition and position, so the switch back shows
     * the same number.
     */
    @Override
    public int getPosition() {
        return isSeeking() ? seekPosition : position;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public boolean isSeeking() {
        return seeking;
    }

    private DLNAController2 dlnaFunction;
    private VolumeCallback renderListener;
    /**
     * These fields are package-private so DLNAObserver, in the same package, writes them straight
     * from its callbacks without going through setters.
     */
    boolean enabled;
    boolean playing;
    /**
     * ready becomes true only in the observer's onPlayed and false in stopDLNA; isDlnaActive needs
     * it together with enabled.
     */
    boolean ready;
    int position;
    int duration;
    int volume;
    int maxVolume;
    boolean seeking;
    int seekPosition;
    PlaybackCallback callback;
    /**
     * One observer per controller, holding a reference back to it; setDLNA registers this same
     * object as listener on every new function.
     */
    private PlaybackListener observer = new DLNAObserver(this);
    PlayerContainer player;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("DLNAController.java", DLNAController.class);
        setDlnaPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setDLNA", "com.rallerel.player.touping.dataview.DLNAController",
                "boolean:com.rallerel.player.touping.listener.IDLNAFunction", "enable:dlnaFunction", "", "void"), 170);
        stopDlnaPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "stopDLNA", "com.rallerel.player.touping.dataview.DLNAController", "", "", "",
                "void"), 191);
        notifyPlayPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "notifyDLNAPlay", "com.rallerel.player.touping.dataview.DLNAController", "",
                "", "", "void"), 282);
        notifyResumePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "notifyDLNAResume", "com.rallerel.player.touping.dataview.DLNAController", "",
                "", "", "void"), 298);
        notifyPausePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "notifyDLNAPause", "com.rallerel.player.touping.dataview.DLNAController", "",
                "", "", "void"), 313);
        notifySeekPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "notifyDLNASeek", "com.rallerel.player.touping.dataview.DLNAController",
                "int", "posMs", "", "void"), 329);
        notifyVolumePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "notifyDLNAVolume", "com.rallerel.player.touping.dataview.DLNAController",
                "int", "value", "", "void"), 343);
    }

    /**
     * Leaves player null; stopDLNA and notifyDLNAPlay check player first, while setDLNA,
     * setVolume, resume, pause and the observer dereference it directly.
     */
    public DLNAController() {}

    public DLNAController(PlayerContainer player) {
        this.player = player;
    }

    /**
     * Detaches the old function, reports the new enabled flag, registers the observer on the new
     * function, and attaches it only if enabled. playing and ready are not reset, so the
     * controller gets their current values. Example: setDLNA(false, f) leaves f stored with the
     * listener set but neither attached nor observing; setDLNA(true, null) detaches the old
     * function and attaches nothing while enabled stays true.
     */
    static final void setDLNABody(DLNAController controller, boolean enable, DLNAController2 dlnaFunction,
            JoinPoint joinPoint) {
        // The previous function is always detached, whether disabling or enabling.
        if (controller.dlnaFunction != null) {
            controller.dlnaFunction.stopObserving();
            controller.dlnaFunction.detach();
        }

        controller.enabled = enable;
        // player must be non-null here; only the player controller is null-checked.
        if (controller.player.getPlayerController() != null) {
            controller.player.getPlayerController().updateDlnaState(controller.enabled, controller.playing,
                    controller.ready);
        }

        controller.dlnaFunction = dlnaFunction;
        if (controller.dlnaFunction != null) {
            controller.dlnaFunction.setListener(controller.observer);
        }

        if (enable && controller.dlnaFunction != null) {
            controller.dlnaFunction.attach();
            controller.dlnaFunction.startObserving();
        }
    }

    // Each guarded method runs its body through the crash handler's try-catch aspect.
    @WithTryCatchRuntime
    public void setDLNA(boolean enable, DLNAController2 dlnaFunction) {
        try {
            JoinPoint joinPoint = Factory.makeJP(setDlnaPart, this, this, Conversions.booleanObject(enable),
                    dlnaFunction);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.booleanObject(enable), dlnaFunction, joinPoint};
            // The array order (this, boxed enable, function, join point) matches setDLNABody's
            // parameters; the number passed to linkClosureAndJoinPoint is the same in every
            // guarded method here.
            aspect.excuteWithTryCatch(new SetDlnaClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Whatever the aspect lets through, checked or not, leaves setDLNA as it is; the same
            // wrapper shape repeats in each guarded method below.
            throw rethrow(throwable);
        }
    }

    /**
     * The active check runs before ready is cleared, since afterward isDlnaActive is false and
     * onStopRequested would be skipped. Then playing and ready drop to false, the player
     * controller is told, and position, seekPosition and duration go to 0. seeking is left as it
     * was, so after a stop during a pending seek getPosition reports 0 until the next onProgress.
     */
    static final void stopDLNABody(DLNAController controller, JoinPoint joinPoint) {
        MLog.i("10", "DLNAController", "notifyDLNAStop DLNAPosition:" + controller.position);
        if (controller.isDlnaActive() && controller.callback != null) {
            controller.callback.onStopRequested();
        }

        controller.playing = false;
        controller.ready = false;
        if (controller.player != null && controller.player.getPlayerController() != null) {
            controller.player.getPlayerController().updateDlnaState(controller.enabled, controller.playing,
                    controller.ready);
        }

        controller.position = 0;
        controller.seekPosition = 0;
        controller.duration = 0;
    }

    @WithTryCatchRuntime
    public void stopDLNA() {
        try {
            JoinPoint joinPoint = Factory.makeJP(stopDlnaPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new StopDlnaClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Stores the value as given, with no check against maxVolume, and forwards it to the player
     * controller; player must be non-null.
     */
    public void setVolume(int volume) {
        this.volume = volume;
        if (player.getPlayerController() != null) {
            player.getPlayerController().updateDlnaVolume(volume);
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Runs the full guarded stopDLNA first, so position and duration are reset, ready is cleared
     * and onStopRequested may fire, all before the render listener gets onDlnaPlay. The player
     * controller therefore gets updateDlnaState twice, both times with playing and ready false.
     */
    static final void notifyDLNAPlayBody(DLNAController controller, JoinPoint joinPoint) {
        controller.stopDLNA();
        controller.playing = false;
        if (controller.player != null && controller.player.getPlayerController() != null) {
            // Both player and its controller are checked here.
            controller.player.getPlayerController().updateDlnaState(controller.enabled, controller.playing,
                    controller.ready);
        }

        if (controller.renderListener != null) {
            controller.renderListener.onDlnaPlay();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void notifyDLNAPlay() {
        try {
            JoinPoint joinPoint = Factory.makeJP(notifyPlayPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new NotifyDlnaPlayClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Sets playing only; ready and the position fields are untouched, so isDlnaActive does not
     * change. player must be non-null, and the render listener then gets onVolumeDown.
     */
    static final void notifyDLNAResumeBody(DLNAController controller, JoinPoint joinPoint) {
        controller.playing = true;
        if (controller.player.getPlayerController() != null) {
            controller.player.getPlayerController().updateDlnaState(controller.enabled, controller.playing,
                    controller.ready);
        }

        if (controller.renderListener != null) {
            controller.renderListener.onVolumeDown();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void notifyDLNAResume() {
        try {
            JoinPoint joinPoint = Factory.makeJP(notifyResumePart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new NotifyDlnaResumeClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Same shape as resume with playing false; the render listener gets onGestureEnd afterward.
     */
    static final void notifyDLNAPauseBody(DLNAController controller, JoinPoint joinPoint) {
        MLog.i("10", "DLNAController", "notifyDLNAPause");

        controller.playing = false;
        if (controller.player.getPlayerController() != null) {
            controller.player.getPlayerController().updateDlnaState(controller.enabled, controller.playing,
                    controller.ready);
        }

        if (controller.renderListener != null) {
            controller.renderListener.onGestureEnd();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void notifyDLNAPause() {
        try {
            JoinPoint joinPoint = Factory.makeJP(notifyPausePart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new NotifyDlnaPauseClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Until the next onProgress, getPosition reports posMs instead of the last position.
     */
    static final void notifyDLNASeekBody(DLNAController controller, int posMs, JoinPoint joinPoint) {
        MLog.i("10", "DLNAController", "notifyDLNASeek pos:" + posMs);
        // No range check: negative or past-duration targets are stored as given. onPlayed also
        // lands here, through the guarded notifyDLNASeek, when the host reports a position above
        // 0.
        controller.seeking = true;
        controller.seekPosition = posMs;
        if (controller.renderListener != null) {
            controller.renderListener.onVolumeChanged(posMs);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void notifyDLNASeek(int posMs) {
        try {
            JoinPoint joinPoint = Factory.makeJP(notifySeekPart, this, this, Conversions.intObject(posMs));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(posMs), joinPoint};
            aspect.excuteWithTryCatch(new NotifyDlnaSeekClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Only logs and forwards value to the render listener's onBrightnessChanged; the volume field
     * is written only by setVolume and the observer's onSeek.
     */
    static final void notifyDLNAVolumeBody(DLNAController controller, int value, JoinPoint joinPoint) {
        MLog.i("10", "DLNAController", "notifyDLNAVolume value:" + value);
        if (controller.renderListener != null) {
            controller.renderListener.onBrightnessChanged(value);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void notifyDLNAVolume(int value) {
        try {
            JoinPoint joinPoint = Factory.makeJP(notifyVolumePart, this, this, Conversions.intObject(value));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(value), joinPoint};
            aspect.excuteWithTryCatch(new NotifyDlnaVolumeClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * enabled alone is not enough: ready comes from the observer's onPlayed, so a session that is
     * enabled but not yet played reports inactive.
     */
    public boolean isDlnaActive() {
        return enabled && ready;
    }

    /**
     * Both the render listener and the callback may be null; every use in the controller and
     * observer checks for null first.
     */
    public void setRenderListener(VolumeCallback renderListener) {
        this.renderListener = renderListener;
    }

    public void setCallback(PlaybackCallback callback) {
        this.callback = callback;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so a checked exception passes without a throws
        // clause; the RuntimeException return type lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
