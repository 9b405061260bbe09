/*
 * Runs as an AndroidX Startup initializer: through BaseInitializer's createStartUp it starts
 * MobileConfigManager's config fetch with the given context and returns the singleton. Its empty
 * dependency list means it waits on no other initializer.
 */
package com.cyvenor.oversea.setting.mobile;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.rallerel.imgo.util.startup.BaseInitializer;

import java.util.Collections;
import java.util.List;

public class MobileConfigInitializer extends BaseInitializer<MobileConfigManager> {
    @Override
    public MobileConfigManager createStartUp(Context context) {
        MobileConfigManager.getInstance().init(context);
        return MobileConfigManager.getInstance();
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
