package event;

/**
 * A message one page posts on the {@link EventBus} for another: the channel it goes on (the
 * receiving page, e.g. "MAIN_CHANNEL"), the event's name and its data.
 */
public class EventMessage {

    public String channel;

    public String event;

    public Object data;
}
