/*
 * Startup initializer that starts the layer info request on the shared LayerConfig singleton and
 * returns that same instance as its result. It declares no other initializers that must run first.
 */
package com.rallerel.oversea.main.common.layerconf.startup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.rallerel.imgo.util.startup.BaseInitializer;
import com.rallerel.oversea.main.common.layerconf.LayerConfig;

import java.util.Collections;
import java.util.List;

public class LayerConfigInitializer extends BaseInitializer<LayerConfig> {

    @Override
    public LayerConfig createStartUp(Context context) {
        // The request is issued before the instance is returned, so it starts as part of startup
        // rather than on first use.
        LayerConfig.getInstance().requestLayerInfo();
        return LayerConfig.getInstance();
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
