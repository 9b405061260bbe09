/*
 * Holds the same four flag names with preset values; only flagFour starts true.
 */
package app.flags;

public class DefaultFlags {
    public boolean flagOne = false;
    public boolean flagTwo = false;
    public boolean flagThree = false;
    public boolean flagFour = true;
}
