package com.rallerel.oversea.me.jumper;

import android.content.Context;
import android.text.TextUtils;

import com.rallerel.oversea.me.data.CardData;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import app.bridge.PageRouter;
import org.aspectj.runtime.reflect.Factory;

/**
 * Opens the page that an entry of a me page card names. The entry's sub-entries carry the page
 * address ({@code jump_url}, as the VIP card opens it); an entry without one opens nothing.
 */
public class MeCenterJumper {

    // Static join point part of the woven jump
    public static JoinPoint.StaticPart jump;

    static {
        Factory factory = new Factory("MeCenterJumper.java", MeCenterJumper.class);
        jump = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "jump", "com.rallerel.oversea.me.jumper.MeCenterJumper",
                        "android.content.Context:com.rallerel.oversea.me.data.CardData$CardModuleData",
                        "context:data", "", "void"), 30);
    }

    @WithTryCatchRuntime
    public static void jump(Context context, CardData.CardModuleData data) {
        try {
            JoinPoint joinPoint = Factory.makeJP(jump, null, null, context, data);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {context, data, joinPoint};
            aspectOf.excuteWithTryCatch(new MeCenterJumpAdvice(args).e(65536));
        } catch (Throwable undeclared) {
            throw new RuntimeException(undeclared);
        }
    }

    /**
     * Opens the first sub-entry's page that has an address, through the page router.
     */
    public static void handleJump(Context context, CardData.CardModuleData data, JoinPoint joinPoint) {
        if (context == null || data == null || data.child == null) {
            return;
        }
        for (CardData.CardModuleData.ChildData child : data.child) {
            if (child != null && !TextUtils.isEmpty(child.jump_url)) {
                PageRouter.startPageByUrl(context, child.jump_url);
                return;
            }
        }
    }
}
