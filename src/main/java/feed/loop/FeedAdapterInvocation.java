/*
 * AspectJ around-closure whose run calls FeedAdapter.updateFollowStatus with state read as
 * adapter, String, boxed int and join point, in that order, always returning null.
 */
package feed.loop;

import com.mirevio.caltebex.adapter.FeedAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FeedAdapterInvocation extends AroundClosure {
    public FeedAdapterInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        FeedAdapter.updateFollowStatus((FeedAdapter) state[0],
                (String) state[1],
                Conversions.intValue(state[2]),
                (JoinPoint) state[3]);
        return null;
    }
}
