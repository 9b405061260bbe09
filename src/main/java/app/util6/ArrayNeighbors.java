package app.util6;

/**
 * Array checks.
 */
public final class ArrayNeighbors {

    private ArrayNeighbors() {
    }

    /** True for a null or empty array. */
    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }
}
