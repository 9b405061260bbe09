/*
 * Supplies one HttpClient built from the application context, shared by every caller through
 * INSTANCE.
 */
package com.mirevio.tellato.share;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.core.AppContext;

import app.http.trace.HttpClient;

import org.jetbrains.annotations.NotNull;

public final class ShareClientProvider {
    @NotNull
    public static final ShareClientProvider INSTANCE = new ShareClientProvider();
    @NotNull
    public static final Lazy client$delegate = LazyKt.lazy(() -> createClient());

    public static final HttpClient createClient() {
        return new HttpClient(AppContext.getContext());
    }

    @NotNull
    public final HttpClient getClient() {
        return (HttpClient) client$delegate.getValue();
    }
}
