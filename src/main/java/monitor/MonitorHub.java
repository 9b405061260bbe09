package monitor;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Counts the APM events written to the event store since the process started.
 */
public class MonitorHub {

    private static final MonitorHub INSTANCE = new MonitorHub();

    private final AtomicLong inserted = new AtomicLong();

    public static MonitorHub getInstance() {
        return INSTANCE;
    }

    /** One event was stored. */
    public void onInsert() {
        inserted.incrementAndGet();
    }

    /** A batch of {@code count} events was stored. */
    public void onInsertAll(int count) {
        inserted.addAndGet(count);
    }
}
