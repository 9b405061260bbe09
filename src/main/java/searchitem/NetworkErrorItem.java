package searchitem;

/**
 * The row shown in place of the content library when it could not be loaded: a message that
 * retries when tapped.
 */
public class NetworkErrorItem implements ItemTypeProvider {

    public final String message;

    public NetworkErrorItem(String message) {
        this.message = message;
    }

    @Override
    public int getItemType() {
        return TYPE_NETWORK_ERROR;
    }
}
