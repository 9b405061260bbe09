/*
 * Calls PlayerUtils.invokeAdvised with state element 0 passed through ArgConverter.convert and
 * element 1 cast to an AspectJ JoinPoint, returning that call's result.
 */
package app.player2;

import com.mirevio.caltebex.player.utils.PlayerUtils;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

/** 将保存的参数转交给 PlayerUtils。 */
public class PlayerWrapperInvoker
        extends JoinPointInvoker {

    public PlayerWrapperInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return PlayerUtils.invokeAdvised(
                ArgConverter.convert(state[0]),
                (org.aspectj.lang.JoinPoint) state[1]);
    }
}
