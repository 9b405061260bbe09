/*
 * Deferred call to PlayHistoryAdapter.bindViewHolder with its arguments unpacked from the
 * inherited state array.
 */
package app.me;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.me.adapter.PlayHistoryAdapter;

import org.aspectj.lang.JoinPoint;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

public class PlayHistoryBindAdvice extends JoinPointInvoker {
    public PlayHistoryBindAdvice(Object[] args) {
        super(args);
    }

    /**
     * Because run declares Throwable, anything bindViewHolder throws reaches the caller without
     * being wrapped.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        // The slots are adapter, holder, position and JoinPoint, and the position is converted
        // back to int.
        PlayHistoryAdapter.bindViewHolder((PlayHistoryAdapter) state[0], (RecyclerView.ViewHolder) state[1], ArgConverter.toInt(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
