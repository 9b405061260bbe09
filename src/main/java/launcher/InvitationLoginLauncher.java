package launcher;

import android.app.Activity;

/**
 * Starts the sign-in by invitation, which runs on the account server's side; that server can't be
 * had here, so nothing starts and no one is signed in: the login page waits for a session change
 * that does not come, until the user leaves it.
 */
public final class InvitationLoginLauncher {

    private InvitationLoginLauncher() {
    }

    public static void launch(Activity activity) {
    }
}
