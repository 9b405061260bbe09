/*
 * Runnable that rechecks video preview for the fragment when it runs. run builds a join point and
 * hands LibTryCatchRuntimeAspect a closure of itself and that join point, and runBody holds the
 * work. That work calls PreviewManager.judgeCurrentVideoViewPause with the fragment's hashCode,
 * then the fragment's findFocusItemForVideoPreview.
 */
package com.cyvenor.ui.channel.selected;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ChannelIndexFragment$2$1 implements Runnable {
    /**
     * Outer listener whose fragment field is how runBody reaches the fragment.
     */
    final ChannelIndexFragment$2 listener;

    ChannelIndexFragment$2$1(ChannelIndexFragment$2 listener) {
        this.listener = listener;
    }

    @WithTryCatchRuntime
    @Override
    public void run() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new PreviewCheckClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void runBody(ChannelIndexFragment$2$1 runnable, JoinPoint joinPoint) {
        // The pause check with the fragment's hashCode runs before the search for a new focus
        // item.
        FeedImageVideoPreviewView.PreviewManager.judgeCurrentVideoViewPause(runnable.listener.fragment.hashCode());
        runnable.listener.fragment.findFocusItemForVideoPreview();
    }

    private static JoinPoint.StaticPart ajc$tjp_0;
    private static void ajc$preClinit() {
        Factory e = new Factory("ChannelIndexFragment.java", ChannelIndexFragment$2$1.class);
        ajc$tjp_0 = e.makeSJP("method-execution", e.makeMethodSig("1", "run", "com.cyvenor.ui.channel.selected.ChannelIndexFragment$10$1", "", "", "", "void"), 1757);
    }

    static {
        ajc$preClinit();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets any throwable, checked or not, leave run without a throws
        // clause.
        throw (T) thrown;
    }
}
