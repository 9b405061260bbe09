/*
 * Click listener that, on a click, builds an AspectJ join point for its own onClick and hands
 * LibTryCatchRuntimeAspect.excuteWithTryCatch a closure holding the listener, the view and that
 * join point. onClickBody holds the click work, which calls the owning fragment's handleClick with
 * 1.
 */
package com.cyvenor.ui.channel.selected;

import android.view.View;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ChannelIndexFragment$1 implements View.OnClickListener {
    /**
     * Owning fragment, set once in the constructor; onClickBody reaches it through this field.
     */
    final ChannelIndexFragment fragment;

    ChannelIndexFragment$1(ChannelIndexFragment fragment) {
        this.fragment = fragment;
    }

    @WithTryCatchRuntime
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The args order (listener, view, join point) matches the parameter order of
            // onClickBody.
            Object[] args = {this, v, joinPoint};
            aspect.excuteWithTryCatch(new ClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the aspect call leaves unchanged, checked or not, through
            // rethrow.
            throw rethrow(throwable);
        }
    }

    static final void onClickBody(ChannelIndexFragment$1 listener, View v, JoinPoint joinPoint) {
        listener.fragment.handleClick(1);
    }

    /**
     * Static description of the onClick execution, filled by ajc$preClinit from the static
     * initializer, so it is set before the first click passes it to Factory.makeJP.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static void ajc$preClinit() {
        Factory e = new Factory("ChannelIndexFragment.java", ChannelIndexFragment$1.class);
        ajc$tjp_0 = e.makeSJP("method-execution", e.makeMethodSig("1", "onClick", "com.cyvenor.ui.channel.selected.ChannelIndexFragment$1", "android.view.View", "v", "", "void"), 672);
    }

    static {
        ajc$preClinit();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable escape without a throws clause; the
        // RuntimeException return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
