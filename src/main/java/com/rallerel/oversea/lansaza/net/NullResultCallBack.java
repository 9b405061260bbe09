/*
 * Callback for requests with a JsonVoid body: it reports that a null result is acceptable and does
 * nothing on success, failure or a cached preview, so every outcome is dropped.
 */
package com.rallerel.oversea.lansaza.net;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.json.JsonVoid;

@Deprecated
public class NullResultCallBack extends ImgoHttpCallBack<JsonVoid> {
    @Override
    public void success(JsonVoid voidJson) {

    }

    @Override
    public boolean acceptNullResult() {
        return true;
    }

    @Override
    public void failed(int errCode, int innerErrCode, @Nullable String errMsg, @Nullable Throwable exception) {

    }

    @Override
    public void previewCache(JsonVoid cache) {

    }
}
