/*
 * Loads one user's feed timeline page by page and passes each result to a FeedListView held only
 * through a weak reference, so a view that has been collected is skipped. requestFeedList takes
 * its page from a counter shared by all calls, sends the request through HttpTask, and sends a
 * non-empty list to onFeedList and anything else to onFeedListError. After release, both the view
 * and the client are gone, so later calls and in-flight callbacks reach no view.
 */
package com.cyvenor.ui.personalhomepage.mvp;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.ui.fantuan.entity.FantuanFeedEntity;

import java.lang.ref.WeakReference;

public class DynamicPresenter {

    private HttpTask httpClient;
    /**
     * Next page to request, starting at 1. Every call shares it, so overlapping requests each take
     * a different page.
     */
    private int page;
    private String userId;
    WeakReference<FeedListView> view;

    public DynamicPresenter(FeedListView view, HttpTask httpClient, String userId) {
        this.view = new WeakReference<>(view);
        this.httpClient = httpClient;
        this.userId = userId;
        this.page = 1;
    }

    @WithTryCatchRuntime
    public void requestFeedList(final boolean refresh) {
        // The client is null after release() or if the constructor got null. Either way the call
        // ends here without a request, and the error reaches a view only if one is still attached.
        if (httpClient == null) {
            if (view.get() != null) {
                view.get().onFeedListError("", refresh);
            }
            return;
        }
        ImgoHttpParams params = new ImgoHttpParams();
        if (refresh) {
            page = 1;
        }
        // Pages start at 1 and the counter advances when the request is sent, not when it
        // succeeds. A new presenter sends 1, then 2; a refresh sends 1 again and leaves the
        // counter at 2. A failed load-more steps it back.
        final int requestPage = page++;
        params.put("page", requestPage);
        params.put("artistId", userId);
        params.put("fantuanId", userId);
        params.put("sv", 3);
        httpClient.newTask(true).execute("https://homepage.service.example/v2/user/feed/timeline", params, new ImgoHttpCallBack<FantuanFeedEntity>() {


            @Override
            public void previewCache(FantuanFeedEntity cacheData) {
            }

            @Override
            public void success(FantuanFeedEntity response) {
                // 成功
                if (response.data != null && response.data.list != null && response.data.list.size() > 0) {
                    if (view.get() != null) {
                        view.get().onFeedList(response.data.list, true, refresh);
                    }
                } else {
                    if (view.get() != null) {
                        view.get().onFeedListError("", refresh);
                    }
                }

            }

            @Override
            public void failed(@Nullable FantuanFeedEntity response, int code, int errorCode, @Nullable String message, @Nullable Throwable throwable) {
                super.failed(response, code, errorCode, message, throwable);
                // getRequest can be null, and then the warning is logged with a null URL.
                String url = getRequest() == null ? null : getRequest().getUrl();
                BigDataReporter.getInstance().logWarning(message, url, String.valueOf(errorCode), String.valueOf(code));
                // Rolls back only a load-more, and only if no later request has moved the counter.
                // A load-more sends 2 and leaves 3; if it fails, the counter returns to 2. If
                // another request had already taken 3, the counter is 4 and stays there.
                if (!refresh && page == requestPage + 1) {
                    page = requestPage;
                }
                if (view.get() != null) {
                    view.get().onFeedListError("", refresh);
                }
            }

            @Override
            public void onPostExecute(HttpResponseObject httpResponseObject, Object result, Throwable throwable) {
                super.onPostExecute(httpResponseObject, result, throwable);
            }
        });
    }

    /**
     * Detaches the view; call this only once the presenter is finished with.
     */
    public void release() {
        // After this, pending callbacks read a null view and deliver nothing.
        view.clear();
        view = new WeakReference<>(null);
        httpClient = null;
    }
}
