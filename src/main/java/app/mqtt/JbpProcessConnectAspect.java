package app.mqtt;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.mqtt.JbpProcess;

import org.aspectj.lang.JoinPoint;

// Runs the original body of the advised JbpProcess method with the captured arguments.
public class JbpProcessConnectAspect extends JoinPointInvoker {
    public JbpProcessConnectAspect(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        // The os parameter is ignored; state holds the JbpProcess and the join point, and null is
        // returned.
        Object[] args = this.state;
        JbpProcess.notifyCallbackFailInternal((JbpProcess) args[0], (JoinPoint) args[1]);
        return null;
    }
}
