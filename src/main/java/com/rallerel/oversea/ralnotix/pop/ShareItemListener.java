/*
 * Connects the share grid's adapter to the share dialog. Each clicked ShareChannel goes through
 * the static callHandleShareCommand, because handleShareCommand itself is private.
 */
package com.rallerel.oversea.ralnotix.pop;

import app.share.ShareChannel;

import com.rallerel.oversea.share.view.ShareItemAdapter;

/*
 * Forwards share item clicks to the dialog.
 */
public class ShareItemListener implements ShareItemAdapter.ShareItemClickListener {

    public final RalnotixVideoShareDialog dialog;

    public ShareItemListener(RalnotixVideoShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(ShareChannel shareItem) {
        RalnotixVideoShareDialog.callHandleShareCommand(dialog, shareItem);
    }
}
