/*
 * Exposes a StringLookup and also a direct string lookup by key and category.
 */
package settings;

public interface StringLookupProvider {

    StringLookup getLookup();

    String lookup(String key, String category);
}
