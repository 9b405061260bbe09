package com.cyvenor.update.source;

/**
 * The small icon of the site a search result plays from (the media row's source mark). The app
 * ships no source icons, so every source answers 0, which its callers read as "no icon".
 */
public final class PlaySourceIcons {

    private PlaySourceIcons() {
    }

    /** The drawable of the source's icon, or 0 when there is none. */
    public static int getIconRes(String source) {
        return 0;
    }
}
