/*
 * Empty final class with no members; it cannot be subclassed.
 */
package com.mirevio.caltebex.player.core;

public final class PlayerDefaults {
}
