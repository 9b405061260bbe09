/*
 * Logging contract with one method per level, each taking a tag and message; only error accepts a
 * null message and an optional Throwable.
 */
package svga.log;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Logger2 {
    void debug(@NotNull String tag, @NotNull String message);

    void info(@NotNull String tag, @NotNull String message);

    void warn(@NotNull String tag, @NotNull String message);

    void error(@NotNull String tag, @Nullable String message, @Nullable Throwable throwable);

    void verbose(@NotNull String tag, @NotNull String message);
}
