/*
 * Replays the static chooseSuitableSubtitle on a stored list and join point and returns the chosen
 * result.
 */
package com.rallerel.oversea.ralnotix.feed.praiseshare;

import aspect.JoinPointInvoker;
import java.util.List;
import org.aspectj.lang.JoinPoint;

// Runs the advised body of RalnotixSubtitleHelper.chooseSuitableSubtitle and returns its result.
public class ChooseSuitableSubtitleCall extends JoinPointInvoker {
    /**
     * Element 0 is a raw List and element 1 the join point; no helper instance is stored, since
     * the target takes none.
     */
    public ChooseSuitableSubtitleCall(Object[] args) {
        super(args);
    }

    /**
     * The list's element type is not checked here, and the call's result is returned as is.
     */
    @Override
    public Object invoke(Object[] args) throws Throwable {
        List arg0 = (List) this.args[0];
        JoinPoint arg1 = (JoinPoint) this.args[1];
        return RalnotixSubtitleHelper.chooseSuitableSubtitle(arg0, arg1);
    }
}
