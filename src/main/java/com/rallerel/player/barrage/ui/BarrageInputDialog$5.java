/*
 * Key listener on the role-prefixed edit text. When a role is selected and the cursor sits exactly
 * at the end of that role's prefix, it consumes key code 67. onKey boxes its arguments for the
 * try/catch aspect wrapper and unboxes the wrapper's result as its own return value.
 */
package com.rallerel.player.barrage.ui;

import android.view.KeyEvent;
import android.view.View;

import com.rallerel.player.barrage.manager.RoleManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BarrageInputDialog$5 implements View.OnKeyListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final BarrageInputDialog this$0;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BarrageInputDialog.java", BarrageInputDialog$5.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onKey", "", "android.view.View:int:android.view.KeyEvent", "v:keyCode:event", "", "boolean"), 534);
    }

    BarrageInputDialog$5(BarrageInputDialog barrageInputDialog) {
        this.this$0 = barrageInputDialog;
    }

    /**
     * Role id 0 means no role is selected, and then every key passes through.
     */
    static final boolean onKey_aroundBody0(BarrageInputDialog$5 this$1, View v, int keyCode, KeyEvent event, JoinPoint joinPoint) {
        // 光标位于角色名前缀末尾时拦截删除键
        if (RoleManager.getInstance().getClickedRoleId() != 0 && keyCode == 67) {
            // The prefix is rebuilt from the current role's name on every key press, so it follows
            // role changes.
            String rolePrefix = String.format("", RoleManager.getInstance().getClickedRole().role_name);
            // Returning true consumes the event. Any other cursor position, key or role state
            // returns false and leaves the key to the edit text.
            return this$1.this$0.editText.getSelectionStart() == rolePrefix.length();
        }
        return false;
    }

    @Override
    @WithTryCatchRuntime
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, v, Conversions.intObject(keyCode), event, joinPoint};
            // Conversions.booleanValue turns the aspect's Object result back into the listener's
            // boolean.
            return Conversions.booleanValue(aspect.excuteWithTryCatch(new KeyClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // 以非受检方式重新抛出异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
