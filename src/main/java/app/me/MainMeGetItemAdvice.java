/*
 * Deferred call to MainMeAdapter.viewTypeAt taking the adapter, position and JoinPoint from state.
 */
package app.me;

import com.rallerel.oversea.me.adapter.MainMeAdapter;

import org.aspectj.lang.JoinPoint;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

public class MainMeGetItemAdvice extends JoinPointInvoker {
    public MainMeGetItemAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The position is converted to int, and the int result is boxed because run returns an
        // Object.
        return ArgConverter.boxInt(MainMeAdapter.viewTypeAt((MainMeAdapter) state[0], ArgConverter.toInt(state[1]), (JoinPoint) state[2]));
    }
}
