/*
 * MessageCallback for responses that carry no body, parsed as JsonVoid.
 */
package app.collect2;

import com.cyvenor.json.JsonVoid;

import presenter.BasePresenter;
import presenter.MessageCallback;

public final class VoidCollectRequest extends MessageCallback<JsonVoid> {

    public VoidCollectRequest(BasePresenter p, int msgType){
        super(p, msgType);
    }

    /**
     * Returns true so that the base callback accepts a null result for this request.
     */
    @Override
    public boolean acceptNullResult() {
        return true;
    }
}
