/*
 * Declares copy(), which subclasses implement to return a Prototype.
 */
package app.report9;

public abstract class Prototype {
    public abstract Prototype copy();
}
