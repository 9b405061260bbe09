/*
 * Mutable message passed to TabHost.dispatchEvent: a fixed name set once in the constructor, plus
 * open public fields of several types that senders fill and receivers read.
 */
package app.events;

public class MessageData {
    public final String name;

    public int index;
    public long timestamp;
    public String text;
    public String[] texts;
    public int[] ints;
    public boolean flag;
    public boolean[] flags;
    public Object payload;
    public Object[] payloads;
    public float ratio;

    public MessageData(String name) {
        this.name = name;
    }
}
