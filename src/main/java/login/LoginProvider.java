package login;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.rallerel.oversea.login_api.entity.UserInfo;

import loginapi.LoginObserver;
import sessionapi.OnSessionChangedListener;

/**
 * The login service that the "/login/provider" route resolves to: whether a user is signed in
 * and a member, who it is, and the way to the login page.
 */
public interface LoginProvider extends IProvider {

    boolean isLogin();

    boolean isVip();

    /** The signed-in user; null when nobody is signed in. */
    UserInfo getUserInfo();

    /** Opens the login page; the result comes back to the caller under {@code requestCode}. */
    void login(Context context, int requestCode);

    /** The app came back to the foreground with this activity on top. */
    void onAppBackToFront(Activity activity);

    /** Checks that the signed-in user's ticket is still valid. */
    void checkTicket(Activity activity);

    /** Whether the signed-in user has bound a phone number. */
    boolean isPhoneBound();

    /** Signs the user out. */
    void logout();

    /** Forgets the signed-in session without signing out on the server. */
    void clearSession();

    /** Replaces the signed-in user's info, as a web page reported it. */
    void updateUserInfo(UserInfo userInfo);

    /** Reloads the signed-in user's info. */
    void refresh();

    void setDeviceToken(String deviceToken);

    void setSessionId(String sessionId);

    /** The listener hears each change of the signed-in user. */
    void addSessionListener(OnSessionChangedListener listener);

    /** The listener no longer hears the changes of the signed-in user. */
    void removeSessionListener(OnSessionChangedListener listener);

    /** The observer hears how the next login action (a sign-out) ends. */
    void addListener(LoginObserver observer);

    /** Opens the signed-in user's own page. */
    void openUserCenter(Activity activity);
}
