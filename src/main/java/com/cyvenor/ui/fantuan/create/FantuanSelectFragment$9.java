/*
 * Handles the result of one page of the follow-list request for its fragment. On success, each
 * account bean becomes a follow-list row appended to `fragment.adapter`, and the callback then
 * either asks the fragment for another page or marks loading complete. On failure, the error is
 * reported and loading is marked complete. Cached previews are ignored. The adapter reference on
 * the fragment is the only state these paths share.
 */
package com.cyvenor.ui.fantuan.create;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.player.bean.PlayerAccountBean;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.ui.fantuan.entity.FantuanFollowEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class FantuanSelectFragment$9 extends ImgoHttpCallBack {
    /**
     * The owning fragment; its `adapter` field receives rows and load-complete signals, and it
     * issues follow-up requests.
     */
    final FantuanSelectFragment fragment;
    /**
     * Passed unchanged to every follow-up `requestFollowFantuan` call, so a chain of page requests
     * keeps one flag.
     */
    final boolean reset;

    FantuanSelectFragment$9(FantuanSelectFragment fragment, boolean reset) {
        this.fragment = fragment;
        this.reset = reset;
    }

    @Override
    public void failed(@Nullable Object result, int httpStatus, int code, @Nullable String message, @Nullable Throwable throwable) {
        // Forwards to the typed handler so reporting runs there.
        FantuanSelectFragment$9.this.reportFailure((List) result, httpStatus, code, message, throwable);
    }

    @Override
    public void onPostExecute(Object response, Object result, Throwable throwable) {
        // Casts the response to `HttpResponseObject` and routes it to the typed overload, which
        // only runs the base handling.
        FantuanSelectFragment$9.this.onPostExecute((HttpResponseObject) response, result, throwable);
    }

    @Override
    public void previewCache(Object result) {
        // `onCacheLoaded` has an empty body, so cached pages never reach the adapter.
        FantuanSelectFragment$9.this.onCacheLoaded((List) result);
    }

    @Override
    public void success(Object result) {
        // The raw result is cast to a list of `PlayerAccountBean` without a type check.
        FantuanSelectFragment$9.this.buildFollowList((List) result);
    }

    public void buildFollowList(List<PlayerAccountBean> beans) {
        // A null or empty page adds no rows but still reaches the load decision below.
        if (beans != null && beans.size() > 0) {
            List<FantuanFollowEntity.DataBean.ListBean> list = new ArrayList();
            Iterator iterator = beans.iterator();

            while (iterator.hasNext()) {
                PlayerAccountBean bean = (PlayerAccountBean) iterator.next();
                // Null entries are skipped, so a page can yield fewer rows than beans.
                if (bean != null) {
                    FantuanFollowEntity.DataBean.ListBean item = new FantuanFollowEntity.DataBean.ListBean();
                    item.accountType = bean.accountType;
                    item.nickName = bean.nickName;
                    item.photo = bean.photo;
                    item.uid = bean.uid;
                    // `isCollection` becomes 1 when true and 0 when false.
                    item.isFollowed = bean.isCollection ? 1 : 0;
                    list.add(item);
                }
            }

            // With no adapter the built rows are discarded.
            if (this.fragment.adapter != null) {
                this.fragment.adapter.addData(list);
            }
        }

        // This runs whether or not this page added rows; an empty page ends loading, otherwise the
        // adapter's total decides between another request and `loadComplete`.
        if (this.fragment.adapter != null) {
            // Keep requesting until at least 10 entries are shown or a page comes back empty
            if (beans != null && beans.size() > 0 && this.fragment.adapter.getDataCount() < 10) {
                // Example: the first page brings 4 rows, so the total of 4 is below 10 and another
                // page is requested; a second page of 7 makes 11, and `loadComplete` runs.
                this.fragment.requestFollowFantuan(FantuanSelectFragment$9.this.reset);
            } else {
                this.fragment.adapter.loadComplete();
            }
        }

    }

    @Override
    public void onPostExecute(HttpResponseObject response, Object result, Throwable throwable) {
        super.onPostExecute(response, result, throwable);
    }

    /**
     * The base failure handling runs first. The error is then reported with the request URL when a
     * request exists, and loading is marked complete.
     */
    public void reportFailure(@Nullable List<PlayerAccountBean> result, int httpStatus, int code, @Nullable String message, @Nullable Throwable throwable) {
        // The base failure handling runs before reporting.
        super.failed(result, httpStatus, code, message, throwable);
        String url = null;
        if (FantuanSelectFragment$9.this.getHttpRequest() != null) {
            url = FantuanSelectFragment$9.this.getHttpRequest().getUrl();
        }

        // Numeric codes are sent as strings; `url` stays null when the callback holds no request.
        BigDataErrorReporter.getInstance().reportRequestError(message, url, String.valueOf(code), String.valueOf(httpStatus));
        if (this.fragment.adapter != null) {
            this.fragment.adapter.loadComplete();
        }
    }

    /**
     * Left empty, so `previewCache` has no effect.
     */
    public void onCacheLoaded(List<PlayerAccountBean> beans) {
    }
}
