/*
 * Passes the JoinPoint held at state index 0 to PlayerUtil.getNetworkTypeCode and returns the int
 * result boxed by ArgConverter. The args parameter of run is not read.
 */
package app.brightness;

import com.rallerel.oversea.lansaza.utils.PlayerUtil;

import org.aspectj.lang.JoinPoint;

import app.aspect.ArgConverter;
import app.aspect.JoinPointInvoker;

public class PlayerUtilIntValueAdvice extends JoinPointInvoker {

    public PlayerUtilIntValueAdvice(Object[] array) {
        super(array);
    }

    @Override
    public Object run(Object[] args) {
        JoinPoint thisJoinPoint = (JoinPoint) state[0];
        return ArgConverter.intToObject(PlayerUtil.getNetworkTypeCode(thisJoinPoint));
    }
}
