/*
 * Handles history actions from the adapter: tapping a word submits it as a search, and deleting
 * opens a ClearHistoryDialog whose confirm button clears the history. onDeleteHistory packs itself
 * and a join point into a DeleteHistoryInvoker, whose run calls showDeleteDialog, and passes that
 * invoker to the aspect. The join point's static part is built once at class load.
 */
package com.rallerel.oversea.entrance;

import aopreflect.JoinPointFactory;

import com.rallerel.oversea.entrance.widget.ClearHistoryDialog;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import searchlistener.HistoryActionListener;

import org.aspectj.lang.JoinPoint;

class SearchMainContentFragment$3 implements HistoryActionListener {
    public static JoinPoint.StaticPart deleteHistoryListener;
    /**
     * Owning fragment; it supplies the dialog's activity and, through the static accessors, the
     * two view models.
     */
    public final SearchMainContentFragment fragment;

    static {
        initl();
    }

    public SearchMainContentFragment$3(SearchMainContentFragment this$0) {
        this.fragment = this$0;
    }

    public static void initl() {
        JoinPointFactory factory = new JoinPointFactory("SearchMainContentFragment.java", SearchMainContentFragment$3.class);
        // Describes onDeleteHistory, with no parameters and a void return, for the join points
        // made in onDeleteHistory.
        deleteHistoryListener = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onDeleteHistory", "com.rallerel.oversea.entrance.SearchMainContentFragment$3", "", "", "", "void"), 303);
    }

    /**
     * Builds the dialog on the fragment's current activity. The confirm listener keeps a reference
     * to this listener so that, when clicked, it can reach the content view model.
     */
    public static final void showDeleteDialog(SearchMainContentFragment$3 listener, JoinPoint joinPoint) {
        ClearHistoryDialog dialog = new ClearHistoryDialog(listener.fragment.getActivity());
        dialog.setListener(new SearchMainContentFragment$3$ClearConfirmListener(listener, dialog));
        dialog.show();
    }

    @Override
    public void onHistoryWordClick(String word) {
        // The word is forwarded to onSearchSubmitted together with the constant 1.
        SearchMainContentFragment.accessActionViewModel(fragment).onSearchSubmitted(word, 1);
    }

    @Override
    @WithTryCatchRuntime
    public void onDeleteHistory() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(deleteHistoryListener, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The order must match DeleteHistoryInvoker.run: listener at 0, join point at 1.
            Object[] values = {this, joinPoint};
            aspect.excuteWithTryCatch(new DeleteHistoryInvoker(values).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
