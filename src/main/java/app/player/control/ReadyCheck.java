/*
 * Single-method interface through which an implementer reports whether it is ready.
 */
package app.player.control;

public interface ReadyCheck {

    boolean isReady();
}
