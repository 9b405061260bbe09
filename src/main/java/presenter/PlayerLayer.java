package presenter;

/**
 * A view laid over a player page as one of its layers (the live room's control view is one).
 */
public interface PlayerLayer {
}
