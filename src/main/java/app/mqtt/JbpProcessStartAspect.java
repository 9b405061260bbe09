/*
 * Calls JbpProcess.handlerInternal with the process, entity, activity and join point held in
 * state, in that order. The run argument is not used, and the method always returns null.
 */
package app.mqtt;

import aspect.JoinPointInvoker;

import com.rallerel.imgo.base.RootActivity;
import com.rallerel.oversea.ralnotix.mqtt.JbpProcess;
import com.rallerel.oversea.ralnotix.mqtt.MqttJbpEntity;

import org.aspectj.lang.JoinPoint;

// Runs the original body of the advised JbpProcess method with the captured arguments.
public class JbpProcessStartAspect extends JoinPointInvoker {
    public JbpProcessStartAspect(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) throws Throwable {
        Object[] args = this.state;
        JbpProcess.handlerInternal((JbpProcess) args[0], (MqttJbpEntity) args[1], (RootActivity) args[2], (JoinPoint) args[3]);
        return null;
    }
}
