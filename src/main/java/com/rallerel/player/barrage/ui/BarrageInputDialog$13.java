/*
 * Single click handler shared by the dialog's views. onClick wraps the call in a
 * LibTryCatchRuntimeAspect closure, and that closure runs __onClick_aroundBody0, which compares
 * the clicked view with each of the dialog's buttons. A root-view tap closes the keyboard and the
 * dialog, and the colour and role buttons open a tab. The three position buttons change the
 * barrage type, and the send button runs credit and length checks before calling the dismiss
 * listener's send. The checks read state that the text watcher writes into SettingsManager.
 */
package com.rallerel.player.barrage.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.player.R;
import com.rallerel.player.barrage.manager.SettingsManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BarrageInputDialog$13 implements View.OnClickListener {
    /**
     * Static join-point descriptor, built once by the class initializer and reused on every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final BarrageInputDialog this$0;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BarrageInputDialog.java", BarrageInputDialog$13.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "", "android.view.View", "", "", "void"), 923);
    }

    BarrageInputDialog$13(BarrageInputDialog barrageInputDialog) {
        this.this$0 = barrageInputDialog;
    }

    static final void __onClick_aroundBody0(BarrageInputDialog$13 this$1, View view, JoinPoint joinPoint) {
        if (view == this$1.this$0.rootView) {
            this$1.this$0.hideSoftInput();
            this$1.this$0.dismiss();
        }
        if (view == this$1.this$0.colorButton || view == this$1.this$0.roleButton) {
            // Both buttons share openTab, which gets the clicked view to tell them apart.
            this$1.this$0.openTab(view, -1);
        }
        if (view == this$1.this$0.rlPosButton || view == this$1.this$0.ftPosButton || view == this$1.this$0.fbPosButton) {
            this$1.this$0.changeBarrageType(view);
        }
        if (view == this$1.this$0.sendButton) {
            if (!SettingsManager.getInstance().checkCreditsEnough()) {
                // 积分不足时提示身份认证弹窗
                AppCompatActivity activity = DeviceUtil.getAppCompatActivity(this$1.this$0.hostContext);
                // Without an AppCompatActivity host no alert can be shown, so the send click is
                // dropped.
                if (activity == null) {
                    return;
                }
                BarrageIdentityAlertDialog existingDialog = (BarrageIdentityAlertDialog) activity.getSupportFragmentManager()
                        .findFragmentByTag("com.rallerel.player.barrage.ui.BarrageIdentityAlertDialog");
                // An alert already registered under this tag is on screen or pending, so no second
                // one is added.
                if (existingDialog != null) {
                    return;
                }
                BarrageIdentityAlertDialog dialog = new BarrageIdentityAlertDialog();
                dialog.setTypeAndSource(1, 0);
                if (!activity.isFinishing() && !dialog.isAdded()) {
                    dialog.show(activity.getSupportFragmentManager(),
                            "com.rallerel.player.barrage.ui.BarrageIdentityAlertDialog");
                }
                // Returns whether or not the alert was shown, so send is never reached while
                // credits are short.
                return;
            }
            int availableCharCount = SettingsManager.getInstance().getAvailableCharCount();
            // A negative count means the text is over the 40-character limit. For example, 43
            // content characters give -3, and the toast reports 40 and 3.
            if (availableCharCount < 0) {
                ToastUtils.show(String.format(this$1.this$0.hostContext.getString(R.string.barrage_char_count),
                        Integer.valueOf(40), Integer.valueOf(-availableCharCount)));
                return;
            }
            // A count of exactly 40 means no content characters were typed. Whitespace-only
            // content is rejected as well.
            if (availableCharCount == 40 || TextUtils.isEmpty(SettingsManager.getInstance().getContent().trim())) {
                ToastUtils.show(R.string.barrage_char_count_empty);
                return;
            }
            // Sending is delegated to the listener; if no listener is set, the click does nothing
            // more.
            if (this$1.this$0.dismissListener != null) {
                this$1.this$0.dismissListener.send();
            }
        }
        if (view == this$1.this$0.guideView) {
            this$1.this$0.guideView.setVisibility(View.GONE);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            // The aspect receives a closure holding this, the view and the join point, which are
            // the same three values __onClick_aroundBody0 takes.
            aspect.excuteWithTryCatch(new ClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // 以非受检方式重新抛出异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast is erased, so the original Throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
