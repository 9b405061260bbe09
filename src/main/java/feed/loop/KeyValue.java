/*
 * Pairs a key with an untyped value; of builds one in a single call.
 */
package feed.loop;

public class KeyValue {
    public String key;
    public Object value;

    public static KeyValue of(String key, Object value) {
        KeyValue obj = new KeyValue();
        obj.key = key;
        obj.value = value;
        return obj;
    }
}
