/*
 * Invoker that takes the Activity and JoinPoint from indexes 0 and 1 of the inherited state array.
 * It calls JumpPermissionSettingUtil.jumpToNotificationSetting with them and returns null.
 */
package app.safe;

import aspect.JoinPointInvoker;

public class PermissionSettingAspect4 extends JoinPointInvoker {

    public PermissionSettingAspect4(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        com.rallerel.oversea.me.util.JumpPermissionSettingUtil.jumpToNotificationSetting(
                (android.app.Activity)(((Object[])state)[0]),
                (org.aspectj.lang.JoinPoint)((Object[])state)[1]);
        return null;
    }

}
