/*
 * Creates a holder from a layout resource id.
 */
package app.view;

public interface ViewHolderFactory<Holder, T> {
    Holder createHolder(int layoutResId);
}
