package app.mqtt;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.mqtt.JbpProcess;
import com.rallerel.oversea.ralnotix.mqtt.MqttJbpEntity;

import org.aspectj.lang.JoinPoint;

// Runs the original body of the advised JbpProcess method with the captured arguments.
public class JbpProcessSendAspect extends JoinPointInvoker {
    public JbpProcessSendAspect(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        // The os parameter is ignored; state holds the JbpProcess, MqttJbpEntity and join point,
        // and null is returned.
        Object[] args = this.state;
        JbpProcess.notifyCallbackSuccessInternal((JbpProcess) args[0], (MqttJbpEntity) args[1], (JoinPoint) args[2]);
        return null;
    }
}
