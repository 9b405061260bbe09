/*
 * Network callback that turns each result into a presenter message: onResult puts the result in
 * msg.obj under the what code given at construction and sends it through the presenter's handler,
 * so the presenter sees it in onHandleMessage. When getTarget returns null, the result is dropped.
 */
package com.cyvenor.ui.base.mvp;

import android.os.Message;

import androidx.annotation.NonNull;

import com.cyvenor.net.ReportingHttpCallback;

public abstract class PresenterCallback<Entity> extends ReportingHttpCallback<Entity, BasePresenter> {

    private int what;

    public PresenterCallback(BasePresenter presenter, int what) {
        super(presenter);
        this.what = what;
    }

    /**
     * use for message dispatch
     */
    public final int getWhat() {
        return what;
    }

    @Override
    public void onResult(@NonNull Result<Entity> result) {
        BasePresenter presenter = getTarget();
        if (presenter == null) {
            return;
        }
        Message msg = presenter.obtainMessage(what);
        msg.obj = result;
        presenter.sendMessage(msg);
    }
}
