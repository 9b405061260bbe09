/*
 * Generic marker interface that declares no members.
 */
package ad.landing;

public interface AdMarker<T> {

}
