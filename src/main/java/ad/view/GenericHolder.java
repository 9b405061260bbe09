/*
 * Empty generic class with one type parameter and no members.
 */
package ad.view;

public class GenericHolder<T> {
}
