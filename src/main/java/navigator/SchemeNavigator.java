package navigator;

import android.content.Context;
import android.os.Bundle;

import com.rallerel.oversea.main.delegate.MainGatekeeper;

import route.Router;

/**
 * Hands a scheme host that the main page itself serves (home, channel, search ...) to the main
 * page: it opens the main activity with the host and its data, and the main page's
 * {@code OutSideJumpDelegate} dispatches them to the {@link MainGatekeeper.Executable} that
 * serves the host.
 */
public final class SchemeNavigator {

    private static final String MAIN_PATH = "/main/MainActivity";

    private SchemeNavigator() {
    }

    public static void navigate(Context context, String host, Bundle extras) {
        new Router.RouterBuilder()
                .withPath(MAIN_PATH)
                .withString(MainGatekeeper.Executable.FACADE_EXECUTE_HOST, host)
                .withBundle(MainGatekeeper.Executable.FACADE_EXECUTE_DATA, extras)
                .build2()
                .navigateFrom(context);
    }
}
