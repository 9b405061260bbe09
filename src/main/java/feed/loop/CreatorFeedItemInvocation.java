/*
 * AspectJ around-closure whose run ignores its argument and calls
 * CreatorPageMultiTypeAdapter.handleItemClick with the state array read as adapter, boxed int
 * position, feed item and join point, in that order; it always returns null.
 */
package feed.loop;

import com.mirevio.caltebex.adapter.CreatorPageMultiTypeAdapter;
import com.mirevio.caltebex.dto.FeedDto;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CreatorFeedItemInvocation extends AroundClosure {
    public CreatorFeedItemInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        CreatorPageMultiTypeAdapter.handleItemClick((CreatorPageMultiTypeAdapter) state[0],
                Conversions.intValue(state[1]),
                (FeedDto.FeedItem) state[2],
                (JoinPoint) state[3]);
        return null;
    }
}
