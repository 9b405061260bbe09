/*
 * Empty final class with no declared fields or methods.
 */
package app.util7;

public final class ReservedMarker {
}
