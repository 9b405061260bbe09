/*
 * Handles the two buttons of a CommonDialog for the download list. Each button callback runs
 * through the crash-handling aspect with a join point built from a static part made once at class
 * load. Its static handler then calls the base listener's method through a private bridge, reports
 * a click event to the fragment and does the button's work. The left button clears the bottom
 * sheet info, while the right one disables the cache-all control and adds every available cache
 * task.
 */
package com.cyvenor.ui.download;

import com.rallerel.imgo.widget.CommonDialog;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DownloadListFragment$11 extends CommonDialog.DialogButtonListener {
    private static JoinPoint.StaticPart onLeftButtonClickedJoinPoint = null;
    private static JoinPoint.StaticPart onRightButtonClickedJoinPoint = null;
    final DownloadListFragment fragment;

    /**
     * The dialog goes to the base listener; this class keeps only the fragment.
     */
    DownloadListFragment$11(DownloadListFragment downloadListFragment, CommonDialog dialog) {
        super(dialog);
        this.fragment = downloadListFragment;
    }

    @Override
    @WithTryCatchRuntime
    public void onLeftButtonClicked() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DownloadListFragment11Invoker(new Object[]{this, Factory.makeJP(onLeftButtonClickedJoinPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void handleLeftButtonClick(DownloadListFragment$11 listener, JoinPoint inv) {
        // The base behaviour runs before the click is reported and the fragment is updated.
        listener.superOnLeftButtonClicked();
        listener.fragment.reportClickEvent(19, null);
        listener.fragment.updateBottomSheetInfo(null);
    }

    @Override
    @WithTryCatchRuntime
    public void onRightButtonClicked() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DownloadListFragment11SecondInvoker(new Object[]{this, Factory.makeJP(onRightButtonClickedJoinPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void handleRightButtonClick(DownloadListFragment$11 listener, JoinPoint inv) {
        listener.superOnRightButtonClicked();
        listener.fragment.reportClickEvent(18, null);
        // The null check only guards the control; the cache tasks are still added when tvCacheAll
        // is null.
        if (listener.fragment.tvCacheAll != null) {
            listener.fragment.tvCacheAll.setEnabled(false);
        }
        listener.fragment.addAllAvailCacheTask();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("DownloadListFragment.java", DownloadListFragment$11.class);
        onLeftButtonClickedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onLeftButtonClicked", "com.cyvenor.ui.download.DownloadListFragment$11", "", "", "", "void"), 1626);
        onRightButtonClickedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRightButtonClicked", "com.cyvenor.ui.download.DownloadListFragment$11", "", "", "", "void"), 1636);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * A static handler cannot call super on the listener it is given, so these bridges expose the
     * base class methods to it.
     */
    private void superOnLeftButtonClicked() {
        super.onLeftButtonClicked();
    }

    private void superOnRightButtonClicked() {
        super.onRightButtonClicked();
    }

    static {
        initJoinPoints();
    }
}
