package share;

/**
 * One target of a share panel: the channel it shares to (type), and the icon and label that the
 * panel shows for it.
 */
public class ShareItem {

    public int type;
    public int iconRes;
    public String label;
}
