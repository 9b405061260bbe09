/*
 * String identifiers compared with ChannelStyleInfo.viewType by the view and binder factories to
 * choose what to build. A type that appears in neither factory's switch gets null from both.
 */
package app.dynamic;

/**
 * 动态视图类型标识
 */
public class ViewTypes {
    public static final String psubscribeView = "PsubscribeView";
    public static final String adView = "AdView";
    public static final String adBanner = "ADBanner";
    public static final String squareAdBanner = "SquareADBanner";
    public static final String liveEventView = "liveEventView";
    public static final String collectView = "CollectView";
    public static final String verticalAdBanner = "VerticalADBanner";
    public static final String vaultScrollView = "VaultScrollView";

    public static final String richLabel = "RichLabel";
}
