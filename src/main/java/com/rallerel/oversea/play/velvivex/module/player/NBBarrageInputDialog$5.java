/*
 * Recounts the characters left under the 40-character barrage limit after each edit, not counting
 * the selected role's "name:" prefix. It enables or greys out the send button and shows the
 * counter once 20 or fewer remain. It then writes the count and the text without the prefix into
 * SettingsManager, where the send click checks them.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.core.content.ContextCompat;

import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;
import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.log4.LogController;
import app.res.ResourceIds;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.reflect.Factory;

class NBBarrageInputDialog$5 implements TextWatcher {
    public static JoinPoint.StaticPart staticPart;
    public final NBBarrageInputDialog this$0;

    static {
        initStaticPart();
    }

    /**
     * Only afterTextChanged acts; these two callbacks are empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public NBBarrageInputDialog$5(NBBarrageInputDialog this$0) {
        this.this$0 = this$0;
    }

    // Join point metadata for the woven afterTextChanged
    public static void initStaticPart() {
        Factory factory = new Factory("NBBarrageInputDialog.java", NBBarrageInputDialog$5.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "afterTextChanged", "com.rallerel.oversea.play.velvivex.module.player.NBBarrageInputDialog$5", "android.text.Editable", "s", "", "void"), 705);
    }

    // Runs the body through the try-catch aspect
    @Override
    @WithTryCatchRuntime
    public void afterTextChanged(Editable editable) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new EditableChangedInvoker(new Object[]{this, editable, Factory.makeJP(staticPart, this, this, editable)}).withFlags(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void afterTextChangedBody(NBBarrageInputDialog$5 watcher, Editable editable, JoinPoint joinPoint) throws Throwable {
        String text;
        int letters;
        if (NBBarrageInputDialog.isNoRole(watcher.this$0)) {
            letters = 40 - editable.length();
            text = editable.toString();
        } else {
            // Example: role Tom gives the prefix "Tom:" of length 4, and "Tom:hello" has length 9,
            // so 44 - 9 = 35 remain and text is "hello".
            String roleName = String.format("%s:", RoleManager.getInstance().getClickedRole().role_name);
            letters = (roleName.length() + 40) - editable.length();
            try {
                // The first prefix-length characters are cut without checking that they match the
                // prefix. Text shorter than the prefix throws, and text is left null after the
                // error is logged.
                text = editable.toString().substring(roleName.length());
            } catch (StringIndexOutOfBoundsException e) {
                text = null;
                LogController.logError("00", "BarrageInputDialog", "editable=" + editable + ", roleName=" + roleName + "\n" + e.getMessage());
            }
        }
        // Send is enabled once at least one character beyond the prefix counts, so 35 enables it
        // and 40 greys it out.
        if (letters < 40) {
            NBBarrageInputDialog.getSendButton(watcher.this$0).setEnabled(true);
            NBBarrageInputDialog.getSendButton(watcher.this$0).setTextColor(ContextCompat.getColor(NBBarrageInputDialog.getActivity(watcher.this$0), ResourceIds.ColorIds.color_FFFFFF));
        } else {
            NBBarrageInputDialog.getSendButton(watcher.this$0).setEnabled(false);
            NBBarrageInputDialog.getSendButton(watcher.this$0).setTextColor(ContextCompat.getColor(NBBarrageInputDialog.getActivity(watcher.this$0), ResourceIds.ColorIds.color_FFFFFF_20));
        }
        // Visibility 0 is VISIBLE and 8 is GONE; at 35 the counter stays hidden, and a negative
        // value shows how far the text runs over the limit.
        if (letters <= 20) {
            NBBarrageInputDialog.getCharCountView(watcher.this$0).setVisibility(0);
            NBBarrageInputDialog.getCharCountView(watcher.this$0).setText(String.valueOf(letters));
        } else {
            NBBarrageInputDialog.getCharCountView(watcher.this$0).setVisibility(8);
        }
        // Both values are stored even when the send button is disabled or text is null.
        SettingsManager.getInstance().setAvailableCharCount(letters);
        SettingsManager.getInstance().setContent(text);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
