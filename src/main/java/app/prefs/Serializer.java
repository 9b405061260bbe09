/*
 * Converts values to and from their stored preference strings.
 */
package app.prefs;

public interface Serializer<T> {
    /**
     * Receives null when nothing is stored under the key.
     */
    T deserialize(String replicated);

    String serialize(T value);
}
