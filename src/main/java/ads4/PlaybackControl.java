package ads4;

/**
 * Durations and positions are ints here, unlike the longs in VideoMireVel.
 */
public interface PlaybackControl {
    void play();

    void stop();

    void resume();

    boolean isPlaying();

    int getDuration();

    int getCurrentPosition();
}
