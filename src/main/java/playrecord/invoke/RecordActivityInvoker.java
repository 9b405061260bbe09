package playrecord.invoke;

import android.app.Activity;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.playcommonbus.bean.ListItem;
import com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter;

import org.aspectj.lang.JoinPoint;

/**
 * Runs {@link PlayRecordPresenter#openNextEpisode} with the stored closure arguments.
 */
public class RecordActivityInvoker extends JoinPointInvoker {
    /**
     * Instantiates a new Join point invoker proxy.
     *
     * @param args the args
     */
    public RecordActivityInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // The state array holds the presenter first, then the call's arguments in order, and the
        // JoinPoint last; a different order fails at the casts.
        PlayRecordPresenter.openNextEpisode((PlayRecordPresenter) state[0], (Activity) state[1], (ListItem) state[2], ArgConverter.toInt(state[3]), (JoinPoint) state[4]);
        // Returns null; nothing from the call is handed back.
        return null;
    }
}
