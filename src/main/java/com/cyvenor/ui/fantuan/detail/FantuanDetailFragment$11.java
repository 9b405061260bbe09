/*
 * Callback for a timeline request tied to one adapter position. Success does not touch the list
 * here; it hands the position back to the fragment as message 6. Failure toasts the server
 * message, if there is one, and reports the error with the request URL, without calling the
 * superclass failure handling. Cache previews are ignored.
 */
package com.cyvenor.ui.fantuan.detail;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.cyvenor.net.entity.TimelineDataBean;
import com.rallerel.imgo.util.ToastUtil;

class FantuanDetailFragment$11 extends ImgoHttpCallBack {
    final FantuanDetailFragment fragment;
    final int position;

    public void previewCache(Object o) {
        previewTimeline((TimelineDataBean)o);
    }

    public void success(Object o) {
        onTimelineSuccess((TimelineDataBean)o);
    }

    public void failed(@Nullable Object o, int code, int subCode, @Nullable String message, @Nullable Throwable error) {
        reportTimelineFailure((TimelineDataBean)o, code, subCode, message, error);
    }

    public void previewTimeline(TimelineDataBean bean) {
    }

    public void onTimelineSuccess(TimelineDataBean bean) {
        // The position is boxed as the message payload, so the fragment's handler receives the
        // item this response belongs to.
        fragment.sendMessage(6, Integer.valueOf(position));
    }

    public void reportTimelineFailure(@Nullable TimelineDataBean bean, int code, int subCode, @Nullable String message, @Nullable Throwable error) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.show(message);
        }
        // When no request is attached, the error is reported with a null URL.
        String url = this.getRequest() != null ? this.getRequest().getUrl() : null;
        BigDataErrorReporter.getInstance().reportError(message, url, String.valueOf(subCode), String.valueOf(code));
    }

    FantuanDetailFragment$11(FantuanDetailFragment fantuanDetailFragment, int n2) {
        this.fragment = fantuanDetailFragment;
        this.position = n2;
    }
}
