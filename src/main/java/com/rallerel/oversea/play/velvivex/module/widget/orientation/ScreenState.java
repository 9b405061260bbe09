/*
 * Each screen state carries a fixed int code, and one check groups the four magic-cube codes.
 * getEntries returns the Kotlin entries list built from values().
 */
package com.rallerel.oversea.play.velvivex.module.widget.orientation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ScreenState {
    HALF_STATE(1), FOLD_STATE(5),
    MAGIC_CUBE_STATE_FOLD(8), MAGIC_CUBE_STATE_FOLD_VERTICAL(9), MAGIC_CUBE_STATE_PORT(
            10), MAGIC_CUBE_STATE_LAND(11),
    SPLIT_STATE(13), FULL_STATE(18), PIP_STATE(21);//小窗

    private static final EnumEntries<ScreenState> $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Distinct for each constant and set once in the constructor.
     */
    private final int state;

    ScreenState(int state) {
        this.state = state;
    }

    public final int getState() {
        return state;
    }

    /**
     * True only for codes 8, 9, 10 and 11; FULL_STATE, with code 18, yields false.
     */
    public final boolean isMagicCubeState() {
        return this.state == MAGIC_CUBE_STATE_FOLD.state ||
                this.state == MAGIC_CUBE_STATE_PORT.state ||
                this.state == MAGIC_CUBE_STATE_LAND.state ||
                this.state == MAGIC_CUBE_STATE_FOLD_VERTICAL.state;
    }

    @NotNull
    public static EnumEntries<ScreenState> getEntries() {
        return $ENTRIES;
    }
}
