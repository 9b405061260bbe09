/*
 * Callback for a red-dot change, receiving the related CubeResource or null.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control.cube;

import org.jetbrains.annotations.Nullable;

import app.model2.CubeResource;

public interface RedDotChangeListener {
    void onRedDotChanged(@Nullable CubeResource resource);
}
