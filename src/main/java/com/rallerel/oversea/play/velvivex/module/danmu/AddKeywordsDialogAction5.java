/*
 * Closure for NBBarrageAddKeywordsDialog.onDismissBody; run forwards the dialog held in state[0]
 * with the join point in state[1], then returns null.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AddKeywordsDialogAction5 extends JoinPointInvoker {

    public AddKeywordsDialogAction5(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        NBBarrageAddKeywordsDialog.onDismissBody((NBBarrageAddKeywordsDialog)state[0], (JoinPoint) state[1]);
        return null;
    }
}
