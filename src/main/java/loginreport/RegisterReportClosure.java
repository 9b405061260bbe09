package loginreport;

import android.content.Context;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.report.appsflyer.MgLoginAFReporter;

import org.aspectj.lang.JoinPoint;

public class RegisterReportClosure extends JoinPointInvoker {
    public RegisterReportClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        MgLoginAFReporter.trackRegister((Context) state[0], (UserInfo) state[1], (JoinPoint) state[2]);
        return null;
    }
}
