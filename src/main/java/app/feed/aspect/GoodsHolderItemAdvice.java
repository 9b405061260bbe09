/*
 * Defers RalnotixGoodsHolder.updateVideoLayers. Slot 1 is cast to the nested FeedItem.GoodsItem
 * type, so an object of another type there throws ClassCastException, while null passes through.
 */
package app.feed.aspect;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixGoodsHolder;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class GoodsHolderItemAdvice extends JoinPointInvoker {
    public GoodsHolderItemAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] argv) {
        Object[] args = closureArgs;
        RalnotixGoodsHolder.updateVideoLayers((RalnotixGoodsHolder) args[0], (RalnotixFeedItem.FeedItem.GoodsItem) args[1], (JoinPoint) args[2]);
        return null;
    }

}
