/*
 * Receives the choices of the report option dialog for one comment. Picking a reason closes the
 * dialog and hands the comment and the chosen complaint entry to the presenter. Cancel only closes
 * the dialog. The presenter check covers picks that arrive after onDestroy has cleared it.
 */
package com.cyvenor.ui.audioroom.detail.fragment.host;

import com.rallerel.player.bean.CommentEntity;
import com.rallerel.oversea.live.scene.compat.ComplaintChoosenEntity;
import com.rallerel.imgo.util.DialogUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.audioroom.detail.dialog.AudioReportOptionDialog;

class AudioLiveHostFragment$5 implements AudioReportOptionDialog.OptionListener {
    final AudioLiveHostFragment fragment;
    final CommentEntity.Data.Comment comment;

    AudioLiveHostFragment$5(AudioLiveHostFragment fragment, CommentEntity.Data.Comment comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @WithTryCatchRuntime
    @Override
    public void onOptionClick(int position, ComplaintChoosenEntity.Data.Choosen data) {
        DialogUtils.dismissDialog(fragment.reportOptionDialog);
        if (fragment.presenter != null) {
            fragment.presenter.requestCommentComplaint(comment, data);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onCancelClick() {
        DialogUtils.dismissDialog(fragment.reportOptionDialog);
    }
}
