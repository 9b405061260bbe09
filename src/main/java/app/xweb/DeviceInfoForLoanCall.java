/*
 * Replays GetDeviceInfoForLoanHander.notifyDeviceInfo. The handler, url, StringCallback and
 * JoinPoint are read from state slots 0 to 3 and passed on unchanged, and run itself always
 * returns null.
 */
package app.xweb;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.xweb.utils.GetDeviceInfoForLoanHander;
import com.rallerel.oversea.xweb.utils.UrlCallbackExecutor;

import org.aspectj.lang.JoinPoint;

public class DeviceInfoForLoanCall extends JoinPointInvoker {
    public DeviceInfoForLoanCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        GetDeviceInfoForLoanHander self = (GetDeviceInfoForLoanHander) state[0];
        String url = (String) state[1];
        UrlCallbackExecutor.StringCallback callback = (UrlCallbackExecutor.StringCallback) state[2];
        JoinPoint join = (JoinPoint) state[3];
        GetDeviceInfoForLoanHander.notifyDeviceInfo(self, url, callback, join);
        return null;
    }
}
