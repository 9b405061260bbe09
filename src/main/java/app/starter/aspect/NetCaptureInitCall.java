/*
 * Calls initNetCapture$starter_release with this.args, a NetCaptureActivity and then the AspectJ
 * JoinPoint; invoke's parameter is ignored and null is returned.
 */
package app.starter.aspect;

import aop.JoinPointInvoker;

import com.rallerel.oversea.starter.ui.other.NetCaptureActivity;

import org.aspectj.lang.JoinPoint;

public class NetCaptureInitCall extends JoinPointInvoker {
    public NetCaptureInitCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        NetCaptureActivity activity = (NetCaptureActivity) this.args[0];
        JoinPoint joinPoint = (JoinPoint) this.args[1];
        NetCaptureActivity.initNetCapture$starter_release(activity, joinPoint);

        return null;
    }
}
