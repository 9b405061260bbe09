/*
 * Unboxes the long at state index 0 and passes it with the JoinPoint to PlayerUtil.formatDuration.
 * run returns that result directly and ignores its own args.
 */
package app.brightness;

import com.rallerel.oversea.lansaza.utils.PlayerUtil;

import org.aspectj.lang.JoinPoint;

import app.aspect.ArgConverter;
import app.aspect.JoinPointInvoker;

public class PlayerUtilLongValueAdvice extends JoinPointInvoker {

    public PlayerUtilLongValueAdvice(Object[] array) {
        super(array);
    }

    @Override
    public Object run(Object[] args) {
        return PlayerUtil.formatDuration(ArgConverter.objectToLong(state[0]), (JoinPoint) state[1]);
    }
}
