/*
 * Invoker whose state array holds only a JoinPoint at index 0. Unlike the other permission
 * invokers, it returns the value from JumpPermissionSettingUtil.getSettingTarget.
 */
package app.safe;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.me.util.JumpPermissionSettingUtil;

import org.aspectj.lang.JoinPoint;

public class PermissionSettingAspect5 extends JoinPointInvoker {

    public PermissionSettingAspect5(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return JumpPermissionSettingUtil.getSettingTarget((JoinPoint)((Object[])state)[0]);
    }
}
