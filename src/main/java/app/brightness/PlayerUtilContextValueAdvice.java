/*
 * Passes the Context at state index 0 and the JoinPoint at index 1 to
 * PlayerUtil.getCurrentProcessMemoryImpl. run ignores its own args and boxes the int result
 * through ArgConverter.
 */
package app.brightness;

import android.content.Context;

import com.rallerel.oversea.lansaza.utils.PlayerUtil;

import org.aspectj.lang.JoinPoint;

import app.aspect.ArgConverter;
import app.aspect.JoinPointInvoker;

public class PlayerUtilContextValueAdvice extends JoinPointInvoker {

    public PlayerUtilContextValueAdvice(Object[] array) {
        super(array);
    }

    @Override
    public Object run(Object[] args) {
        return ArgConverter.intToObject(PlayerUtil.getCurrentProcessMemoryImpl((Context) state[0], (JoinPoint) state[1]));
    }
}
