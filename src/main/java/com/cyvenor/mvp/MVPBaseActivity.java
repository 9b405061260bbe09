/*
 * Activity base that owns an optional presenter and forwards resume, stop, destroy and
 * activity-result callbacks to it. Resume and activity result reach the presenter after the
 * superclass call; stop and destroy reach it before. Destroy also drops the presenter so it
 * receives nothing further.
 */
package com.cyvenor.mvp;

import android.content.Intent;
import android.os.Message;

import androidx.annotation.Nullable;

import com.rallerel.imgo.base.RootActivity;

public abstract class MVPBaseActivity<P extends BasePresenter> extends RootActivity {
    @Nullable
    private P presenter;

    /**
     * Until this is called, each lifecycle callback skips the presenter.
     */
    protected final void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    @Nullable
    protected final P getPresenter() {
        return this.presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.presenter != null) {
            this.presenter.onResume();
        }
    }

    @Override
    protected void onStop() {
        if (this.presenter != null) {
            this.presenter.onStop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (this.presenter != null) {
            this.presenter.onDestroy();
            this.presenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.presenter != null) {
            this.presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onHandleMessage(Message message) {
    }
}
