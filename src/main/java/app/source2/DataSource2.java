package app.source2;

/**
 * Where a screen's data comes from.
 */
public interface DataSource2 {
}
