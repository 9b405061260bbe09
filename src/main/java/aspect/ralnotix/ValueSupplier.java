/*
 * A single-method interface whose get supplies a String value on demand.
 */
package aspect.ralnotix;

public interface ValueSupplier {

    String get();

}
