/*
 * Broadcast receiver for one VodPlayerPageActivity that calls playerCenter.handleBroadcast when
 * the activity's screenOrientation equals 2 and both playerFragment and playerCenter are set.
 * onReceive does not test this itself: it builds a join point, packs its values in onReceiveImpl's
 * parameter order, and hands a linked closure to LibTryCatchRuntimeAspect.
 */
package com.cyvenor.ui.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class VodNetworkReceiver extends BroadcastReceiver {
    private static JoinPoint.StaticPart onReceiveStaticPart = null;
    final VodPlayerPageActivity activity;

    static {
        initStaticParts();
    }

    /**
     * Runs once from the static block, so each onReceive only makes the per-call join point; the
     * signature describes onReceive(Context, Intent) returning void.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("VodPlayerPageActivity.java", VodNetworkReceiver.class);
        onReceiveStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onReceive", "com.cyvenor.ui.player.VodNetworkReceiver", "android.content.Context:android.content.Intent", "context:intent", "", "void"), 693);
    }

    VodNetworkReceiver(VodPlayerPageActivity activity) {
        this.activity = activity;
    }

    static final void onReceiveImpl(VodNetworkReceiver receiver, Context context, Intent intent, JoinPoint joinPoint) {
        // Any other orientation value, or a null fragment or playerCenter, turns the broadcast
        // into a no-op.
        if (receiver.activity.screenOrientation == 2 && receiver.activity.playerFragment != null
                && receiver.activity.playerFragment.playerCenter != null) {
            receiver.activity.playerFragment.playerCenter.handleBroadcast();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onReceive(Context context, Intent intent) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onReceiveStaticPart, this, this, context, intent);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, context, intent, joinPoint};
            aspect.excuteWithTryCatch(new VodPlayerPageActivityReceiverClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Lets the checked Throwable of the aspect call pass without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the throw site and the erased cast cannot fail, so
        // the original Throwable escapes unchanged.
        throw (T) thrown;
    }
}
