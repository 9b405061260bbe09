/*
 * Stops backspace from deleting into the selected role's "name:" prefix at the start of the input.
 * With no role selected every key passes through. Otherwise DEL is consumed while the cursor sits
 * right after the prefix.
 */
package com.rallerel.oversea.play.barrage.ui;

import android.view.KeyEvent;
import android.view.View;

import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import boxing.BooleanBoxer;
import device.DeviceUtils;
import joinpoint.JoinPointFactory;
import org.aspectj.lang.JoinPoint;

class BarrageInputDialog$6 implements View.OnKeyListener {
    public static JoinPoint.StaticPart ajc$tjp_0;
    public final BarrageInputDialog this$0;

    public BarrageInputDialog$6(BarrageInputDialog this$0) {
        this.this$0 = this$0;
    }

    @Override
    @WithTryCatchRuntime
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(ajc$tjp_0, this, this, new Object[]{view, BooleanBoxer.boxInt(keyCode), event});
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = new Object[]{this, view, BooleanBoxer.boxInt(keyCode), event, joinPoint};
            // The aspect returns an Object; it is unboxed into the listener's boolean result.
            return BooleanBoxer.unboxBoolean(aspectOf.excuteWithTryCatch(new KeyClosure(objArr).linkClosureAndJoinPoint(69648)));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final boolean onKeyBody(BarrageInputDialog$6 ajc$this, View view, int keyCode, KeyEvent event, JoinPoint ajc$tjp_0) {
        boolean consumed = false;
        // Role id 0 means no role is selected, so there is no prefix to guard.
        if (RoleManager.getInstance().getSelectedRoleId() == 0) {
            return false;
        }
        // Swallow DEL while the cursor sits right after the role prefix.
        if (keyCode == 67 && DeviceUtils.isSupported()) {
            String rolePrefix = String.format("%s:", new Object[]{RoleManager.getInstance().getSelectedRole().role_name});
            // Example: role "Ann" gives "Ann:" of length 4; with the cursor at 4 the key is
            // swallowed, anywhere else it deletes normally.
            if (BarrageInputDialog.getInputView(ajc$this.this$0).getSelectionStart() == rolePrefix.length()) {
                consumed = true;
            }
        }
        // Returning false lets the EditText handle the key as usual.
        return consumed;
    }

    public static void ajc$preClinit() {
        // Sets ajc$tjp_0 for onKey's join points before any key event.
        JoinPointFactory factory = new JoinPointFactory("BarrageInputDialog.java", BarrageInputDialog$6.class);
        ajc$tjp_0 = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onKey", "com.rallerel.oversea.play.barrage.ui.BarrageInputDialog$6", "android.view.View:int:android.view.KeyEvent", "v:keyCode:event", "", "boolean"), 685);
    }

    static {
        ajc$preClinit();
    }

    /**
     * Lets checked Throwables leave onKey without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
