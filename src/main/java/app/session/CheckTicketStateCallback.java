/*
 * Binds MessageCallback to CheckTicketStateEntity and forwards the presenter and request code
 * unchanged to the base constructor.
 */
package app.session;

import com.rallerel.oversea.session.entity.CheckTicketStateEntity;

import presenter.BasePresenter;
import presenter.MessageCallback;

public class CheckTicketStateCallback extends MessageCallback<CheckTicketStateEntity> {

    public CheckTicketStateCallback(BasePresenter presenter, int requestCode){
        super(presenter, requestCode);
    }
}
