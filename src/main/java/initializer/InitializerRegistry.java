package initializer;

import android.content.Context;
import android.util.Log;

import androidx.startup.AppInitializer;
import androidx.startup.Initializer;

/**
 * Runs an androidx.startup Initializer for the app: its dependencies first, and each
 * initializer once per process (AppInitializer keeps the results).
 */
public final class InitializerRegistry {

    public static final String TAG = "InitializerRegistry";

    private InitializerRegistry() {
    }

    /**
     * Initializes {@code initializerClass}, which must be an {@link Initializer} with a
     * no-argument constructor; any other class is logged and skipped.
     */
    @SuppressWarnings("unchecked")
    public static void register(Context context, Class<?> initializerClass) {
        if (initializerClass == null || !Initializer.class.isAssignableFrom(initializerClass)) {
            Log.w(TAG, "not an Initializer: " + initializerClass);
            return;
        }
        AppInitializer.getInstance(context.getApplicationContext())
                .initializeComponent((Class<? extends Initializer<Object>>) initializerClass);
    }
}
