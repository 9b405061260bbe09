/*
 * String tags that tell banner data apart from ordinary feed data.
 */
package app.dynamic;

/**
 * 数据类型标识
 */
public class FeedTypes {
    public static final String bannerType = "banner";
    public static final String feedType = "feed";
}
