/*
 * Declares one shared string constant for the music player package.
 */
package app.music2;

public interface MusicPlayConstants {

    String RELEASE_MUSIC_PLAY = "release_music_play";

}
