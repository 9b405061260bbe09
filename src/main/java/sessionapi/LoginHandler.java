package sessionapi;

import view.ResultView;

/**
 * Receives the outcome of a login-session request (such as logging out): success, or the error
 * code and text.
 */
public interface LoginHandler extends ResultView {
}
