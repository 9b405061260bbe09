/*
 * Bottom sheet for a single comment that offers to delete it when the comment's user id matches
 * this device's id, and to report it otherwise. The choice is forwarded to the comment list
 * callback. createDialog shows the dialog first, which inflates the layout in onCreate, and then
 * looks up and wires the rows.
 */
package com.cyvenor.ui.player.detail.comment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.player.bean.CommentEntity;
import com.rallerel.player.bean.ComplaintChoosenEntity;
import com.rallerel.player.widget.ComplaintDialog;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

/**
 * Title: CommentSettingDialog
 * 评论设置（举报）的Dialog
 */
public class CommentSettingDialog extends Dialog {

    CommentListFragment.CommentListFragmentCallback actionListener;

    Context context;
    private int layoutResId;
    private CommentEntity.Data.Comment comment;

    /**
     * Forwards the complaint reason picked in ComplaintDialog together with the comment stored by
     * the last createDialog call.
     */
    ComplaintDialog.OnChosenListener complaintListener = new ComplaintDialog.OnChosenListener() {
        @Override
        public void onChosen(ComplaintChoosenEntity.Data.Choosen choosen) {
            actionListener.onComplaintChosen(comment, choosen);
        }
    };


    public CommentSettingDialog(Context context, int themeResId, int layoutResId, CommentListFragment.CommentListFragmentCallback actionListener) {
        super(context, themeResId);
        this.context = context;
        this.layoutResId = layoutResId;
        this.actionListener = actionListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResId);
    }

    @WithTryCatchRuntime
    public void createDialog(CommentEntity.Data.Comment comment, String pos) {
        final CommentSettingDialog dialog = this;
        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.comment = comment;

        LinearLayout llDialog = (LinearLayout) win.findViewById(R.id.llDialog);
        // A null uuid counts as someone else's comment, so only the complaint row is shown.
        if (comment.user.uuid != null && comment.user.uuid.equals(DeviceInfo.getUuid())) {
            win.findViewById(com.rallerel.player.R.id.rlComplaint).setVisibility(View.GONE);
            win.findViewById(com.rallerel.player.R.id.rlDelete).setVisibility(View.VISIBLE);
            win.findViewById(com.rallerel.player.R.id.rlDelete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    actionListener.onDeleteComment(comment);
                }
            });
        } else {
            win.findViewById(com.rallerel.player.R.id.rlComplaint).setVisibility(View.VISIBLE);
            win.findViewById(com.rallerel.player.R.id.rlDelete).setVisibility(View.GONE);
            win.findViewById(com.rallerel.player.R.id.rlComplaint).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // The complaint picker opens after this dialog is dismissed and lists the
                    // reasons supplied by the callback.
                    new ComplaintDialog(dialog.context, com.rallerel.player.R.style.commentComplaintStyle, com.rallerel.player.R.layout.dialog_player_comment_complaint, complaintListener)
                            .showChoices(actionListener.getComplaintChoices());
                }
            });
        }

        win.findViewById(com.rallerel.player.R.id.rlCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Stretches the panel to the full screen width at a fixed height of 101dp.
        llDialog.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(dialog.context), ScreenUtil.dpToPx(dialog.context, 101.0F)));
    }

}
