/*
 * Mutable holder of player display state with plain getters and setters; the fields are public, so
 * callers may also read and write them directly, bypassing the accessors.
 */
package app.player.state2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlayerStateHolder {
    public boolean visible;

    @Nullable
    public String title;

    @Nullable
    public String subtitle;

    public boolean expanded;

    public boolean locked;

    public final boolean isVisible() {
        return visible;
    }

    @Nullable
    public final String getTitle() {
        return title;
    }

    @Nullable
    public final String getSubtitle() {
        return subtitle;
    }

    public final boolean isExpanded() {
        return expanded;
    }

    public final boolean isLocked() {
        return locked;
    }

    public final void setVisible(boolean v) {
        visible = v;
    }

    public final void setTitle(@Nullable String s) {
        title = s;
    }

    public final void setSubtitle(@Nullable String s) {
        subtitle = s;
    }

    public final void setExpanded(boolean b) {
        expanded = b;
    }

    public final void setLocked(boolean b) {
        locked = b;
    }

    /**
     * Clears visibility, both texts and the lock but leaves expanded untouched, so after a reset
     * the panel keeps whatever expanded state it had.
     */
    public final void reset() {
        visible = false;
        title = null;
        subtitle = null;
        locked = false;
    }

    /**
     * The body is empty, so calling this leaves every field exactly as it was.
     */
    public final void clearAll() {
    }

    /**
     * Holds two int mode constants and a Companion singleton instance created once at class load.
     */
    public static final class PlayerMode {
        @NotNull
        public static final PlayerMode Companion = new PlayerMode();
        public static final int MODE_1 = 1;
        public static final int MODE_2 = 2;
    }
}
