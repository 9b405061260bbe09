package player;

/**
 * Base of the app's media players.
 */
public class BasePlayer {
}
