/*
 * Handles a change of the selected barrage role. onClick puts the listener, the old and new roles
 * and a join point into an InnerRoleSelectAction and runs it through
 * LibTryCatchRuntimeAspect.excuteWithTryCatch. refreshRoleAndContent takes the same four values in
 * the same order. It redraws every role adapter and writes the input text back to the dialog with
 * the old role's "name:" prefix removed.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import android.text.TextUtils;

import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class BarrageInputDialog$11 implements BarrageRoleAdapter.OnRoleClickListener {

    /**
     * The outer instance for non-static inner class.
     */
    public final BarrageInputDialog mThis;

    /**
     * Adapters refreshed whenever the selected role changes.
     */
    public final BarrageRoleAdapter[] mAdapters;

    /**
     * Keeps the caller's array by reference, so a click notifies whatever adapters the array holds
     * at that moment.
     */
    public BarrageInputDialog$11(BarrageInputDialog this$0, BarrageRoleAdapter[] adapters) {
        mThis = this$0;
        mAdapters = adapters;
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(BarrageApiConfigEntity.Data.Role oldRoleEntity, BarrageApiConfigEntity.Data.Role newRole) {
        try {
            // ajc$tjp_0 is set in the static initializer, so it is ready before any click arrives.
            JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_0, this, this, oldRoleEntity, newRole);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Same order as refreshRoleAndContent's parameters: listener, old role, new role, join
            // point.
            Object[] args = new Object[]{this, oldRoleEntity, newRole, thisJoinPoint};
            aspect.excuteWithTryCatch(new InnerRoleSelectAction(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Adapters are notified before the text is touched, so the lists redraw with the new selection
     * even when the field is empty. A null or empty text dispatches the empty string, and with no
     * old role the text passes through as it is.
     */
    public static final void refreshRoleAndContent(BarrageInputDialog$11 outerDialog, BarrageApiConfigEntity.Data.Role oldRoleEntity, BarrageApiConfigEntity.Data.Role newRole, JoinPoint thisJoinPoint){
        BarrageInputDialog dialog = outerDialog.mThis;
        for (BarrageRoleAdapter adapter : outerDialog.mAdapters) {
            adapter.notifyDataSetChanged();
        }
        final CharSequence s = BarrageInputDialog.getEditText(dialog).getText();

        // 角色切换
        String editContent = "";
        if (!TextUtils.isEmpty(s)) {
            if (oldRoleEntity != null) {
                // 说明之前是老的角色模式输入，可以切换到新角色上。但是要记得要把旧的角色文字都去掉
                final String oldRoleNamePrefix = String.format("%s:", oldRoleEntity.role_name);
                // Drops the prefix only when the text starts with it: role "Ann" turns "Ann:hi"
                // into "hi", and other text is kept whole.
                editContent = s.toString().startsWith(oldRoleNamePrefix) ? s.toString().substring(oldRoleNamePrefix.length()) : s.toString();
            } else {
                // 之前也是普通模式无角色
                editContent = s.toString();
            }
        }

        // Runs on every role change, including when the text is empty, so the field is rewritten
        // each time.
        BarrageInputDialog.dispatchEditText(dialog, editContent);
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves unchanged; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }

    public static JoinPoint.StaticPart ajc$tjp_0;


    private static void ajc$preClinit() {
        Factory factory =
                new Factory("BarrageInputDialog.java", BarrageInputDialog$11.class);
        // Describes onClick with its two Role parameters and void return for the join point built
        // in onClick.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog$11",
                        "com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity$Data$Role:com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity$Data$Role",
                        "oldRole:newRole", "", "void"), 997);
    }

    static {
        ajc$preClinit();
    }
}
