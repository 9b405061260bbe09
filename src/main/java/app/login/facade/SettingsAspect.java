/*
 * Replays SettingProvider.openTrafficSettingPage with the Context in slot 0 and the join point in
 * slot 1 of the state array, then returns null.
 */
package app.login.facade;

import android.content.Context;

import app.weave.JoinPointClosure;

import com.rallerel.oversea.offline.provider.SettingProvider;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body of SettingProvider.openTrafficSettingPage
public class SettingsAspect extends JoinPointClosure {
    public SettingsAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] captured = this.state;
        // The Context cast fails if slot 0 holds another type.
        SettingProvider.openTrafficSettingPage((Context) captured[0], (JoinPoint) captured[1]);
        return null;
    }
}
