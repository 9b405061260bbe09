package closure;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.playcommonbus.bean.PlayRecordEntityV3;
import com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter;

import org.aspectj.lang.JoinPoint;

/**
 * Runs {@link PlayRecordPresenter#applyPlayRecord} with the stored closure arguments.
 */
public class HandleMsgPlayRecordClosure extends JoinPointInvoker{
    /**
     * Instantiates a new Join point invoker proxy.
     *
     * @param args the args
     */
    public HandleMsgPlayRecordClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Argument order is presenter, boolean flag, entity, JoinPoint. The flag is the one slot
        // converted with ArgConverter.toBoolean instead of cast.
        PlayRecordPresenter.applyPlayRecord((PlayRecordPresenter) state[0], ArgConverter.toBoolean(state[1]), (PlayRecordEntityV3) state[2], (JoinPoint) state[3]);
        return null;
    }
}
