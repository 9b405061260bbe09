/*
 * Closure for NBBarrageKeywordsDialog.switchTagAdvice; the int argument travels boxed in state[1]
 * and is unboxed with ArgConverter before the dialog, the int and the join point are forwarded.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class KeywordsDialogAction5 extends JoinPointInvoker {

    public KeywordsDialogAction5(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) throws Throwable {
        NBBarrageKeywordsDialog.switchTagAdvice((NBBarrageKeywordsDialog)state[0], ArgConverter.unboxInt(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
