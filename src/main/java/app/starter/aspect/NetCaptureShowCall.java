/*
 * Calls showNetCapture$starter_release with this.args, in order a NetCaptureActivity, its
 * saved-state Bundle and the AspectJ JoinPoint; invoke's own parameter is unused and the result is
 * null.
 */
package app.starter.aspect;

import android.os.Bundle;

import aop.JoinPointInvoker;

import com.rallerel.oversea.starter.ui.other.NetCaptureActivity;

import org.aspectj.lang.JoinPoint;

public class NetCaptureShowCall extends JoinPointInvoker {
    public NetCaptureShowCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        NetCaptureActivity activity = (NetCaptureActivity) this.args[0];
        Bundle savedInstanceState = (Bundle) this.args[1];
        JoinPoint joinPoint = (JoinPoint) this.args[2];
        NetCaptureActivity.showNetCapture$starter_release(activity, savedInstanceState, joinPoint);

        return null;
    }
}
