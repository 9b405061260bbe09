/*
 * Typed MessageCallback for CollectTabEntity responses, bound to a presenter and a message type.
 */
package app.collect2;

import com.rallerel.oversea.playcommonbus.bean.CollectTabEntity;

import presenter.BasePresenter;
import presenter.MessageCallback;

public final class CollectTabRequest extends MessageCallback<CollectTabEntity> {

    public CollectTabRequest(BasePresenter p, int msgType){
        super(p, msgType);
    }
}
