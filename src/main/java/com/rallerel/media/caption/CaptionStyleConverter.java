package com.rallerel.media.caption;

import android.graphics.Color;
import android.view.accessibility.CaptioningManager;

/**
 * The system caption style (Settings > Accessibility > Captions) as the colours the subtitle view
 * uses. Colours the user left unset fall back to white text on a transparent background.
 */
public class CaptionStyleConverter {

    public final int foregroundColor;
    public final int backgroundColor;

    private CaptionStyleConverter(int foregroundColor, int backgroundColor) {
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
    }

    public static CaptionStyleConverter from(CaptioningManager.CaptionStyle style) {
        if (style == null) {
            return new CaptionStyleConverter(Color.WHITE, Color.TRANSPARENT);
        }
        int fg = style.hasForegroundColor() ? style.foregroundColor : Color.WHITE;
        int bg = style.hasBackgroundColor() ? style.backgroundColor : Color.TRANSPARENT;
        return new CaptionStyleConverter(fg, bg);
    }
}
