package closures;

import android.content.Context;
import com.rallerel.oversea.starter.startup.MGMISDKFactoryInitializer;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code MGMISDKFactoryInitializer.createStartUp}: runs its body,
 * {@code createStartUp_aroundBody0}, with the state the woven method packs, in order: the
 * MGMISDKFactoryInitializer, context, the join point.
 */
public class CreateStartUpAroundBody extends JoinPointInvoker {
    public CreateStartUpAroundBody(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        return MGMISDKFactoryInitializer.createStartUp_aroundBody0((MGMISDKFactoryInitializer) st[0], (Context) st[1], (JoinPoint) st[2]);
    }
}
