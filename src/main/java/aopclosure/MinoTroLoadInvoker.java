package aopclosure;

import aopruntime.JoinPointInvoker;
import com.rallerel.oversea.entrance.viewmodel.MinoTroDataModel;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code MinoTroDataModel.loadMinoTroData}: runs its body,
 * {@code fetchMinoTroPage}, with the state the woven method packs, in order: the MinoTroDataModel,
 * pageNumber, the join point.
 */
public class MinoTroLoadInvoker extends JoinPointInvoker {
    public MinoTroLoadInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MinoTroDataModel.fetchMinoTroPage((MinoTroDataModel) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
