/*
 * Groups three callback interfaces used by download and order code; the outer class has no state
 * and is only a namespace.
 */
package com.cyvenor.downloader.download;

import androidx.annotation.Nullable;

import com.cyvenor.downloader.free.bean.response.OrderQueryRep;

public class DownloadCallbacks {
    public interface OrderQueryCallback {
        void onOrderQueried(@Nullable OrderQueryRep rep, boolean success);
    }

    public interface StringPairCallback {
        void onSuccess(String code, String msg);
        void onError(String code, String msg);
    }

    public interface ResultCallback {
        void onResult(boolean res, String code, String msg, String err_msg);
    }
}
