/*
 * Invoker that casts the inherited state array, reading the Activity from index 0 and the
 * JoinPoint from index 1. It forwards them to
 * JumpPermissionSettingUtil.jumpToVendorPermissionSetting and returns null.
 */
package app.safe;

import android.app.Activity;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.me.util.JumpPermissionSettingUtil;

import org.aspectj.lang.JoinPoint;

public class PermissionSettingAspect2 extends JoinPointInvoker {

    public PermissionSettingAspect2(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        JumpPermissionSettingUtil.jumpToVendorPermissionSetting((Activity)((Object[])state)[0],
                (JoinPoint)((Object[])state)[1]);
        return null;
    }
}
