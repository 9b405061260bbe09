/*
 * Plain data holder for one record's fields; header starts as a 41-byte array and every other
 * field starts at its default.
 */
package app.p2p;

public class RecordInfo {
    public int count;
    public String name;
    public int type;
    public long size;
    public byte[] header = new byte[41];
    public byte version;
    public int flags;
    public int status;
    public long offset;
    public long length;
    public long duration;
    public long timestamp;
    public String path;
}
