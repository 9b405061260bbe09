package strategy;

import app.function.Action;

import rx.e_2;

public class DefaultStrategy {

    public static final DefaultStrategy INSTANCE = new DefaultStrategy();

    public static DefaultStrategy getInstance(){
        return INSTANCE;
    }

    /**
     * Returns null, so callers must cope with no scheduler.
     */
    public e_2 getScheduler() {
        return null;
    }

    /**
     * Identity: the action comes back unchanged.
     */
    public Action transform(Action action) {
        return action;
    }
}
