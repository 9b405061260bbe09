package auth;

import loginapi.LoginObserver;

/**
 * A LoginObserver that hears nothing until a subclass overrides the ends it needs (the settings
 * dialog helper's sign-out overrides both).
 */
public class LoginCallbackAdapter implements LoginObserver {

    @Override
    public void onSucceed() {
    }

    @Override
    public void onFailed(int code, String msg) {
    }
}
