/*
 * Keeps an optional presenter of type P and forwards activity callbacks to it while one is set.
 * The presenter is supplied through setPresenter. Each forwarding callback checks for null first,
 * so the activity also runs without a presenter. On destroy the presenter is torn down and then
 * dropped.
 */
package com.rallerel.oversea.live.scene.base.mvp;

import android.content.Intent;
import android.os.Message;

import androidx.annotation.Nullable;

import com.rallerel.imgo.base.RootActivity;

import app.presenter.BasePresenter;

public abstract class MVPBaseActivity<P extends BasePresenter> extends RootActivity {
    @Nullable
    public P presenter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, result);
        }
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public void onDestroy() {
        // The presenter is cleared before super.onDestroy, so any callback reached during teardown
        // finds null and skips it.
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onStart();
        }
    }


    @Override
    public void onStop() {
        if (presenter != null) {
            presenter.onResume();
        }
        super.onStop();
    }

    public final void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    @Nullable
    public final P getPresenter() {
        return presenter;
    }
}
