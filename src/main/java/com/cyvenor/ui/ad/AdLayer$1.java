/*
 * Forwards the player-center lifecycle callbacks to the base class while tracking on the enclosing
 * ad layer whether playback has been paused. onPause sets the layer's notified flag after the base
 * pause. onResume does not do its work inline; it hands a closure over this object and a join
 * point to the try-catch aspect. onResumeAdvice holds the resume work: base resume, clearing the
 * flag, then possibly hiding the controls. The join point describing onResume is built once, when
 * the class is initialised.
 */
package com.cyvenor.ui.ad;

import com.rallerel.player.center.BasePlayerCenter;
import com.rallerel.player.message.MsgEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/* compiled from: AdLayer */
class AdLayer$1 extends BasePlayerCenter {
    /**
     * Describes execution of onResume; it stays null until the static block below runs
     * initJoinPoints.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;
    final /* synthetic */ AdLayer layer;

    private static void initJoinPoints() {
        Factory factory = new Factory("AdLayer.java", AdLayer$1.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResume", "com.cyvenor.ui.ad.AdLayer$1", "", "", "", "void"), 301);
    }

    static {
        initJoinPoints();
    }

    AdLayer$1(AdLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Static, with the instance passed in, so the closure can run it; it reaches the base onResume
     * through superOnResume because super cannot be used from a static method.
     */
    static final void onResumeAdvice(AdLayer$1 _this, JoinPoint joinPoint) {
        _this.superOnResume();
        _this.layer.notified = false;
        // hide_control is skipped only when a half-screen web fragment exists but is not added;
        // with no fragment, or an added one, the control target is told to hide.
        if (_this.layer.halfWebFragment == null || _this.layer.halfWebFragment.isAdded()) {
            _this.layer.playCenter.dispatchMsg(_this.layer, new MsgEntity("hide_control"), "control", null);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onResume() {
        try {
            // Each call builds a fresh join point from the shared static part; any throwable that
            // escapes is passed on unchanged by rethrow.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnResumeClosure(new Object[]{this, Factory.makeJP(joinPointStaticPart, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set only after the base pause; onResumeAdvice sets it back to false.
        this.layer.notified = true;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static advice a path to BasePlayerCenter.onResume.
     */
    private void superOnResume() {
        super.onResume();
    }
}
