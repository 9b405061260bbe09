/*
 * Login response handler that copies the returned user data into SessionManager before the base
 * MessageCallback handles the result.
 */
package app.session;

import androidx.annotation.NonNull;

import com.rallerel.oversea.session.entity.UserLoginEntity;
import com.rallerel.oversea.session.global.SessionManager;

import presenter.BasePresenter;
import presenter.HttpCallbackBase;
import presenter.MessageCallback;

public final class UserLoginCallback extends MessageCallback<UserLoginEntity> {
    /**
     * Defaults to true; setSaveSession(false) lets the result pass through without changing the
     * stored session.
     */
    public boolean saveSession = true;

    public UserLoginCallback(BasePresenter presenter, int requestCode) {
        super(presenter, requestCode);
    }

    @Override
    public void onResult(@NonNull HttpCallbackBase.Result2<UserLoginEntity> result) {
        // All four checks must hold for the update; super.onResult runs either way and afterwards,
        // so the base class sees any session update already applied.
        if (saveSession
            && result.isSuccess()
            && null != result.getData()
            && null != result.getData().data) {
            SessionManager.getInstance().updateUserInfo(result.getData().data);
        }
        super.onResult(result);
    }

    public void setSaveSession(boolean saveSession) {
        this.saveSession = saveSession;
    }
}
