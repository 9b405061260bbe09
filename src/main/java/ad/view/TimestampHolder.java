/*
 * Mutable wrapper around one long timestamp, readable through the getter or the public field.
 */
package ad.view;

/**
 * 提供一个时间戳对象，方便维护时间戳
 */
public class TimestampHolder {
    public long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
