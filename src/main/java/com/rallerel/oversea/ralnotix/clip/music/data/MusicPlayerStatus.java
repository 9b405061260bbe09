/*
 * Mutable holder for player state: the prepared, playing and completion flags, the current music
 * id and the quality. The public fields start as false or null. toString labels the flags
 * isPrepared, isPlaying and isCompletion.
 */
package com.rallerel.oversea.ralnotix.clip.music.data;

public class MusicPlayerStatus {
    public boolean prepared;
    public boolean playing;
    public boolean completion;
    public String musicId;
    public String currentQuality;

    @Override
    public String toString() {
        return "MusicPlayerStatus{" +
            "isPrepared=" + prepared +
            ", isPlaying=" + playing +
            ", isCompletion=" + completion +
            ", musicId='" + musicId + '\'' +
            ", currentQuality='" + currentQuality + '\'' +
            '}';
    }
}
