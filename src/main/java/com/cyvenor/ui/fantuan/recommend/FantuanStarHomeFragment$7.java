/*
 * Network callback whose answer is a NetWorkToastEntity. On success it may show a toast and
 * schedule message 1 on the fragment after a server-given duration. Cached previews are ignored,
 * and failures go to the base handler and then to the error reporter. Each override casts its
 * Object argument and delegates to a typed helper.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.entity.NetWorkToastEntity;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.imgo.util.ToastUtil;

class FantuanStarHomeFragment$7 extends ImgoHttpCallBack {
    final /* synthetic */ FantuanStarHomeFragment fragment;

    FantuanStarHomeFragment$7(FantuanStarHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.rallerel.imgo.net.ImgoHttpCallBack
    public void success(Object t) {
        handleSuccess((NetWorkToastEntity) t);
    }

    public void handleSuccess(NetWorkToastEntity data) {
        // A null entity or null inner data is ignored entirely.
        if (data != null && data.data != null) {
            if (!TextUtils.isEmpty(data.data.toast)) {
                ToastUtil.show(data.data.toast);
            }
            // The duration is multiplied by 1000 before scheduling, so 5 gives a delay of 5000;
            // zero or negative schedules nothing.
            if (data.data.duration > 0) {
                Message msg = new Message();
                msg.what = 1;
                this.fragment.sendMessageDelayed(msg, data.data.duration * 1000);
            }
        }
    }

    @Override // com.rallerel.imgo.net.ImgoHttpCallBack
    public void previewCache(Object data) {
        handlePreviewCache((NetWorkToastEntity) data);
    }

    public void handlePreviewCache(NetWorkToastEntity data) {
    }

    @Override // com.rallerel.imgo.net.ImgoHttpCallBack
    public void failed(@Nullable Object data, int requestType, int code, @Nullable String errorMsg, @Nullable Throwable t) {
        reportFailure((NetWorkToastEntity) data, requestType, code, errorMsg, t);
    }

    public void reportFailure(@Nullable NetWorkToastEntity data, int requestType, int code, @Nullable String errorMsg, @Nullable Throwable t) {
        super.failed(data, requestType, code, errorMsg, t);
        String httpUrl = null;
        // The URL is reported only when a request object exists; otherwise null goes along with
        // the code and request type as strings.
        if (getRequest() != null) {
            httpUrl = getRequest().getUrl();
        }
        String errorStr = errorMsg;
        BigDataErrorReporter.getInstance().reportError(errorStr, httpUrl, String.valueOf(code), String.valueOf(requestType));
    }
}
