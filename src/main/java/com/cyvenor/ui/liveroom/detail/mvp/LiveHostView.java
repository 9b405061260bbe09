/*
 * View contract for a recording flow and for a comment list with loading, empty and refresh
 * states. It also covers per-comment report, more and delete dialogs, the last two receiving an
 * int code with the comment. The view also exposes its hosting Activity.
 */
package com.cyvenor.ui.liveroom.detail.mvp;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.rallerel.player.bean.CommentEntity;
import com.cyvenor.mvp.MvpView;

public interface LiveHostView extends MvpView {

    void showRecordTip();

    void updateRecordAnim();

    void showRecording();

    void showRecordCancelTip();

    void showRecordMaxDuration();

    void cancelRecording();

    void resetRecordingState();

    void finishRecording();

    void updateCommentList();

    void showLoading();

    void showEmptyView();

    void refreshComplete();

    void showReportOptionDialog(@NonNull CommentEntity.Data.Comment item);

    Activity getActivity();

    void showMoreDialog(int what, @NonNull CommentEntity.Data.Comment item);

    void showDeleteConfirmDialog(int what, @NonNull CommentEntity.Data.Comment item);

}
