/*
 * Cancel button of the clear-history dialog: it only dismisses the dialog and leaves history
 * untouched.
 */
package com.cyvenor.ui.search;

import android.view.View;

import com.rallerel.imgo.widget.MgtvAlertDialog;

class SearchEntranceFragment$8 implements View.OnClickListener {
    final MgtvAlertDialog alertDialog;
    final SearchEntranceFragment fragment;

    SearchEntranceFragment$8(SearchEntranceFragment fragment, MgtvAlertDialog mgtvAlertDialog) {
        this.fragment = fragment;
        this.alertDialog = mgtvAlertDialog;
    }

    @Override
    public void onClick(View view) {
        this.alertDialog.dismiss();
    }
}
