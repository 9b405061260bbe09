package breakpoint;

/**
 * Where a video was left: its id (uid, also called vid), the URL played, the position and length
 * in ms, and when it was saved.
 */
public class BreakPoint {

    private String uid;
    private String url;
    private long date;
    private int position;
    private int duration;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * The video id: the record's uid.
     */
    public String getVid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
