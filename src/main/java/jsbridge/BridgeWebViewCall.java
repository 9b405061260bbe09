/*
 * Adapter whose invoke ignores its args and forwards four inherited state elements, cast to view,
 * two strings and JoinPoint, to BridgeWebView.logKeyWordDetection.
 */
package jsbridge;

import com.rallerel.oversea.xweb.jsbridge.BridgeWebView;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BridgeWebViewCall extends JoinPointInvoker {

    public BridgeWebViewCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        BridgeWebView.logKeyWordDetection((BridgeWebView) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
