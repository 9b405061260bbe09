package app.login.verify;

import android.content.Context;

import com.rallerel.oversea.login.bean.VerifyResult;

import org.aspectj.lang.JoinPoint;

import aspect.JoinPointInvoker;

/**
 * Runs the around-advised body of getCloseDialogMsg. The state array must hold the target, the
 * Context and the JoinPoint in that order.
 */
public class CloseDialogJoinPoint extends JoinPointInvoker {

    public CloseDialogJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // the target, context and join point are taken from the stored state, not from the arguments
        return VerifyResult.getCloseDialogMsgBody((VerifyResult) state[0], (Context) state[1], (JoinPoint) state[2]);
    }
}
