/*
 * Stand-in for com.bilibili.boxing.model.BoxingManager (Boxing image picker, bilibili; no
 * registry serves it).
 */
package com.bilibili.boxing.model;

import com.bilibili.boxing.model.config.BoxingConfig;

/** Holds the configuration of the picker currently started. */
public final class BoxingManager {
    private static final BoxingManager INSTANCE = new BoxingManager();

    private BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG);

    private BoxingManager() {
    }

    public static BoxingManager getInstance() {
        return INSTANCE;
    }

    public BoxingConfig getBoxingConfig() {
        return config;
    }

    public void setBoxingConfig(BoxingConfig config) {
        if (config != null) {
            this.config = config;
        }
    }
}
