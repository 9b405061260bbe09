/*
 * Base type for the value passed to every task; it carries start and end times.
 */
package app.crossbow;

public abstract class CrossbowTarget {

    public long startTime;

    public long endTime;


    public CrossbowTarget() {
    }
}
