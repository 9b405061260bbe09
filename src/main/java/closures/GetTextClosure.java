package closures;

import android.widget.EditText;
import com.rallerel.oversea.login.util.LoginViewUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code LoginViewUtil.getText}: runs its body, {@code readText}, with the state
 * the woven method packs, in order: view, the join point.
 */
public class GetTextClosure extends AroundClosure {
    public GetTextClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return LoginViewUtil.readText((EditText) st[0], (JoinPoint) st[1]);
    }
}
