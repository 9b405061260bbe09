/*
 * Listener for the clear-history confirmation dialog. The right button clears history through the
 * fragment's content view model before the base class handling runs. The left button only runs the
 * base handling.
 */
package com.rallerel.oversea.entrance;

import com.rallerel.oversea.entrance.widget.ClearHistoryDialog;

public class SearchMainContentFragment$3$ClearConfirmListener extends ClearHistoryDialog.ClearHistoryDismissListener {
    public final SearchMainContentFragment$3 this$1;

    public SearchMainContentFragment$3$ClearConfirmListener(SearchMainContentFragment$3 this$1, ClearHistoryDialog dialog) {
        super(dialog);
        this.this$1 = this$1;
    }

    @Override
    public void onLeftButtonClicked() {
        super.onLeftButtonClicked();
    }

    @Override
    public void onRightButtonClicked() {
        SearchMainContentViewModel contentViewModel = SearchMainContentFragment.accessContentViewModel(this.this$1.fragment);
        contentViewModel.clearHistory();
        super.onRightButtonClicked();
    }
}
