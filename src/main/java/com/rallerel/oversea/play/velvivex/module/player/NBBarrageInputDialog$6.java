/*
 * Key listener for the barrage input that refuses a key press when it would erase into the role
 * prefix at the start of the text. The logic sits in the static onKeyImpl. onKey only wraps its
 * arguments into a JoinPoint and a KeyEventInvoker, hands them to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch and unboxes the returned value. The static part
 * describing onKey is built once in the class initializer and shared by every instance.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import android.view.KeyEvent;
import android.view.View;

import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import aspectreflect.JoinPointFactory;
import aspectruntime.ArgConverter;

class NBBarrageInputDialog$6 implements View.OnKeyListener {

    /**
     * Signature metadata for onKey, set once by initJoinPoint and reused for each join point built
     * in onKey.
     */
    public static JoinPoint.StaticPart staticPart;

    public final NBBarrageInputDialog dialog;

    static {
        // Runs when the class loads, so staticPart is set before makeJoinPointWithArgs reads it in
        // onKey.
        initJoinPoint();
    }

    public NBBarrageInputDialog$6(NBBarrageInputDialog barrageInputDialog) {
        super();
        this.dialog = barrageInputDialog;
    }

    public static void initJoinPoint() {
        JoinPointFactory factory = new JoinPointFactory("NBBarrageInputDialog.java", NBBarrageInputDialog$6.class);
        staticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onKey", "com.rallerel.oversea.play.velvivex.module.player.NBBarrageInputDialog$6",
                        "android.view.View:int:android.view.KeyEvent", "v:keyCode:event", "", "boolean"), 743);
    }

    // Consumes the delete key (67) when the cursor sits right after the role prefix
    public static final boolean onKeyImpl(NBBarrageInputDialog$6 listener, View view, int keyCode, KeyEvent event, JoinPoint joinPoint) {
        // All three must hold: a role is chosen (clicked role id nonzero), the key code is 67, and
        // the text starts with the role prefix. If any fails, false is returned and the view
        // handles the key normally.
        if(RoleManager.getInstance().getClickedRoleId() != 0 && keyCode == 67 && NBBarrageInputDialog.hasRolePrefix(listener.dialog)) {
            // For role_name "Tom" the prefix is "Tom:", which has length 4.
            String rolePrefix = String.format("%s:", new Object[]{RoleManager.getInstance().getClickedRole().role_name});
            // Only a cursor exactly at the prefix end is blocked. With "Tom:", selection start 4
            // consumes the key, while start 6 returns false and the deletion goes ahead.
            if(NBBarrageInputDialog.getEditText(listener.dialog).getSelectionStart() != rolePrefix.length()) {
                return false;
            }

            // Returning true marks the event as handled, so the view does not process the key
            // itself.
            return true;
        }

        return false;
    }

    @Override  // android.view.View$OnKeyListener
    @WithTryCatchRuntime
    public boolean onKey(View v, int kc, KeyEvent ke) {
        try {
            // kc is boxed so the int can sit in the Object[] of join point args.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(staticPart, this, this,
                    new Object[]{v, ArgConverter.boxInt(kc), ke});
            // KeyEventInvoker carries this listener, the raw arguments and the join point in the
            // order its run method casts them, and the aspect's result is unboxed to the boolean
            // onKey returns.
            return ArgConverter.unboxBoolean(LibTryCatchRuntimeAspect
                    .aspectOf()
                    .excuteWithTryCatch(
                            new KeyEventInvoker(
                                    new Object[] {
                                            NBBarrageInputDialog$6.this,
                                            v,
                                            ArgConverter.boxInt(kc),
                                            ke,
                                            joinPoint,
                                    }
                            ).linkJoinPoint(69648)
                    ));
        } catch (Throwable throwable) {
            // Rethrown as is, so checked throwables escape even though onKey declares none.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
