/*
 * Close listener given to each float fragment opened by SearchTransferFragment; removeFragment
 * slides that float fragment out of the host activity. The call passes through a try-catch aspect
 * and SearchTransferFragmentRemoveClosure before reaching the static removeFloatFragment. The
 * listener holds both the owning fragment, used to find the activity, and the float fragment to
 * remove.
 */
package com.cyvenor.ui.search.transfer;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rallerel.imgo.util.FragmentUtil;
import com.teltenix.R;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SearchTransferFragment$4 implements SearchTransferFloatFragment.CloseListener {
    private static JoinPoint.StaticPart removeFragmentJoinPoint = null;
    /**
     * The float fragment this listener removes; set once in the constructor.
     */
    final SearchTransferFloatFragment val$frm;
    final SearchTransferFragment val$fragment;

    static {
        Factory factory = new Factory("SearchTransferFragment.java", SearchTransferFragment$4.class);
        removeFragmentJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "removeFragment", "com.cyvenor.ui.search.transfer.SearchTransferFragment$4", "", "", "", "void"), 261);
    }

    SearchTransferFragment$4(SearchTransferFragment searchTransferFragment, SearchTransferFloatFragment searchTransferFloatFragment) {
        this.val$fragment = searchTransferFragment;
        this.val$frm = searchTransferFloatFragment;
    }

    @Override
    @WithTryCatchRuntime
    public void removeFragment() {
        JoinPoint joinPoint = Factory.makeJP(removeFragmentJoinPoint, this, this);
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(
                    new SearchTransferFragmentRemoveClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648)
            );
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Reached only through the closure; jp is not used.
     */
    static final void removeFloatFragment(SearchTransferFragment$4 fragment$4, JoinPoint jp) {
        FragmentActivity activity = fragment$4.val$fragment.getActivity();
        // A detached fragment or a finishing activity has no usable fragment manager, so the
        // removal is skipped.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentUtil.prepareManager(fm);
        FragmentTransaction ft = fm.beginTransaction();
        // Same enter and exit animations as showFloatPage uses when it opens the float page.
        ft.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);
        ft.remove(fragment$4.val$frm);
        // commitAllowingStateLoss lets the removal go ahead even after the activity has saved its
        // state, though the change can be lost if that state is restored.
        ft.commitAllowingStateLoss();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
