/*
 * Mutable holder pairing a timestamp with a level and an index.
 */
package ads2;

public class TimestampInfo {
    public int level;
    public long timestamp;
    public int index;

    public TimestampInfo(long timestamp,int level,int index) {
        this.timestamp =timestamp;
        this.level = level;
        this.index = index;
    }
}
