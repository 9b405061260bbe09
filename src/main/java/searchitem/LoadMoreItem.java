package searchitem;

/**
 * The last row of the search home list while the content library has more pages; binding it
 * loads the next page, which replaces it.
 */
public class LoadMoreItem implements ItemTypeProvider {

    @Override
    public int getItemType() {
        return TYPE_LOAD_MORE;
    }
}
