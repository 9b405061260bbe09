/*
 * Turns video-module message counts into a handler message for the fragment, with what set to 1
 * and arg1 set to a 0 or 1 flag for whether the count is positive. onReceive wraps the call in a
 * join point and a MainFragment2Advice closure for LibTryCatchRuntimeAspect, and
 * sendHandlerMessage builds and sends the message.
 */
package com.cyvenor.ui.main;

import android.os.Message;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.videoclips.follow.message.MessageManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 视频模块 消息通知
 */
class MainFragment$2 implements MessageManager.MessageListener {
    private static JoinPoint.StaticPart staticPartReceive = null;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("MainFragment.java", MainFragment$2.class);
        staticPartReceive = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onReceive", "com.cyvenor.ui.main.MainFragment$2", "int:java.lang.String", "count:topAvatarUrl", "", "void"), 381);
    }
    final MainFragment fragment;

    MainFragment$2(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    @WithTryCatchRuntime
    public void onReceive(int count, String topAvatarUrl) {
        try {
            // Conversions.intObject boxes count because join-point arguments are held as Objects.
            JoinPoint joinPoint = Factory.makeJP(staticPartReceive, this, this, Conversions.intObject(count), topAvatarUrl);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new MainFragment2Advice(new Object[]{this, Conversions.intObject(count), topAvatarUrl, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    static final void sendHandlerMessage(MainFragment$2 fragment$2, int count, String topAvatarUrl, JoinPoint joinPoint) {
        // Message.obtain takes a message from the shared pool instead of allocating a new one each
        // time.
        Message msg = Message.obtain();
        msg.what = 1;
        // Only the sign of count survives: 3 gives arg1 1, while 0 or a negative count gives 0;
        // topAvatarUrl is not put into the message.
        if (count > 0) {
            msg.arg1 = 1;
        } else {
            msg.arg1 = 0;
        }
        fragment$2.fragment.sendMessage(msg);
    }

    // 不经包装地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
