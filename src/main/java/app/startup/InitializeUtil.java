/*
 * Runs startup initializers chosen by scene from the meta-data of InitializationProvider in the
 * app's own package. Each meta-data key is a class name and its value is the scene; matching
 * classes that extend BaseInitializer are either handed to InitializerRegistry or instantiated and
 * created on the spot. A failure for one class is logged and the loop moves on, while a missing
 * provider ends the run with a warning.
 */
package app.startup;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.text.TextUtils;
import android.util.Log;

import androidx.startup.Initializer;

import com.rallerel.imgo.util.startup.BaseInitializer;
import com.cyvenor.oversea.setting.startup.InitializationProvider;

import java.lang.reflect.InvocationTargetException;

import initializer.InitializerRegistry;

public class InitializeUtil {

    public static final String TAG = "InitializeUtil";

    public static void initialize(Context context, String scene) {
        // Always creates initializers directly rather than registering them.
        initializeProviders(context, scene, false);
    }

    /**
     * Creates every initializer declared in the provider meta-data for the given scene,
     * or hands it to the registry when useRegistry is set.
     */
    public static void initializeProviders(Context context, String scene, boolean useRegistry) {
        Log.d(TAG, "==========initialize: " + scene + "============");
        PackageManager packageManager = context.getPackageManager();
        ComponentName componentName =
                new ComponentName(
                        context.getPackageName(), InitializationProvider.class.getName());

        try {
            ProviderInfo providerInfo = packageManager.getProviderInfo(componentName, PackageManager.GET_META_DATA);
            Log.d(TAG, "initialize: size=" + providerInfo.metaData.keySet().size());
            // Iteration follows the Bundle's key set, so no ordering between initializers is
            // imposed here.
            for (String className : providerInfo.metaData.keySet()) {
                String sceneTmp = providerInfo.metaData.getString(className);
                // getString yields null for a non-string value, so such a key matches only a null
                // scene.
                if (TextUtils.equals(sceneTmp, scene)) {
                    try {
                        Class<?> clazz = Class.forName(className);
                        // Classes that are not BaseInitializer subtypes are skipped without a log
                        // line.
                        if (BaseInitializer.class.isAssignableFrom(clazz)) {
                            if (useRegistry) {
                                InitializerRegistry.register(context, clazz);
                                Log.d(TAG, "InitManager: className=" + className+ ",scene=" + sceneTmp);
                            } else {
                                try {
                                    // Needs an accessible no-argument constructor; reflection
                                    // failures are caught below and logged.
                                    Initializer<?> initializer = (Initializer<?>) clazz.getDeclaredConstructor().newInstance();
                                    initializer.create(context);
                                    Log.d(TAG, "initializer: className=" + initializer.getClass() + ",scene=" + sceneTmp);
                                } catch (IllegalAccessException | InstantiationException | InvocationTargetException |
                                         NoSuchMethodException e) {
                                    Log.w(TAG, "initialize: " + Log.getStackTraceString(e));
                                }
                            }
                        }
                    } catch (ClassNotFoundException e) {
                        Log.w(TAG, "initialize: " + Log.getStackTraceString(e));
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "initialize: " + Log.getStackTraceString(e));
        }
        Log.d(TAG, "==========initialize: end============");
    }
}
