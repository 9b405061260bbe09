/*
 * Replays the static findTitleByLanguage with a stored list, an int and the join point, and
 * returns its result.
 */
package com.rallerel.oversea.ralnotix.feed.praiseshare;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import java.util.List;
import org.aspectj.lang.JoinPoint;

// Runs the advised body of RalnotixSubtitleHelper.findTitleByLanguage and returns its result.
public class DensityUtils extends JoinPointInvoker {
    /**
     * Layout is the list at 0, the boxed int at 1 and the join point at 2.
     */
    public DensityUtils(Object[] args) {
        super(args);
    }

    /**
     * Element 1 is converted by ArgConverter.toInt instead of cast, and the lookup's result is
     * returned without change.
     */
    @Override
    public Object invoke(Object[] args) {
        List arg0 = (List) this.args[0];
        int arg1 = ArgConverter.toInt(this.args[1]);
        JoinPoint arg2 = (JoinPoint) this.args[2];
        return RalnotixSubtitleHelper.findTitleByLanguage(arg0, arg1, arg2);
    }
}
