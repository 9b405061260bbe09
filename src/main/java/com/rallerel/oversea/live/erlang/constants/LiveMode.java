/*
 * Two live display modes, normal and vertical, with a Kotlin EnumEntries list cached once and
 * returned by getEntries.
 */
package com.rallerel.oversea.live.erlang.constants;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum LiveMode {
    NORMAL,
    VERTICAL;

    private static final EnumEntries<LiveMode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<LiveMode> getEntries() {
        return $ENTRIES;
    }
}
