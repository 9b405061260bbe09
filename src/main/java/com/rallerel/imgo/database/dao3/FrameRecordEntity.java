/*
 * Holds one frame record as plain mutable fields. They are filled either all at once through the
 * six-argument constructor, or one by one after the no-argument constructor, and nothing is
 * validated.
 */
package com.rallerel.imgo.database.dao3;

public class FrameRecordEntity {
    /**
     * The numeric fields are boxed Long, so any of them may be null, and unboxing a getter result
     * without a check throws NullPointerException.
     */
    private Long recordId;
    private String title;
    private Long duration;
    private Long timestamp;
    private String url;
    private String path;

    /**
     * Arguments follow the field order, and passing null leaves that field null.
     */
    public FrameRecordEntity(Long recordId, String title, Long duration, Long timestamp, String url, String path) {
        this.recordId = recordId;
        this.title = title;
        this.duration = duration;
        this.timestamp = timestamp;
        this.url = url;
        this.path = path;
    }

    public FrameRecordEntity() {
    }

    public Long getRecordId() {
        return this.recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getDuration() {
        return this.duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public Long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
