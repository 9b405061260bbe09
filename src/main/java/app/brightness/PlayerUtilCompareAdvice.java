/*
 * Forwards two strings and a JoinPoint from the inherited state array to
 * PlayerUtil.isSuffixUriImpl. run ignores its own args and boxes the boolean result through
 * ArgConverter.
 */
package app.brightness;

import com.rallerel.oversea.lansaza.utils.PlayerUtil;

import org.aspectj.lang.JoinPoint;

import app.aspect.ArgConverter;
import app.aspect.JoinPointInvoker;

public class PlayerUtilCompareAdvice extends JoinPointInvoker {

    public PlayerUtilCompareAdvice(Object[] array) {
        super(array);
    }

    @Override
    public Object run(Object[] args) {
        return ArgConverter.booleanToObject(PlayerUtil.isSuffixUriImpl((String) state[0], (String) state[1], (JoinPoint) state[2]));
    }
}
