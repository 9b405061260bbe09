/*
 * Drives the trial-viewing overlay of a live room player. On the timed path it shows a preview tip
 * and swaps that tip for a button label after ten seconds. When the entity's preview_range seconds
 * have passed, it tells the listener the look is complete and shows the VIP panel. The immediate
 * path shows the same panel at once, with the play tip hidden. Timed steps run as messages on
 * InnerHandler, which calls back into the layout, so reset() must clear them before a new source
 * starts. Both VIP buttons open a web page that depends on the user's VIP state and is tagged with
 * source.
 */
package com.cyvenor.ui.liveroom.player.layout;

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
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.global.GlobalConstants;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.WeakHandler;
import com.rallerel.mpdt.statistics.vip.VipStatistics;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.personalcenter.vip.VipUrls;
import com.cyvenor.ui.browser.WebActivity;
import com.cyvenor.ui.liveroom.bean.LiveSourceEntity;

public class LiveTryLookLayout extends LiveBaseLayout implements View.OnClickListener {

    /**
     * Holds the pending hide-tip, show-tip and show-VIP messages; reset() removes all three kinds.
     */
    private final InnerHandler handler = new InnerHandler(this);
    private final LookCompleteListener listener;
    @BindView(com.cyvenor.live.R.id.tvTips)
    TextView mTvTips;
    @BindView(R.id.vip_button_txt)
    TextView mVipButtonTxt;
    @BindView(com.rallerel.player.R.id.look_up_top_view)
    LinearLayout mLookUpTopView;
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
    @BindView(R.id.mgtv_live_look_msg)
    TextView mMgtvLiveLookMsg;
    @BindView(R.id.mgtv_live_look_msg_view)
    LinearLayout mMgtvLiveLookMsgView;
    @BindView(R.id.pay_gth)
    View mPayGth;

    @Nullable
    private String source;

    /**
     * Both panel paths set this to true after the listener runs, and only reset() sets it back to
     * false.
     */
    private boolean lookCompleted;

