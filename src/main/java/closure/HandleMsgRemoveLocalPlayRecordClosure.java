package closure;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter;

import org.aspectj.lang.JoinPoint;

/**
 * Runs {@link PlayRecordPresenter#clearAllRecords} with the stored closure arguments.
 */
public class HandleMsgRemoveLocalPlayRecordClosure extends JoinPointInvoker{
    /**
     * Instantiates a new Join point invoker proxy.
     *
     * @param args the args
     */
    public HandleMsgRemoveLocalPlayRecordClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Only the presenter and the JoinPoint are read from state. The args parameter is ignored
        // and null is returned.
        PlayRecordPresenter.clearAllRecords((PlayRecordPresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
