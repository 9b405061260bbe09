/*
 * Mutable options for definition switching: an enabled flag defaulting to true and an int
 * definition. The with-methods set a field on this same instance and return it for chaining.
 */
package app.tellato.player;

import org.jetbrains.annotations.NotNull;

public final class DefinitionSwitchConfig {

    public boolean enabled = true;

    public int definition = 1;


    public int getDefinition() {
        return definition;
    }
    @NotNull
    public DefinitionSwitchConfig withDefinition(int definition) {
        this.definition = definition;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @NotNull
    public DefinitionSwitchConfig withEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
