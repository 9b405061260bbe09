/*
 * Text watcher that keeps the remaining-character counters and SettingsManager in step with the
 * edit text. Only afterTextChanged does any work, through the same try/catch aspect wrapper used
 * by the dialog's other handlers. It subtracts the typed length from a 40-character limit and
 * leaves the clicked role's prefix out of both the count and the stored content. The send click
 * later reads both stored values.
 */
package com.rallerel.player.barrage.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.rallerel.player.barrage.manager.RoleManager;
import com.rallerel.player.barrage.manager.SettingsManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BarrageInputDialog$4 implements TextWatcher {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final BarrageInputDialog this$0;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BarrageInputDialog.java", BarrageInputDialog$4.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "afterTextChanged", "", "android.text.Editable", "", "", "void"), 510);
    }

    BarrageInputDialog$4(BarrageInputDialog barrageInputDialog) {
        this.this$0 = barrageInputDialog;
    }

    static final void __afterTextChanged_aroundBody0(BarrageInputDialog$4 this$1, Editable s, JoinPoint joinPoint) {
        String content;
        int contentLen;
        // Role id 0 means no role is selected, so the whole text counts; for example, 12
        // characters leave 28.
        if (RoleManager.getInstance().getClickedRoleId() == 0) {
            contentLen = 40 - s.length();
            content = s.toString();
        } else {
            // 角色名前缀不计入字数
            String rolePrefix = String.format("", RoleManager.getInstance().getClickedRole().role_name);
            // The prefix length is added back so that the prefix does not use up the limit.
            contentLen = rolePrefix.length() + 40 - s.length();
            // If the text is shorter than the prefix, substring throws and the stored content
            // falls back to an empty string.
            try {
                content = s.toString().substring(rolePrefix.length());
            } catch (Exception e) {
                e.printStackTrace();
                content = "";
            }
        }
        // Both counter views get the same value, which goes negative when the text is over the
        // limit.
        this$1.this$0.charCountView.setText(String.valueOf(contentLen));
        this$1.this$0.charCountPortraitView.setText(String.valueOf(contentLen));
        // Stored for the send click, which treats a negative count as too long and 40 as empty.
        SettingsManager.getInstance().setAvailableCharCount(contentLen);
        SettingsManager.getInstance().setContent(content);
    }

    @Override
    @WithTryCatchRuntime
    public void afterTextChanged(Editable editable) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, editable);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, editable, joinPoint};
            aspect.excuteWithTryCatch(new AfterTextChangedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    // 以非受检方式重新抛出异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
