/*
 * Runs the around-advice body of PrivacyTipInitializer.StartUp as a JoinPointInvoker, so it can be
 * invoked later with stored arguments.
 */
package app.startup2;

import android.content.Context;

import com.rallerel.oversea.starter.ui.main.startup.PrivacyTipInitializer;

import org.aspectj.lang.JoinPoint;

import aspect.JoinPointInvoker;

public class PrivacyTipInvoker extends JoinPointInvoker {

    public PrivacyTipInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Ignores its args parameter and reads the inherited state array. Index 0 must be the
        // StartUp target, 1 a Context and 2 the JoinPoint, or the casts throw ClassCastException.
        PrivacyTipInitializer.StartUp.aroundBody((PrivacyTipInitializer.StartUp) state[0], (Context) state[1], (JoinPoint) state[2]);
        return null;
    }
}
