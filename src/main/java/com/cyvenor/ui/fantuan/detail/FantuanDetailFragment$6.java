/*
 * Callback for a comment-page request that appends comments to allItems and then copies allItems
 * into displayItems for the adapter. Success saves the paging cursor, adds one item per comment,
 * and adds a single -2000 end item once a page comes back short or empty. Failure resets the
 * cursor to 0, reports the error and shows any message. After either outcome the pull-to-refresh
 * is finished and the list may scroll to a located comment or to the top comment.
 */
package com.cyvenor.ui.fantuan.detail;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.player.bean.CommentEntity;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.fantuan.FantuanPraiseHelper;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.ui.fantuan.recommend.FantuanRecommendItem;

class FantuanDetailFragment$6 extends ImgoHttpCallBack<CommentEntity.Data> {
    final FantuanDetailFragment fragment;

    FantuanDetailFragment$6(final FantuanDetailFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void failed(@Nullable final CommentEntity.Data data, final int httpStatus, final int code, @Nullable final String message, @Nullable final Throwable throwable) {
        super.failed(data, httpStatus, code, message, throwable);
        final String url = this.getRequest() != null ? this.getRequest().getUrl() : null;
        // With nothing displayed and no feed loaded, the failure counts as a first-load error;
        // otherwise it is reported as a plain request error.
        if (this.fragment.displayItems.size() == 0 && this.fragment.feedBean == null) {
            BigDataErrorReporter.getInstance().reportFirstLoadError(message, url, String.valueOf(code), String.valueOf(httpStatus));
        }
        else {
            BigDataErrorReporter.getInstance().reportRequestError(message, url, String.valueOf(code), String.valueOf(httpStatus));
        }
        this.fragment.commentCursor = 0L;
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.show(message);
        }
    }
    
    @Override
    public void onPostExecute(final HttpResponseObject response, final Object result, final Throwable throwable) {
        super.onPostExecute(response, result, throwable);
        // Finishes a pull-to-refresh only if one is in progress.
        if (this.fragment.mPtrFrameLayout.isRefreshing()) {
            this.fragment.mPtrFrameLayout.refreshComplete();
        }
        if (this.fragment.displayItems.size() > 0) {
            this.fragment.displayItems.clear();
        }
        // displayItems is rebuilt as a full copy of allItems each time, so items added to allItems
        // by any earlier callback show up only after this step.
        this.fragment.displayItems.addAll(this.fragment.allItems);
        this.fragment.adapter.notifyDataSetChanged();
        // needLocateComment takes priority over isLoaded; each flag is cleared after its scroll,
        // so each scroll happens once.
        if (this.fragment.needLocateComment) {
            this.fragment.locationComment();
            this.fragment.needLocateComment = false;
        }
        else if (this.fragment.isLoaded) {
            this.fragment.locationTopComment();
            this.fragment.isLoaded = false;
        }
    }
    
    @Override
    public void previewCache(final CommentEntity.Data data) {
    }
    
    @Override
    public void success(final CommentEntity.Data data) {
        // The cursor is saved before the list checks, so a response whose list is null still
        // updates it.
        this.fragment.commentCursor = data == null ? 0L : data.cursor;
        if (data != null && data.list != null) {
            // An empty page while the adapter already shows items adds only the end item;
            // endItemAdded keeps that item to one across pages.
            if (data.list.size() == 0 && this.fragment.adapter != null && this.fragment.adapter.getCount() > 0 && !this.fragment.endItemAdded) {
                this.fragment.endItemAdded = true;
                final FantuanRecommendItem fantuanRecommendItem = new FantuanRecommendItem("", -2000);
                this.fragment.allItems.add(fantuanRecommendItem);
            }
            else {
                this.fragment.formatCommentContent(data.list);
                FantuanPraiseHelper.updatePraiseState(ImgoApplication.getContext(), data.list);
                for (int i = 0; i < data.list.size(); ++i) {
                    final CommentEntity.Data.Comment comment = data.list.get(i);
                    final FantuanRecommendItem item = new FantuanRecommendItem(comment);
                    this.fragment.allItems.add(item);
                    if (i == 0) {
                        this.fragment.firstCommentPosition = this.fragment.allItems.indexOf(item);
                    }
                }
                // Example: pageSize 20 with 12 comments returned adds the end item, while 20
                // returned does not. An empty page with an empty adapter also ends up here and
                // adds the item when pageSize is positive.
                if (data.list.size() < data.pageSize && !this.fragment.endItemAdded) {
                    this.fragment.endItemAdded = true;
                    final FantuanRecommendItem fantuanRecommendItem2 = new FantuanRecommendItem("", -2000);
                    this.fragment.allItems.add(fantuanRecommendItem2);
                }
            }
        }
    }
}
