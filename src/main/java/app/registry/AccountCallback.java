/*
 * Declares the account operations an implementation supplies: login-state query, starting login
 * with a context and type, logout, and login result delivery.
 */
package app.registry;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * 账号回调接口。
 */
public interface AccountCallback {

    boolean isLoggedIn();

    void startLogin(@Nullable Context context, int type);

    /** 发起登出 */
    void logout();

    void onLoginFinished(int resultCode);
}
