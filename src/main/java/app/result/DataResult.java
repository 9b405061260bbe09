package app.result;

/**
 * What a fetch returned: its data, or the error it ended with.
 *
 * @param <T> the type of the data
 */
public class DataResult<T> {
}
