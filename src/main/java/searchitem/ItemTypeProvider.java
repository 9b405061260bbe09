package searchitem;

/**
 * A row of the search home list, which tells the adapter its kind: {@link #TYPE_HISTORY},
 * {@link #TYPE_MINOTRO} (a content library section), {@link #TYPE_LOAD_MORE} or
 * {@link #TYPE_NETWORK_ERROR}.
 */
public interface ItemTypeProvider {

    int TYPE_HISTORY = 1;
    int TYPE_MINOTRO = 2;
    int TYPE_LOAD_MORE = 3;
    int TYPE_NETWORK_ERROR = 4;

    int getItemType();
}
