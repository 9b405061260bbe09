/*
 * Lays the barrage input dialog out around the soft keyboard on each global layout. onGlobalLayout
 * runs adjustForKeyboard through LibTryCatchRuntimeAspect. adjustForKeyboard measures how much of
 * the window the visible frame leaves uncovered and subtracts the status or navigation bar insets
 * that the navigation listener stores. It then decides whether the keyboard is up and relays out
 * the dialog when that state or height changes. It keeps the dialog's previous and current heights
 * as state between calls. It records the keyboard height in SoftInputHeights, per mode, for later
 * use.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import android.view.ViewTreeObserver;

import app.barrage3.SoftInputHeights;
import app.common.VideoModes;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.runtime.reflect.Factory;
import util.ScreenUtils;
import org.aspectj.lang.JoinPoint;

class BarrageInputDialog$2 implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * The outer instance for non-static inner class.
     */
    public final BarrageInputDialog mThis;

    public BarrageInputDialog$2(BarrageInputDialog mThis) {
        this.mThis = mThis;
    }

    @Override
    @WithTryCatchRuntime
    public void onGlobalLayout() {
        try {
            JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{this, thisJoinPoint};
            aspect.excuteWithTryCatch(new InputDialogInnerAction(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void adjustForKeyboard(BarrageInputDialog$2 outerDialog, JoinPoint thisJoinPoint) throws Throwable {
        BarrageInputDialog dialog = outerDialog.mThis;
        // With no window there is nothing to measure, so the method returns without touching any
        // state.
        if (dialog.getDialog().getWindow() == null) return;
        // Despite its name, the flag is true when SoftInputHeights already holds a height for the
        // current mode. That is landscapeHeight in mode one and portraitHeight otherwise, and -1
        // means none is recorded.
        boolean portrait = false;
        if (VideoModes.isModeOne()) {
            if (SoftInputHeights.landscapeHeight != -1) {
                portrait = true;
            }
        } else {
            if (SoftInputHeights.portraitHeight != -1) {
                portrait = true;
            }
        }


        // The frame is cleared before it is refilled, so no value from an earlier pass is left.
        BarrageInputDialog.getVisibleFrame(dialog).setEmpty();
        dialog.getDialog().getWindow().getDecorView().getWindowVisibleDisplayFrame(BarrageInputDialog.getVisibleFrame(dialog));

        final int height = dialog.getDialog().getWindow().getDecorView().getHeight();
        // Decor height minus visible height. A 2000-pixel decor with a visible frame from 0 to
        // 1200 gives 800.
        int offset = height - (BarrageInputDialog.getVisibleFrame(dialog).bottom - BarrageInputDialog.getVisibleFrame(dialog).top);


        // A negative saved value means it is unset. It then defaults to the status bar height
        // once, until the navigation listener stores its top inset there.
        if (BarrageInputDialog.getSavedRelayoutHeight(dialog) < 0) {
            BarrageInputDialog.setSavedRelayoutHeight(dialog, ScreenUtils.getStatusBarHeight(BarrageInputDialog.getAppContext(dialog)));
        }

        // Continuing the example, a 60-pixel bar leaves 740.
        offset -= BarrageInputDialog.getSavedRelayoutHeight(dialog);

        if (!VideoModes.isModeOne()) {
            // The navigation listener sets the tab-open flag and stores the bottom navigation
            // inset in the pending tab index; that inset is taken off here.
            if (BarrageInputDialog.isTabOpen(dialog)) {
                // 导航栏显示时减去导航栏的高度
                offset -= BarrageInputDialog.getPendingTabIndex(dialog);
            }
        }

        // Work is done only while the tabs are hidden, when the offset is zero or below, or when
        // it has grown past the previous height. A smaller positive offset with the tabs shown is
        // ignored.
        if (BarrageInputDialog.isTabsHidden(dialog) || (offset <= 0 || offset > BarrageInputDialog.getPreviousHeight(dialog))) {
            if (offset <= 0) {
                BarrageInputDialog.setPreviousHeight(dialog, 0);
            }

            BarrageInputDialog.setPreviousHeight(dialog, offset);
            // The keyboard counts as up when the offset exceeds a quarter of the decor height; 740
            // against 2000 / 4 = 500 gives true.
            final boolean hide = offset > height / 4;
            // The dialog is relaid out only when the hidden state flips, or when it stays hidden
            // but the height has changed.
            if (BarrageInputDialog.isTabsHidden(dialog) != hide || (hide && BarrageInputDialog.getCurrentHeight(dialog) != BarrageInputDialog.getPreviousHeight(dialog))) {
                BarrageInputDialog.setTabsHidden(dialog, hide);
                if(BarrageInputDialog.getCurrentHeight(dialog) != BarrageInputDialog.getPreviousHeight(dialog)){
                    BarrageInputDialog.setCurrentHeight(dialog, BarrageInputDialog.getPreviousHeight(dialog));
                }
                // Passes the current height while hidden and 0 otherwise, so the layout returns to
                // its resting position.
                BarrageInputDialog.dispatchRelayoutWithTab(dialog, BarrageInputDialog.isTabsHidden(dialog) ? BarrageInputDialog.getCurrentHeight(dialog) : 0, false);
            }

            // 键盘弹出，并第一次触发，记录高度
            if (hide && !portrait) {
                // First sighting for this mode: the height is stored under key 2 for mode one and
                // key 1 otherwise.
                if (VideoModes.isModeOne()) {
                    SoftInputHeights.landscapeHeight = BarrageInputDialog.getPreviousHeight(dialog);
                    SoftInputHeights.saveHeight(2, BarrageInputDialog.getPreviousHeight(dialog));
                } else {
                    SoftInputHeights.portraitHeight = BarrageInputDialog.getPreviousHeight(dialog);
                    SoftInputHeights.saveHeight(1, BarrageInputDialog.getPreviousHeight(dialog));
                }
            }

            // 已有记录时，仅在高度变化时更新
            if (hide && portrait) {
                // With a height already stored, it is written only when it differs, so repeated
                // layouts do not save again.
                if (VideoModes.isModeOne()) {
                    if (BarrageInputDialog.getPreviousHeight(dialog) != SoftInputHeights.landscapeHeight) {
                        SoftInputHeights.landscapeHeight = BarrageInputDialog.getPreviousHeight(dialog);
                        SoftInputHeights.saveHeight(2, BarrageInputDialog.getPreviousHeight(dialog));
                    }
                } else {
                    if (BarrageInputDialog.getPreviousHeight(dialog) != SoftInputHeights.portraitHeight) {
                        SoftInputHeights.portraitHeight = BarrageInputDialog.getPreviousHeight(dialog);
                        SoftInputHeights.saveHeight(1, BarrageInputDialog.getPreviousHeight(dialog));
                    }
                }
            }
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast rethrows the original throwable without wrapping it.
        throw (T) thrown;
    }


    public static JoinPoint.StaticPart ajc$tjp_0;

    public static void ajc$preClinit() {
        Factory factory =
                new Factory("BarrageInputDialog.java", BarrageInputDialog$2.class);
        // Describes the no-argument onGlobalLayout for the join point built in onGlobalLayout.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onGlobalLayout",
                        "com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog$2", "", "",
                        "", "void"), 247);
    }

    static {
        ajc$preClinit();
    }
}
