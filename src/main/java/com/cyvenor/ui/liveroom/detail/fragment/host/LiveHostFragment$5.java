/*
 * Listens to the report options dialog opened from a comment's more dialog. Picking an option
 * closes reportDialog and passes the captured comment and the chosen reason to the presenter's
 * complaint request. Cancelling only closes the dialog.
 */
package com.cyvenor.ui.liveroom.detail.fragment.host;

import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.player.bean.CommentEntity;
import com.rallerel.oversea.live.scene.compat.ComplaintChoosenEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.liveroom.detail.dialog.ReportOptionDialog;

class LiveHostFragment$5 implements ReportOptionDialog.ReportOptionListener {

    final LiveHostFragment fragment;

    final CommentEntity.Data.Comment comment;

    LiveHostFragment$5(LiveHostFragment liveHostFragment, CommentEntity.Data.Comment comment) {
        fragment = liveHostFragment;
        this.comment = comment;
    }

    @Override
    @WithTryCatchRuntime
    public void onOptionClick(int position, ComplaintChoosenEntity.Data.Choosen data) {
        DialogUtils.dismissDialog(fragment.reportDialog);
        // Nothing is sent once the fragment has been destroyed, because onDestroy sets presenter
        // to null.
        if (fragment.presenter != null) {
            fragment.presenter.requestCommentComplaint(comment, data);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onCancelClick() {
        DialogUtils.dismissDialog(fragment.reportDialog);
    }
}
