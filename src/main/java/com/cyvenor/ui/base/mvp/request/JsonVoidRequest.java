package com.cyvenor.ui.base.mvp.request;

import com.cyvenor.json.JsonVoid;
import com.cyvenor.mvp.BasePresenter;
import com.cyvenor.mvp.PresenterCallback;

/**
 * 数据为空的结构，直接使用缺省值{@link com.cyvenor.json.JsonVoid}
 */
public final class JsonVoidRequest extends PresenterCallback<JsonVoid> {

    /**
     * Used for responses that have no payload.
     */
    public JsonVoidRequest(BasePresenter presenter, int what) {
        super(presenter, what);
    }

    /**
     * An answer without data is still a success. The other request classes here keep the inherited
     * setting.
     */
    @Override
    public boolean acceptNullResult() {
        return true;
    }
}
