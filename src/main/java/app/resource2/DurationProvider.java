/*
 * Declares one method that returns a duration as a long.
 */
package app.resource2;

public interface DurationProvider {
    long getDuration();
}
