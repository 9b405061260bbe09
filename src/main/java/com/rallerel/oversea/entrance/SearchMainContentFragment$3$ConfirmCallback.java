/*
 * Handles the buttons of a ConfirmDialog: the right button clears the search history through the
 * fragment's main view model before the base handling, while the left button only runs the base
 * behaviour.
 */
package com.rallerel.oversea.entrance;

import com.rallerel.oversea.entrance.widget.ConfirmDialog;

public class SearchMainContentFragment$3$ConfirmCallback extends ConfirmDialog.SimpleCallback {
    /**
     * Gives access to the owning fragment, through which the view model is reached.
     */
    public final SearchMainContentFragment$3 deleteListener;

    public SearchMainContentFragment$3$ConfirmCallback(SearchMainContentFragment$3 deleteListener,
            ConfirmDialog confirmDialog) {
        super(confirmDialog);
        this.deleteListener = deleteListener;
    }

    @Override
    public void onLeftButtonClicked() {
        super.onLeftButtonClicked();
    }

    @Override
    public void onRightButtonClicked() {
        SearchMainContentFragment.getMainViewModel(deleteListener.fragment).clearHistory();
        super.onRightButtonClicked();
    }
}
