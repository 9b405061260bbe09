/*
 * Holds a name and an integer value. Both can be set through public fields, through setters, or
 * through a constructor that parses the value from text.
 */
package app.config;

public class ParsedValue {
    public String name;
    public int value;

    public static final int KIND_ZERO = 0;
    public static final int KIND_ONE = 1;
    public static final int KIND_TWO = 2;
    public static final int KIND_THREE = 3;

    public ParsedValue() {}

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }
    public void setValue(int value) {
        this.value = value;
    }

    public ParsedValue(String name, String value) {
        this.name = name;
        // If Integer.parseInt rejects the string, including null, the exception is printed and
        // value keeps its default of 0.
        try {
            this.value = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
