package feed;

import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;

import java.util.HashMap;
import java.util.Map;

import app.data2.DownloadTaskInfo;

/**
 * The feed pages' events: the rows shown and the downloads added, sent as custom player events.
 */
public class FeedReporter {

    private static FeedReporter instance;

    public static synchronized FeedReporter getInstance() {
        if (instance == null) {
            instance = new FeedReporter();
        }
        return instance;
    }

    /**
     * Drops the reporter when its page closes; the next page gets a new one.
     */
    public void release() {
        synchronized (FeedReporter.class) {
            instance = null;
        }
    }

    /**
     * @param feeds the shown rows, a JSON array of their vid and fdparam
     */
    public void reportFeedShow(String vid, String plId, String feeds) {
        Map<String, String> params = new HashMap<>();
        params.put("vid", vid);
        params.put("plid", plId);
        params.put("feeds", feeds);
        PlayerStatisticReporter.getInstance().reportCustomEvent("feed_show", params, null);
    }

    public void reportDownload(DownloadTaskInfo info, String message) {
        Map<String, String> params = new HashMap<>();
        params.put("vid", String.valueOf(info.getVideoId()));
        params.put("plid", info.getPlId());
        params.put("msg", message);
        PlayerStatisticReporter.getInstance().reportCustomEvent("feed_download", params, null);
    }
}
