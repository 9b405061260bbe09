package dlna;

/**
 * Whether this app can cast (written from the erlang live room's control layer, which shows its
 * cast button and cast guide only then). The program casts over its own DLNA service (jUPnP) on
 * every device, so it can.
 */
public final class DlnaSupport {
    private static final DlnaSupport INSTANCE = new DlnaSupport();

    private DlnaSupport() {
    }

    public static DlnaSupport getInstance() {
        return INSTANCE;
    }

    public boolean isSupported() {
        return true;
    }
}
