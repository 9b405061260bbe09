/*
 * Deferred call to PlayHistoryAdapter.loadCover taking the adapter, record, image view and
 * JoinPoint from state.
 */
package app.me;

import android.widget.ImageView;

import com.rallerel.oversea.me.adapter.PlayHistoryAdapter;
import com.rallerel.oversea.me.data.PlayRecordItem;

import org.aspectj.lang.JoinPoint;

import aspect.JoinPointInvoker;

public class PlayHistoryCoverAdvice extends JoinPointInvoker {
    public PlayHistoryCoverAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The casts depend on the slot order; the call is void, so null is returned.
        PlayHistoryAdapter.loadCover((PlayHistoryAdapter) state[0], (PlayRecordItem) state[1], (ImageView) state[2], (JoinPoint) state[3]);
        return null;
    }
}
