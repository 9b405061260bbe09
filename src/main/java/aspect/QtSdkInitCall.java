package aspect;

import com.rallerel.oversea.starter.qt.QtSdkInit;

import aop.JoinPointInvoker;
import org.aspectj.lang.c_2;

public class QtSdkInitCall extends JoinPointInvoker {

    public QtSdkInitCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        QtSdkInit.initQt((c_2) state[0]);
        return null;
    }
}
