package closures;

import android.content.Context;
import com.rallerel.oversea.login.thirdparty.LoginByTiktok;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code LoginByTiktok.isAppLinkVerified}: runs its body,
 * {@code queryAppLinkVerified}, with the state the woven method packs, in order: context, the join
 * point.
 */
public class AppLinkVerifiedClosure extends AroundClosure {
    public AppLinkVerifiedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(LoginByTiktok.queryAppLinkVerified((Context) st[0], (JoinPoint) st[1]));
    }
}
