/*
 * Tags and matching numeric types for feed, float and float-icon ad views;
 * BannerAdBase.dispatchView routes views by these tag strings.
 */
package ads3;

public class AdViewType {
    public static final String FEED_TAG = "FEED";
    public static final String FLOAT_TAG = "FLOAT";
    public static final String FLOAT_ICON_TAG = "FLOAT_ICON";

    public static final int TYPE_FEED = 0;
    public static final int TYPE_FLOAT = 1;
    public static final int TYPE_FLOAT_ICON = 2;
}
