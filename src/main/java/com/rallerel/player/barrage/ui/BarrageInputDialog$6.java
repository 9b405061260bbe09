/*
 * Selection listener for ColorfulStyleEditText that keeps the cursor out of the selected role's
 * prefix. When a role is chosen and the selection start lands before the end of the prefix, it
 * moves the cursor to the prefix end. An out-of-range index is caught and logged with the text,
 * prefix and selection rather than propagated. Like the dialog's other handlers, it runs inside
 * the LibTryCatchRuntimeAspect wrapper.
 */
package com.rallerel.player.barrage.ui;

import com.rallerel.imgo.log.MLog;
import com.rallerel.player.barrage.manager.RoleManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BarrageInputDialog$6 implements ColorfulStyleEditText.OnSelectionChangedListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final BarrageInputDialog this$0;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BarrageInputDialog.java", BarrageInputDialog$6.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSelectionChanged", "", "int:int", "", "", "void"), 549);
    }

    BarrageInputDialog$6(BarrageInputDialog barrageInputDialog) {
        this.this$0 = barrageInputDialog;
    }

    static final void onSelectionChanged_aroundBody0(BarrageInputDialog$6 this$1, int selStart, int selEnd, JoinPoint joinPoint) {
        // Role id 0 means no role is selected, and then any selection is allowed.
        if (RoleManager.getInstance().getClickedRoleId() != 0) {
            // 光标不允许落在角色名前缀内
            String rolePrefix = String.format("", RoleManager.getInstance().getClickedRole().role_name);
            // Only the start is checked. For example, with a 5-character prefix a start of 2 jumps
            // to 5, a start of 5 or later is left alone, and selEnd is ignored.
            if (selStart < rolePrefix.length()) {
                try {
                    // This moves the cursor to the prefix end. It fires the listener again, but
                    // the start then equals the prefix length, so no further move follows.
                    this$1.this$0.editText.setSelection(rolePrefix.length());
                } catch (IndexOutOfBoundsException e) {
                    // Thrown when the text is shorter than the prefix; the failure is logged and
                    // the selection stays where it was.
                    MLog.e("00", "BarrageInputDialog",
                            "editable=" + this$1.this$0.editText.getText() + ", roleName=" + rolePrefix + "\n, start=" + selStart + ", end=" + selEnd
                            + "\n" + e.getMessage());
                }
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onSelectionChanged(int selStart, int selEnd) {
        try {
            // The join point carries both selection indexes boxed, matching the values handed to
            // the closure.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, Conversions.intObject(selStart), Conversions.intObject(selEnd));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(selStart), Conversions.intObject(selEnd), joinPoint};
            aspect.excuteWithTryCatch(new SelectionChangedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // 以非受检方式重新抛出异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
