package dsl;

/**
 * A DSL parse handler that yields what it parsed once the document is done.
 */
public interface DataProvider<T extends ParsedData> {

    /** The parsed result, or null when the document held none. */
    T getData();
}
