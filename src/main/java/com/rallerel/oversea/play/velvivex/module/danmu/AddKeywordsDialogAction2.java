/*
 * Closure wrapping NBBarrageAddKeywordsDialog.initDataBody: run casts state[0] to the dialog and
 * state[1] to the JoinPoint, passes both on, and returns null.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AddKeywordsDialogAction2 extends JoinPointInvoker {

    public AddKeywordsDialogAction2(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) throws Throwable {
        NBBarrageAddKeywordsDialog.initDataBody((NBBarrageAddKeywordsDialog)state[0], (JoinPoint) state[1]);
        return null;
    }
}
