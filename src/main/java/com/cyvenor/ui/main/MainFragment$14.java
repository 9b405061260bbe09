/*
 * HTTP callback for the VIP promotion float settings: a successful response is copied into the
 * fragment's promotion fields, and failures are passed on to the base ImgoHttpCallBack handling.
 */
package com.cyvenor.ui.main;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.ScreenUtil;
import com.cyvenor.net.entity.VipDynamicTipFloatEntrty;
import com.cyvenor.ui.ImgoApplication;

/**
 * vip 促销浮层配置回调
 */
class MainFragment$14 extends ImgoHttpCallBack<VipDynamicTipFloatEntrty> {
    final MainFragment fragment;

    MainFragment$14(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void previewCache(VipDynamicTipFloatEntrty response) {
        handleTipPreview(response);
    }

    @Override
    public void success(VipDynamicTipFloatEntrty response) {
        applyTipData(response);
    }

    @Override
    public void failed(@Nullable VipDynamicTipFloatEntrty error, int status, int code, @Nullable String message, @Nullable Throwable thr) {
        handleTipFailed(error, status, code, message, thr);
    }

    public void applyTipData(VipDynamicTipFloatEntrty response) {
        // A null response or null data leaves every promotion field unchanged and sends nothing.
        if (response != null && response.data != null) {
            this.fragment.isShowPromotionImg = response.data.is_show_promotion_img;
            this.fragment.promotionUrl = response.data.promotion_url;
            this.fragment.promotionDisplayTime = response.data.disp_time;
            this.fragment.promotionShowReportUrls = response.data.show_report_urls;
            this.fragment.promotionClickReportUrls = response.data.click_report_urls;
            this.fragment.promotionCloseReportUrls = response.data.close_report_urls;
            // A display time of 0 falls back to 5; MainFragment$15 multiplies it by 1000, so the
            // dismiss task is then scheduled 5000 ms out.
            if (this.fragment.promotionDisplayTime == 0) {
                this.fragment.promotionDisplayTime = 5;
            }
            // Screens at least 1080 px wide get the 3x image, so a width of 1080 picks
            // promotion_img_3x and 720 picks promotion_img_2x.
            if (ScreenUtil.getScreenWidth(ImgoApplication.getContext()) >= 1080) {
                this.fragment.promotionImg = response.data.promotion_img_3x;
            } else {
                this.fragment.promotionImg = response.data.promotion_img_2x;
            }
            // Message 5 is queued only while the VIP tab is current; otherwise the data just stays
            // in the fields.
            if (this.fragment.currentTabPosition == this.fragment.vipTabPosition) {
                this.fragment.sendEmptyMessage(5);
            }
        }
    }

    public void handleTipPreview(VipDynamicTipFloatEntrty response) {

    }

    public void handleTipFailed(@Nullable VipDynamicTipFloatEntrty error, int status, int code, @Nullable String message, @Nullable Throwable thr) {
        super.failed(error, status, code, message, thr);
    }
}
