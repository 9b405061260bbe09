/*
 * Deferred call to MainMeAdapter.bindViewHolder that unpacks the adapter, holder, position and
 * JoinPoint from state.
 */
package app.me;

import com.rallerel.oversea.me.adapter.MainMeAdapter;

import org.aspectj.lang.JoinPoint;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

public class MainMeSetListenerAdvice extends JoinPointInvoker {
    public MainMeSetListenerAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The holder slot must hold a MainMeViewHolder, not just any ViewHolder, or the cast
        // fails.
        MainMeAdapter.bindViewHolder((MainMeAdapter) state[0], (MainMeAdapter.MainMeViewHolder) state[1], ArgConverter.toInt(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
