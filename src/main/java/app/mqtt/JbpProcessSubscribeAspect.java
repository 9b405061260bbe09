package app.mqtt;

import aspect.JoinPointInvoker;

import app.route.RouteCallback;

import com.rallerel.oversea.ralnotix.mqtt.JbpProcess;

import org.aspectj.lang.JoinPoint;

// Runs the original body of the advised JbpProcess method with the captured arguments.
public class JbpProcessSubscribeAspect extends JoinPointInvoker {
    public JbpProcessSubscribeAspect(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        // The os parameter is ignored; state holds the JbpProcess, String, RouteCallback and join
        // point in that order.
        Object[] args = this.state;
        JbpProcess.putCallback((JbpProcess) args[0], (String) args[1], (RouteCallback) args[2], (JoinPoint) args[3]);
        return null;
    }
}
