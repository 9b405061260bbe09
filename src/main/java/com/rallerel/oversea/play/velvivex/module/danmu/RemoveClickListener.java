/*
 * Click handler for one keyword row: it keeps the adapter and row position and, on click, forwards
 * that position to the adapter's remove listener if one is set.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.view.View;

public class RemoveClickListener implements View.OnClickListener {
    public final NBKeywordsAdapter adapter;
    public final int position;

    public RemoveClickListener(NBKeywordsAdapter nbKeywordsAdapter, int position) {
        this.adapter = nbKeywordsAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (NBKeywordsAdapter.getRemoveListener(adapter) != null) {
            NBKeywordsAdapter.getRemoveListener(adapter).remove(position);
        }
    }
}
