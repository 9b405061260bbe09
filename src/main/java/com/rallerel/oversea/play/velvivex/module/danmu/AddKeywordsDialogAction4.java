/*
 * Closure for NBBarrageAddKeywordsDialog.addKeywordBody; the dialog at state[0] and the JoinPoint
 * at state[1] are cast and forwarded, and null is returned.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AddKeywordsDialogAction4 extends JoinPointInvoker {

    public AddKeywordsDialogAction4(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        NBBarrageAddKeywordsDialog.addKeywordBody((NBBarrageAddKeywordsDialog)state[0], (JoinPoint) state[1]);
        return null;
    }
}
