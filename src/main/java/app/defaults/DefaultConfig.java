/*
 * Holds a single string constant for default values.
 */
package app.defaults;

/**
 * Its only member is one public static constant, so the class is never needed as an instance.
 */
public class DefaultConfig {
    public static final String DEFAULT_VALUE = "default";
}
