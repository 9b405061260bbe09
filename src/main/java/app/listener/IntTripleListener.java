/*
 * Single-method callback that receives three int values in order and can be implemented by a
 * lambda.
 */
package app.listener;

public interface IntTripleListener {
    void onTriple(int first, int second, int third);
}
