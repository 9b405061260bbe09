/*
 * Lets an object report a count through getCount().
 */
package u20;

public interface Countable {
    int getCount();
}
