/*
 * Looks up a string value by its key within a category.
 */
package settings;

public interface StringLookup {

    String lookup(String key, String category);
}
