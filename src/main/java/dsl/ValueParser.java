package dsl;

/**
 * Reads the values of the dynamic-view DSL.
 */
public final class ValueParser {

    private ValueParser() {
    }

    /**
     * A number as written in the DSL ("1", "0.5", "12dp"): a unit after the number is ignored;
     * 0 when there is no number.
     */
    public static float parseFloat(String value) {
        if (value == null) {
            return 0f;
        }
        String s = value.trim();
        int end = 0;
        while (end < s.length() && "+-.0123456789".indexOf(s.charAt(end)) >= 0) {
            end++;
        }
        try {
            return end == 0 ? 0f : Float.parseFloat(s.substring(0, end));
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
