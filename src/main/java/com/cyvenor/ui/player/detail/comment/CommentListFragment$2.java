/*
 * Handles the fan-topic list response. When the list is non-empty, it trims a three-item list to
 * two and wraps it in a new comment of view type 6. That comment is appended to the fragment's
 * comments, its index is stored as headerPosition, and eventFlag records whether topics were
 * added. onPostExecute then copies that flag to a VodPlayerPageActivity host and starts the
 * hot-comment and tip-info requests, so those loads follow this one.
 */
package com.cyvenor.ui.player.detail.comment;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.player.bean.CommentEntity;
import com.rallerel.player.info.pop.FantuanTopicListEntity;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.ui.player.VodPlayerPageActivity;

class CommentListFragment$2 extends ImgoHttpCallBack<FantuanTopicListEntity> {
    final CommentListFragment this$0;

    CommentListFragment$2(CommentListFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void failed(@Nullable FantuanTopicListEntity entity, int statusCode, int errorCode, @Nullable String message, @Nullable Throwable throwable) {
        // The request URL is taken from the trace object only when one exists, and is reported
        // with the error and status codes as strings.
        String url = null;
        if (getTraceObject() != null)
            url = getTraceObject().getUrl();
        BigDataErrorReporter.getInstance().reportError(message, url, String.valueOf(errorCode), String.valueOf(statusCode));
        // Cleared so that a failed load leaves the host's hasFantuanTopics false.
        this.this$0.eventFlag = false;
    }

    @Override
    public void previewCache(FantuanTopicListEntity entity) {
    }

    @Override
    public void success(FantuanTopicListEntity topics) {
        // Reset first; only a non-null, non-empty list sets it back to true.
        this.this$0.eventFlag = false;
        if (topics != null && topics.data != null && topics.data.list != null && topics.data.list.size() > 0) {
            this.this$0.eventFlag = true;
            // Only a list of exactly three is trimmed, to two items; a list of four or more is
            // left unchanged.
            if (topics.data.list.size() == 3)
                topics.data.list.remove(2);
            CommentEntity.Data.Comment topicComment = new CommentEntity.Data.Comment();
            topicComment.viewType = 6;
            topicComment.topics = topics;
            topicComment.report = 1;
            this.this$0.comments.add(topicComment);
            // The topic item was just appended, so its index is size minus one. For example, 4
            // comments after the append gives headerPosition 3, and only that row is announced to
            // the adapter.
            this.this$0.headerPosition = -1 + this.this$0.comments.size();
            this.this$0.adapter.notifyItemInserted(this.this$0.headerPosition);
        }
    }

    @Override
    public void onPostExecute(HttpResponseObject responseObject, Object data, Throwable throwable) {
        super.onPostExecute(responseObject, data, throwable);
        // Only a VodPlayerPageActivity host receives the flag.
        if (this.this$0.refreshLayout instanceof VodPlayerPageActivity)
            ((VodPlayerPageActivity) this.this$0.refreshLayout).hasFantuanTopics = this.this$0.eventFlag;
        // getHotComments(1) and requestTipInfo run only after the topic result has been applied.
        this.this$0.getHotComments(1);
        this.this$0.requestTipInfo();
    }
}
