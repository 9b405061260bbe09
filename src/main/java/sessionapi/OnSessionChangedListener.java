package sessionapi;

import androidx.annotation.Nullable;

import com.rallerel.oversea.login_api.entity.UserInfo;

/**
 * Told by SessionManager whenever the signed-in user's information changes, including sign-in
 * and sign-out (then {@code userInfo} is null or not logged in).
 */
public interface OnSessionChangedListener {

    void onUserInfoChanged(@Nullable UserInfo userInfo);
}