    public LiveTryLookLayout(@NonNull Context context, @NonNull LookCompleteListener listener) {
        super(context);
        this.listener = listener;

        // The bound views must already be set when super returns, because they are used right
        // here.
        mVipButtonTxt.setOnClickListener(this);
        mLiveVipLookButton.setOnClickListener(this);
        jumperType.setOnClickListener(this);
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Posts the step rather than calling it, so the tip path runs on the handler's thread, queued
     * after any earlier messages.
     */
    public void sendShowTipMessage(@NonNull LiveSourceEntity entity) {
        Message.obtain(handler, InnerHandler.MSG_SHOW_TIP, entity).sendToTarget();
    }

    @WithTryCatchRuntime
    public void showLookVipView(@NonNull LiveSourceEntity liveSourceEntity) {
        showLookVipViewNoTry(liveSourceEntity);
    }

    //显示预览效果提示
    @WithTryCatchRuntime
    private void showLookVipTipView(@NonNull LiveSourceEntity liveSourceEntity) {
        //显示试看提示
        mLookUpTopView.setVisibility(View.VISIBLE);
        mTvTips.setVisibility(View.VISIBLE);
        mMgtvLiveLookMsgView.setVisibility(View.GONE);
        mLiveVipLook.setVisibility(View.GONE);
        if (liveSourceEntity.tips != null) {
            mTvTips.setText(context.getString(R.string.live_try_look_tips, liveSourceEntity.tips.preview_tips, liveSourceEntity.tips.buy_title));
        } else {
            mTvTips.setText(context.getString(R.string.live_try_look_tips_default));
        }

        //显示按钮文案
        handler.sendMessageDelayed(Message.obtain(handler, InnerHandler.MSG_HIDE_TIP, liveSourceEntity), 10 * 1000);

        // Seconds before the VIP panel appears. For example, 30 gives a tip that changes at 10 s
        // and a panel at 30 s. A value below 10 shows the panel before the hide-tip message fires,
        // and zero posts it with no delay.
        int preview_range = liveSourceEntity.preview_range;
        //显示svip按钮和弹框
        handler.sendMessageDelayed(Message.obtain(handler, InnerHandler.MSG_SHOW_VIP, liveSourceEntity), preview_range * 1000);
    }

    //正常预览完成，暂停拉流
    @WithTryCatchRuntime
    private void delayShowLookVipView(@NonNull LiveSourceEntity liveSourceEntity) {
        // The listener runs before the flag is set, so isLookCompleted() still returns false
        // inside doLookComplete().
        listener.doLookComplete();
        lookCompleted = true;

        mMgtvLiveLookMsgView.setVisibility(View.VISIBLE);
        mLiveVipLook.setVisibility(View.VISIBLE);
        mLookUpTopView.setVisibility(View.GONE);
        mLiveVipPlayTips.setVisibility(View.VISIBLE);
        mMgtvLiveLookMsg.setText(liveSourceEntity.summary);
        // With no tips, the four texts keep whatever they held before, possibly text from an
        // earlier source.
        if (liveSourceEntity.tips != null) {
            mLiveVipLookButton.setText(liveSourceEntity.tips.play_button);
            mLiveVipLookTips.setText(liveSourceEntity.tips.vip_promotion);
            mLiveVipLookTips2.setText(liveSourceEntity.tips.play_tips2);
            mLiveVipPlayTips.setText(liveSourceEntity.tips.play_tips);
        }
    }

    //不试看，直接显示会员提示并暂停拉流
    @WithTryCatchRuntime
    private void showLookVipViewNoTry(@NonNull LiveSourceEntity entity) {
        // Same order as the timed path: notify the listener first, then set the flag.
        listener.doLookComplete();
        lookCompleted = true;
        mMgtvLiveLookMsgView.setVisibility(View.VISIBLE);
        mLiveVipLook.setVisibility(View.VISIBLE);
        mLookUpTopView.setVisibility(View.GONE);
        // Only this path hides the play tip; the timed path shows it.
        mLiveVipPlayTips.setVisibility(View.GONE);

        mMgtvLiveLookMsg.setText(entity.summary);
        if (entity.tips != null) {
            mLiveVipLookButton.setText(entity.tips.play_button);
            mLiveVipLookTips.setText(entity.tips.vip_promotion);
            mLiveVipLookTips2.setText(entity.tips.play_tips2);
            mLiveVipPlayTips.setText(entity.tips.play_tips);

            // INVISIBLE rather than GONE keeps the view's space in the layout when there is no
            // promotion text.
            mPayGth.setVisibility(TextUtils.isEmpty(entity.tips.vip_promotion) ? View.INVISIBLE : View.VISIBLE);
        }

        // Drops any touch listener on jumperType; the click listener set in the constructor stays
        // in place.
        jumperType.setOnTouchListener(null);
    }

    @WithTryCatchRuntime
    private void delayHideLookVipTipView(@Nullable LiveSourceEntity liveSourceEntity) {
        mTvTips.setVisibility(View.GONE);
        // An empty or absent play_button leaves the button's current text in place.
        if (liveSourceEntity != null && liveSourceEntity.tips != null && !TextUtils.isEmpty(liveSourceEntity.tips.play_button)) {
            mVipButtonTxt.setText(liveSourceEntity.tips.play_button);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.live_try_look_layout;
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(View v) {
        int id = v.getId();
        // Clicks from any other view, such as jumperType, do nothing here.
        if (id == R.id.live_vip_look_button || id == R.id.vip_button_txt) {
            jumpWebVip();
        }
    }

    @WithTryCatchRuntime
    private void jumpWebVip() {
        String url;

        // VIP users go to the center page with no report. Others are counted and sent to a pay URL
        // built from the fields below. source is passed twice: once as it is, possibly null, and
        // once with null replaced by an empty string.
        if (UserManager.isVip()) {
            url = VipUrls.getCenterUrl();
        } else {
            VipStatistics.reportEntrance("20401");
            url = VipStatistics.build(context).buildUrl(
                    VipUrls.getPayUrl(),
                    GlobalConstants.CHANNEL,
                    DeviceUtil.getAppVersion(),
                    DeviceUtil.getDeviceId(),
                    "MH",
                    "",
                    "",
                    source,
                    "",
                    "",
                    "",
                    source == null ? "" : source,
                    "vip",
                    "0",
                    "",
                    ""
            );
        }

        WebActivity.open(context, url);
    }

    @WithTryCatchRuntime
    public void reset() {
        // Only the flag and queued messages are cleared; the views stay as the last path left them
        // until a path runs again.
        lookCompleted = false;
        handler.clean();
    }

    public boolean isLookCompleted() {
        return lookCompleted;
    }

    static class InnerHandler extends WeakHandler<LiveTryLookLayout> {

        private static final int MSG_HIDE_TIP = 1;
        private static final int MSG_SHOW_TIP = 2;
        private static final int MSG_SHOW_VIP = 3;

        public InnerHandler(@NonNull LiveTryLookLayout parent) {
            super(parent);
        }

        @WithTryCatchRuntime
        @Override
        protected void handleMessageSticky(@NonNull LiveTryLookLayout reference, @NonNull Message msg) {
            // Each message carries, in obj, the LiveSourceEntity it was posted with; unknown codes
            // match no case and do nothing.
            switch (msg.what) {
                case MSG_HIDE_TIP:
                    reference.delayHideLookVipTipView((LiveSourceEntity) msg.obj);
                    break;
                case MSG_SHOW_TIP:
                    reference.showLookVipTipView((LiveSourceEntity) msg.obj);
                    break;
                case MSG_SHOW_VIP:
                    reference.delayShowLookVipView((LiveSourceEntity) msg.obj);
                    break;
            }
        }

        @WithTryCatchRuntime
        private void clean() {
            // Removes queued messages of each code whatever their obj, so one call cancels every
            // pending step.
            removeMessages(MSG_HIDE_TIP);
            removeMessages(MSG_SHOW_TIP);
            removeMessages(MSG_SHOW_VIP);
        }
    }

    /**
     * Called each time a panel path runs, before lookCompleted is set.
     */
    public interface LookCompleteListener {
        void doLookComplete();
    }
}
