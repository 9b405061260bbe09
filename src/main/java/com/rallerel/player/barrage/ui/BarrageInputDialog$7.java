/*
 * Serves as the color-click listener of the barrage input dialog, holding the dialog and a shared
 * array of color adapters. A click does not run the refresh inline: onClick wraps itself in a join
 * point and hands a closure to the try-catch runtime aspect. refreshColorsAndText redraws every
 * adapter and rewrites the dialog's input text without the clicked role's prefix. The static join
 * point is built once at class load, before any click can arrive.
 */
package com.rallerel.player.barrage.ui;

import android.text.Editable;

import com.rallerel.player.barrage.entity.BarrageApiConfigEntity;
import com.rallerel.player.barrage.manager.RoleManager;
import com.rallerel.player.barrage.ui.grid.BarrageColorAdapter;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BarrageInputDialog$7 implements com.rallerel.player.barrage.ui.grid.BarrageColorAdapter.ColorClickListener {
    /**
     * Shared by every instance and read by each onClick, so it must be set before the first click.
     */
    private static JoinPoint.StaticPart clickJoinPoint;
    final BarrageInputDialog dialog;
    final /* synthetic */ BarrageColorAdapter[] val$mAdapters;

    static {
        clickJoinPoint = null;
        // Static initialization runs when the class loads, so clickJoinPoint exists before any
        // instance is built.
        BarrageInputDialog$7.initJoinPoints();
    }

    BarrageInputDialog$7(BarrageInputDialog dialog, BarrageColorAdapter[] adapters) {
        this.dialog = dialog;
        val$mAdapters = adapters;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BarrageInputDialog.java", BarrageInputDialog$7.class);
        // Describes onClick as a public, void, method-execution join point of this class.
        BarrageInputDialog$7.clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.rallerel.player.barrage.ui.BarrageInputDialog$7", "", "", "", "void"), 761);
    }

    @Override  // com.rallerel.player.barrage.ui.grid.BarrageColorAdapter$ColorClickListener
    @WithTryCatchRuntime
    public void onClick() {
        // The click body runs through the crash-handler aspect
        try {
            // The listener is passed both as the executing object and as the target.
            JoinPoint joinPoint = Factory.makeJP(BarrageInputDialog$7.clickJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            ColorClickClosure closure = new ColorClickClosure(new Object[]{this, joinPoint});
            aspect.excuteWithTryCatch(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so this throw never runs; it lets onClick pass on checked
            // throwables without declaring them.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable leaves unchanged, checked
        // or not.
        throw (T) thrown;
    }

    static final void refreshColorsAndText(BarrageInputDialog$7 listener, JoinPoint joinPoint) {
        BarrageColorAdapter[] adapters = listener.val$mAdapters;
        for(int i = 0; i < adapters.length; ++i) {
            adapters[i].notifyDataSetChanged();
        }
        BarrageApiConfigEntity.Data.Role role = RoleManager.getInstance().getClickedRole();
        // Stays empty when the field has no Editable, which clears the input.
        String text = "";
        Editable editable = listener.dialog.editText.getText();
        if(editable != null) {
            if(role == null) {
                text = editable.toString();
            }
            else {
                // Strip the "role:" prefix from the current input
                String prefix = String.format("%s:", role.role_name);
                // Drops the prefix only when the text starts with it. Role "A" gives prefix "A:",
                // so "A:hi" becomes "hi"; other text is kept as typed.
                String current = editable.toString();
                text = current.startsWith(prefix) ? current.substring(prefix.length()) : current;
            }
        }
        // Runs on every path, so the field is rewritten even when no prefix was removed.
        listener.dialog.updateEditText(text);
    }
}
