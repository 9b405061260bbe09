/*
 * Called when a template is parsed; the theme it receives may be null.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.render;

import annotations.Nullable2;

public interface PlayInfoTemplateListener {
    void onTemplateParsed(@Nullable2 PlayInfoData.Template.Theme theme);
}
