/*
 * Unboxes the int at state index 0 and passes it, together with the List and the JoinPoint, to
 * PlayerUtil.getCurrentDefinitionDataImpl. run ignores its args and returns that result unchanged.
 */
package app.brightness;

import com.rallerel.oversea.lansaza.utils.PlayerUtil;

import org.aspectj.lang.JoinPoint;

import java.util.List;

import app.aspect.ArgConverter;
import app.aspect.JoinPointInvoker;

public class PlayerUtilListMatchAdvice extends JoinPointInvoker {

    public PlayerUtilListMatchAdvice(Object[] array) {
        super(array);
    }

    @Override
    public Object run(Object[] args) {
        return PlayerUtil.getCurrentDefinitionDataImpl(ArgConverter.objectToInt(state[0]), (List) state[1], (JoinPoint) state[2]);
    }
}
