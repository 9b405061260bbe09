/*
 * Handles the actions of the long-press more dialog for one comment, keeping that comment and its
 * adapter position. Every callback first dismisses the fragment's moreDialog. Report opens the
 * report options dialog. Delete either asks a host to confirm, or requests deletion straight away
 * and updates the list in place.
 */
package com.cyvenor.ui.liveroom.detail.fragment.host;

import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.player.bean.CommentEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.fantuan.FantuanMoreDialog;

class LiveHostFragment$4 implements FantuanMoreDialog.ActionListener {

    final LiveHostFragment fragment;

    final CommentEntity.Data.Comment comment;

    final int position;

    LiveHostFragment$4(LiveHostFragment liveHostFragment, CommentEntity.Data.Comment comment, int position) {
        fragment = liveHostFragment;
        this.comment = comment;
        this.position = position;
    }

    @Override
    @WithTryCatchRuntime
    public void onReportClick() {
        DialogUtils.dismissDialog(fragment.moreDialog);
        fragment.showReportOptionDialog(comment);
    }

    @Override
    @WithTryCatchRuntime
    public void onDisinclineClick() {
        DialogUtils.dismissDialog(fragment.moreDialog);
    }

    @Override
    @WithTryCatchRuntime
    public void onDeleteClick() {
        DialogUtils.dismissDialog(fragment.moreDialog);
        // A host gets the confirmation dialog, whose right button runs the same delete steps as
        // below. Anyone else deletes without confirming.
        if (fragment.presenter != null && fragment.presenter.isHost) {
            fragment.showDeleteConfirmDialog(position, comment);
        } else {
            if (fragment.presenter != null) {
                fragment.presenter.requestCommentDelete(comment);
            }
            // The removal notice plus a change notice from position to the end shifts later rows
            // without a full rebind. For example, a count of 10 and position 3 marks 7 items
            // starting at position 3 as changed.
            if (fragment.adapter != null && position <= fragment.adapter.getCount()) {
                fragment.adapter.notifyItemRemoved(position);
                fragment.adapter.notifyItemRangeChanged(position, fragment.adapter.getCount() - position);
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onCancelClick() {
        DialogUtils.dismissDialog(fragment.moreDialog);
    }
}
