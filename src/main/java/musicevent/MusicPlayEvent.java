package musicevent;

import eventbus.BaseEvent;

/**
 * An event of the music player, posted on its own bus; its type says what happened (such as
 * "release_music_play" when the player and its lyrics are released).
 */
public class MusicPlayEvent extends BaseEvent {
}
