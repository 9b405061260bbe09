/*
 * Unboxes the int at state index 0 with ArgConverter and passes it, together with the List and the
 * JoinPoint, to PlayerUtil.roundDownImpl. run returns that result as is and ignores its args.
 */
package app.brightness;

import com.rallerel.oversea.lansaza.utils.PlayerUtil;

import org.aspectj.lang.JoinPoint;

import java.util.List;

import app.aspect.ArgConverter;
import app.aspect.JoinPointInvoker;

public class PlayerUtilListSelectAdvice extends JoinPointInvoker {

    public PlayerUtilListSelectAdvice(Object[] array) {
        super(array);
    }

    @Override
    public Object run(Object[] args) {
        return PlayerUtil.roundDownImpl(ArgConverter.objectToInt(state[0]), (List) state[1], (JoinPoint) state[2]);
    }
}
