package imasdk;

import android.content.Context;

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;

/**
 * Process-wide holder of the IMA SDK's factory and settings, so every IMA ad load of the player
 * shares one factory and one settings object. {@link #initialize} creates them once; until then
 * the getters return null.
 */
public final class AdSdkManager {

    private static final AdSdkManager INSTANCE = new AdSdkManager();

    private ImaSdkFactory imaSdkFactory;
    private ImaSdkSettings imaSdkSettings;

    private AdSdkManager() {
    }

    public static AdSdkManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isInitialized() {
        return imaSdkFactory != null && imaSdkSettings != null;
    }

    /** Creates the factory and its settings; a second call keeps the first ones. */
    public synchronized void initialize(Context context) {
        if (isInitialized()) {
            return;
        }
        imaSdkFactory = ImaSdkFactory.getInstance();
        imaSdkSettings = imaSdkFactory.createImaSdkSettings();
    }

    public synchronized ImaSdkFactory getImaSdkFactory() {
        return imaSdkFactory;
    }

    public synchronized ImaSdkSettings getImaSdkSettings() {
        return imaSdkSettings;
    }
}
