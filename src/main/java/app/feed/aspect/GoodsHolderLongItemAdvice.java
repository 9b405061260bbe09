/*
 * Replays dispatchBindData with five captured arguments: the goods holder, an int converted by
 * ArgConverter.toInt, a FeedItem, a GoodsLayer and the JoinPoint.
 */
package app.feed.aspect;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.layer.GoodsLayer;
import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixGoodsHolder;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class GoodsHolderLongItemAdvice extends JoinPointInvoker {
    public GoodsHolderLongItemAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] argv) {
        Object[] args = closureArgs;
        // The GoodsLayer in slot 3 is passed on as captured, and the JoinPoint must stay last, in
        // slot 4.
        RalnotixGoodsHolder.dispatchBindData((RalnotixGoodsHolder) args[0], ArgConverter.toInt(args[1]), (RalnotixFeedItem.FeedItem) args[2],
                (GoodsLayer) args[3], (JoinPoint) args[4]);
        return null;
    }

}
