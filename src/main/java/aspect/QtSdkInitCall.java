/*
 * Adapter that, when invoked, hands the first inherited state element, cast to JoinPoint, to
 * QtSdkInit.initQt and returns null.
 */
package aspect;

import com.rallerel.oversea.starter.qt.QtSdkInit;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class QtSdkInitCall extends JoinPointInvoker {

    public QtSdkInitCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        QtSdkInit.initQt((JoinPoint) state[0]);
        return null;
    }
}
