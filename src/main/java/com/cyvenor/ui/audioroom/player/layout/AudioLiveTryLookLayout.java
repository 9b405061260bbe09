/*
 * Shows a timed preview prompt over live playback, then a membership panel once the preview ends.
 * postShowLookVipTip sends the source entity through the handler. The tip view then queues two
 * delayed messages: one trims the tip after 10 seconds, and one switches to the panel after
 * preview_range seconds and notifies the LookCompleteListener. displayLookVipView skips the
 * preview and shows the panel at once. reset clears the completion flag and drops queued messages,
 * so call it before reusing the layout for another source. The panel's buttons open a web page
 * that depends on whether the session is a member.
 */
package com.cyvenor.ui.audioroom.player.layout;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.global.SessionManager;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.WeakHandler;
import com.rallerel.mpdt.statistics.vip2.VipStatistics;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.personalcenter.pay.PayUrls;
import com.cyvenor.ui.browser.WebActivity;
import com.cyvenor.ui.liveroom.bean.LiveSourceEntity;

/**
 * 直播试看入口
 */
public class AudioLiveTryLookLayout extends BaseLayout implements View.OnClickListener {

    @BindView(com.cyvenor.live.R.id.tvTips)
    TextView mTvTips;
    @BindView(R.id.vip_button_txt)
    TextView mVipButtonTxt;

    @BindView(com.rallerel.player.R.id.look_up_top_view)
    LinearLayout mLookUpTopView;
    @BindView(R.id.mgtv_live_look_msg_view)
    LinearLayout mMgtvLiveLookMsgView;
    @BindView(R.id.mgtv_live_look_msg)
    TextView mMgtvLiveLookMsg;

    @BindView(R.id.live_vip_play_tips)
    TextView mLiveVipPlayTips;
    @BindView(R.id.live_vip_look_tips2)
    TextView mLiveVipLookTips2;
    @BindView(R.id.live_vip_look_tips)
    TextView mLiveVipLookTips;
    @BindView(R.id.live_vip_look_button)
    TextView mLiveVipLookButton;
    @BindView(R.id.live_vip_look)
    LinearLayout mLiveVipLook;

    /**
     * Each queued message carries the LiveSourceEntity in obj, so delayed steps use the entity
     * given when the tip was shown, not any later one.
     */
    private final InnerHandler handler = new InnerHandler(this);
    /**
     * Set to true by either panel path, and cleared only by reset.
     */
    private boolean lookComplete;
    private final LookCompleteListener lookListener;
    @Nullable
    private String sourceTag;

