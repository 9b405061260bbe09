/*
 * Reacts to DLNA state events for a PlayerLayer: a back press and requests to show the horizontal
 * or vertical device panel. Each public handler builds an AspectJ join point and hands
 * LibTryCatchRuntimeAspect a closure made from this, its arguments and that join point. The static
 * Body methods hold the handler logic. A forced back press goes to playCenter, an unforced one
 * shows an exit confirmation dialog, and a panel request shows the panel through dlnaPanelHelper
 * and wires it to dlnaLayer and deviceListener.
 */
package com.rallerel.player.player;

import android.app.Activity;

import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.player.R;
import com.rallerel.player.touping.listener.DevicePanelListener;
import com.rallerel.player.touping.listener.DlnaStateListener;
import com.rallerel.player.touping.widget.DeviceListHorizontalPanel;
import com.rallerel.player.touping.widget.DeviceListVerticalPanel;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class PlayerLayer$10 implements DlnaStateListener {
    /**
     * Static join point parts, one per handler. ajc$preClinit fills them when the class loads, and
     * each handler uses its part to build its join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    private static JoinPoint.StaticPart ajc$tjp_2 = null;
    final PlayerLayer this$0;

    static {
        // Must run before any handler, since the handlers read the ajc$tjp fields it sets.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("PlayerLayer.java", PlayerLayer$10.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onShowDLNAHorizontalPanel", "com.rallerel.player.player.PlayerLayer$10", "com.rallerel.player.touping.widget.DeviceListHorizontalPanel", "horizontalPanel", "", "void"), 916);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onShowDLNAVerticalPanel", "com.rallerel.player.player.PlayerLayer$10", "com.rallerel.player.touping.widget.DeviceListVerticalPanel", "verticalPanel", "", "void"), 925);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onDLNABackPressed", "com.rallerel.player.player.PlayerLayer$10", "boolean", "isForce", "", "void"), 934);
    }

    PlayerLayer$10(PlayerLayer layer) {
        this.this$0 = layer;
    }

    @Override
    @WithTryCatchRuntime
    public void onDLNABackPressed(boolean isForce) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this, Conversions.booleanObject(isForce));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{this, Conversions.booleanObject(isForce), joinPoint};
            // The closure carries this, the boxed flag and the join point; the handler logic lives
            // in onDLNABackPressedBody.
            aspect.excuteWithTryCatch((new PlayerLayerBackPressedClosure(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void onDLNABackPressedBody(PlayerLayer$10 self, boolean isForce, JoinPoint joinPoint) {
        // A forced back press skips the dialog and lets playCenter handle back directly.
        if (isForce) {
            self.this$0.playCenter.handleBackPressed();
            return;
        }
        // No dialog is built without a context or while its activity is finishing, since showing a
        // dialog on a finishing activity can fail.
        if (self.this$0.context == null) {
            return;
        }
        if (self.this$0.context instanceof Activity && ((Activity) self.this$0.context).isFinishing()) {
            return;
        }
        CommonDialog dialog = new CommonDialog(self.this$0.context);
        dialog.setContent((CharSequence) self.this$0.context.getResources().getString(R.string.exit_tip));
        dialog.setRightButtonText(self.this$0.context.getResources().getString(R.string.exit_ok));
        dialog.setLeftButtonText(self.this$0.context.getResources().getString(R.string.exit_cancel));
        // Touching outside dismisses the dialog and leaves DLNA running.
        dialog.setCanceledOnTouchOutside(true);
        // The same dialog is passed twice: once to the listener's base class and once so the left
        // button can dismiss it.
        dialog.setCallback(new PlayerLayer$10$1(self, dialog, dialog));
        // The dialog is built only after all texts and the callback are set, then shown.
        dialog.build();
        dialog.show();
    }

    @Override
    @WithTryCatchRuntime
    public void onShowDLNAHorizontalPanel(DeviceListHorizontalPanel horizontalPanel) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, horizontalPanel);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{this, horizontalPanel, joinPoint};
            aspect.excuteWithTryCatch((new PlayerLayerHorizontalPanelClosure(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void onShowDLNAHorizontalPanelBody(PlayerLayer$10 self, DeviceListHorizontalPanel horizontalPanel, JoinPoint joinPoint) {
        // The panel is shown first, then registered as the DLNA layer's panel listener and given
        // the layer's device listener; the cast throws ClassCastException if the panel does not
        // implement DevicePanelListener.
        self.this$0.dlnaPanelHelper.showHorizontalPanel(horizontalPanel, self.this$0.dlnaLayer);
        self.this$0.dlnaLayer.setPanelListener((DevicePanelListener) horizontalPanel);
        horizontalPanel.setDeviceListener(self.this$0.deviceListener);
    }

    @Override
    @WithTryCatchRuntime
    public void onShowDLNAVerticalPanel(DeviceListVerticalPanel verticalPanel) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, verticalPanel);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{this, verticalPanel, joinPoint};
            aspect.excuteWithTryCatch((new PlayerLayerVerticalPanelClosure(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void onShowDLNAVerticalPanelBody(PlayerLayer$10 self, DeviceListVerticalPanel verticalPanel, JoinPoint joinPoint) {
        // Same wiring as the horizontal case, applied to the vertical panel.
        self.this$0.dlnaPanelHelper.showVerticalPanel(verticalPanel, self.this$0.dlnaLayer);
        self.this$0.dlnaLayer.setPanelListener((DevicePanelListener) verticalPanel);
        verticalPanel.setDeviceListener(self.this$0.deviceListener);
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception escape without a throws clause; the
        // declared RuntimeException is never returned and only lets callers write throw.
        throw (T) thrown;
    }
}
