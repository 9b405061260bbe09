package playrecord.invoke;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.playcommonbus.bean.BooleanBean;
import com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter;

import org.aspectj.lang.JoinPoint;

/**
 * Runs {@link PlayRecordPresenter#applyFilterChange} with the stored closure arguments.
 */
public class PresenterMessageBeanInvoker extends JoinPointInvoker{
    /**
     * Instantiates a new Join point invoker proxy.
     *
     * @param args the args
     */
    public PresenterMessageBeanInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Casts state[1] to BooleanBean. A value of another type there throws ClassCastException
        // here, before applyFilterChange runs.
        PlayRecordPresenter.applyFilterChange((PlayRecordPresenter) state[0], (BooleanBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
