/*
 * HTTP callback for requests whose result is ignored: success, failure and cached-preview
 * callbacks do nothing, and acceptNullResult always returns true.
 */
package com.rallerel.oversea.lansaza.net;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.json.JsonVoid;

@Deprecated
public class VoidHttpCallBack extends ImgoHttpCallBack<JsonVoid> {
    @Override
    public void success(JsonVoid json) {

    }

    @Override
    public void failed(int requestNo, int errorType, @Nullable String errorMessage, @Nullable Throwable error) {

    }


    @Override
    public void previewCache(JsonVoid json) {

    }

    @Override
    public boolean acceptNullResult() {
        return true;
    }


}
