/*
 * Mutable holder of two public boolean flags and an int limit, with no logic.
 */
package app.config9;

public class Options2 {
    public boolean active;
    public boolean verbose;
    public int limit;
}
