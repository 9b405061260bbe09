/*
 * Shows a notice at the top of the screen, with a circular countdown that closes it. The
 * constructor inflates the layout and runs initViews, which sizes the card and creates an
 * InnerHandler. setData fills in the message, resets the countdown, marks the pop data stopped and
 * shows the dialog. InnerHandler then adds 4 to progress on each tick and calls dismiss at 100.
 * dismiss fades the root view out and leaves the actual close to DismissAnimationListener.
 * initViews, setData, onStart, dismiss, dismissByOuter and handleMessage each wrap their work as a
 * join point for LibTryCatchRuntimeAspect, and the logic itself sits in a matching static Body
 * method.
 */
package com.rallerel.oversea.ralnotix.pop;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.pop.entity.JbpPopMessageListEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import weaving.JoinPointFactory;

import app.core.AppContext;

import app.util7.AnimUtils;
import app.util7.ScreenUtil;

import java.lang.ref.WeakReference;

import app.util6.ScreenUtils;

import org.aspectj.lang.JoinPoint;

/**
 * 聚宝盆顶部通知弹框
 */
public class RalnotixTopNoticeDialog extends Dialog {
    /**
     * Tags countdown ticks on InnerHandler; setData and DismissAnimationListener remove pending
     * ticks by this value.
     */
    public static final int MSG_PROGRESS = 1911;
    /**
     * Filled once by initJoinPoints from the static initializer; each wrapper method reads its own
     * descriptor.
     */
    public static JoinPoint.StaticPart initViewsJoinPoint;
    public static JoinPoint.StaticPart setDataJoinPoint;
    public static JoinPoint.StaticPart onStartJoinPoint;
    public static JoinPoint.StaticPart dismissJoinPoint;
    public static JoinPoint.StaticPart dismissByOuterJoinPoint;

    public Activity activity;
    /**
     * Shared with DismissAnimationListener: setData sets stopped to true while a notice is up, and
     * the listener clears it and calls handlePop after the fade-out.
     */
    public RalnotixPopData popData;
    public JbpPopMessageListEntity.Message currentMessage;
    public View rootView;
    public RalnotixNoticeTitleView titleView;
    public RalnotixCircleProgress closeProgress;
    /**
     * Created only in initViews; it is null until then, which is why setData and
     * DismissAnimationListener check it before use.
     */
    public InnerHandler handler;
    /**
     * Countdown value that climbs in steps of 4 from 0 to 100; setData and
     * DismissAnimationListener reset it to 0.
     */
    public int progress;

    static {
        initJoinPoints();
    }

    public RalnotixTopNoticeDialog(Activity activity, RalnotixPopData popData) {
        // requestWindowFeature must come before setContentView, because Android rejects window
        // features once content is set. initViews must come after it, because it looks up views in
        // the inflated layout.
        super(activity, AppResources.StyleRes2.MGTransparentDialog);
        this.activity = activity;
        this.popData = popData;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(AppResources.LayoutRes2.layout_jbp_top_notice);
        initViews();
    }

    /**
     * These static accessors let DismissAnimationListener read and change the dialog's state from
     * outside the class.
     */
    public static RalnotixPopData getPopData(RalnotixTopNoticeDialog dialog) {
        return dialog.popData;
    }

    public static Activity getActivity(RalnotixTopNoticeDialog dialog) {
        return dialog.activity;
    }

    public static InnerHandler getHandler(RalnotixTopNoticeDialog dialog) {
        return dialog.handler;
    }

    public static int getProgress(RalnotixTopNoticeDialog dialog) {
        return dialog.progress;
    }

    public static int setProgress(RalnotixTopNoticeDialog dialog, int progress) {
        dialog.progress = progress;
        return progress;
    }

    public static int addProgress(RalnotixTopNoticeDialog dialog, int delta) {
        // Returns the new value; for example, progress 8 with delta 4 returns 12.
        return dialog.progress += delta;
    }

    public static void dismissDirectly(RalnotixTopNoticeDialog dialog) {
        dialog.superDismiss();
    }

