/*
 * Holds a deferred call to ErlangLiveBarrageInputLayout.onConfigurationEmpty, built from a
 * captured state array and run later with no use of run's own args.
 */
package app.barrage.invoke;

import android.content.res.Configuration;

import com.rallerel.oversea.live.erlang.barrage.ErlangLiveBarrageInputLayout;

import org.aspectj.lang.JoinPoint;

public class BarrageLayoutConfigurationCall extends aspect.JoinPointInvoker {
    public BarrageLayoutConfigurationCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Index 0 must be the layout, 1 a Configuration and 2 the JoinPoint; any other type at
        // these slots fails the cast with ClassCastException.
        Object[] state = super.state;
        ErlangLiveBarrageInputLayout.onConfigurationEmpty((ErlangLiveBarrageInputLayout)state[0], (Configuration)state[1], (JoinPoint)state[2]);
        return null;
    }
}
