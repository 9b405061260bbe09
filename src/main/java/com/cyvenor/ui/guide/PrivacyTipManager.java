/*
 * Decides when to show the privacy tip, builds its view, and records the user's answer in
 * preferences. Two keys hold the state: a boolean show flag and the last time, in seconds, that
 * the user agreed. loadLaunchCongfig fetches the server config, and its callback sets the flag
 * when the server time is later than the stored time. The agree button clears the flag and stores
 * the current time, which later server times are compared against.
 */
package com.cyvenor.ui.guide;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.PreferenceHelper;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.mg.mgdc.interfaces.JsonInterface;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;

public class PrivacyTipManager {
    /**
     * 存储是否需要在启动页展示隐私政策弹窗
     */
    private static final String KEY_SHOW_PRIVACY_WHEN_START = "show_privacy_when_start";

    /**
     * 存储上次展示隐私政策的时间
     */
    private static final String KEY_LAST_SHOW_TIME = "last_show_privacy_tip_time";

    public interface PrivacyPolicyListener {

        void onAgree();

        void onDisagree();

        void onPrivacyLinkClick();
    }

    /**
     * 拉取启动配置，服务端下发时间晚于上次缓存时间时设置强制展示标记
     */
    @WithTryCatchRuntime
    public static void loadLaunchCongfig(HttpTask tasker) {
        // Sends no parameters. The response goes to the callback that compares the server time
        // with the stored time.
        tasker.request("https://platconf.api.videoapp.example/app/conf", new HttpParams(), new PrivacyTipManager$1());
    }


    /**
     * 创建隐私政策提示浮层
     */
    @WithTryCatchRuntime
    public static View makePrivacyTipView(Context context, PrivacyPolicyListener listener, boolean isUpdate) {
        UserPrivacyTipsView privacyTipsView = new UserPrivacyTipsView(context);

        SpannableStringBuilder privacyMessage = new SpannableStringBuilder();
        String content1 = context.getString(R.string.user_privacy_agreement_content_1);
        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(com.cyvenor.apm.R.color.color_FF4500));
        SpannableString content2 = new SpannableString(context.getString(R.string.user_privacy_agreement_content_2));
        // The underline, the click handler and the color all cover the whole second piece, so only
        // that part of the message acts as the link.
        content2.setSpan(new UnderlineSpan(), 0, content2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content2.setSpan(new PrivacyTipManager$2(listener), 0, content2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content2.setSpan(span, 0, content2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String content3 = context.getString(R.string.user_privacy_agreement_content_3);

        privacyMessage.append(content1).append(content2).append(content3);
        privacyTipsView.setTitle(!isUpdate ? context.getString(R.string.user_privacy_agreement_title) : context.getString(R.string.user_privacy_agreement_title_update))
                .setTitleSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(com.teltenix.R.dimen.font_42))
                .boldTitle()
                .setContent(privacyMessage)
                .setContentSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(com.teltenix.R.dimen.font_30))
                .setContentGravity(Gravity.START)
                .enableContentScroll()
                .setTitleResource(R.string.user_privacy_dont_agree)
                .setContentRes(R.string.user_privacy_agree)
                .setRightButtonColor(com.teltenix.R.color.color_FFFFFF)
                .setButtonSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(com.teltenix.R.dimen.font_34))
                .enableLinkMovement()
                .setButtonListener(new PrivacyTipManager$3(listener));
        // The view is already shown when it is returned.
        privacyTipsView.show();
        return privacyTipsView;
    }

    @WithTryCatchRuntime
    public static boolean needShowPrivacyTipFirstTime() {
        // Defaults to true, so a fresh install with the key unset shows the tip.
        return PreferenceHelper.getBoolean(KEY_SHOW_PRIVACY_WHEN_START, true);
    }

    @WithTryCatchRuntime
    public static void revertFlagAndNoNeedShow() {
        // Writes the same false value as resetShowPrivacyTipFlag.
        PreferenceHelper.putBoolean(KEY_SHOW_PRIVACY_WHEN_START, false);
    }

    @WithTryCatchRuntime
    public static boolean needForceShowPrivacyTip() {
        // Uses the same key as needShowPrivacyTipFirstTime but defaults to false, so an unset key
        // forces nothing. Once the config callback writes true, both checks return true.
        return PreferenceHelper.getBoolean(KEY_SHOW_PRIVACY_WHEN_START, false);
    }

    @WithTryCatchRuntime
    static void setForceShowPrivacyTipFlag() {
        PreferenceHelper.putBoolean(KEY_SHOW_PRIVACY_WHEN_START, true);
    }

    @WithTryCatchRuntime
    static void resetShowPrivacyTipFlag() {
        PreferenceHelper.putBoolean(KEY_SHOW_PRIVACY_WHEN_START, false);
    }


    /**
     * 更新上次展示隐私政策的时间（秒）
     */
    @WithTryCatchRuntime
    static void updateCacheTime() {
        // Milliseconds divided by 1000 and truncated, so 5999 ms stores 5.
        PreferenceHelper.putLong(KEY_LAST_SHOW_TIME, System.currentTimeMillis() / 1000);
    }


    @WithTryCatchRuntime
    static long getLastCacheTime() {
        return PreferenceHelper.getLong(KEY_LAST_SHOW_TIME);
    }

    /**
     * Body of the config response; the launch callback reads only self_layer and compares it with
     * the stored seconds.
     */
    static class ConfigNetMoudle implements JsonInterface {
        int letu_switch;

        /**
         * 服务端下发的时间，晚于上次缓存时间时强制展示
         */
        long self_layer;

        private static final long serialVersionUID = 4087251923443205208L;

        private ConfigNetMoudle() {
        }
    }
}
