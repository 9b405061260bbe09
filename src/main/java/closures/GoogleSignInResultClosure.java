/*
 * Deferred call to LoginByGoogle.processSignInResult taking the login object, sign-in Task and
 * JoinPoint from state.
 */
package closures;

import com.google.android.gms.tasks.Task;
import com.rallerel.oversea.login.thirdparty.LoginByGoogle;

import org.aspectj.lang.JoinPoint;

import aspect.JoinPointInvoker;

public class GoogleSignInResultClosure extends JoinPointInvoker {
    public GoogleSignInResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The Task is passed on as a raw type; the call is void, so run returns null.
        LoginByGoogle.processSignInResult((LoginByGoogle) state[0], (Task) state[1], (JoinPoint) state[2]);
        return null;
    }
}
