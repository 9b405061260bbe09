package app.mqtt;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.mqtt.JbpProcess;

import org.aspectj.lang.JoinPoint;

// Runs the original body of the advised JbpProcess method with the captured arguments.
public class JbpProcessUnsubscribeAspect extends JoinPointInvoker {
    public JbpProcessUnsubscribeAspect(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        // The os parameter is ignored; state holds the JbpProcess, String and join point, and null
        // is returned.
        Object[] args = this.state;
        JbpProcess.removeCallbackInternal((JbpProcess) args[0], (String) args[1], (JoinPoint) args[2]);
        return null;
    }
}
