package app.prefs;

/**
 * <p>
 * A preference value.
 * <p>
 * A preference value is an object which can hold a particular value. It can be of any type and
 * is based on any storage system. It must be able to serialize the object in order to store it
 * in the underlying data storage system.
 */
public interface Preference<T> {
    /**
     * Retrieve the preference value, if available.
     * <p>
     * Calling this method may execute blocking I/O operations, depending on the underlying storage.
     *
     * @return the value hold in the preference.
     */
    T get();

    /**
     * Update the preference value.
     * <p>
     * Calling this method may execute blocking I/O operations, depending on the underlying storage.
     *
     * @param preference the new preference value.
     */
    void set(T preference);

    /**
     * Clear the preference value.
     */
    void clear();
}
