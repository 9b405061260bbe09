/*
 * Handles a click on a barrage role by redrawing every role adapter given at construction and then
 * rewriting the dialog's edit text without the previous role's "name:" prefix. onClick does no
 * work itself: it packs itself, both roles and a join point built from staticPart into a
 * RoleSelectedInvoker and passes that to the try-catch aspect. onClickBody holds the steps and
 * reaches the dialog only through its static accessors.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import android.text.TextUtils;

import com.rallerel.oversea.play.vod.barrage.ui.BarrageRoleAdapter;
import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.reflect.Factory;

class NBBarrageInputDialog$11 implements BarrageRoleAdapter.OnRoleClickListener {
    public static JoinPoint.StaticPart staticPart;
    public final NBBarrageInputDialog this$0;
    /**
     * Adapters shared with the enclosing dialog; every entry is refreshed on each role click, and
     * an empty array skips the refresh.
     */
    public final BarrageRoleAdapter[] val$adapters;

    static {
        // Runs once at class load, so staticPart is set before any onClick passes it to
        // Factory.makeJP.
        initStaticPart();
    }

    public NBBarrageInputDialog$11(NBBarrageInputDialog this$0, BarrageRoleAdapter[] adapters) {
        this.this$0 = this$0;
        this.val$adapters = adapters;
    }

    // Join point metadata for the woven onClick
    public static void initStaticPart() {
        Factory factory = new Factory("NBBarrageInputDialog.java", NBBarrageInputDialog$11.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.rallerel.oversea.play.velvivex.module.player.NBBarrageInputDialog$11", "com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity$Data$Role:com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity$Data$Role", "oldRole:newRole", "", "void"), 1139);
    }

    // Runs the body through the try-catch aspect
    @Override
    @WithTryCatchRuntime
    public void onClick(BarrageApiConfigEntity.Data.Role oldRole, BarrageApiConfigEntity.Data.Role newRole) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new RoleSelectedInvoker(new Object[]{this, oldRole, newRole, Factory.makeJP(staticPart, this, this, oldRole, newRole)}).withFlags(69648));
        } catch (Throwable throwable) {
            // sneakyThrow lets a checked Throwable from the aspect leave onClick unwrapped, even
            // though onClick declares none.
            throw sneakyThrow(throwable);
        }
    }

    public static final void onClickBody(NBBarrageInputDialog$11 listener, BarrageApiConfigEntity.Data.Role oldRole, BarrageApiConfigEntity.Data.Role newRole, JoinPoint joinPoint) {
        for (BarrageRoleAdapter adapter : listener.val$adapters) {
            adapter.notifyDataSetChanged();
        }
        CharSequence input = NBBarrageInputDialog.getEditText(listener.this$0).getText();
        String inputStr = "";
        // Null or empty input leaves inputStr empty, so the field is cleared.
        if (!TextUtils.isEmpty(input)) {
            if (oldRole != null) {
                // Drops the old role's "name:" prefix when the input starts with it. Example:
                // role_name "Tom" and input "Tom:hi" leave "hi"; other input is kept whole.
                String prefix = String.format("%s:", oldRole.role_name);
                inputStr = input.toString().startsWith(prefix) ? input.toString().substring(prefix.length()) : input.toString();
            } else {
                // With no previous role, the whole text is kept.
                inputStr = input.toString();
            }
        }
        NBBarrageInputDialog.setInputText(listener.this$0, inputStr);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The unchecked cast to T throws the original object without wrapping it. At the call site
        // T is inferred as RuntimeException, and the declared return type only lets callers write
        // throw.
        throw (T) throwable;
    }
}
