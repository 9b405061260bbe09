package ticker;

import app.callback3.ParamCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns the player's playback ticks into heart beats of named events. A heart beat is due at the
 * 3rd, 5th, 15th, 45th and 60th tick after its event was (re)started and then every 120 ticks; its
 * type goes out as "ht" (0, 1, 3, 4, 5, then 6), with the beat's index ("idx"), the playback
 * position in seconds ("ct") and the tick's delay ("td"). An event beats only between
 * {@link #resetTicker(String)} and {@link #stop(String)}.
 */
public class TickManager {

    private static final TickManager INSTANCE = new TickManager();

    /** Running events and the number of beats each has sent since its start. */
    private final Map<String, Integer> running = new HashMap<>();

    private TickManager() {
    }

    public static TickManager getInstance() {
        return INSTANCE;
    }

    /**
     * (Re)starts the event's heart beat; its beat count starts again at 0.
     */
    public synchronized void resetTicker(String eventId) {
        running.put(eventId, 0);
    }

    /**
     * Stops the event's heart beat; later ticks send nothing until it is restarted.
     */
    public synchronized void stop(String eventId) {
        running.remove(eventId);
    }

    /**
     * One playback tick of the event. When a beat is due, the callback receives its parameters.
     *
     * @param position  the playback position in ms
     * @param tickCount the ticks counted since playback started
     * @param tickDelay how late the tick came, in ms
     */
    public void tick(String eventId, int position, int tickCount, int tickDelay, ParamCallback callback) {
        int type = beatType(tickCount);
        if (type < 0 || callback == null) {
            return;
        }
        int index;
        synchronized (this) {
            Integer sent = running.get(eventId);
            if (sent == null) {
                return;
            }
            index = sent;
            running.put(eventId, sent + 1);
        }
        Map<String, String> params = new HashMap<>();
        params.put("ht", String.valueOf(type));
        params.put("idx", String.valueOf(index));
        params.put("ct", String.valueOf(position / 1000));
        params.put("td", String.valueOf(tickDelay));
        callback.handle(params);
    }

    /**
     * The heart-beat type due at this tick, or -1 when none is.
     */
    static int beatType(int tickCount) {
        switch (tickCount) {
            case 3:
                return 0;
            case 5:
                return 1;
            case 15:
                return 3;
            case 45:
                return 4;
            case 60:
                return 5;
            default:
                return tickCount > 60 && (tickCount - 60) % 120 == 0 ? 6 : -1;
        }
    }
}
