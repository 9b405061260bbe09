/*
 * String names of interactive events, with a marker annotation for parameters that hold them.
 * switchViewport and popOverlay repeat the same strings used in VideoCommandNames.
 */
package interactive.listener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class InteractiveEventNames {
    /**
     * Source retention and no members mean the annotation is gone after compiling and enforces no
     * value set.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventName {}

    public static final String switchViewport  = "switchViewport";
    public static final String pluginOverlay   = "pluginOverlay";
    public static final String customOverlay   = "customOverlay";
    public static final String effectsOverlay  = "effectsOverlay";
    public static final String popOverlay      = "popOverlay";
    public static final String interrupt       = "interrupt";
    public static final String switchRole      = "switchRole";
    public static final String countDown       = "countDown";
}
