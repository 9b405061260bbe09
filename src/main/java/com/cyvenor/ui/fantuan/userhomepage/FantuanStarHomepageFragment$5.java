/*
 * Handles the fragment's dabang info request. A response with non-null data is stored in the
 * fragment's dabangInfo, and the next step depends on refresh. Without refresh, the dabang UI is
 * updated at once. With refresh, onPostExecute calls showBaseInfo instead. Failures go to the base
 * callback and are reported with the request URL, and cached previews are ignored.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.ui.fantuan.entity.FantuanDabangInfo;

class FantuanStarHomepageFragment$5 extends ImgoHttpCallBack<FantuanDabangInfo> {
    final FantuanStarHomepageFragment fragment;
    /**
     * Chooses between updating only the dabang UI on success and redrawing the base info in
     * onPostExecute.
     */
    final boolean refresh;

    FantuanStarHomepageFragment$5(FantuanStarHomepageFragment fantuanStarHomepageFragment, boolean z) {
        this.fragment = fantuanStarHomepageFragment;
        this.refresh = z;
    }

    @Override
    public void failed(@Nullable FantuanDabangInfo fantuanDabangInfo, int i, int i2, @Nullable String str, @Nullable Throwable th) {
        handleDabangInfoFailure(fantuanDabangInfo, i, i2, str, th);
    }

    @Override
    public void previewCache(FantuanDabangInfo fantuanDabangInfo) {
        handleDabangInfoPreview(fantuanDabangInfo);
    }

    @Override
    public void success(FantuanDabangInfo fantuanDabangInfo) {
        handleDabangInfo(fantuanDabangInfo);
    }

    public void handleDabangInfo(FantuanDabangInfo fantuanDabangInfo) {
        // A null response or null data keeps the previously stored dabangInfo and triggers no UI
        // update.
        if (fantuanDabangInfo != null && fantuanDabangInfo.data != null) {
            this.fragment.dabangInfo = fantuanDabangInfo;
            if (!this.refresh) {
                this.fragment.updateDabangInfoUI();
            }
        }
    }

    public void handleDabangInfoPreview(FantuanDabangInfo fantuanDabangInfo) {
    }

    public void handleDabangInfoFailure(@Nullable FantuanDabangInfo fantuanDabangInfo, int i, int i2, @Nullable String str, @Nullable Throwable th) {
        super.failed(fantuanDabangInfo, i, i2, str, th);
        String str2 = null;
        if (getRequestInfo() != null) {
            str2 = getRequestInfo().getUrl();
        }
        BigDataErrorReporter.getInstance().reportHttpError(str, str2, String.valueOf(i2), String.valueOf(i));
    }

    @Override
    public void onPostExecute(HttpResponseObject httpResponseObject, Object obj, Throwable th) {
        super.onPostExecute(httpResponseObject, obj, th);
        // This runs without checking the outcome it is passed, so on refresh the base info is
        // redrawn with whatever dabangInfo the fragment currently holds.
        if (this.refresh) {
            this.fragment.showBaseInfo();
        }
    }
}
