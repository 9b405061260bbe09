package feed;

import android.content.Context;

import java.util.UUID;

/**
 * Reports a page's series of feed plays under the feed session.
 */
public class SeriesReporter {

    private final Context context;

    public SeriesReporter(Context context) {
        this.context = context;
    }

    /**
     * Starts a new series: the session takes a new id, keeping its source and series index.
     */
    public void restart() {
        FeedSession.getInstance().setSessionId(UUID.randomUUID().toString());
    }
}
