/*
 * Closure for NBBarrageAddKeywordsDialog.onStartBody; run takes the dialog and join point from the
 * inherited state array, never from its args parameter, and returns null.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AddKeywordsDialogAction3 extends JoinPointInvoker {

    public AddKeywordsDialogAction3(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        NBBarrageAddKeywordsDialog.onStartBody((NBBarrageAddKeywordsDialog)state[0], (JoinPoint) state[1]);
        return null;
    }
}
