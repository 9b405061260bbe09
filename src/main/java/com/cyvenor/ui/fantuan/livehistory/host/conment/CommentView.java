/*
 * Callbacks a comment presenter drives: loading and empty states, appending one comment, ending a
 * refresh, redrawing the list, and supplying the host Activity.
 */
package com.cyvenor.ui.fantuan.livehistory.host.conment;

import android.app.Activity;

import com.rallerel.player.bean.CommentEntity;
import com.cyvenor.mvp.MvpView;

public interface CommentView extends MvpView {
    void showEmptyView();

    void hideLoading();

    void showLoading();

    void addComment(CommentEntity.Data.Comment comment);

    Activity currentActivity();

    void refreshComplete();

    void updateCommentList();
}
