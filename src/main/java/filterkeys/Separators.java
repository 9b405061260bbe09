package filterkeys;

/**
 * Separators of a filter string, the selected tags of the content library written as
 * {@code key=value} pairs joined by {@code &}. Items are split with TextUtils.split, which takes a
 * regular expression, so each separator is a character with no regex meaning.
 */
public final class Separators {

    /** Joins two key/value pairs; one character long. */
    public static final String ITEM_SEPARATOR = "&";

    /** Written before each pair when a filter string is built; the first one is dropped. */
    public static final String PAIR_PREFIX = ITEM_SEPARATOR;

    /** Separates a key from its value. */
    public static final String KEY_VALUE_SEPARATOR = "=";

    private Separators() {
    }
}
