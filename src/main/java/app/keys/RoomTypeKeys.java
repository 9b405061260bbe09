/*
 * Holds six distinct lower-case room type strings; HOT_CHAT's value has no underscore, unlike its
 * field name.
 */
package app.keys;

public class RoomTypeKeys {
    public static final String HOT_CHAT = "hotchat";
    public static final String HOST = "host";
    public static final String RANK = "rank";
    public static final String H5 = "h5";
    public static final String FLIGHT = "flight";
    public static final String INFO = "info";
}
