package event;

/**
 * An event about the web page, posted on the event bus; value carries its data.
 */
public class WebPageEvent {

    public final String value;

    public WebPageEvent(String value) {
        this.value = value;
    }
}
