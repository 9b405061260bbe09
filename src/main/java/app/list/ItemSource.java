/*
 * Index-based access to a sequence of items: a size, lookup by position, and the position of a
 * given object.
 */
package app.list;

public interface ItemSource<T> {
    int size();
    T getItem(int index);
    int indexOf(T obj);
}
