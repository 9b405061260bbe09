package app.data2;

/**
 * Row of the bowl playback record table; only its key is stored.
 */
public class BowlPlaybackRecordEntity {
    public Long id;
}
