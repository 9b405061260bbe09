package feed;

/**
 * The feed's play session, shared by the pages that play a series of feed videos: its id, where
 * it started, the index of the series within it and the parameters of the last play.
 */
public class FeedSession {

    private static final FeedSession INSTANCE = new FeedSession();

    private String sessionId;
    private String source;
    private int seriesIndex;
    private String playParams;

    public static FeedSession getInstance() {
        return INSTANCE;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getSeriesIndex() {
        return seriesIndex;
    }

    public void setSeriesIndex(int seriesIndex) {
        this.seriesIndex = seriesIndex;
    }

    public String getPlayParams() {
        return playParams;
    }

    public void setPlayParams(String playParams) {
        this.playParams = playParams;
    }
}
