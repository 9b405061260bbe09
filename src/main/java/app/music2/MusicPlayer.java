/*
 * Declares MusicPlayer as a subclass that adds nothing to BasePlayer.
 */
package app.music2;

import player.BasePlayer;

public class MusicPlayer extends BasePlayer {
}
