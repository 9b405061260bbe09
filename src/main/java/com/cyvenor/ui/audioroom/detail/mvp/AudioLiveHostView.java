/*
 * View contract for an audio room host screen: its Activity, loading, empty and refresh states,
 * dialogs that receive the selected comment (with its list position for more and delete), and
 * voice-recording prompts from tip and animation through cancel, maximum duration and finish.
 */
package com.cyvenor.ui.audioroom.detail.mvp;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.rallerel.player.bean.CommentEntity;
import com.cyvenor.mvp.MvpView;

public interface AudioLiveHostView extends MvpView {

    Activity getActivity();

    void showLoading();

    void hideLoading();

    void showEmptyView();

    void refreshComplete();

    void showReportOptionDialog(@NonNull CommentEntity.Data.Comment selectComment);

    void showMoreDialog(int position, @NonNull CommentEntity.Data.Comment selectComment);

    void showDeleteConfirmDialog(int position, @NonNull CommentEntity.Data.Comment selectComment);

    void updateCommentList();

    void updateRecordAnim();

    void finishRecording();

    void showRecordTip();

    void showRecording();

    void showRecordCancelTip();

    void showRecordMaxDuration();

    void cancelRecording();

}
