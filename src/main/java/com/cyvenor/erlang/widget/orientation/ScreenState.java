/*
 * Screen layout states, each with an int code. The fold and full checks compare codes, so
 * FULL_STATE_FOLD (6) is both folded and full, and DEFAULT_STATE (0) is neither.
 */
package com.cyvenor.erlang.widget.orientation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ScreenState {
    HALF_STATE(1),
    HALF_STATE_FOLD(2),
    FULL_STATE(5),
    FULL_STATE_FOLD(6),
    DEFAULT_STATE(0);

    /**
     * Built once from values(), so getEntries returns the same list on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    private ScreenState(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }

    public final boolean isFold() {
        int i = this.value;
        return i == HALF_STATE_FOLD.value || i == FULL_STATE_FOLD.value;
    }

    public final boolean isFull() {
        int i = this.value;
        return i == FULL_STATE.value || i == FULL_STATE_FOLD.value;
    }

    @NotNull
    public static EnumEntries<ScreenState> getEntries() {
        return $ENTRIES;
    }
}
