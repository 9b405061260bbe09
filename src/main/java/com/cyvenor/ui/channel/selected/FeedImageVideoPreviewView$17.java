/*
 * Callback for the play-source request. A response with a non-empty source list is stored,
 * reported to playStatistics and resolved into routerInfo, and requestRealUrl then follows. Empty
 * data or a missing route shows the error view instead. On failure, a business error may still
 * carry sources and is handled much like success, while any other failure shows the error view.
 * Each failure is then reported as either a business error or a request error. The untyped
 * success, failed and previewCache overrides cast to PlayerSourceEntity and forward to the typed
 * methods.
 */
package com.cyvenor.ui.channel.selected;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.player.bean.PlayerSourceEntity;

class FeedImageVideoPreviewView$17 extends ImgoHttpCallBack {
    final FeedImageVideoPreviewView view;

    FeedImageVideoPreviewView$17(FeedImageVideoPreviewView this$0) {
        this.view = this$0;
    }

    @Override
    public void failed(@Nullable Object o, int i, int i1, @Nullable String s, @Nullable Throwable throwable) {
        onFailed((PlayerSourceEntity) o, i, i1, s, throwable);
    }

    @Override
    public void previewCache(Object o) {
        onPreviewCache((PlayerSourceEntity) o);
    }

    @Override
    public void success(Object o) {
        onSuccess((PlayerSourceEntity) o);
    }

    public void onSuccess(PlayerSourceEntity t) {
        // A null entity, a null list and an empty list all end in the generic error view, and
        // sourceEntity is left unchanged.
        if (t == null || t.videoSources == null || t.videoSources.size() == 0) {
            this.view.showErrorView(false, null);
            return;
        }
        this.view.sourceEntity = t;
        if (this.view.playStatistics != null) {
            this.view.playStatistics.onSourceLoaded(t);
        }
        this.view.routerInfo = this.view.getRouteInfo(t.videoSources);
        if (this.view.routerInfo == null) {
            this.view.showErrorView(false, null);
            return;
        }
        ImmersiveControlPanel.reportSourceLoaded(getRequestInfo().getFinalUrl(), this.view.routerInfo.definition);
        this.view.requestRealUrl(t);
    }

    public void onFailed(@Nullable PlayerSourceEntity t, int i, int i1, @Nullable String s, @Nullable Throwable throwable) {
        if (getErrorType() == ErrorType.BUSINESS_ERROR) {
            // On a business error sourceEntity is replaced even when t is null; the error listener
            // then treats a null sourceEntity as exceeded retries.
            this.view.sourceEntity = t;
            if (t == null || t.videoSources == null || t.videoSources.size() <= 0) {
                // Code 10022 shows the error view with no message; other business codes pass the
                // server message s.
                if (i1 == 10022) {
                    this.view.showErrorView(true, null);
                } else {
                    this.view.showErrorView(true, s);
                }
            } else {
                this.view.routerInfo = this.view.getRouteInfo(t.videoSources);
                // Returning here skips the business-error report below.
                if (this.view.routerInfo == null) {
                    this.view.showErrorView(false, null);
                    return;
                }
                this.view.requestRealUrl(t);
            }
        } else {
            this.view.showErrorView(false, null);
        }
        if (getErrorType() == ErrorType.BUSINESS_ERROR) {
            // routerInfo may still be null at this point, in which case a definition of 0 is
            // reported.
            ImmersiveControlPanel.reportSourceBusinessError(getRequestInfo().getFinalUrl(), this.view.routerInfo != null ? this.view.routerInfo.definition : 0, i1);
            return;
        }
        ImmersiveControlPanel.reportSourceRequestError(i, getRequestInfo().getFinalUrl(), true, throwable, 0);
    }

    public void onPreviewCache(PlayerSourceEntity t) {
    }
}
