/*
 * Reacts to a role being picked in the barrage input dialog. Every role list is redrawn first.
 * Then the typed text, minus the previous role's "name:" prefix, goes back to the dialog through
 * updateRoleText. onClick packs this object and both roles with an AspectJ join point and hands
 * them to LibTryCatchRuntimeAspect.excuteWithTryCatch. The handler's logic sits in onClickBody.
 */
package com.rallerel.oversea.play.barrage.ui;

import android.text.TextUtils;

import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import joinpoint.JoinPointFactory;
import org.aspectj.lang.JoinPoint;

class BarrageInputDialog$11 implements BarrageRoleAdapter.OnRoleClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0;
    public final BarrageInputDialog this$0;
    /**
     * Role adapters given at creation; all of them are redrawn on each click so every list shows
     * the new selection.
     */
    public final BarrageRoleAdapter[] val$roleAdapters;

    public BarrageInputDialog$11(BarrageInputDialog this$0, BarrageRoleAdapter[] roleAdapters) {
        this.this$0 = this$0;
        this.val$roleAdapters = roleAdapters;
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(BarrageApiConfigEntity.Data.Role oldOne, BarrageApiConfigEntity.Data.Role newOne) {
        try {
            // Built from ajc$tjp_0, which the static initializer sets before any click can arrive.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(ajc$tjp_0, this, this, oldOne, newOne);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = new Object[]{this, oldOne, newOne, joinPoint};
            aspectOf.excuteWithTryCatch(new RoleClickClosure(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Any Throwable from the aspect call, checked or not, leaves onClick unchanged through
            // rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    public static final void onClickBody(BarrageInputDialog$11 ajc$this, BarrageApiConfigEntity.Data.Role oldOne, BarrageApiConfigEntity.Data.Role newOne, JoinPoint ajc$tjp_0) {
        for (BarrageRoleAdapter barrageRoleAdapter : ajc$this.val$roleAdapters) {
            barrageRoleAdapter.notifyDataSetChanged();
        }
        // Read after the adapters refresh, so it is still the text typed under the old role.
        CharSequence editText = BarrageInputDialog.getInputView(ajc$this.this$0).getText();
        // Stays empty when the input is empty, so updateRoleText then receives "".
        String text = "";
        if (!TextUtils.isEmpty(editText)) {
            if (oldOne != null) {
                // Drop the old role's "name:" prefix from the input.
                String rolePrefix = String.format("%s:", new Object[]{oldOne.role_name});
                int roleLength = rolePrefix.length();
                // The first roleLength characters are cut only when they match the prefix;
                // otherwise the input is kept whole.
                String current = editText.toString();
                // For old role "Ann" and input "Ann:hi", the 4-character prefix "Ann:" is cut and
                // "hi" remains; input "hi" stays "hi".
                text = current.startsWith(rolePrefix) ? current.substring(roleLength) : current;
            } else {
                // With no previous role there is no prefix to remove, so the whole input is kept.
                text = editText.toString();
            }
        }
        BarrageInputDialog.updateRoleText(ajc$this.this$0, text);
    }

    /**
     * Describes onClick's signature once as a static part, which every join point made in onClick
     * reuses.
     */
    public static void ajc$preClinit() {
        JoinPointFactory factory = new JoinPointFactory("BarrageInputDialog.java", BarrageInputDialog$11.class);
        ajc$tjp_0 = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onClick", "com.rallerel.oversea.play.barrage.ui.BarrageInputDialog$11", "com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity$Data$Role:com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity$Data$Role", "oldRole:newRole", "", "void"), 997);
    }

    static {
        ajc$preClinit();
    }

    /**
     * The unchecked cast lets a checked Throwable be thrown without declaring it; the
     * RuntimeException return type lets callers write "throw rethrow$(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
