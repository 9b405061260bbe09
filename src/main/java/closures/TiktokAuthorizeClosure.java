/*
 * Deferred call to LoginByTiktok.authorizeWithTiktokApp that takes the login object and JoinPoint
 * from the inherited state array and returns a boxed boolean.
 */
package closures;

import android.content.pm.PackageManager;

import com.rallerel.oversea.login.thirdparty.LoginByTiktok;

import org.aspectj.lang.JoinPoint;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

public class TiktokAuthorizeClosure extends JoinPointInvoker {
    public TiktokAuthorizeClosure(Object[] args) {
        super(args);
    }

    /**
     * For the code to compile, any checked exception from the authorize call must be one of those
     * declared here, and each passes to run's caller without being wrapped.
     */
    @Override
    public Object run(Object[] args) throws PackageManager.NameNotFoundException, IOException, NoSuchAlgorithmException {
        return ArgConverter.boxBoolean(
                LoginByTiktok.authorizeWithTiktokApp((LoginByTiktok) state[0], (JoinPoint) state[1])
        );
    }
}
