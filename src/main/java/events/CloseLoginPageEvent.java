package events;

/**
 * Posted on the app event bus when the login page closes; {@code name} is the ad SDK's event
 * name for it ({@code ads.event.AdEventNames.CLOSE_LOGIN_PAGE_EVENT}).
 */
public class CloseLoginPageEvent {

    public String name;
}
