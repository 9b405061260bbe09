package callback;

/**
 * The callback that the new VOD page's player control
 * (play.velvivex.module.player.layer.player.PlayerControl) takes through setPlayerCallback.
 * Nothing in the tree calls a member of it, so it declares none.
 */
public interface PlayerCallback {
}