    public static RalnotixCircleProgress getCloseProgress(RalnotixTopNoticeDialog dialog) {
        return dialog.closeProgress;
    }

    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("RalnotixTopNoticeDialog.java", RalnotixTopNoticeDialog.class);
        initViewsJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "initViews", "com.rallerel.oversea.ralnotix.pop.RalnotixTopNoticeDialog", "", "", "", "void"), 67);
        setDataJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "setData", "com.rallerel.oversea.ralnotix.pop.RalnotixTopNoticeDialog", "com.rallerel.oversea.ralnotix.pop.entity.JbpPopMessageListEntity$Message", "message", "", "void"), 92);
        onStartJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("4", "onStart", "com.rallerel.oversea.ralnotix.pop.RalnotixTopNoticeDialog", "", "", "", "void"), 131);
        dismissJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "dismiss", "com.rallerel.oversea.ralnotix.pop.RalnotixTopNoticeDialog", "", "", "", "void"), 140);
        dismissByOuterJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "dismissByOuter", "com.rallerel.oversea.ralnotix.pop.RalnotixTopNoticeDialog", "", "", "", "void"), 163);
    }

    /**
     * Closes at once, with no fade. DismissAnimationListener calls this after the fade-out; going
     * through dismiss instead would start the fade again.
     */
    public static final void dismissByOuterBody(RalnotixTopNoticeDialog dialog, JoinPoint joinPoint) {
        dismissDirectly(dialog);
    }

    // fades the dialog out; the real dismissal happens when the animation ends
    public static final void dismissBody(RalnotixTopNoticeDialog dialog, JoinPoint joinPoint) {
        dialog.rootView.startAnimation(AnimUtils.fadeAnimation(1.0F, 0.0F, 300L, new DismissAnimationListener(dialog)));
    }

    public static final void initViewsBody(RalnotixTopNoticeDialog dialog, JoinPoint joinPoint) {
        // In landscape the card is a fixed 345 dp wide. Otherwise it spans the shorter screen side
        // less 30 dp; for example, a 1080 px short side at 3 px per dp gives 1080 - 90 = 990 px.
        boolean landscape = ScreenUtils.isLandscape(dialog.activity);
        final int minLen = Math.min(ScreenUtil.getScreenWidth(AppContext.getContext()), ScreenUtil.getScreenHeight(AppContext.getContext()));
        int padding = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 30.0F);

        //聚宝盆板块显示宽度
        int widthJbp = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 345.0F);
        int widthDialog = landscape ? widthJbp : minLen - padding;
        dialog.rootView = dialog.findViewById(AppResources.IdRes2.rootView);
        CardView cardView = (CardView) dialog.findViewById(AppResources.IdRes2.cvJbpTopNotice);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
        layoutParams.width = widthDialog;
        // Keeps a 1035:156 aspect ratio. A width of 990 px gives 156 * 990 / 1035 = 149 px, and
        // multiplying first keeps integer division from cutting the result to 0.
        layoutParams.height = 156 * widthDialog / 1035;
        cardView.setLayoutParams(layoutParams);
        dialog.titleView = (RalnotixNoticeTitleView) dialog.findViewById(AppResources.IdRes2.tvJbpTopNoticeTitle);
        dialog.closeProgress = (RalnotixCircleProgress) dialog.findViewById(AppResources.IdRes2.cpJbpTopNoticeClose);
        // The handler holds the dialog only through a weak reference, so a pending tick does not
        // keep a closed dialog in memory.
        dialog.handler = new InnerHandler(dialog);
    }

    public static final void onStartBody(RalnotixTopNoticeDialog dialog, JoinPoint joinPoint) {
        // Dialog.onStart runs before the fade-in starts; the null check skips the animation if
        // initViews never set rootView.
        dialog.superOnStart();
        if (dialog.rootView != null) {
            dialog.rootView.startAnimation(AnimationUtils.loadAnimation(dialog.activity, AppResources.AnimRes.fade_in));
        }
    }

    public static final void setDataBody(RalnotixTopNoticeDialog dialog, JbpPopMessageListEntity.Message message, JoinPoint joinPoint)
            throws Throwable {
        // Returns without showing anything when there is no pop data, no message, or a messageType
        // other than "2"; popData.stopped is then left as it was.
        if (dialog.popData == null || message == null) return;
        if (!"2".equals(message.messageType)) return;
        dialog.currentMessage = message;
        // A new CloseClickListener is attached on each call and replaces the previous one.
        dialog.findViewById(AppResources.IdRes2.rlJbpTopNoticeClose).setOnClickListener(new CloseClickListener(dialog));
        // Uses the colored span when getContentColorSpan returns one, and falls back to the plain
        // content otherwise.
        SpannableString wholeString = dialog.popData.getContentColorSpan(message.content);
        if (wholeString != null) {
            dialog.titleView.setText(wholeString);
        } else {
            dialog.titleView.setText(message.content);
        }
        // Old ticks are removed before the reset, so a second setData restarts the countdown
        // instead of running two at once. The first new tick comes after 500 ms.
        if (dialog.handler != null) dialog.handler.removeMessages(MSG_PROGRESS);
        dialog.progress = 0;
        dialog.closeProgress.setProgress(0);
        if (dialog.handler != null) dialog.handler.sendEmptyMessageDelayed(MSG_PROGRESS, 500);
        // Holds the pop data as stopped while this notice is shown; DismissAnimationListener
        // clears the flag after the fade-out.
        dialog.popData.stopped = true;
        dialog.show();
    }

    @Override
    @WithTryCatchRuntime
    public void dismiss() {
        try {
            // Passes {this, joinPoint}, the parameter list of dismissBody, to the aspect; any
            // Throwable that escapes is rethrown unchanged.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(dismissJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = {this, joinPoint};
            aspect.excuteWithTryCatch(new TopNoticeDialogDismissCall(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @WithTryCatchRuntime
    public void dismissByOuter() {
        try {
        // Wrapped the same way as dismiss, but its arguments match dismissByOuterBody, which
        // closes without a fade.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(dismissByOuterJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objArr = {this, joinPoint};
        aspect.excuteWithTryCatch(new DismissByOuterClosure(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @WithTryCatchRuntime
    public void initViews() {
        try {
            // Runs from the constructor, so the views and the handler exist before setData or
            // onStart use them.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(initViewsJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = {this, joinPoint};
            aspect.excuteWithTryCatch(new InitViewsClosure(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onStart() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onStartJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = {this, joinPoint};
            aspect.excuteWithTryCatch(new OnStartClosure(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 设置开始显示，数据赋值, 出入动画
     */
    @WithTryCatchRuntime
    public void setData(JbpPopMessageListEntity.Message message) {
        try {
            // The message is recorded as the join point's argument and also sits between this and
            // the join point in the array, matching the parameters of setDataBody.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgument(setDataJoinPoint, this, this, message);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = {this, message, joinPoint};
            aspect.excuteWithTryCatch(new SetDataClosure(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Drives the countdown. Handler's no-argument constructor binds it to the looper of the thread
     * that ran initViews, so ticks run on that thread.
     */
    public static class InnerHandler extends Handler {
        public static JoinPoint.StaticPart handleMessageJoinPoint;
        public WeakReference<RalnotixTopNoticeDialog> dialogRef;

        static {
            initJoinPoints();
        }

        public InnerHandler(RalnotixTopNoticeDialog dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        public static void initJoinPoints() {
            JoinPointFactory factory = new JoinPointFactory("RalnotixTopNoticeDialog.java", InnerHandler.class);
            handleMessageJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "handleMessage", "com.rallerel.oversea.ralnotix.pop.RalnotixTopNoticeDialog$InnerHandler", "android.os.Message", "msg", "", "void"), 177);
        }

        public static final void handleMessageBody(InnerHandler innerHandler, Message msg, JoinPoint joinPoint)
                throws Throwable {
            // Does nothing once the dialog has been garbage collected or when the message is not
            // MSG_PROGRESS.
            if (innerHandler.dialogRef == null) return;
            final RalnotixTopNoticeDialog dialog = innerHandler.dialogRef.get();
            if (dialog == null) return;
            if (msg.what == MSG_PROGRESS) {
                // Each tick adds 4, so going from 0 to 100 takes 25 ticks: 500 ms before the first
                // tick plus 24 more at 200 ms each, about 5.3 s in all.
                dialog.progress += 1 * 4;
                // Without closeProgress the countdown stops here, with no new tick and no dismiss.
                if (dialog.closeProgress != null) {
                    dialog.closeProgress.setProgress(Math.min(dialog.progress, 100));
                    // This exact match works because progress starts at 0 and grows by 4, landing
                    // on 100. dismiss then starts the fade-out and no further tick is queued.
                    if (dialog.progress == 100) {
                        dialog.dismiss();
                    } else {
                        dialog.handler.sendEmptyMessageDelayed(MSG_PROGRESS, 200);
                    }
                }
            }
        }

        @Override
        @WithTryCatchRuntime
        public void handleMessage(@NonNull Message msg) {
            try {
                JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgument(handleMessageJoinPoint, this, this, msg);
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                Object[] objArr = {this, msg, joinPoint};
                aspect.excuteWithTryCatch(new HandleMessageClosure(objArr).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        // rethrows a checked throwable without declaring it
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Reached only through dismissDirectly, which gives outside code the plain Dialog dismissal
     * without the fade.
     */
    private void superDismiss() {
        super.dismiss();
    }

    /**
     * Lets the static onStartBody call Dialog.onStart on the instance.
     */
    private void superOnStart() {
        super.onStart();
    }

    /**
     * Lets a checked Throwable escape a woven method that declares none: the cast to T is erased,
     * so the original exception propagates unchanged.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
