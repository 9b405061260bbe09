/*
 * AspectJ around-closure whose run ignores its argument and calls
 * CreatorPageMultiTypeAdapter.bindItem with state read as adapter, view holder, boxed int position
 * and join point, in that order; it always returns null.
 */
package feed.loop;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevio.caltebex.adapter.CreatorPageMultiTypeAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CreatorPageInvocation extends AroundClosure {
    public CreatorPageInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        CreatorPageMultiTypeAdapter.bindItem((CreatorPageMultiTypeAdapter) state[0],
                (RecyclerView.ViewHolder) state[1],
                Conversions.intValue(state[2]),
                (JoinPoint) state[3]);
        return null;
    }
}
