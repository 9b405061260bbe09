/*
 * Draws a single PlayInfoModule, which is passed as a non-null argument.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.render;

import org.jetbrains.annotations.NotNull;

public interface PlayInfoRenderer {

    void render(@NotNull PlayInfoModule module);
}
