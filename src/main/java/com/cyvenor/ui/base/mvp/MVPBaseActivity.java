/*
 * Activity base that owns one optional presenter, set by subclasses, and forwards lifecycle events
 * to it. Resume is forwarded after the superclass call, while stop and destroy are forwarded
 * before it. onDestroy calls destroy on the presenter and then drops the reference. Because the
 * presenter may be unset or already dropped, each forwarding method checks it for null first.
 */
package com.cyvenor.ui.base.mvp;

import android.content.Intent;
import android.os.Message;

import androidx.annotation.Nullable;

import com.cyvenor.ui.base.BaseActivity;

public abstract class MVPBaseActivity<P extends BasePresenter> extends BaseActivity {

    @Nullable
    private P presenter;

    protected final void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    @Nullable
    protected final P getPresenter() {
        return presenter;
    }

    @Override
    protected void onHandleMessage(Message msg) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    protected void onStop() {
        if (presenter != null) {
            presenter.onStop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

}
