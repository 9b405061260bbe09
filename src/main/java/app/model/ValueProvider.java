package app.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Provides a value together with a textual description of it.
 */
public interface ValueProvider {

    /**
     * Resolves the value, which may be {@code null}.
     */
    @Nullable
    Object resolveValue();

    /**
     * Human-readable description of the provided value.
     */
    @NotNull
    String describe();
}
