/*
 * Closure around AudioPlayerLayer$8.runSeekComplete that takes the target from state slot 0 and
 * the JoinPoint from slot 1.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

public class AudioPlayerLayer8SeekCompleteCall extends runtime.JoinPointInvoker {
    public AudioPlayerLayer8SeekCompleteCall(Object[] objects) {
        super(objects);
    }

    @Override
    public Object invoke(Object[] args) throws java.lang.Throwable {
        // The method returns null because runSeekComplete is void; anything it throws leaves
        // invoke unchanged.
        AudioPlayerLayer$8.runSeekComplete((AudioPlayerLayer$8) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
