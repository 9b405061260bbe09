/*
 * Calls UmengUtils.initCrashConfig with element 0 of the inherited state array cast to an AspectJ
 * JoinPoint; the args given to invoke are ignored and null is returned.
 */
package app.permission2;

import com.rallerel.oversea.starter.utils.UmengUtils;

import aspect.JoinPointInvoker;

/** 将保存的参数转交给 UmengUtils。 */
public class UmengBindingInvoker
        extends JoinPointInvoker {

    public UmengBindingInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        UmengUtils.initCrashConfig((org.aspectj.lang.JoinPoint) state[0]);
        return null;
    }
}
