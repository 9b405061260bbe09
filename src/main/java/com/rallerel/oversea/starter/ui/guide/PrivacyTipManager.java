/*
 * Decides when the privacy agreement prompt must be forced and builds its view. State lives in
 * preferences under three keys: the last recorded time in seconds, a force-show flag and a
 * show-on-start flag. loadLaunchCongfig requests the remote config, whose callback sets the force
 * flag when the server's self_layer is newer than the stored time; the view's agree button resets
 * the flag and refreshes the time. Each method marked @WithTryCatchRuntime builds a join point
 * from its static part and runs a closure through the crash-handler aspect, while methods taking a
 * trailing JoinPoint hold plain bodies that touch preferences or build the view.
 */
package com.rallerel.oversea.starter.ui.guide;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.starter.R;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.mg.mgdc.interfaces.JsonInterface;

import app.http.trace.HttpClient;
import com.cyvenor.ui.guide.UserPrivacyTipsView;

import app.util7.PrefsKeys;

import joinpoint.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

import advice.BoxingUtils;

/**
 * 隐私提示
 */
public class PrivacyTipManager {

    /**
     * Holds whole seconds, written by writeCurrentTime and read by readLastCacheTime;
     * PrivacyTipManager$1 compares it with the server's self_layer.
     */
    public static final String LAST_SHOW_TIME_KEY = "last_show_privacy_tip_time";

    /**
     * Set true by setForceShowFlag and false by clearForceShowFlag; readForceShowFlag treats a
     * missing entry as false.
     */
    public static final String FORCE_SHOW_KEY = "force_show_privacy_tip";
    /**
     * The shown code only writes false here, from PrivacyTipManager$1 when the server forces the
     * tip.
     */
    public static final String SHOW_WHEN_START_KEY = "show_privacy_when_start";

    /**
     * One static part per intercepted method; all are filled by the static initializer before any
     * wrapper can run, and each wrapper turns its part into a per-call join point.
     */
    public static JoinPoint.StaticPart loadLaunchCongfigJoinPoint;
    public static JoinPoint.StaticPart makePrivacyTipViewJoinPoint;
    public static JoinPoint.StaticPart needForceShowPrivacyTipJoinPoint;
    public static JoinPoint.StaticPart setForceShowPrivacyTipFlagJoinPoint;
    public static JoinPoint.StaticPart resetShowPrivacyTipFlagJoinPoint;
    public static JoinPoint.StaticPart updateCacheTimeJoinPoint;
    public static JoinPoint.StaticPart getLastCacheTimeJoinPoint;

    static {
        initJoinPoints();
    }

    /**
     * Public bridge to the private getLastCacheTime for PrivacyTipManager$1; it declares Throwable
     * because getLastCacheTime does not convert checked throwables.
     */
    public static long lastCacheTime() throws Throwable {
        return getLastCacheTime();
    }

    /**
     * Same bridge for setForceShowPrivacyTipFlag, likewise passing any Throwable on to the caller.
     */
    public static void markForceShowPrivacyTip() throws Throwable {
        setForceShowPrivacyTipFlag();
    }

