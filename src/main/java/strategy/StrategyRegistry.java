/*
 * Keeps one process-wide strategy in an atomic reference, filling in the default lazily on first
 * read.
 */
package strategy;

import java.util.concurrent.atomic.AtomicReference;

public final class StrategyRegistry {

    public static final StrategyRegistry INSTANCE = new StrategyRegistry();
    public final AtomicReference<DefaultStrategy> strategy=new AtomicReference<>();

    public static StrategyRegistry getInstance(){
        return INSTANCE;
    }
    public DefaultStrategy getStrategy() {
        // Concurrent first reads race through compareAndSet, so every caller ends up seeing the
        // same instance.
        if(strategy.get()==null) strategy.compareAndSet(null, DefaultStrategy.getInstance());
        return strategy.get();
    }

    public void registerStrategy(DefaultStrategy newStrategy) {
        // Registration succeeds only while the slot is empty, so it must happen before any
        // getStrategy call, because that call installs the default. clearStrategy empties the slot
        // again.
        if(!strategy.compareAndSet(null, newStrategy)){
            throw new IllegalStateException("Another strategy was already registered: " + strategy.get());
        }
    }

    @rx.annotations.Experimental
    public void clearStrategy() {
        strategy.set(null);
    }

}
