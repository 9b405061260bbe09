/*
 * Confirm button of the clear-history dialog: it erases the stored history, hides the history
 * section when its view is bound, then dismisses the dialog.
 */
package com.cyvenor.ui.search;

import android.view.View;

import com.rallerel.imgo.widget.MgtvAlertDialog;

class SearchEntranceFragment$9 implements View.OnClickListener {
    final MgtvAlertDialog alertDialog;
    final SearchEntranceFragment fragment;

    SearchEntranceFragment$9(SearchEntranceFragment fragment, MgtvAlertDialog mgtvAlertDialog) {
        this.fragment = fragment;
        this.alertDialog = mgtvAlertDialog;
    }

    @Override
    public void onClick(View view) {
        this.fragment.clearSearchHistory();
        if (this.fragment.llSearchHistory != null) {
            this.fragment.llSearchHistory.setVisibility(8);
        }
        this.alertDialog.dismiss();
    }
}
