package event;

/**
 * Posts {@link EventMessage}s on greenrobot's default bus, where the pages that subscribe to
 * them receive them.
 */
public final class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    private EventBus() {
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void post(EventMessage message) {
        org.greenrobot.eventbus.EventBus.getDefault().post(message);
    }
}
