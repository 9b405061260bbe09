package closure;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter;

import org.aspectj.lang.JoinPoint;

/**
 * Runs {@link PlayRecordPresenter#applyLocalPlayRecord} with the stored closure arguments.
 */
public class HandleMsgLoadLocalPlayRecordClosure extends JoinPointInvoker{
    /**
     * Instantiates a new Join point invoker proxy.
     *
     * @param args the args
     */
    public HandleMsgLoadLocalPlayRecordClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // state[1] must be a PlayRecordPresenter.ResultLoadPlayRecordFromDB. A null passes the
        // cast, while any other type throws ClassCastException.
        PlayRecordPresenter.applyLocalPlayRecord((PlayRecordPresenter) state[0], (PlayRecordPresenter.ResultLoadPlayRecordFromDB) state[1], (JoinPoint) state[2]);
        // Returns null after the call.
        return null;
    }
}
