/*
 * Handles the response to the star's main user-info request. A successful response stores its data
 * in the fragment's userInfo field. A failure is passed to the base callback, reported with the
 * request URL, and shows the no-network view with a loading-failed message. Cached previews are
 * ignored. onPostExecute does not look at the outcome it is given: it asks the fragment for the
 * fan level and, when refresh is set, chains the bangdan info request.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.teltenix.R;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.ui.fantuan.userhomepage.entity.FansUserHomePageMainInfoResponse;

class FantuanStarHomepageFragment$3 extends ImgoHttpCallBack<FansUserHomePageMainInfoResponse> {
    final FantuanStarHomepageFragment fragment;
    /**
     * True when the request was made as a refresh; only then does onPostExecute go on to request
     * the bangdan info.
     */
    final boolean refresh;

    FantuanStarHomepageFragment$3(FantuanStarHomepageFragment fantuanStarHomepageFragment, boolean z) {
        this.fragment = fantuanStarHomepageFragment;
        this.refresh = z;
    }

    @Override
    public void failed(@Nullable FansUserHomePageMainInfoResponse fansUserHomePageMainInfoResponse, int i, int i2, @Nullable String str, @Nullable Throwable th) {
        handleUserInfoFailure(fansUserHomePageMainInfoResponse, i, i2, str, th);
    }

    @Override
    public void previewCache(FansUserHomePageMainInfoResponse fansUserHomePageMainInfoResponse) {
        handleUserInfoPreview(fansUserHomePageMainInfoResponse);
    }

    @Override
    public void success(FansUserHomePageMainInfoResponse fansUserHomePageMainInfoResponse) {
        handleUserInfo(fansUserHomePageMainInfoResponse);
    }

    public void handleUserInfo(FansUserHomePageMainInfoResponse fansUserHomePageMainInfoResponse) {
        // A null response leaves the previously stored userInfo untouched, but a response with
        // null data still overwrites it with null.
        if (fansUserHomePageMainInfoResponse != null) {
            this.fragment.userInfo = fansUserHomePageMainInfoResponse.data;
        }
    }

    public void handleUserInfoFailure(@Nullable FansUserHomePageMainInfoResponse fansUserHomePageMainInfoResponse, int i, int i2, @Nullable String str, @Nullable Throwable th) {
        super.failed(fansUserHomePageMainInfoResponse, i, i2, str, th);
        // The request URL is known only if request info was recorded; otherwise null is reported
        // in its place.
        String str2 = null;
        if (getRequestInfo() != null) {
            str2 = getRequestInfo().getUrl();
        }
        // Visibility 0 is View.VISIBLE, so the no-network view appears together with the
        // loading-failed text.
        this.fragment.mNoNetwork.setVisibility(0);
        this.fragment.fantuanNoTxt.setText(R.string.loading_failed);
        // Arguments go in this order: message, URL, then the second and first numeric codes as
        // strings.
        BigDataErrorReporter.getInstance().reportHttpError(str, str2, String.valueOf(i2), String.valueOf(i));
    }

    public void handleUserInfoPreview(FansUserHomePageMainInfoResponse fansUserHomePageMainInfoResponse) {
    }

    @Override
    public void onPostExecute(HttpResponseObject httpResponseObject, Object obj, Throwable th) {
        super.onPostExecute(httpResponseObject, obj, th);
        this.fragment.getFansLevel();
        if (this.refresh) {
            this.fragment.getFantuanBangdanInfo(true);
        }
    }
}
