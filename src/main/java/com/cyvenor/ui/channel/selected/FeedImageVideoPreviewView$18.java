/*
 * Callback for the real play URL request made for one source entity, which is kept in val$entity
 * so a failed request can be repeated. A non-empty info field is reported and passed to
 * setDataSource; an empty one resets the view to idle. Each failure raises retryCount, then either
 * gives up once hasExceededRetries is true or asks again through access$14200 with the same
 * entity.
 */
package com.cyvenor.ui.channel.selected;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.player.bean.PlayerSourceEntity;
import com.rallerel.player.bean.PlayerUrlEntity;

class FeedImageVideoPreviewView$18 extends ImgoHttpCallBack {
    final FeedImageVideoPreviewView view;
    final PlayerSourceEntity val$entity;

    FeedImageVideoPreviewView$18(FeedImageVideoPreviewView this$0, PlayerSourceEntity playerSourceEntity) {
        this.view = this$0;
        this.val$entity = playerSourceEntity;
    }

    @Override
    public void failed(@Nullable Object o, int i, int i1, @Nullable String s, @Nullable Throwable throwable) {
        onFailed((PlayerUrlEntity) o, i, i1, s, throwable);
    }

    @Override
    public void previewCache(Object o) {
        onPreviewCache((PlayerUrlEntity) o);
    }

    @Override
    public void success(Object o) {
        onSuccess((PlayerUrlEntity) o);
    }

    public void onSuccess(PlayerUrlEntity t) {
        if (t == null || TextUtils.isEmpty(t.info)) {
            this.view.resetToIdle();
            return;
        }
        // routerInfo is dereferenced here and in onFailed, so this callback relies on the source
        // callback having set routerInfo before it called requestRealUrl.
        ImmersiveControlPanel.reportUrlLoaded(getRequestInfo().getFinalUrl(), this.view.routerInfo.definition);
        this.view.setDataSource(t);
    }

    public void onFailed(@Nullable PlayerUrlEntity t, int i, int i1, @Nullable String s, @Nullable Throwable throwable) {
        // The base failure handling runs first, before the retry count changes.
        super.failed(t, i, i1, s, throwable);
        // The count is raised before the check, so the current failure counts toward the limit.
        this.view.retryCount++;
        if (this.view.hasExceededRetries()) {
            ImmersiveControlPanel.reportUrlRequestError(getRequestInfo().getFinalUrl(), this.view.routerInfo.definition, i, s, throwable, true);
            this.view.resetToIdle();
            return;
        }
        ImmersiveControlPanel.reportUrlRequestError(getRequestInfo().getFinalUrl(), this.view.routerInfo.definition, i, s, throwable, false);
        FeedImageVideoPreviewView.access$14200(this.view, this.val$entity);
    }

    public void onPreviewCache(PlayerUrlEntity t) {
    }
}
