/*
 * Guards the role prefix in the barrage input field. onKey runs isBackspaceAtRolePrefix through
 * LibTryCatchRuntimeAspect and unboxes its result as the listener's return value. A true return
 * consumes the key.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import android.view.KeyEvent;
import android.view.View;

import app.common.VideoModes;
import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class BarrageInputDialog$6 implements View.OnKeyListener {

    /**
     * The outer instance for non-static inner class.
     */
    public final BarrageInputDialog mThis;

    public BarrageInputDialog$6(BarrageInputDialog mThis) {
        this.mThis = mThis;
    }

    @Override
    @WithTryCatchRuntime
    public boolean onKey( View v, int keyCode,  KeyEvent event) {
        try {
            JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{v, Conversions.intObject(keyCode),event});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{this,v, Conversions.intObject(keyCode), event, thisJoinPoint};
            // The aspect returns an object, so the boolean result is unboxed here before it goes
            // back to the view.
            return Conversions.booleanValue(aspect.excuteWithTryCatch(new InputDialogInner6KeyAction(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * True only when a role is selected (id not 0), the key is delete, the video mode is one or
     * three, and the cursor sits right after "name:". For role "Ann" the prefix "Ann:" has length
     * 4, so a cursor at 4 blocks the delete while a cursor at 6 deletes normally.
     */
    public static final boolean isBackspaceAtRolePrefix(BarrageInputDialog$6 innerDialog,  View v, int keyCode,  KeyEvent event, JoinPoint thisJoinPoint){
        BarrageInputDialog outerInstance = innerDialog.mThis;
        if (RoleManager.getInstance().getClickedRoleId() != 0
                && keyCode == KeyEvent.KEYCODE_DEL
                && VideoModes.isModeOneOrThree()) {
            final String prefix = String.format("%s:", RoleManager.getInstance().getClickedRole().role_name);
            // Only the selection start is compared, so a selected range that starts at the prefix
            // end is treated like a cursor there.
            return BarrageInputDialog.getEditText(outerInstance).getSelectionStart() == prefix.length();
        } else {
            return false;
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static JoinPoint.StaticPart ajc$tjp_0;


    public static void ajc$preClinit() {
        Factory factory =
                new Factory("BarrageInputDialog.java", BarrageInputDialog$6.class);
        // Describes onKey with View, int and KeyEvent parameters and a boolean return for the join
        // point built in onKey.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onKey",
                        "com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog$6",
                        "android.view.View:int:android.view.KeyEvent",
                        "v:keyCode:event", "", "boolean"), 685);
    }

    static {
        ajc$preClinit();
    }
}
