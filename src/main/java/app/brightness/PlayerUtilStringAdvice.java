/*
 * Passes the string at state index 0 and the JoinPoint at index 1 to PlayerUtil.ensureFileScheme.
 * run returns that result unchanged and ignores its args.
 */
package app.brightness;

import com.rallerel.oversea.lansaza.utils.PlayerUtil;

import org.aspectj.lang.JoinPoint;

import app.aspect.JoinPointInvoker;

public class PlayerUtilStringAdvice extends JoinPointInvoker {

    public PlayerUtilStringAdvice(Object[] array) {
        super(array);
    }

    @Override
    public Object run(Object[] args) {
        return PlayerUtil.ensureFileScheme((String) state[0], (JoinPoint) state[1]);
    }
}
