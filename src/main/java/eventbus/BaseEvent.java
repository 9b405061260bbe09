package eventbus;

/**
 * An event posted on an {@link EventBus}: its kind (type) and what it carries (value). Event
 * classes extend it; the bus of a class carries only events of that class.
 */
public class BaseEvent {

    public String type;
    public String value;
}
