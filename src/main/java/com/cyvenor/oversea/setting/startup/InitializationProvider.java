/*
 * A ContentProvider that serves no data: at creation it only checks that a Context is available.
 * Every query, type lookup, insert, delete and update is rejected with IllegalStateException.
 */
package com.cyvenor.oversea.setting.startup;

import android.annotation.SuppressLint;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.startup.StartupException;

/**
 * StartupException belongs to a restricted androidx.startup API, so the lint warning for using it
 * is suppressed.
 */
@SuppressLint("RestrictedApi")
public final class InitializationProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        // Throwing here stops provider creation instead of letting later code run without a
        // Context.
        if (getContext() == null) {
            throw new StartupException("Context cannot be null");
        }
        // Returning true reports that the provider loaded.
        return true;
    }

    @Override
    public @Nullable
    Cursor query(final @NonNull Uri uri, final @Nullable String[] projection,
                        final @Nullable String selection, final @Nullable String[] selectionArgs,
                        final @Nullable String sortOrder) {
        // Any client that resolves this provider gets an exception rather than an empty cursor.
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public @Nullable
    String getType(final @NonNull Uri uri) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public @Nullable
    Uri insert(final @NonNull Uri uri, final @Nullable ContentValues values) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public int delete(final @NonNull Uri uri, final @Nullable String selection,
                      final @Nullable String[] selectionArgs) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public int update(final @NonNull Uri uri, final @Nullable ContentValues values,
                      final @Nullable String selection, final @Nullable String[] selectionArgs) {
        throw new IllegalStateException("Not allowed.");
    }
}
