/*
 * Selection listener for the colorful edit text that pushes the cursor back to the end of the role
 * prefix whenever it lands inside it. onSelectionChanged builds a JoinPoint from selStart and
 * selEnd and runs a SelectionChangedInvoker through LibTryCatchRuntimeAspect.excuteWithTryCatch,
 * which in turn calls onSelectionChangedImpl. The static part for onSelectionChanged is created
 * once when the class loads and shared by all instances.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import com.rallerel.oversea.play.vod.barrage.ui.ColorfulStyleEditText;
import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import aspectreflect.JoinPointFactory;
import aspectruntime.ArgConverter;
import app.log4.LogController;

class NBBarrageInputDialog$7 implements ColorfulStyleEditText.OnSelectionChangedListener {

    /**
     * Metadata for onSelectionChanged, filled in by initJoinPoint in the static initializer before
     * any instance can be used.
     */
    public static JoinPoint.StaticPart staticPart;

    public final NBBarrageInputDialog dialog;

    static {
        initJoinPoint();
    }

    public NBBarrageInputDialog$7(NBBarrageInputDialog barrageInputDialog) {
        super();
        this.dialog = barrageInputDialog;
    }

    public static void initJoinPoint() {
        JoinPointFactory factory = new JoinPointFactory("NBBarrageInputDialog.java", NBBarrageInputDialog$7.class);
        staticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onSelectionChanged", "com.rallerel.oversea.play.velvivex.module.player.NBBarrageInputDialog$7",
                        "int:int", "selStart:selEnd", "", "void"), 759);
    }

    // Keeps the cursor from moving into the role prefix
    public static final void onSelectionChangedImpl(NBBarrageInputDialog$7 listener, int selStart, int selEnd, JoinPoint joinPoint) {
        // Nothing happens unless a role is chosen and the text actually begins with that role's
        // prefix.
        if(RoleManager.getInstance().getClickedRoleId() != 0) {
            if(NBBarrageInputDialog.hasRolePrefix(listener.dialog)) {
                // Rebuilt on every call from the current clicked role, so a change of role takes
                // effect at once; "Tom" yields "Tom:" of length 4.
                String rolePrefix = String.format("%s:", new Object[]{RoleManager.getInstance().getClickedRole().role_name});
                // A selection start at or past the prefix end is allowed. With "Tom:", start 4 or
                // 7 returns at once, while start 2 gets moved.
                if (selStart >= rolePrefix.length()) {
                    return;
                }

                try {
                    // Moves both ends of the selection to the prefix end, which collapses any
                    // range the user had selected.
                    NBBarrageInputDialog.getEditText(listener.dialog).setSelection(rolePrefix.length());
                    return;
                } catch (IndexOutOfBoundsException e) {
                    // The log records the full text, the prefix, both selection ends and the
                    // exception message, split across lines by the newlines.
                    StringBuilder message = new StringBuilder();
                    message.append("editable=");
                    message.append(NBBarrageInputDialog.getEditText(listener.dialog).getText());
                    message.append(", roleName=");
                    message.append(rolePrefix);
                    message.append("\n, start=");
                    message.append(selStart);
                    message.append(", end=");
                    message.append(selEnd);
                    message.append("\n");
                    message.append(e.getMessage());
                    LogController.logError("00", "BarrageInputDialog", message.toString());
                }
            }
        }
    }

    @Override  // com.rallerel.oversea.play.vod.barrage.ui.ColorfulStyleEditText.OnSelectionChangedListener
    @WithTryCatchRuntime
    public void onSelectionChanged(int selStart, int selEnd) {
        try {
            // Both ints are boxed so they fit the join point's Object arguments.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithTwoArgs(staticPart, this, this,
                    ArgConverter.boxInt(selStart), ArgConverter.boxInt(selEnd));
            // The state order [listener, selStart, selEnd, joinPoint] matches the casts in
            // SelectionChangedInvoker.run.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SelectionChangedInvoker(new Object[]{this, ArgConverter.boxInt(selStart), ArgConverter.boxInt(selEnd), joinPoint}).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrown as is, without wrapping, whether the throwable is checked or not.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
