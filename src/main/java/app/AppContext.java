package app;

import android.content.Context;

/**
 * The application context under the names the player pages use; {@link app.core.AppContext}
 * holds it.
 */
public final class AppContext {

    private AppContext() {
    }

    public static Context getContext() {
        return app.core.AppContext.getContext();
    }

    public static Context get() {
        return app.core.AppContext.getContext();
    }

    public static Context getInstance() {
        return app.core.AppContext.getContext();
    }

    public static Context context() {
        return app.core.AppContext.getContext();
    }
}
