/*
 * Receives a broadcast carrying an immersive activity id and finishes this activity when the id
 * differs from its own activityId. onReceive builds a join point from the static ajc$tjp_0, packs
 * the receiver, context, intent and join point into an array, and passes a BroadcastReceiveClosure
 * over that array to excuteWithTryCatch of LibTryCatchRuntimeAspect. handleReceive takes the same
 * four values and holds the receive logic.
 */
package com.cyvenor.ui.channel.immersive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ImmersivePlayActivity$27 extends BroadcastReceiver {
    private static JoinPoint.StaticPart ajc$tjp_0;
    final /* synthetic */ ImmersivePlayActivity this$0;

    static {
        // The static block fills ajc$tjp_0 once at class load, before any onReceive can build a
        // join point from it.
        ajc$preClinit();
    }

    ImmersivePlayActivity$27(ImmersivePlayActivity activity) {
        this.this$0 = activity;
    }

    private static void ajc$preClinit() {
        // The static part records onReceive's name, declaring class, parameter types, parameter
        // names and void return; every call shares it.
        Factory factory = new Factory("ImmersivePlayActivity.java", ImmersivePlayActivity$27.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onReceive", "com.cyvenor.ui.channel.immersive.ImmersivePlayActivity$27", "android.content.Context:android.content.Intent", "context:intent", "", "void"), 1817);
    }

    final static void handleReceive(ImmersivePlayActivity$27 self, Context context, Intent intent, JoinPoint thisJoinPoint) {
        // If the intent lacks the extra, the activity's own hashCode is used as the id.
        int id = intent.getIntExtra("immersive_activity_id", self.this$0.hashCode());
        self.this$0.logMessage("mBroadcastReceiver -> onReceive >>> ActivityId: " + self.this$0.activityId + ", id: " + id);
        // Any id other than this activity's activityId finishes it; an equal id leaves it open.
        if (self.this$0.activityId != id) {
            self.this$0.finish();
        }

    }

    @WithTryCatchRuntime
    public void onReceive(Context context, Intent intent) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, context, intent);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, context, intent, joinPoint};
            // The body runs through the crash handler aspect, which wraps it in a try-catch.
            aspect.excuteWithTryCatch(new BroadcastReceiveClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any Throwable leave onReceive even though onReceive declares no checked
            // exceptions.
            throw rethrow(throwable);
        }
    }

    /**
     * Because of erasure the cast to T does nothing at runtime, so the Throwable is thrown as it
     * is; no RuntimeException is ever returned, and the return type only lets callers write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
