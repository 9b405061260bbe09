/*
 * Replays ErlangLiveProtectTask.applyScreenProtect, taking the task from state[0], a boolean from
 * state[1] and the JoinPoint from state[2].
 */
package app.live.protect;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.live.erlang.core.ErlangLiveProtectTask;

import org.aspectj.lang.JoinPoint;

public class LiveProtectInvokerC extends JoinPointInvoker {

    public LiveProtectInvokerC(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // The flag goes through ArgConverter.booleanValue instead of a cast; null is returned.
        ErlangLiveProtectTask.applyScreenProtect((ErlangLiveProtectTask) state[0], ArgConverter.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
