/*
 * Process-wide holder of the current LiveConfig that answers each ILiveConfig query by delegating
 * to it. It starts with an all-true default and is swapped wholesale by updateLiveConfig.
 */
package com.rallerel.mglive.open;

import com.rallerel.mglive.basic.service.toolkit.common.IProguard;

public class LiveConfigManager implements IProguard,ILiveConfig {

    private static volatile LiveConfigManager sInstance;

    private LiveConfigManager() {
    }

    public static LiveConfigManager getInstance() {
        // Double-checked locking: the volatile field lets this unsynchronized check see a fully
        // built instance, and the inner check stops two threads that both passed here from
        // creating two.
        if (sInstance == null) {
            synchronized (LiveConfigManager.class) {
                if (sInstance == null) {
                    sInstance = new LiveConfigManager();
                }
            }
        }
        return sInstance;
    }

    private LiveConfig mLiveConfig = new LiveConfig.Builder().build();

    @Override
    public boolean enableArtistDetails() {
        return mLiveConfig.enableArtistDetails();
    }

    @Override
    public boolean enableTop() {
        return mLiveConfig.enableTop();
    }

    @Override
    public boolean enableIcons() {
        return mLiveConfig.enableIcons();
    }

    @Override
    public boolean enableAvata() {
        return mLiveConfig.enableAvata();
    }

    @Override
    public boolean enableFollow() {
        return mLiveConfig.enableFollow();
    }

    public void updateLiveConfig(LiveConfig builder) {
        // Replaces the reference rather than copying values. It expects a non-null config, since
        // every getter dereferences it.
        this.mLiveConfig = builder;
    }
}
