/*
 * Holds string constants naming overlays, where each value is spelled exactly like its field name,
 * plus a nested marker annotation with no members.
 */
package com.velroZo.callback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OverlayNames {
    public static final String popOverlay = "popOverlay";
    public static final String customOverlay = "customOverlay";
    public static final String effectsOverlay = "effectsOverlay";
    public static final String countDown = "countDown";
    public static final String interrupt = "interrupt";
    public static final String pluginOverlay = "pluginOverlay";
    public static final String switchRole = "switchRole";
    public static final String switchViewport = "switchViewport";

    /**
     * SOURCE retention discards this annotation after compilation, so reflection can never see it
     * at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Tag {
    }

}
