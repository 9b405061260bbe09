/*
 * Holds a single mutable int, so one object can carry a value that any code sharing the reference
 * can change.
 */
package app.bean;

public class IntBean {
    public int value;
}
