/*
 * HTTP callback tied to a presenter. It turns each finished request into a message on the
 * presenter's handler, with what set to messageWhat and obj holding the Result, so the presenter
 * handles it in onHandleMessage.
 */
package com.cyvenor.mvp;

import android.os.Message;

import androidx.annotation.NonNull;

import com.rallerel.imgo.net.ImgoHttpCallback;

public abstract class PresenterCallback<Entity> extends ImgoHttpCallback<Entity, BasePresenter> {
    private int messageWhat;

    public PresenterCallback(BasePresenter basePresenter, int messageWhat) {
        super(basePresenter);
        this.messageWhat = messageWhat;
    }

    public final int getMessageWhat() {
        return this.messageWhat;
    }

    /**
     * Posts the result to the presenter's handler under the configured message id.
     */
    @Override
    public void finish(@NonNull Result<Entity> result) {
        Message obtain;
        BasePresenter presenter = getCaller();
        // When there is no caller, the result is dropped and nothing is posted.
        if (!(presenter == null)) {
            obtain = presenter.obtainMessage(this.messageWhat);
            obtain.obj = result;
            presenter.sendMessage(obtain);
        }
    }
}
