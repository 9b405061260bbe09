/*
 * Holds one default string constant, equal in value to DefaultConfig's.
 */
package app.defaults;

public class DefaultSettings {

    public static final String DEFAULT_VALUE = "default";
}
