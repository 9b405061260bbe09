/*
 * Handles the change-device and stop actions of a PlayerLayer's casting view. Each public handler
 * builds an AspectJ join point from its static part and hands LibTryCatchRuntimeAspect a closure
 * made from this and that join point. The static Body methods hold the logic. Changing device
 * shows the DLNA device panel and starts a new device search; stopping stops DLNA and hides the
 * casting view.
 */
package com.rallerel.player.player;

import com.rallerel.player.player.view.TouPingView;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PlayerLayer$6 implements TouPingView.DlnaPannelListener {
    /**
     * Join point static parts for onChangeDevice and onStop, set once by ajc$preClinit when the
     * class loads.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    final PlayerLayer this$0;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("PlayerLayer.java", PlayerLayer$6.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onChangeDevice", "com.rallerel.player.player.PlayerLayer$6", "", "", "", "void"), 770);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onStop", "com.rallerel.player.player.PlayerLayer$6", "", "", "", "void"), 777);
    }

    PlayerLayer$6(PlayerLayer layer) {
        this.this$0 = layer;
    }

    static final void onChangeDeviceBody(PlayerLayer$6 self, JoinPoint joinPoint) {
        // The device panel is shown first, then a fresh search is started on dlnaLayer.
        self.this$0.showDLNADevicePanel();
        self.this$0.dlnaLayer.searchDevices();
    }

    @Override
    @WithTryCatchRuntime
    public void onChangeDevice() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{this, joinPoint};
            aspect.excuteWithTryCatch((new PlayerLayerChangeDeviceClosure(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void onStopBody(PlayerLayer$6 self, JoinPoint joinPoint) {
        // DLNA is stopped with true before the casting view is hidden.
        self.this$0.dlnaLayer.stopDLNA(true);
        self.this$0.touPingView.hide();
    }

    @Override
    @WithTryCatchRuntime
    public void onStop() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{this, joinPoint};
            aspect.excuteWithTryCatch((new PlayerLayerStopClosure(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Throwables pass through unwrapped via rethrow, so callers see the original
            // exception.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