    /**
     * The bound views are dereferenced right after super(context), so the superclass constructor
     * must already have populated them. Clicks on rootView match no case in onClick, so they are
     * consumed and do nothing.
     */
    public AudioLiveTryLookLayout(@NonNull Context context, @NonNull LookCompleteListener lookListener) {
        super(context);
        this.lookListener = lookListener;
        mVipButtonTxt.setOnClickListener(this);
        mLiveVipLookButton.setOnClickListener(this);
        rootView.setOnClickListener(this);
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    /**
     * Goes through the handler queue instead of calling showLookVipTipView directly, so reset can
     * still cancel it before delivery.
     */
    public void postShowLookVipTip(@NonNull LiveSourceEntity entity) {
        Message.obtain(handler, InnerHandler.MSG_SHOW_TIP, entity).sendToTarget();
    }

    /**
     * Shows the panel without a preview; the listener fires at once.
     */
    public void displayLookVipView(@NonNull LiveSourceEntity entity) {
        showLookVipViewNoTry(entity);
    }

    /**
     * Each call queues two more messages. Calling it twice without reset leaves duplicate timers.
     * Example: with preview_range 30, the tip text hides at 10000 ms and the panel appears at
     * 30000 ms. With preview_range 5, the panel comes first, and the later hide message only hides
     * mTvTips and may relabel the button.
     */
    @WithTryCatchRuntime
    private void showLookVipTipView(@NonNull LiveSourceEntity liveSourceEntity) {

        mLookUpTopView.setVisibility(View.VISIBLE);
        mTvTips.setVisibility(View.VISIBLE);

        mMgtvLiveLookMsgView.setVisibility(View.GONE);
        mLiveVipLook.setVisibility(View.GONE);

        // Without tips, a fixed default string is shown instead of the formatted preview text.
        if (liveSourceEntity.tips != null) {
            mTvTips.setText(context.getString(R.string.live_try_look_tips, liveSourceEntity.tips.preview_tips,
                    liveSourceEntity.tips.buy_title));
        } else {
            mTvTips.setText(context.getString(R.string.live_try_look_tips_default));
        }
        handler.sendMessageDelayed(Message.obtain(handler, InnerHandler.MSG_DELAY_HIDE, liveSourceEntity),
                10 * 1000);
        handler.sendMessageDelayed(Message.obtain(handler, InnerHandler.MSG_DELAY_SHOW, liveSourceEntity),
                liveSourceEntity.preview_range * 1000);

    }


    /**
     * 试看时间结束后展示会员引导
     */
    @WithTryCatchRuntime
    private void delayShowLookVipView(@NonNull LiveSourceEntity liveSourceEntity) {
        // The listener is notified before the flag is set and before any view changes.
        lookListener.doLookComplete();
        lookComplete = true;
        mMgtvLiveLookMsgView.setVisibility(View.VISIBLE);
        mLiveVipLook.setVisibility(View.VISIBLE);
        mLookUpTopView.setVisibility(View.GONE);
        // Unlike showLookVipViewNoTry, the play-tips line stays visible here.
        mLiveVipPlayTips.setVisibility(View.VISIBLE);
        mMgtvLiveLookMsg.setText(liveSourceEntity.summary);
        // When tips is null, the four text views keep whatever text they had from the layout or an
        // earlier call.
        if (liveSourceEntity.tips != null) {
            mLiveVipLookButton.setText(liveSourceEntity.tips.play_button);
            mLiveVipLookTips.setText(liveSourceEntity.tips.vip_promotion);
            mLiveVipLookTips2.setText(liveSourceEntity.tips.play_tips2);
            mLiveVipPlayTips.setText(liveSourceEntity.tips.play_tips);
        }
    }

    @WithTryCatchRuntime
    private void showLookVipViewNoTry(@NonNull LiveSourceEntity liveSourceEntity) {
        lookListener.doLookComplete();
        lookComplete = true;
        mMgtvLiveLookMsgView.setVisibility(View.VISIBLE);
        mLiveVipLook.setVisibility(View.VISIBLE);
        mLookUpTopView.setVisibility(View.GONE);
        // The play-tips line is hidden because no preview ran; its text is still set below.
        mLiveVipPlayTips.setVisibility(View.GONE);
        mMgtvLiveLookMsg.setText(liveSourceEntity.summary);
        if (liveSourceEntity.tips != null) {
            mLiveVipLookButton.setText(liveSourceEntity.tips.play_button);
            mLiveVipLookTips.setText(liveSourceEntity.tips.vip_promotion);
            mLiveVipLookTips2.setText(liveSourceEntity.tips.play_tips2);
            mLiveVipPlayTips.setText(liveSourceEntity.tips.play_tips);
        }
        // Removes any touch listener on the root; the click listener set in the constructor is
        // kept.
        rootView.setOnTouchListener(null);
    }


    @WithTryCatchRuntime
    private void delayHideLookVipTipView(@Nullable LiveSourceEntity liveSourceEntity) {
        mTvTips.setVisibility(View.GONE);
        // The button is relabelled only when play_button is non-empty, so otherwise the layout's
        // own label remains.
        if (liveSourceEntity != null && liveSourceEntity.tips != null
                && !TextUtils.isEmpty(liveSourceEntity.tips.play_button)) {
            mVipButtonTxt.setText(liveSourceEntity.tips.play_button);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onClick(View v) {
        // Both upsell buttons lead to the same action.
        switch (v.getId()) {
            case R.id.live_vip_look_button:
            case R.id.vip_button_txt:
                jumpWebVip();
                break;
        }
    }

    @WithTryCatchRuntime
    private void jumpWebVip() {
        // Current members go straight to the member center. Everyone else gets a payment URL. The
        // click-location code is set just before that URL is built.
        if (SessionManager.isVipNow()) {
            WebActivity.start(context, PayUrls.getVipCenterUrl());
        } else {
            VipStatistics.setClocation("20411");
            String desUrl = VipStatistics.getInstance(context).buildUrl(PayUrls.getVipOnlyPayUrl(),
                    AppConstants.USE_TEST_ENV,
                    DeviceInfo.getVersionName(), DeviceInfo.getDeviceId(),
                    "MH", "", "", sourceTag, "", "", "",
                    sourceTag == null ? "" : sourceTag, "vip", "0",
                    "", "");
            WebActivity.start(context, desUrl);
        }
    }


    @WithTryCatchRuntime
    public void reset() {
        // Visibility is left as it is; only the flag and the pending messages are cleared.
        lookComplete = false;
        handler.clean();
    }

    public boolean getLookComplete() {
        return lookComplete;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_try_look_layout;
    }


    /**
     * 试看提示定时器
     */
    static class InnerHandler extends WeakHandler<AudioLiveTryLookLayout> {

        private static final int MSG_DELAY_HIDE = 1;

        private static final int MSG_SHOW_TIP = 2;
        private static final int MSG_DELAY_SHOW = 3;


        public InnerHandler(@NonNull AudioLiveTryLookLayout innerAudioLiveTryLookLayout) {
            super(innerAudioLiveTryLookLayout);
        }

        @WithTryCatchRuntime
        @Override
        protected void handleMessageSticky(@NonNull AudioLiveTryLookLayout innerAudioLiveTryLookLayout, @NonNull Message msg) {
            switch (msg.what) {
                case MSG_DELAY_HIDE:
                    innerAudioLiveTryLookLayout.delayHideLookVipTipView((LiveSourceEntity) msg.obj);
                break;
                case MSG_SHOW_TIP:
                    innerAudioLiveTryLookLayout.showLookVipTipView((LiveSourceEntity) msg.obj);
                break;
                case MSG_DELAY_SHOW:
                    innerAudioLiveTryLookLayout.delayShowLookVipView((LiveSourceEntity) msg.obj);
                break;
            }
        }

        @WithTryCatchRuntime
        void clean() {
            removeMessages(MSG_DELAY_HIDE);
            removeMessages(MSG_SHOW_TIP);
            removeMessages(MSG_DELAY_SHOW);
        }

    }

    /**
     * Called each time the panel appears, on either path, before the flag and views change.
     */
    public interface LookCompleteListener {
        void doLookComplete();
    }
}
