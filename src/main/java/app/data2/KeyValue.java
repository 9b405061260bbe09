/*
 * Pairs a Long key with a String value; both start null under the no-argument constructor and can
 * be set through the setters.
 */
package app.data2;

public final class KeyValue {

    public Long key;

    public String value;

    public String getValue() {
        return value;
    }

    public Long getKey() {
        return key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setKey(Long key) {
        this.key = key;
    }

    public KeyValue() {
    }

    public KeyValue(Long key, String value) {
        this.key = key;
        this.value = value;
    }
}
