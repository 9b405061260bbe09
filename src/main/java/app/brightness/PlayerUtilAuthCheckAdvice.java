/*
 * Forwards to PlayerUtil.resolveDefinitionPreferred, taking a PlayAuthEntity and a JoinPoint from
 * the inherited state array. run ignores its own args, and the int result is boxed through
 * ArgConverter.
 */
package app.brightness;

import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;

import org.aspectj.lang.JoinPoint;

import app.aspect.ArgConverter;
import app.aspect.JoinPointInvoker;

public class PlayerUtilAuthCheckAdvice extends JoinPointInvoker {

    public PlayerUtilAuthCheckAdvice(Object[] array) {
        super(array);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        return ArgConverter.intToObject(PlayerUtil.resolveDefinitionPreferred((PlayAuthEntity) state[0], (JoinPoint) state[1]));
    }
}
