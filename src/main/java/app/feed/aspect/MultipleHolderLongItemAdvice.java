/*
 * Defers bindDataToLayers on a RalnotixMultipleHolder. Slot 1 is converted with
 * ArgConverter.toInt, the FeedItem and JoinPoint follow, and proceed returns null once the call
 * completes.
 */
package app.feed.aspect;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixMultipleHolder;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MultipleHolderLongItemAdvice extends JoinPointInvoker {
    public MultipleHolderLongItemAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] argv) {
        Object[] args = closureArgs;
        RalnotixMultipleHolder.bindDataToLayers((RalnotixMultipleHolder) args[0], ArgConverter.toInt(args[1]), (RalnotixFeedItem.FeedItem) args[2], (JoinPoint) args[3]);
        return null;
    }

}
