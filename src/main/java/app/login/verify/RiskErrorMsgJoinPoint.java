package app.login.verify;

import android.content.Context;

import com.rallerel.oversea.login.bean.ImgoLoginRiskControlVerifyInfo;

import org.aspectj.lang.JoinPoint;

import aspect.JoinPointInvoker;

/**
 * Runs the around-advised body of getErrorMsg. The state array must hold the target, the Context
 * and the JoinPoint in that order, or a cast fails.
 */
public class RiskErrorMsgJoinPoint extends JoinPointInvoker {

    public RiskErrorMsgJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // the target, context and join point are taken from the stored state, not from the arguments
        return ImgoLoginRiskControlVerifyInfo.getErrorMsgBody((ImgoLoginRiskControlVerifyInfo) state[0],(Context) state[1], (JoinPoint) state[2]);
    }
}
