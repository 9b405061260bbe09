/*
 * A CrossbowTarget that keeps named values in a ConcurrentHashMap and returns them as whatever
 * type the caller asks for, through unchecked casts.
 */
package app.crossbow;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

public class CrossbowContext extends CrossbowTarget {
    public Map<String, Object> values;

    public CrossbowContext() {
        values = new ConcurrentHashMap<>();
    }

    @SuppressWarnings("unchecked")
    public <V> V get(String key) {
        return (V) getOrDefault(key, null);
    }

    @SuppressWarnings("unchecked")
    public <V> V getOrDefault(String key, V defaultValue) {
        Object value = null;
        try {
            value = values.get(key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A missing key gives defaultValue, and so does a null key, whose lookup throws inside
        // ConcurrentHashMap and is caught above. A value of the wrong type fails only where the
        // caller uses it.
        if (value == null) {
            value = defaultValue;
        }

        return (V) value;
    }

    @SuppressWarnings("unchecked")
    public <V> V remove(String key) {
        Object value = values.remove(key);
        if (value == null) {
            return null;
        }
        return (V) value;
    }

    public void put(String key, Object value) {
        // ConcurrentHashMap rejects null values, so a null value is turned into a removal rather
        // than a stored entry.
        if (value == null) { // null 视为不存
            remove(key);
            return;
        }
        values.put(key, value);
    }

    @Override
    public String toString() {
        return "PlayerContext{" +
                "mHashMap=" + values +
                '}';
    }
}
