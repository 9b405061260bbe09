/*
 * Keeps the send button and remaining-character counter in step with the barrage input. Only
 * afterTextChanged does work. It computes 40 minus the text length and sets the send button's
 * state and look by whether any text exists. It then writes the count and the text to
 * SettingsManager, where the send click reads them back.
 */
package com.rallerel.oversea.play.barrage.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.core.content.ContextCompat;

import com.rallerel.oversea.play.R;
import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import joinpoint.JoinPointFactory;
import org.aspectj.lang.JoinPoint;

class BarrageInputDialog$5 implements TextWatcher {
    public static JoinPoint.StaticPart ajc$tjp_0;
    public final BarrageInputDialog this$0;

    public BarrageInputDialog$5(BarrageInputDialog this$0) {
        this.this$0 = this$0;
    }

    /**
     * No work here; state is updated once the edit is complete.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    @WithTryCatchRuntime
    public void afterTextChanged(Editable s) {
        try {
            // Wraps the edited text with a join point before the aspect runs the body.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(ajc$tjp_0, this, this, s);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = new Object[]{this, s, joinPoint};
            aspectOf.excuteWithTryCatch(new TextChangedClosure(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final void afterTextChangedBody(BarrageInputDialog$5 ajc$this, Editable s, JoinPoint ajc$tjp_0) throws Throwable {
        // Example: 12 characters give 28; 45 give -5, which is shown as is and blocks sending in
        // the click handler.
        int value = 40 - s.length();
        String text = s.toString();
        if (TextUtils.isEmpty(text)) {
            // Empty text disables sending and hides the counter (8 is View.GONE).
            BarrageInputDialog.getSendButton(ajc$this.this$0).setEnabled(false);
            BarrageInputDialog.getSendButton(ajc$this.this$0).setTextColor(ContextCompat.getColor(BarrageInputDialog.getHostContext(ajc$this.this$0), R.color.color_999999));
            BarrageInputDialog.getSendButton(ajc$this.this$0).setBackground(ContextCompat.getDrawable(BarrageInputDialog.getHostContext(ajc$this.this$0), R.drawable.shape_rectangle_c_333333_r_8));
            BarrageInputDialog.getCountView(ajc$this.this$0).setVisibility(8);
        } else {
            // Any text, even only spaces, enables the button; the send click trims and checks
            // again.
            BarrageInputDialog.getSendButton(ajc$this.this$0).setEnabled(true);
            BarrageInputDialog.getSendButton(ajc$this.this$0).setTextColor(ContextCompat.getColor(BarrageInputDialog.getHostContext(ajc$this.this$0), R.color.color_FFFFFF));
            BarrageInputDialog.getSendButton(ajc$this.this$0).setBackground(ContextCompat.getDrawable(BarrageInputDialog.getHostContext(ajc$this.this$0), R.drawable.shape_rectangle_c_ff5f00_r_8));
            // 0 is View.VISIBLE, so the counter shows the remaining count, negative when over the
            // limit.
            BarrageInputDialog.getCountView(ajc$this.this$0).setVisibility(0);
            BarrageInputDialog.getCountView(ajc$this.this$0).setText(String.valueOf(value));
        }
        // Stored even for empty text, so a count of 40 with content "" tells the send click there
        // is nothing to send.
        SettingsManager.getInstance().setAvailableCharCount(value);
        SettingsManager.getInstance().setContent(text);
    }

    public static void ajc$preClinit() {
        // Fills ajc$tjp_0 for afterTextChanged before the watcher can fire.
        JoinPointFactory factory = new JoinPointFactory("BarrageInputDialog.java", BarrageInputDialog$5.class);
        ajc$tjp_0 = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "afterTextChanged", "com.rallerel.oversea.play.barrage.ui.BarrageInputDialog$5", "android.text.Editable", "s", "", "void"), 661);
    }

    static {
        ajc$preClinit();
    }

    /**
     * Passes checked Throwables out of afterTextChanged undeclared.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
