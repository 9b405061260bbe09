/*
 * Deferred call to MainMeAdapter.bindViewHolderWithPayloads taking five arguments from the
 * inherited state array.
 */
package app.me;

import com.rallerel.oversea.me.adapter.MainMeAdapter;

import java.util.List;

import org.aspectj.lang.JoinPoint;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

public class MainMeUpdateAdvice extends JoinPointInvoker {
    public MainMeUpdateAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The slots are adapter, holder, position, payload list and JoinPoint, and the position is
        // converted back to int.
        MainMeAdapter.bindViewHolderWithPayloads((MainMeAdapter) state[0], (MainMeAdapter.MainMeViewHolder) state[1], ArgConverter.toInt(state[2]), (List) state[3], (JoinPoint) state[4]);
        return null;
    }
}
