/*
 * Mutable description of one video: its identity, url, cover, size and live flag, plus optional
 * metadata such as tags, language, time range, speed and volume.
 */
package app.source;

import java.util.List;

public class VideoInfo2 {

    public String id;

    public String title;

    public String url;

    public String cover;

    public int width;

    public int height;

    public int type;

    public boolean isLive;

    public String label;

    public List<String> tags;

    public String language;

    public String format;

    public long startTime;

    public long endTime;

    public float speed = 0.0f;

    public float volume = 0.0f;

    /**
     * Sets only these seven fields. The rest stay at Java defaults, so speed and volume start at
     * zero and tags is null.
     */
    public VideoInfo2(String id, String title, String url, boolean isLive,String cover, int width, int height) {
        this.title = title;
        this.url = url;
        this.isLive = isLive;
        this.cover = cover;
        this.id = id;
        this.width = width;
        this.height = height;
    }
}
