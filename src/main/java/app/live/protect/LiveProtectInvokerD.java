/*
 * Replays ErlangLiveProtectTask.setSecureFlag, taking the task from state[0] and the JoinPoint
 * from state[1].
 */
package app.live.protect;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.live.erlang.core.ErlangLiveProtectTask;

import org.aspectj.lang.JoinPoint;

public class LiveProtectInvokerD extends JoinPointInvoker {

    public LiveProtectInvokerD(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Only state is read, never args; invoke returns null.
        ErlangLiveProtectTask.setSecureFlag((ErlangLiveProtectTask) state[0], (JoinPoint) state[1]);
        return null;
    }
}
