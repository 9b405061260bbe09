/*
 * AspectJ around-closure that, when run, forwards its captured RecyclerView, position and join
 * point to FastScrollHelper.scrollToPosition.
 */
package app.scroll2;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.channel.dynamic.listener.scroll.FastScrollHelper;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FastScrollTask extends AroundClosure {
    public FastScrollTask(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] args) {
        // Reads the state captured at construction, not the run arguments; the position is unboxed
        // from index 1.
        FastScrollHelper.scrollToPosition((RecyclerView) state[0], Conversions.intValue(state[1]), (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
