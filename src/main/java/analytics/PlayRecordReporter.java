package analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the record of the videos whose play started in this process: the player's big-data
 * reporter records each start's video id.
 */
public class PlayRecordReporter {

    public static volatile PlayRecordReporter instance;

    public final List<String> records = new ArrayList<>();

    public static PlayRecordReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (PlayRecordReporter.class) {
                if (instance == null) {
                    instance = new PlayRecordReporter();
                }
            }
        }
        return instance;
    }

    public synchronized void record(String videoId) {
        records.add(videoId);
    }
}
