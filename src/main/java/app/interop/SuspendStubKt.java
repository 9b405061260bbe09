/*
 * Provides one PublishedApi method that ignores its argument and returns null.
 */
package app.interop;

import kotlin.PublishedApi;

import org.jetbrains.annotations.Nullable;

public final class SuspendStubKt {

   
    @PublishedApi
    public static final @Nullable Object stub(@Nullable Object block) {
        return null;
    }
    
}
