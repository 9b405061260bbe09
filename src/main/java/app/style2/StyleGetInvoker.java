/*
 * Runs StyleMap.getStyle with the tag in state slot 0 and the JoinPoint in slot 1, and returns its
 * result unchanged.
 */
package app.style2;

import com.rallerel.oversea.channel.dynamic.style.StyleMap;

import org.aspectj.lang.JoinPoint;

import app.aop.JoinPointInvoker;

public class StyleGetInvoker extends JoinPointInvoker {
    public StyleGetInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return StyleMap.getStyle((String) state[0],
                (JoinPoint) state[1]);
    }
}
