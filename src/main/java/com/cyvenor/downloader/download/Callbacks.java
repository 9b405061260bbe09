/*
 * Declares three callback types: a result with success flag, host-port, info and code; an
 * order-query reply whose data may be null plus a cost flag; and a file path with MD5 receiver
 * that also has an error path.
 */
package com.cyvenor.downloader.download;

import androidx.annotation.Nullable;

import com.cyvenor.downloader.free.bean.response.OrderQueryRep;

public class Callbacks {
    public interface ResultCallback {
        void onResult(boolean isSuccess, String hostPort, String info, String code);
    }

    public interface OrderQueryCallback {
        void onOrderQuery(@Nullable OrderQueryRep data, boolean cost);
    }

    public interface PairCallback {
        void onReceive(String filePath, String fileMd5);
        void onError(String what, String dup);
    }
}
