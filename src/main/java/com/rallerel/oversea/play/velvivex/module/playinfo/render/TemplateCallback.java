/*
 * Single-method listener that receives a theme, which may be null.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.render;

import org.jetbrains.annotations.Nullable;

public interface TemplateCallback {
    void onTemplate(@Nullable PlayInfoData.Template.Theme theme);
}
