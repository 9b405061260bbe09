/*
 * Extends H5Callback for the fragment's web panel. onCloseH5 and closeEntrance each wrap their
 * work in a join point and a closure that is passed to LibTryCatchRuntimeAspect. Their static
 * handlers first run the inherited H5Callback behaviour through the super$ bridges and then adjust
 * the fragment's mLiveFloatView. onRelease instead clears the fragment's halfWebFragment directly,
 * without the aspect.
 */
package com.cyvenor.ui.liveroom.main;

import com.rallerel.imgo.h5.callback.H5Callback;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SceneLiveFragment$2 extends H5Callback
{

    final SceneLiveFragment fragment;

    /**
     * The inherited close runs first, and the float view is shown again only after it returns.
     */
    static final void handleCloseH5(SceneLiveFragment$2 _this, JoinPoint joinPoint) {
        _this.super$onCloseH5();
        _this.fragment.mLiveFloatView.show();
    }

    /** 关闭H5 **/
    @Override
    @WithTryCatchRuntime
    public void onCloseH5() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCloseH5JoinPoint, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch((new SceneLiveCloseH5Closure(new Object[] {
                    this, joinPoint
            })).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    /**
     * Static join point descriptions, filled once by the static initializer and shared by every
     * instance.
     */
    private static JoinPoint.StaticPart onCloseH5JoinPoint;
    private static JoinPoint.StaticPart closeEntranceJoinPoint;

    private static void initJoinPoints() {
        Factory factory = new Factory("SceneLiveFragment.java", SceneLiveFragment$2.class);
        onCloseH5JoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCloseH5", "com.cyvenor.ui.liveroom.main.SceneLiveFragment$2", "", "", "", "void"), 818);
        closeEntranceJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "closeEntrance", "com.cyvenor.ui.liveroom.main.SceneLiveFragment$2", "", "", "", "void"), 825);
    }

    static {
        initJoinPoints();
    }

    SceneLiveFragment$2(SceneLiveFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    /**
     * Unlike handleCloseH5, which shows the float view again, closing the entrance hides it and
     * also tells the fragment to hide its web view.
     */
    static final void handleCloseEntrance(SceneLiveFragment$2 _this, JoinPoint joinPoint) {
        _this.super$closeEntrance();
        _this.fragment.mLiveFloatView.hide();
        _this.fragment.hideWebView();
    }

    /** 关闭入口 **/
    @Override
    @WithTryCatchRuntime
    public void closeEntrance() {
        try {
            JoinPoint joinPoint = Factory.makeJP(closeEntranceJoinPoint, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch((new SceneLiveCloseEntranceClosure(new Object[] {
                    this, joinPoint
            })).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    /**
     * Runs outside the try-catch aspect, so an exception here reaches the caller directly. Only
     * the fragment's halfWebFragment field is cleared.
     */
    @Override
    public void onRelease() {
        fragment.halfWebFragment = null;
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Static handlers cannot use super, so these private bridges expose the H5Callback
     * implementations to them.
     */
    private void super$onCloseH5() {
        super.onCloseH5();
    }

    private void super$closeEntrance() {
        super.closeEntrance();
    }

}
