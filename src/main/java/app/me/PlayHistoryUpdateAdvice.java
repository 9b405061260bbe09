/*
 * Deferred call to PlayHistoryAdapter.updateData with arguments from the inherited state array.
 */
package app.me;

import com.rallerel.oversea.me.adapter.PlayHistoryAdapter;

import java.util.List;

import org.aspectj.lang.JoinPoint;

import aspect.JoinPointInvoker;

public class PlayHistoryUpdateAdvice extends JoinPointInvoker {
    public PlayHistoryUpdateAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The slots are adapter, list and JoinPoint; the list is passed on as a raw List.
        PlayHistoryAdapter.updateData((PlayHistoryAdapter) state[0], (List) state[1], (JoinPoint) state[2]);
        return null;
    }
}
