/*
 * Detects the soft keyboard after each layout pass of the dialog window and sizes the dialog's
 * panel to match. It compares the window's visible frame with the decor view height. The hidden
 * height is reduced by the status bar and, in portrait while a navigation bar shows, by that bar's
 * height. The navigation listener keeps both values on the dialog. A height above a quarter of the
 * decor height counts as an open keyboard, and each new such height is stored per orientation in
 * RelayoutConfig.
 */
package com.rallerel.oversea.play.barrage.ui;

import android.view.ViewTreeObserver;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import common.RelayoutConfig;
import device.DeviceUtils;
import joinpoint.JoinPointFactory;
import org.aspectj.lang.JoinPoint;
import screen.ScreenUtil;

class BarrageInputDialog$2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public static JoinPoint.StaticPart ajc$tjp_0;
    public final BarrageInputDialog this$0;

    public BarrageInputDialog$2(BarrageInputDialog this$0) {
        this.this$0 = this$0;
    }

    @Override
    @WithTryCatchRuntime
    public void onGlobalLayout() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(ajc$tjp_0, this, this);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = new Object[]{this, joinPoint};
            aspectOf.excuteWithTryCatch(new GlobalLayoutClosure(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final void onGlobalLayoutBody(BarrageInputDialog$2 ajc$this, JoinPoint ajc$tjp_0) throws Throwable {
        // With no window there is nothing to measure.
        if (ajc$this.this$0.getDialog().getWindow() == null) {
            return;
        }
        int dialogPortraitHeight;
        // Cleared first so values from an earlier pass cannot remain in the rect.
        BarrageInputDialog.getVisibleRect(ajc$this.this$0).setEmpty();
        ajc$this.this$0.getDialog().getWindow().getDecorView().getWindowVisibleDisplayFrame(BarrageInputDialog.getVisibleRect(ajc$this.this$0));
        int screenHeight = ajc$this.this$0.getDialog().getWindow().getDecorView().getHeight();
        if (DeviceUtils.isLandscape()) {
            dialogPortraitHeight = RelayoutConfig.landscapeKeyboardHeight;
        } else {
            dialogPortraitHeight = RelayoutConfig.portraitKeyboardHeight;
        }
        // 1 when a keyboard height was already saved for this orientation.
        int lastKeyboogardHeight = dialogPortraitHeight != -1 ? 1 : 0;
        // Height hidden below the visible frame; example: decor 2000, frame top 80 and bottom 1200
        // give 2000 - 1120 = 880.
        dialogPortraitHeight = screenHeight - (BarrageInputDialog.getVisibleRect(ajc$this.this$0).bottom - BarrageInputDialog.getVisibleRect(ajc$this.this$0).top);
        // A negative status bar height means it is not known yet, so it is fetched once from
        // ScreenUtil.
        if (BarrageInputDialog.getStatusBarHeight(ajc$this.this$0) < 0) {
            BarrageInputDialog.setStatusBarHeight(ajc$this.this$0, ScreenUtil.getStatusBarHeight(BarrageInputDialog.getHostContext(ajc$this.this$0)));
        }
        int clearHeight = dialogPortraitHeight - BarrageInputDialog.getStatusBarHeight(ajc$this.this$0);
        // The navigation bar is subtracted only in portrait while it shows; continuing the
        // example, 880 - 80 - 100 = 700.
        if (!(DeviceUtils.isLandscape() || !BarrageInputDialog.isNavigationBarShowing(ajc$this.this$0))) {
            clearHeight -= BarrageInputDialog.getNavigationBarHeight(ajc$this.this$0);
        }
        // Skipped only when the keyboard is marked hidden and the new height is positive but no
        // larger than the stored keyboard height.
        if (BarrageInputDialog.isKeyboardShowing(ajc$this.this$0) || clearHeight <= 0 || clearHeight > BarrageInputDialog.getKeyboardHeight(ajc$this.this$0)) {
            int panelHeight = 0;
            boolean hasKeyboardHeight;
            if (clearHeight <= 0) {
                // A negative result is clamped so the stored keyboard height is never below 0.
                clearHeight = 0;
            }
            BarrageInputDialog.setKeyboardHeight(ajc$this.this$0, clearHeight);
            // A quarter of the decor height is the threshold; with 2000 it is 500, so 700 counts
            // as shown.
            if (clearHeight > screenHeight / 4) {
                hasKeyboardHeight = true;
            } else {
                hasKeyboardHeight = false;
            }
            // The panel is laid out again only when the shown state flips, or when the keyboard
            // stays shown but the panel height no longer equals the keyboard height.
            if (BarrageInputDialog.isKeyboardShowing(ajc$this.this$0) != hasKeyboardHeight || (hasKeyboardHeight && BarrageInputDialog.getPanelHeight(ajc$this.this$0) != BarrageInputDialog.getKeyboardHeight(ajc$this.this$0))) {
                BarrageInputDialog.setKeyboardShowing(ajc$this.this$0, hasKeyboardHeight);
                if (BarrageInputDialog.getPanelHeight(ajc$this.this$0) != BarrageInputDialog.getKeyboardHeight(ajc$this.this$0)) {
                    BarrageInputDialog.setPanelHeight(ajc$this.this$0, BarrageInputDialog.getKeyboardHeight(ajc$this.this$0));
                }
                BarrageInputDialog barrageInputDialog = ajc$this.this$0;
                if (BarrageInputDialog.isKeyboardShowing(barrageInputDialog)) {
                    panelHeight = BarrageInputDialog.getPanelHeight(ajc$this.this$0);
                }
                // A hidden keyboard gives panel height 0.
                BarrageInputDialog.updatePanelHeight(barrageInputDialog, panelHeight, false);
            }
            // Height seen for the first time in this orientation is saved: code 2 goes with
            // landscape, 1 with portrait.
            if (hasKeyboardHeight && lastKeyboogardHeight == 0) {
                if (DeviceUtils.isLandscape()) {
                    RelayoutConfig.landscapeKeyboardHeight = BarrageInputDialog.getKeyboardHeight(ajc$this.this$0);
                    RelayoutConfig.saveKeyboardHeight(2, BarrageInputDialog.getKeyboardHeight(ajc$this.this$0));
                } else {
                    RelayoutConfig.portraitKeyboardHeight = BarrageInputDialog.getKeyboardHeight(ajc$this.this$0);
                    RelayoutConfig.saveKeyboardHeight(1, BarrageInputDialog.getKeyboardHeight(ajc$this.this$0));
                }
            }
            // A height already saved for this orientation is rewritten only when the new reading
            // differs.
            if (hasKeyboardHeight && lastKeyboogardHeight != 0) {
                if (DeviceUtils.isLandscape()) {
                    if (BarrageInputDialog.getKeyboardHeight(ajc$this.this$0) != RelayoutConfig.landscapeKeyboardHeight) {
                        RelayoutConfig.landscapeKeyboardHeight = BarrageInputDialog.getKeyboardHeight(ajc$this.this$0);
                        RelayoutConfig.saveKeyboardHeight(2, BarrageInputDialog.getKeyboardHeight(ajc$this.this$0));
                    }
                } else if (BarrageInputDialog.getKeyboardHeight(ajc$this.this$0) != RelayoutConfig.portraitKeyboardHeight) {
                    RelayoutConfig.portraitKeyboardHeight = BarrageInputDialog.getKeyboardHeight(ajc$this.this$0);
                    RelayoutConfig.saveKeyboardHeight(1, BarrageInputDialog.getKeyboardHeight(ajc$this.this$0));
                }
            }
        }
    }

    public static void ajc$preClinit() {
        // Prepares the static part for onGlobalLayout before any layout callback arrives.
        JoinPointFactory factory = new JoinPointFactory("BarrageInputDialog.java", BarrageInputDialog$2.class);
        ajc$tjp_0 = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onGlobalLayout", "com.rallerel.oversea.play.barrage.ui.BarrageInputDialog$2", "", "", "", "void"), 247);
    }

    static {
        ajc$preClinit();
    }

    /**
     * Passes checked Throwables out of onGlobalLayout without declaring them.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
