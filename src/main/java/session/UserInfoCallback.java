package session;

import com.rallerel.oversea.session.entity.UserLoginEntity;

import presenter.BasePresenter;
import presenter.MessageCallback;

/**
 * The answer to a GetUserInfo request: the user's entity is posted to the presenter under the
 * given message code. Without a presenter the answer is only received, not delivered.
 */
public class UserInfoCallback extends MessageCallback<UserLoginEntity> {

    public UserInfoCallback(BasePresenter presenter, int what) {
        super(presenter, what);
    }
}
