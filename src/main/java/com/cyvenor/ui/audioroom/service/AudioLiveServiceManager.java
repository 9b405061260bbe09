/*
 * Sends commands to AudioLiveService as explicit Intents: start and bind, unbind, toggle pause,
 * notify pause, notify play and exit. Each public method builds an AspectJ JoinPoint from a static
 * part prepared once at class load. It packs its arguments and that join point into a matching
 * AroundClosure subclass and hands the closure to LibTryCatchRuntimeAspect.excuteWithTryCatch. The
 * closure's run method then calls the package-private body method here that does the real work.
 * Callers outside the package should use the public methods; the body methods take an extra
 * JoinPoint parameter that they do not read.
 */
package com.cyvenor.ui.audioroom.service;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class AudioLiveServiceManager {

    /**
     * Each static part describes one public method's signature for Factory.makeJP; all stay null
     * until initJoinPoints runs from the static block.
     */
    private static JoinPoint.StaticPart bindJoinPoint = null;
    private static JoinPoint.StaticPart unbindJoinPoint = null;
    private static JoinPoint.StaticPart togglePlayingJoinPoint = null;
    private static JoinPoint.StaticPart notifyPauseJoinPoint = null;
    private static JoinPoint.StaticPart notifyPlayJoinPoint = null;
    private static JoinPoint.StaticPart exitServiceJoinPoint = null;

    private static void initJoinPoints(){
        // The modifier string "9" in each makeMethodSig call equals PUBLIC (1) plus STATIC (8) in
        // java.lang.reflect.Modifier terms, which matches the public static methods it describes;
        // the parameter type and name lists are colon-separated and must stay in step with the
        // real signatures.
        Factory factory = new Factory("AudioLiveServiceManager.java", AudioLiveServiceManager.class);
        bindJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "bindService", "com.cyvenor.ui.audioroom.service.AudioLiveServiceManager", "android.content.Context:android.content.ServiceConnection", "context:callback", "", "void"), 21);
        unbindJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "unbindService", "com.cyvenor.ui.audioroom.service.AudioLiveServiceManager", "android.content.Context:android.content.ServiceConnection", "context:callback", "", "void"), 33);
        togglePlayingJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "togglePlaying", "com.cyvenor.ui.audioroom.service.AudioLiveServiceManager", "android.content.Context", "context", "", "void"), 43);
        notifyPauseJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "notifyPause", "com.cyvenor.ui.audioroom.service.AudioLiveServiceManager", "android.content.Context", "context", "", "void"), 53);
        notifyPlayJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "notifyPlay", "com.cyvenor.ui.audioroom.service.AudioLiveServiceManager", "android.content.Context", "context", "", "void"), 63);
        exitServiceJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "exitService", "com.cyvenor.ui.audioroom.service.AudioLiveServiceManager", "android.content.Context", "context", "", "void"), 73);
    }

    static {
        // This runs once when the class loads, so every static part is set before any public
        // method passes it to Factory.makeJP.
        initJoinPoints();
    }

    /**
     * Always starts the service first, then binds only when a callback is given; the bind flags
     * are 0 rather than BIND_AUTO_CREATE, so the binding does not create the service itself and
     * relies on the startService call just before it.
     */
    static final void startAndBindService(Context context, ServiceConnection callback, JoinPoint jp){
        Intent intent = new Intent(context, AudioLiveService.class);
        context.startService(intent);
        if (callback != null) {
            context.bindService(intent, callback, 0);
        }
    }

    @WithTryCatchRuntime
    public static void bindService(Context context, ServiceConnection callback){
        try {
            // This and target are null because the method is static; the arguments recorded on the
            // join point are context and callback, in that order.
            JoinPoint jp = Factory.makeJP(bindJoinPoint, (Object) null, (Object) null, context, callback);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The state order here must match the casts in BindServiceCall.run: index 0 Context,
            // index 1 ServiceConnection, index 2 JoinPoint.
            AroundClosure closure = new BindServiceCall(new Object[]{context, callback, jp});
            // The aspect receives the linked closure and join point and decides how the closure's
            // run, and so startAndBindService, is invoked.
            aspect.excuteWithTryCatch(closure.linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            // rethrow lets any Throwable from the aspect, checked or not, leave this method
            // unchanged even though it declares no checked exceptions.
            throw rethrow(throwable);
        }
    }

    @WithTryCatchRuntime
    public static void unbindService(Context context,ServiceConnection callback){
        try {
            JoinPoint jp = Factory.makeJP(unbindJoinPoint, (Object) null, (Object) null, context,callback);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // State order must match UnbindServiceCall.run: Context, ServiceConnection, JoinPoint.
            AroundClosure closure = new UnbindServiceCall(new Object[]{context,callback,jp});
            aspect.excuteWithTryCatch(closure.linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /*package*/ static final void unbindFromService(Context context, ServiceConnection callback, JoinPoint jp){
        // A null context makes this a no-op; a null callback is still passed on to
        // Context.unbindService.
        if (context != null) {
            context.unbindService(callback);
        }
    }

    /*package*/ static final void sendTogglePause(Context context, JoinPoint jp){
        // Delivered through startService, so the action reaches the service's onStartCommand, and
        // the service is started if it is not running.
        Intent intent = new Intent(context, AudioLiveService.class);
        intent.setAction("com.cyvenor.audio.togglePause");
        context.startService(intent);
    }

    @WithTryCatchRuntime
    public static void togglePlaying(Context context){
        try {
            JoinPoint jp = Factory.makeJP(togglePlayingJoinPoint, (Object) null, (Object) null, context);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            AroundClosure closure = new TogglePlayingCall(new Object[]{context,jp});
            aspect.excuteWithTryCatch(closure.linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /*package*/ static final void sendNotifyPause(Context context, JoinPoint jp){
        // Same pattern as sendTogglePause, differing only in the action string the service
        // receives.
        Intent intent = new Intent(context, AudioLiveService.class);
        intent.setAction("com.cyvenor.audio.notify.pause");
        context.startService(intent);
    }

    @WithTryCatchRuntime
    public static void notifyPause(Context context){
        try {
            JoinPoint jp = Factory.makeJP(notifyPauseJoinPoint, null, null, context);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            AroundClosure closure = new NotifyPauseCall(new Object[]{context,jp});
            aspect.excuteWithTryCatch(closure.linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /*package*/ static final void sendNotifyPlay(Context context,JoinPoint jp) {
        Intent intent = new Intent(context, AudioLiveService.class);
        intent.setAction("com.cyvenor.audio.notify.play");
        context.startService(intent);
    }

    @WithTryCatchRuntime
    public static void notifyPlay(Context context){
        try {
            JoinPoint jp = Factory.makeJP(notifyPlayJoinPoint, null, null, context);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            AroundClosure closure = new NotifyPlayCall(new Object[]{context,jp});
            aspect.excuteWithTryCatch(closure.linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /*package*/ static final void sendExit(Context context, JoinPoint jp){
        // The exit request also goes through startService, so sending it when the service is
        // stopped first starts it to receive the action.
        Intent intent = new Intent(context, AudioLiveService.class);
        intent.setAction("com.cyvenor.audio.exit");
        context.startService(intent);
    }
    @WithTryCatchRuntime
    public static void exitService(Context context){
        try {
            JoinPoint jp = Factory.makeJP(exitServiceJoinPoint, null, null, context);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            AroundClosure closure = new ExitServiceCall(new Object[]{context, jp});
            aspect.excuteWithTryCatch(closure.linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The cast to T is unchecked and erased, so the original Throwable is thrown as is; the
     * RuntimeException return type lets callers write throw rethrow(t), and the method never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
