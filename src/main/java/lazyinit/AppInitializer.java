package lazyinit;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.util.Log;

import androidx.startup.InitializationProvider;

import initializer.InitializerRegistry;

/**
 * Runs the app's androidx.startup initializers, the ones named in the meta-data of the
 * manifest's {@link InitializationProvider}, from a later point than the process start (the main
 * page hands it to the idle queue). Each runs once per process, so those already run are skipped.
 */
public final class AppInitializer {

    public static final String TAG = "AppInitializer";
    /** The meta-data value that marks an initializer entry. */
    public static final String STARTUP_MARKER = "androidx.startup";

    public final Application application;

    private AppInitializer(Application application) {
        this.application = application;
    }

    public static AppInitializer with(Application application) {
        return new AppInitializer(application);
    }

    public void init() {
        Bundle metaData;
        try {
            ProviderInfo info = application.getPackageManager().getProviderInfo(
                    new ComponentName(application, InitializationProvider.class), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "no startup provider in the manifest");
            return;
        }
        if (metaData == null) {
            return;
        }
        for (String name : metaData.keySet()) {
            if (!STARTUP_MARKER.equals(metaData.getString(name))) {
                continue;
            }
            try {
                InitializerRegistry.register(application, Class.forName(name));
            } catch (ClassNotFoundException e) {
                Log.w(TAG, "initializer not found: " + name);
            }
        }
    }
}
