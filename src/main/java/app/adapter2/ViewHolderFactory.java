/*
 * Supplies a fresh ViewBinder instance each time createViewHolder is called.
 */
package app.adapter2;

public interface ViewHolderFactory<VH extends ViewBinder> {
    VH createViewHolder();
}
