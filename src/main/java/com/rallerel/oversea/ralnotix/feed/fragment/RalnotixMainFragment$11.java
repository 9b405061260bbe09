/*
 * Observes ShareTriggerEvent values for RalnotixMainFragment and, on an event whose type is
 * "update_share_trigger", asks the fragment to refresh its share trigger. onChanged does not test
 * the event itself: it builds a join point and an argument array, wraps them in a
 * MusicTriggerInvoker and hands that to LibTryCatchRuntimeAspect, which leads to the static
 * handleTriggerEvent. The static joinPoint is built once when the class loads, before any
 * onChanged call.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.rallerel.oversea.ralnotix.init.ShareTriggerEvent;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aspectreflect.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

class RalnotixMainFragment$11 implements Observer<ShareTriggerEvent> {
    /**
     * Shared by every instance; each onChanged pairs it with the current observer and event to
     * make a fresh join point.
     */
    public static JoinPoint.StaticPart joinPoint;

    /**
     * Fragment whose share trigger is refreshed, fixed at construction.
     */
    public final RalnotixMainFragment this$0;

    static {
        initJoinPoints();
    }

    public RalnotixMainFragment$11(RalnotixMainFragment ralnotixMainFragment) {
        this.this$0 = ralnotixMainFragment;
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("RalnotixMainFragment.java", RalnotixMainFragment$11.class);
        joinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onChanged",
                        "com.rallerel.oversea.ralnotix.feed.fragment.RalnotixMainFragment$11",
                        "com.rallerel.oversea.ralnotix.init.RalnotixTriggerEvent", "event", "", "void"), 1601);
    }

    public static final void handleTriggerEvent(RalnotixMainFragment$11 observer, ShareTriggerEvent event,
            JoinPoint point) throws Throwable {
        // A null event or any other type does nothing; TextUtils.equals also yields false when
        // event.type is null, so a typeless event is ignored.
        if (event != null && TextUtils.equals(event.type, "update_share_trigger")) {
            RalnotixMainFragment.refreshShareTrigger(observer.this$0);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onChanged(@Nullable ShareTriggerEvent shareTriggerEvent) {
        try {
            JoinPoint point = JoinPointFactory.makeJoinPoint(joinPoint, this, this, shareTriggerEvent);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, shareTriggerEvent, point};
            // Runs the body through the crash handler's try-catch aspect.
            aspect.excuteWithTryCatch(new MusicTriggerInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
