/*
 * Holds an eagerly created shared instance and one constant endpoint URL string, with no behavior
 * of its own.
 */
package app.player.config;

import org.jetbrains.annotations.NotNull;

public final class CollectConfig {

    @NotNull
    public static final CollectConfig instance = new CollectConfig();

    @NotNull
    public static final String collectCheckUrl = "https://api.example/sub/collect/check";
}
