/*
 * Reports a tapped row to the dialog's OptionSelectListener, reaching it through the adapter's
 * dialog field, with the index and option captured when the row was bound. Nothing happens when no
 * listener is set.
 */
package com.cyvenor.ui.liveroom.detail.dialog;

import android.view.View;

import com.rallerel.oversea.live.scene.compat.ComplaintChoosenEntity;

class ReportOptionItemClickListener implements View.OnClickListener {
    final ReportOptionAdapter adapter;
    final int position;
    final ComplaintChoosenEntity.Data.Choosen option;

    ReportOptionItemClickListener(ReportOptionAdapter adapter, int position, ComplaintChoosenEntity.Data.Choosen option) {
        this.adapter = adapter;
        this.position = position;
        this.option = option;
    }

    @Override
    public void onClick(View view) {
        if (adapter.dialog.optionListener != null) {
            adapter.dialog.optionListener.onOptionClick(position, option);
        }
    }
}
