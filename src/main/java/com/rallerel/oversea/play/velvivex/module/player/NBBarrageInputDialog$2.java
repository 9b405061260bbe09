/*
 * Measures the soft keyboard's height on each global layout of the dialog window and relays out
 * the input area when the keyboard appears, disappears or changes height. The hidden height is the
 * decor view height minus the visible display frame, with navigation bar heights removed. It is
 * kept in the dialog's dynamic and last-dynamic heights. A height above a quarter of the screen
 * counts as a shown keyboard, and that height is also stored in SoftInputHeights and passed to
 * saveHeight.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import android.view.ViewTreeObserver;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.barrage3.SoftInputHeights;
import app.util7.Logger2;
import com.rallerel.oversea.play.vod.barrage.ui.praise.NavigationBarUtils;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.reflect.Factory;

class NBBarrageInputDialog$2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public static JoinPoint.StaticPart staticPart;
    public final NBBarrageInputDialog this$0;

    static {
        initStaticPart();
    }

    public NBBarrageInputDialog$2(NBBarrageInputDialog this$0) {
        this.this$0 = this$0;
    }

    // Join point metadata for the woven onGlobalLayout
    public static void initStaticPart() {
        Factory factory = new Factory("NBBarrageInputDialog.java", NBBarrageInputDialog$2.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onGlobalLayout", "com.rallerel.oversea.play.velvivex.module.player.NBBarrageInputDialog$2", "", "", "", "void"), 329);
    }

    // Runs the body through the try-catch aspect
    @Override
    @WithTryCatchRuntime
    public void onGlobalLayout() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DialogClickInvoker(new Object[]{this, Factory.makeJP(staticPart, this, this)}).withFlags(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void onGlobalLayoutBody(NBBarrageInputDialog$2 listener, JoinPoint joinPoint) throws Throwable {
        // With no window, nothing is measured.
        if (listener.this$0.getDialog().getWindow() != null) {
            // The dialog's shared rect is reset and then refilled with the visible frame on each
            // pass.
            NBBarrageInputDialog.getOutRect(listener.this$0).setEmpty();
            listener.this$0.getDialog().getWindow().getDecorView().getWindowVisibleDisplayFrame(NBBarrageInputDialog.getOutRect(listener.this$0));
            int screenHeight = listener.this$0.getDialog().getWindow().getDecorView().getHeight();
            boolean hasCache = false;
            // hasCache is true when SoftInputHeights already holds a height other than -1 in the
            // slot that this orientation branch writes to below.
            if (NBBarrageInputDialog.isPortrait(listener.this$0)) {
                if (SoftInputHeights.landscapeHeight != -1) {
                    hasCache = true;
                }
            } else if (SoftInputHeights.portraitHeight != -1) {
                hasCache = true;
            }
            // Example: a 2000 px decor view with a 1200 px visible frame gives 800, and
            // subtracting a 100 px navigation height below leaves 700.
            int invisibleHeight = screenHeight - (NBBarrageInputDialog.getOutRect(listener.this$0).bottom - NBBarrageInputDialog.getOutRect(listener.this$0).top);
            if (!NBBarrageInputDialog.isLandscape(listener.this$0)) {
                // A negative navigation height means none is known yet, so it is read once from
                // NavigationBarUtils; the navigation state listener also sets it from the bar's
                // top.
                if (NBBarrageInputDialog.getNavigationHeight(listener.this$0) < 0) {
                    NBBarrageInputDialog.setNavigationHeight(listener.this$0, NavigationBarUtils.getNavigationBarHeight(NBBarrageInputDialog.getActivity(listener.this$0)));
                }
                invisibleHeight -= NBBarrageInputDialog.getNavigationHeight(listener.this$0);
            }
            Logger2.error("INPUT_H", " invisibleHeight " + invisibleHeight + "  --screenHeight: " + screenHeight + "mOutRect : " + (NBBarrageInputDialog.getOutRect(listener.this$0).bottom - NBBarrageInputDialog.getOutRect(listener.this$0).top));
            // When the dialog is not portrait and the nav bar is showing, the dialog's nav bar
            // height is removed as well.
            if (!NBBarrageInputDialog.isPortrait(listener.this$0) && NBBarrageInputDialog.isNavBarShowing(listener.this$0)) {
                invisibleHeight -= NBBarrageInputDialog.getNavBarHeight(listener.this$0);
            }
            // A new height is taken only while the keyboard is flagged as showing, when the result
            // is zero or less, or when it exceeds the stored dynamic height. A smaller positive
            // height while hidden is ignored, and negative results are clamped to 0.
            if (NBBarrageInputDialog.isKeyboardShowing(listener.this$0) || invisibleHeight <= 0 || invisibleHeight > NBBarrageInputDialog.getDynamicHeight(listener.this$0)) {
                if (invisibleHeight <= 0) {
                    invisibleHeight = 0;
                }
                NBBarrageInputDialog.setDynamicHeight(listener.this$0, invisibleHeight);
                // Continuing the example, 700 is above 2000 / 4 = 500, so the keyboard counts as
                // showing.
                boolean isShowing = invisibleHeight > screenHeight / 4;
                Logger2.error("INPUT_H", " mDynamicHeight " + NBBarrageInputDialog.getDynamicHeight(listener.this$0) + " isKeyboardShowed " + NBBarrageInputDialog.isKeyboardShowing(listener.this$0) + " isKeyboardShowing " + isShowing);
                // The input is laid out again when the showing state flips, or, while showing,
                // when the height differs from the last one applied.
                if (NBBarrageInputDialog.isKeyboardShowing(listener.this$0) != isShowing || (isShowing && NBBarrageInputDialog.getLastDynamicHeight(listener.this$0) != NBBarrageInputDialog.getDynamicHeight(listener.this$0))) {
                    NBBarrageInputDialog.setKeyboardShowing(listener.this$0, isShowing);
                    if (NBBarrageInputDialog.getLastDynamicHeight(listener.this$0) != NBBarrageInputDialog.getDynamicHeight(listener.this$0)) {
                        NBBarrageInputDialog.setLastDynamicHeight(listener.this$0, NBBarrageInputDialog.getDynamicHeight(listener.this$0));
                    }
                    // The input is laid out at the last keyboard height when showing and at 0 when
                    // hidden.
                    NBBarrageInputDialog.applyInputLayout(listener.this$0, NBBarrageInputDialog.isKeyboardShowing(listener.this$0) ? NBBarrageInputDialog.getLastDynamicHeight(listener.this$0) : 0, false);
                }
                // A shown height is saved the first time, and afterwards only when it differs from
                // the stored value, which avoids repeated saveHeight calls.
                if (isShowing && !hasCache) {
                    if (NBBarrageInputDialog.isPortrait(listener.this$0)) {
                        SoftInputHeights.landscapeHeight = NBBarrageInputDialog.getDynamicHeight(listener.this$0);
                        SoftInputHeights.saveHeight(2, NBBarrageInputDialog.getDynamicHeight(listener.this$0));
                    } else {
                        SoftInputHeights.portraitHeight = NBBarrageInputDialog.getDynamicHeight(listener.this$0);
                        SoftInputHeights.saveHeight(1, NBBarrageInputDialog.getDynamicHeight(listener.this$0));
                    }
                }
                if (isShowing && hasCache) {
                    if (NBBarrageInputDialog.isPortrait(listener.this$0)) {
                        if (NBBarrageInputDialog.getDynamicHeight(listener.this$0) != SoftInputHeights.landscapeHeight) {
                            SoftInputHeights.landscapeHeight = NBBarrageInputDialog.getDynamicHeight(listener.this$0);
                            SoftInputHeights.saveHeight(2, NBBarrageInputDialog.getDynamicHeight(listener.this$0));
                        }
                    } else if (NBBarrageInputDialog.getDynamicHeight(listener.this$0) != SoftInputHeights.portraitHeight) {
                        SoftInputHeights.portraitHeight = NBBarrageInputDialog.getDynamicHeight(listener.this$0);
                        SoftInputHeights.saveHeight(1, NBBarrageInputDialog.getDynamicHeight(listener.this$0));
                    }
                }
            }
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
