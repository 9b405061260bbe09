/*
 * Read-only contract for an item that exposes a non-null label, a non-null description and an
 * enabled flag.
 */
package app.appcheck;

import org.jetbrains.annotations.NotNull;

public interface ValueInfo {
    @NotNull
    String getLabel();

    @NotNull
    String getDescription();

    boolean isEnabled();
}
