/*
 * Page states LOADING, ERROR and EMPTY. getEntries exposes them as Kotlin EnumEntries, built once
 * from values() when the class loads.
 */
package com.rallerel.oversea.play.velvivex.module.player.data.uistates;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PageState {
    LOADING,
    ERROR,
    EMPTY;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PageState> getEntries() {
        return $ENTRIES;
    }
}
