/*
 * Holds the string names of ad events as constants. As a BaseEvent subclass, it is also the type
 * key under which AdObserverRegistry registers ad observers on the event bus.
 */
package ads.event;

import eventbus.BaseEvent;

public class AdEventNames extends BaseEvent {

    public static final String WEBVIEW_CLOSE_EVENT = "MGADEVENT_WEBVIEW_CLOSE";
    public static final String WEBVIEW_STAY_JUMP_EVENT = "MGADEVENT_WEBVIEW_STAY_JUMP";
    public static final String CHID_BUMA_EVENT = "MGADEVENT_CHID_BUMA";
    public static final String BOOT_TIMEOUT_EVENT = "MGADEVENT_BOOT_TIMEOUT";
    public static final String CLOSE_LOGIN_PAGE_EVENT = "MGADEVENT_CLOSE_LOGIN_PAGE";
    public static final String WEBVIEW_CLICK_EVENT = "MGADEVENT_WEBVIEW_CLICK";
    public static final String DIANA_EVENT = "MGADEVENT_DIANA";
}