    // 切面连接点初始化
    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("PrivacyTipManager.java", PrivacyTipManager.class);
        loadLaunchCongfigJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("9", "loadLaunchCongfig", "com.rallerel.oversea.starter.ui.guide.PrivacyTipManager",
                        "com.cyvenor.task.TaskStarter", "tasker", "", "void"), 77);
        makePrivacyTipViewJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("9", "makePrivacyTipView", "com.rallerel.oversea.starter.ui.guide.PrivacyTipManager",
                        "android.content.Context:com.rallerel.oversea.starter.ui.guide.PrivacyTipManager$OnTipListener:com.rallerel.oversea.starter.ui.guide.PrivacyTipManager$onDenyListener:com.rallerel.oversea.starter.ui.guide.PrivacyTipManager$onAgreeListener:boolean",
                        "context:tipListener:denyListener:agreeListener:isUpdate", "", "android.view.View"), 116);
        needForceShowPrivacyTipJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("9", "needForceShowPrivacyTip", "com.rallerel.oversea.starter.ui.guide.PrivacyTipManager", "", "",
                        "", "boolean"), 221);
        setForceShowPrivacyTipFlagJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("a", "setForceShowPrivacyTipFlag", "com.rallerel.oversea.starter.ui.guide.PrivacyTipManager", "",
                        "", "", "void"), 229);
        resetShowPrivacyTipFlagJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("9", "resetShowPrivacyTipFlag", "com.rallerel.oversea.starter.ui.guide.PrivacyTipManager", "", "",
                        "", "void"), 237);
        updateCacheTimeJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("9", "updateCacheTime", "com.rallerel.oversea.starter.ui.guide.PrivacyTipManager", "", "", "",
                        "void"), 245);
        getLastCacheTimeJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("a", "getLastCacheTime", "com.rallerel.oversea.starter.ui.guide.PrivacyTipManager", "", "", "",
                        "long"), 253);
    }

    @WithTryCatchRuntime
    public static boolean needForceShowPrivacyTip() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(needForceShowPrivacyTipJoinPoint, null, null);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {joinPoint};
            // The aspect returns an Object, which BoxingUtils turns back into the primitive
            // boolean.
            return BoxingUtils.booleanValue(aspect.excuteWithTryCatch(new NeedForceShowClosure(args).linkClosureAndJoinPoint(65536)));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    @WithTryCatchRuntime
    public static void resetShowPrivacyTipFlag() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(resetShowPrivacyTipFlagJoinPoint, null, null);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {joinPoint};
            aspect.excuteWithTryCatch(new ResetShowFlagClosure(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    @WithTryCatchRuntime
    public static View makePrivacyTipView(Context context, OnTipListener tipListener,
                                          onDenyListener denyListener, onAgreeListener agreeListener,
                                          boolean isUpdate) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(makePrivacyTipViewJoinPoint, null, null,
                    new Object[]{context, tipListener, denyListener, agreeListener, BoxingUtils.booleanObject(isUpdate)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Argument order, with the boxed isUpdate and the join point last, matches
            // doMakePrivacyTipView's parameter list.
            Object[] args = {context, tipListener, denyListener, agreeListener, BoxingUtils.booleanObject(isUpdate), joinPoint};
            return (View) aspect.excuteWithTryCatch(new MakePrivacyTipViewClosure(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Builds the dialog view directly; isUpdate picks between the first-time and the updated
     * agreement title and text, and both variants carry the same clickable link.
     */
    public static final View doMakePrivacyTipView(Context context, OnTipListener tipListener,
                                                  onDenyListener denyListener, onAgreeListener agreeListener,
                                                  boolean isUpdate, JoinPoint joinPoint) {

        UserPrivacyTipsView privacyView = new UserPrivacyTipsView(context);
        String titleStr;
        SpannableStringBuilder textStr;
        if (!isUpdate) {
            titleStr = context.getString(R.string.user_privacy_agreement_title);
            textStr = buildPrivacyContent(context, tipListener);
        } else {
            titleStr = context.getString(R.string.user_privacy_agreement_title_update);
            textStr = buildUpdatePrivacyContent(context, tipListener);
        }
        // tipListener reaches only the clickable link inside the content, while the deny and agree
        // listeners go to a fresh PrivacyTipViewListener for the buttons; getDimension supplies
        // pixel sizes.
        privacyView.setTitle(titleStr)
                .setTitleSize(0, context.getResources().getDimension(R.dimen.font_42))
                .boldTitle()
                .setContent(textStr)
                .setContentSize(0, context.getResources().getDimension(R.dimen.font_30))
                .setContentGravity(Gravity.START)
                .enableLinkMovement()
                .setLeftText(context.getString(R.string.user_privacy_dont_agree))
                .setRightText(context.getString(R.string.user_privacy_agree))
                .setRightButtonColor(R.color.color_FFFFFF)
                .setButtonSize(0, context.getResources().getDimension(R.dimen.font_34))
                .setButtonListener(new PrivacyTipManager$PrivacyTipViewListener(denyListener, agreeListener))
                .show();
        return privacyView;
    }

    @WithTryCatchRuntime
    public static void loadLaunchCongfig(HttpClient tasker) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(loadLaunchCongfigJoinPoint, null, null, tasker);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {tasker, joinPoint};
            aspect.excuteWithTryCatch(new LoadLaunchConfigClosure(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Sends the config request with empty parameters; a new PrivacyTipManager$1 handles the
     * response, so nothing is kept here between calls.
     */
    public static final void doLoadLaunchConfig(HttpClient tasker, JoinPoint joinPoint) {
        String urlStr = "https://config.api.example/app/conf";
        ImgoHttpParams params = new ImgoHttpParams();
        tasker.request(urlStr, params, new PrivacyTipManager$1());
    }

    /**
     * 记录上一次弹出的日期 秒
     */
    public static final void writeCurrentTime(JoinPoint joinPoint) {
        // Milliseconds are cut to whole seconds, so 12345678 ms is stored as 12345.
        long currentTime = System.currentTimeMillis() / 1000;
        PrefsKeys.putLong(LAST_SHOW_TIME_KEY, currentTime);
    }

    /**
     * @return last cache time
     */
    @WithTryCatchRuntime
    private static long getLastCacheTime() throws Throwable {
        // Unlike the public wrappers there is no try block here, so a checked Throwable escapes as
        // declared to lastCacheTime.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getLastCacheTimeJoinPoint, null, null);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {joinPoint};
        // BoxingUtils converts the aspect's Object result back to a long.
        return BoxingUtils.longValue(aspect.excuteWithTryCatch(new GetLastCacheTimeClosure(args).linkClosureAndJoinPoint(65536)));
    }

    public static final long readLastCacheTime(JoinPoint joinPoint) {
        return PrefsKeys.getLong(LAST_SHOW_TIME_KEY);
    }

    @WithTryCatchRuntime
    public static void updateCacheTime() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(updateCacheTimeJoinPoint, null, null);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {joinPoint};
            aspect.excuteWithTryCatch(new UpdateCacheTimeClosure(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * 强制显示标识是否为true
     */
    public static final boolean readForceShowFlag(JoinPoint joinPoint) {
        return PrefsKeys.getBoolean(FORCE_SHOW_KEY, false);
    }

    /**
     * Afterwards readForceShowFlag returns false until setForceShowFlag runs again.
     */
    public static final void clearForceShowFlag(JoinPoint joinPoint) {
        PrefsKeys.putBoolean(FORCE_SHOW_KEY, false);
    }

    /**
     * Joins intro text, the clickable agreement link and closing text with single spaces; only the
     * middle part carries spans.
     */
    public static SpannableStringBuilder buildPrivacyContent(Context context, OnTipListener tipListener) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        String content_1 = context.getString(R.string.user_privacy_agreement_content_1);
        SpannableString content_2 = createClickableLink(context, R.string.user_privacy_agreement_content_2, tipListener);
        String content_3 = context.getString(R.string.user_privacy_agreement_content_3);
        builder.append(content_1).append(" ").append(content_2).append(" ").append(content_3);
        return builder;
    }

    /**
     * Same layout as buildPrivacyContent with the update texts; the link text resource is shared
     * between both.
     */
    public static SpannableStringBuilder buildUpdatePrivacyContent(Context context, OnTipListener tipListener) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String content_1 = context.getString(R.string.user_privacy_agreement_update_content_1);
        SpannableString content_2 = createClickableLink(context, R.string.user_privacy_agreement_content_2, tipListener);
        String content_3 = context.getString(R.string.user_privacy_agreement_update_content_2);
        builder.append(content_1).append(" ").append(content_2).append(" ").append(content_3);
        return builder;
    }

    /**
     * create Clickable link
     * @param context context
     * @param resId resId
     * @param tipListener tipListener
     * @return SpannableString
     */
    public static SpannableString createClickableLink(Context context, @StringRes int resId, OnTipListener tipListener) {
        // Styles the whole string with underline, click handling and a fixed color; a null
        // tipListener leaves the link styled but inert on tap.
        ForegroundColorSpan clickSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_FF4500));
        SpannableString spanStr = new SpannableString(context.getString(resId));
        // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either end from joining the span.
        spanStr.setSpan(new UnderlineSpan(), 0, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // 隐私协议
                if (tipListener != null) {
                    tipListener.onTipClick();
                }
            }
        }, 0, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Added after the ClickableSpan, so its color is applied after the link's default styling.
        spanStr.setSpan(clickSpan, 0, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

    /**
     * Private wrapper reached through markForceShowPrivacyTip; like getLastCacheTime it lets
     * checked throwables propagate.
     */
    @WithTryCatchRuntime
    private static void setForceShowPrivacyTipFlag() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(setForceShowPrivacyTipFlagJoinPoint, null, null);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {joinPoint};
        aspect.excuteWithTryCatch(new SetForceShowFlagClosure(args).linkClosureAndJoinPoint(65536));
    }

    public static final void setForceShowFlag(JoinPoint joinPoint) {
        // Read back as true by readForceShowFlag until clearForceShowFlag writes false.
        PrefsKeys.putBoolean(FORCE_SHOW_KEY, true);
    }

    /**
     * T is inferred as an unchecked type at each call, so a checked Throwable is rethrown
     * unchanged without being declared; the method always throws and never returns.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Notified when the agreement link inside the content is tapped.
     */
    public interface OnTipListener {
        void onTipClick();
    }

    public interface onDenyListener {
        void onDeny();
    }

    public interface onAgreeListener {
        void onAgree();
    }

    /**
     * Config response model; its fields are package-private so PrivacyTipManager$1 can read
     * self_layer, and the private constructor keeps other classes from creating instances with
     * new.
     */
    public static class ConfigNetMoudle implements JsonInterface {

        private static final long serialVersionUID = 4087251923443205208L;
        /**
         * Compared against the seconds stored under LAST_SHOW_TIME_KEY, so the comparison only
         * holds meaning in that same unit.
         */
        long self_layer;
        int letu_switch;

        private ConfigNetMoudle() {}
    }
}
