/*
 * Empty class with no fields or methods, holding no state.
 */
package ad.landing;

public class PlaceholderHolder {
}
