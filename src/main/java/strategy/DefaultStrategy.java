/*
 * Provides the fallback strategy: a null scheduler and an identity transform that returns each
 * action unchanged.
 */
package strategy;

import rx.functions.Action0;

import rx.Scheduler;

public class DefaultStrategy {

    public static final DefaultStrategy INSTANCE = new DefaultStrategy();

    public static DefaultStrategy getInstance(){
        return INSTANCE;
    }

    public Scheduler getScheduler() {
        return null;
    }

    public Action0 transform(Action0 action) {
        return action;
    }
}
