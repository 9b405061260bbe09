/*
 * Single-method contract for an object that sends its own report.
 */
package report3;

public interface Reporter {
    void report();
}
