/*
 * Registers the theme maps' color, string and icon tables with ColorResolver in a static
 * initializer, which runs before the first call to createInitializer. That method then returns a
 * new ViewFactory on each call.
 */
package app.theme;

import app.dynamicview.binding.ViewFactory;

import app.dsl.card.ColorResolver;

public class ThemeInitializer {

    static {
        ColorResolver.addColorNames(ThemeResourceMaps.colorByHex);
        ColorResolver.addStringResources(ThemeResourceMaps.exchangeTextIds);
        ColorResolver.addExternalColors(ThemeResourceMaps.channelIconIds);
    }

    public static ViewFactory createInitializer() {
        return new ViewFactory();
    }
}
