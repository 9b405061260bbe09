/*
 * Callback for an HTTP request made for FantuanPublishFragment, casting the untyped results to
 * NetWorkToastEntity and passing them to typed handlers. Failures go to the base handler and then
 * to BigDataErrorReporter. A successful entity may store its toast text in the fragment's
 * resultContent. After execution, a delayed task fills in a default message and leaves the screen.
 */
package com.cyvenor.ui.fantuan.create;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.MainActivity;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.entity.NetWorkToastEntity;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.cyvenor.task.http.HttpResponseObject;

class FantuanPublishFragment$6 extends ImgoHttpCallBack {
    /**
     * Fragment that receives resultContent and is closed once the request completes.
     */
    final FantuanPublishFragment fragment;

    FantuanPublishFragment$6(FantuanPublishFragment publishFragment) {
        this.fragment = publishFragment;
    }

    // Untyped callbacks forward to the typed handlers below
    @Override
    public void failed(@Nullable Object entity, int status, int errCode, @Nullable String errType, @Nullable Throwable throwable) {
        // A non-null entity of another type makes these casts throw ClassCastException; null
        // passes through.
        reportFailure((NetWorkToastEntity) entity, status, errCode, errType, throwable);
    }

    @Override
    public void onPostExecute(Object httpResponseObject, Object entity, Throwable throwable) {
        onPostExecute((HttpResponseObject) httpResponseObject, entity, throwable);
    }

    @Override
    public void previewCache(Object entity) {
        onCacheEntity((NetWorkToastEntity) entity);
    }

    @Override
    public void success(Object entity) {
        updateToast((NetWorkToastEntity) entity);
    }

    public void reportFailure(@Nullable NetWorkToastEntity netWorkToastEntity, int status, int errCode, @Nullable String errType, @Nullable Throwable throwable) {
        super.failed(netWorkToastEntity, status, errCode, errType, throwable);
        String url = null;
        // The URL comes from the trace data when there is any; otherwise null is reported.
        if (getTraceData() != null) {
            url = getTraceData().getUrl();
        }
        // errCode and status are sent as decimal strings, so 500 becomes "500".
        BigDataErrorReporter.getInstance().reportError(errType, url, String.valueOf(errCode), String.valueOf(status));
    }

    public void onCacheEntity(NetWorkToastEntity netWorkToastEntity) {
    }

    public void updateToast(NetWorkToastEntity netWorkToastEntity) {
        // Only a non-empty server toast replaces resultContent, so a missing or blank one leaves
        // the current value alone.
        if (netWorkToastEntity != null && netWorkToastEntity.data != null && !TextUtils.isEmpty(netWorkToastEntity.data.toast)) {
            this.fragment.resultContent = netWorkToastEntity.data.toast;
        }
    }

    public void onPostExecute(HttpResponseObject httpResponseObject, Object entity, Throwable throwable) {
        super.onPostExecute(httpResponseObject, entity, throwable);
        // Runs 200 ms later on titleText's UI thread, after the base handling; a toast stored
        // before then is kept, otherwise fantuan_create_ok is used.
        this.fragment.titleText.postDelayed(new Runnable() {
            public void run() {
                if (TextUtils.isEmpty(FantuanPublishFragment$6.this.fragment.resultContent)) {
                    FantuanPublishFragment$6.this.fragment.resultContent = FantuanPublishFragment$6.this.fragment.context.getString(R.string.fantuan_create_ok);
                }
                // Same exit as cancel: finish outside MainActivity, otherwise navigate with 0 when
                // mainListener is set.
                if (!(FantuanPublishFragment$6.this.fragment.getActivity() instanceof MainActivity)) {
                    FantuanPublishFragment$6.this.fragment.finish();
                } else if (FantuanPublishFragment$6.this.fragment.mainListener != null) {
                    FantuanPublishFragment$6.this.fragment.mainListener.navigate(0, null);
                }
            }
        }, 200);
    }
}
