package prilelor.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    /**
     * Static, so all factories share one counter. For example, names come out as "io-prilelor-0",
     * then "io-prilelor-1".
     */
    public static AtomicInteger threadCount = new AtomicInteger(0);
    public String namePrefix;

    public NamedThreadFactory(String prefix) {
        namePrefix = prefix;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setName(namePrefix + "-prilelor-" + threadCount.getAndIncrement());
        return thread;
    }
}
