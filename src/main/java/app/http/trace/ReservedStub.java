/*
 * Declares an empty public class that holds no state and no behaviour.
 */
package app.http.trace;

public class ReservedStub {
}
