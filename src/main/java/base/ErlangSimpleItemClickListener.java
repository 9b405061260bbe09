package base;

/**
 * Told which item of a list was tapped (the gift and star lists of the live room).
 *
 * @param <T> the item type
 */
public interface ErlangSimpleItemClickListener<T> {

    void onItemClick(T item);
}
