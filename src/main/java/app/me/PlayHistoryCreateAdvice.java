/*
 * Deferred call to PlayHistoryAdapter.createViewHolder with its arguments read from the inherited
 * state array.
 */
package app.me;

import android.view.ViewGroup;

import com.rallerel.oversea.me.adapter.PlayHistoryAdapter;

import org.aspectj.lang.JoinPoint;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

public class PlayHistoryCreateAdvice extends JoinPointInvoker {
    public PlayHistoryCreateAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The slots are adapter, parent, view type and JoinPoint; the created holder becomes run's
        // result.
        return PlayHistoryAdapter.createViewHolder((PlayHistoryAdapter) state[0], (ViewGroup) state[1], ArgConverter.toInt(state[2]), (JoinPoint) state[3]);
    }
}
