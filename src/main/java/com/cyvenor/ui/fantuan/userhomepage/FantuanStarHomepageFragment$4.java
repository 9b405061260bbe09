/*
 * Handles the star's works request. Both success and failure end in the fragment's showStarInfo:
 * it receives the works list when that list has entries, and null otherwise. This gives the
 * fragment a single entry point for filling or clearing that section. Failures are also passed to
 * the base callback and reported with the request URL. Cached previews are ignored, and
 * onPostExecute adds nothing to the base behaviour.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.ui.fantuan.userhomepage.entity.FantuanUserHomePageStarProductsResponse;

class FantuanStarHomepageFragment$4 extends ImgoHttpCallBack<FantuanUserHomePageStarProductsResponse> {
    final FantuanStarHomepageFragment fragment;

    FantuanStarHomepageFragment$4(FantuanStarHomepageFragment fantuanStarHomepageFragment) {
        this.fragment = fantuanStarHomepageFragment;
    }

    @Override
    public void failed(@Nullable FantuanUserHomePageStarProductsResponse fantuanUserHomePageStarProductsResponse, int i, int i2, @Nullable String str, @Nullable Throwable th) {
        handleStarProductsFailure(fantuanUserHomePageStarProductsResponse, i, i2, str, th);
    }

    @Override
    public void previewCache(FantuanUserHomePageStarProductsResponse fantuanUserHomePageStarProductsResponse) {
        handleStarProductsPreview(fantuanUserHomePageStarProductsResponse);
    }

    @Override
    public void success(FantuanUserHomePageStarProductsResponse fantuanUserHomePageStarProductsResponse) {
        handleStarProducts(fantuanUserHomePageStarProductsResponse);
    }

    public void handleStarProducts(FantuanUserHomePageStarProductsResponse fantuanUserHomePageStarProductsResponse) {
        // Null data, a null works list and an empty list are all treated alike, so showStarInfo
        // receives null rather than an empty list.
        if (fantuanUserHomePageStarProductsResponse.data == null || fantuanUserHomePageStarProductsResponse.data.works == null || fantuanUserHomePageStarProductsResponse.data.works.size() == 0) {
            this.fragment.showStarInfo(null);
        } else {
            this.fragment.showStarInfo(fantuanUserHomePageStarProductsResponse.data.works);
        }
    }

    public void handleStarProductsPreview(FantuanUserHomePageStarProductsResponse fantuanUserHomePageStarProductsResponse) {
    }

    public void handleStarProductsFailure(@Nullable FantuanUserHomePageStarProductsResponse fantuanUserHomePageStarProductsResponse, int i, int i2, @Nullable String str, @Nullable Throwable th) {
        // Base handling runs first, then the error is reported, and only after that is the works
        // section given null.
        super.failed(fantuanUserHomePageStarProductsResponse, i, i2, str, th);
        String str2 = null;
        if (getRequestInfo() != null) {
            str2 = getRequestInfo().getUrl();
        }
        // The URL argument is null when no request info was recorded.
        BigDataErrorReporter.getInstance().reportHttpError(str, str2, String.valueOf(i2), String.valueOf(i));
        this.fragment.showStarInfo(null);
    }

    @Override
    public void onPostExecute(HttpResponseObject httpResponseObject, Object obj, Throwable th) {
        super.onPostExecute(httpResponseObject, obj, th);
    }
}
