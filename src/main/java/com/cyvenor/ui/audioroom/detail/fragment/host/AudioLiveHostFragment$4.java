/*
 * Handles the choices of the more-actions menu for one comment, keeping that comment and its list
 * position. Every choice first dismisses the fragment's menu dialog. Report opens the report
 * option dialog. Delete either asks a host to confirm, or requests deletion at once and removes
 * the row. Decline and cancel only close the menu.
 */
package com.cyvenor.ui.audioroom.detail.fragment.host;

import com.rallerel.player.bean.CommentEntity;
import com.rallerel.imgo.util.DialogUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.fantuan.FantuanMoreDialog;

class AudioLiveHostFragment$4 implements FantuanMoreDialog.MoreActionListener {
    final AudioLiveHostFragment fragment;
    final CommentEntity.Data.Comment comment;
    final int position;

    AudioLiveHostFragment$4(AudioLiveHostFragment fragment, CommentEntity.Data.Comment comment, int position) {
        this.fragment = fragment;
        this.comment = comment;
        this.position = position;
    }

    @WithTryCatchRuntime
    @Override
    public void onReportClick() {
        DialogUtils.dismissDialog(fragment.fantuanDialog);
        fragment.showReportOptionDialog(comment);
    }

    @WithTryCatchRuntime
    @Override
    public void onDisinclineClick() {
        DialogUtils.dismissDialog(fragment.fantuanDialog);
    }

    @WithTryCatchRuntime
    @Override
    public void onDeleteClick() {
        DialogUtils.dismissDialog(fragment.fantuanDialog);
        // Hosts get a confirmation dialog whose right button runs the same delete steps as the
        // else branch.
        if (fragment.presenter != null && fragment.presenter.isHost) {
            fragment.showDeleteConfirmDialog(position, comment);
        } else {
            if (fragment.presenter != null) {
                fragment.presenter.requestCommentDelete(comment);
            }
            // The row is removed right after the request is made. The range change redraws the
            // rows after it: with 10 items and position 3, it updates 7 rows starting at 3.
            if (fragment.commentAdapter != null && position <= fragment.commentAdapter.getCount()) {
                fragment.commentAdapter.notifyItemRemoved(position);
                fragment.commentAdapter.notifyItemRangeChanged(position, fragment.commentAdapter.getCount() - position);
            }
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onCancelClick() {
        DialogUtils.dismissDialog(fragment.fantuanDialog);
    }
}
