package dynamicutil;

import app.util7.StringUtils2;

/**
 * Numbers in the attribute strings of the dynamic layouts.
 */
public final class FloatParser {

    private FloatParser() {
    }

    /** The float in {@code value}, or 0 when it is not one. */
    public static float parseFloat(String value) {
        return StringUtils2.parseFloatSafe(value);
    }
}
