/*
 * Abstract holder of int page-type codes, short string type tags, and a PlayerInfo model field
 * that subclasses share.
 */
package app.brightness;

import player3.PlayerInfo;

public abstract class PageTypeConstants {

    public PlayerInfo model;

    public static final int TYPE_NONE = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FIVE = 5;

    public static final String VIP_SCREEN_TYPE = "VIP_SCREEN";
    public static final String VIP_TAB_TYPE = "VIP_TAB";
    public static final String MH_TYPE = "MH";
    public static final String IMPRESSION_TYPE = "I";

    public static final String DEVICE_PLAYER_TYPE = "D_P";


}
