/*
 * Binds MessageCallback to CheckPwdSetEntity and passes the presenter and request code to the base
 * class unchanged.
 */
package app.session;

import com.rallerel.oversea.session.entity.CheckPwdSetEntity;

import presenter.BasePresenter;
import presenter.MessageCallback;

public class CheckPwdSetCallback extends MessageCallback<CheckPwdSetEntity> {
    public CheckPwdSetCallback(BasePresenter presenter, int requestCode) {
        super(presenter, requestCode);
    }
}
