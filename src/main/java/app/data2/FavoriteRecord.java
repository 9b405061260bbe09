/*
 * Holds a record with an id, title, subtitle, timestamp and count, which DaoSession registers with
 * FavoriteDao. It has three constructors: one sets every field, one sets none, and one sets only
 * the id. Fields a constructor does not set stay null, because all of them are boxed or strings.
 */
package app.data2;

public class FavoriteRecord {
    public Long recordId;
    public String title;
    public String subtitle;
    public Long timestamp;
    public Integer count;

    public Long getTimestamp() {
        return this.timestamp;
    }

    public Long getRecordId() {
        return this.recordId;
    }

    public String getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public Integer getCount() {
        return this.count;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public FavoriteRecord(Long recordId, String title, String subtitle, Long timestamp, Integer count) {
        this.recordId = recordId;
        this.title = title;
        this.subtitle = subtitle;
        this.timestamp = timestamp;
        this.count = count;
    }

    public FavoriteRecord() {
    }

    public FavoriteRecord(Long recordId) {
        this.recordId = recordId;
    }
}
