/*
 * Implements DataSource2 without declaring any members of its own.
 */
package app.source2;

public class DefaultDataSource implements DataSource2 {
}
