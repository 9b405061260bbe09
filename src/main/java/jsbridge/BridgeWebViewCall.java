package jsbridge;

import com.rallerel.oversea.xweb.jsbridge.BridgeWebView;

import aop.JoinPointInvoker;
import org.aspectj.lang.c_2;

public class BridgeWebViewCall extends JoinPointInvoker {

    public BridgeWebViewCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        BridgeWebView.logKeyWordDetection((BridgeWebView) state[0], (String) state[1], (String) state[2], (c_2) state[3]);
        return null;
    }
}
