/*
 * Carries one mutable flag, ready, which defaults to false.
 */
package app.player.state;

public final class SourceFlags {
    public boolean ready;

}
