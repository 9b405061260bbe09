package app.util6;

import app.util7.ParseUtils;

/**
 * Lenient int parsing: {@link ParseUtils#parseIntOrDefault}.
 */
public final class IntParser {

    private IntParser() {
    }

    public static int parseIntOrDefault(String value, int defaultValue) {
        return ParseUtils.parseIntOrDefault(value, defaultValue);
    }
}
