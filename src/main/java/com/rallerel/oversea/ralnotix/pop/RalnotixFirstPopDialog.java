/*
 * Shows the first-task points pop: a card sized to the screen and filled from an award, fading in
 * on start and out on close. The constructor inflates the layout and sizes the views; setData must
 * then be called to bind the award, attach the confirm and close listeners, mark the shared pop
 * data stopped and first-shown, report the exposure and show the dialog. Both listeners call
 * dismiss, which runs a 300 ms fade and only then resumes the pop data, removes the window and
 * notifies the callback.
 */
package com.rallerel.oversea.ralnotix.pop;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.credit.bean.JbpPopFirstTaskEntity;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;

import app.core.AppContext;

import app.util7.AnimUtils;
import app.util7.ScreenUtil;

import app.util6.ScreenUtils;

public class RalnotixFirstPopDialog extends Dialog {

    public Activity activity;
    public RalnotixPopData popData;
    public View rootView;
    public ImageView headTextImage;
    public TextView pointsText;
    public TextView notifyText;
    public TextView buttonText;
    public JbpPopFirstTaskEntity.Award award;

    public RalnotixFirstPopDialog(Activity activity, RalnotixPopData popData) {
        super(activity, AppResources.StyleRes2.MGTransparentDialog);
        this.activity = activity;
        this.popData = popData;
        // Window features must be requested before content is set, and initViews needs the
        // inflated layout to find its views.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(AppResources.LayoutRes2.layout_jbp_first_pop);
        initViews();
    }

    /**
     * Static accessors through which the click listeners read the pop data and activity for
     * reporting.
     */
    public static RalnotixPopData getPopData(RalnotixFirstPopDialog dialog) {
        return dialog.popData;
    }

    public static Activity getActivity(RalnotixFirstPopDialog dialog) {
        return dialog.activity;
    }

    @WithTryCatchRuntime
    public void initViews() {
        boolean land = ScreenUtils.isLandscape(activity);
        int shortSide = Math.min(ScreenUtil.getScreenWidth(AppContext.getContext()),
                ScreenUtil.getScreenHeight(AppContext.getContext()));
        int cardWidth;
        // Landscape uses a fixed 315dp card; portrait takes 60dp off the short screen side, e.g.
        // 1080px at density 3 gives 1080 - 180 = 900px.
        if (land) {
            cardWidth = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 315);
        } else {
            cardWidth = shortSide - ScreenUtil.toPixelsFromDp(AppContext.getContext(), 60);
        }
        rootView = findViewById(AppResources.IdRes2.rootView);
        LinearLayout bgLayout = findViewById(AppResources.IdRes2.llJbpFirstPopContent);
        RelativeLayout.LayoutParams bgLp = (RelativeLayout.LayoutParams) bgLayout.getLayoutParams();
        bgLp.width = cardWidth;
        bgLayout.setLayoutParams(bgLp);
        // the card's parts are sized in proportion to the card width
        FrameLayout headLayout = findViewById(AppResources.IdRes2.flJbpFirstPopHead);
        LinearLayout.LayoutParams headLp = (LinearLayout.LayoutParams) headLayout.getLayoutParams();
        // Head and body heights follow the ratios 579 and 384 to 945; a 900px card gives 551 and
        // 365 after integer truncation.
        headLp.height = cardWidth * 579 / 945;
        headLayout.setLayoutParams(headLp);
        headTextImage = findViewById(AppResources.IdRes2.ivJbpFirstPopHeadTxt);
        LinearLayout bodyLayout = findViewById(AppResources.IdRes2.llJbpFirstPopBody);
        LinearLayout.LayoutParams bodyLp = (LinearLayout.LayoutParams) bodyLayout.getLayoutParams();
        bodyLp.height = cardWidth * 384 / 945;
        bodyLayout.setLayoutParams(bodyLp);
        ImageView goldPic = findViewById(AppResources.IdRes2.ivJbpFirstPopGold);
        LinearLayout.LayoutParams picLp = (LinearLayout.LayoutParams) goldPic.getLayoutParams();
        // Ratios are against 315, so a 315dp landscape card gets a 106 by 98dp image with a 52dp
        // margin; a 900px card gets 302 by 280 with a 148px margin.
        picLp.width = cardWidth * 106 / 315;
        picLp.height = cardWidth * 98 / 315;
        picLp.leftMargin = cardWidth * 52 / 315;
        goldPic.setLayoutParams(picLp);
        pointsText = findViewById(AppResources.IdRes2.tvJbpFirstPopPoints);
        notifyText = findViewById(AppResources.IdRes2.tvJbpFirstPopNotify);
        buttonText = findViewById(AppResources.IdRes2.tvJbpFirstPopBtn);
    }

    @WithTryCatchRuntime
    @Override
    public void onStart() {
        super.onStart();
        if (rootView != null) {
            rootView.startAnimation(AnimationUtils.loadAnimation(activity, AppResources.AnimRes.fade_in));
        }
    }

    @WithTryCatchRuntime
    public void setData(JbpPopFirstTaskEntity.Award award) {
        // Without pop data or an award nothing is bound and the dialog is not shown.
        if (popData == null || award == null) {
            return;
        }
        this.award = award;
        ImageLoader.load(headTextImage, award.taskCover, AppResources.Drawable2.bg_jbp_first_pop_head_txt);
        pointsText.setText(award.awardText);
        notifyText.setText(award.awardDesc);
        buttonText.setText(award.buttonText);
        buttonText.setOnClickListener(new ConfirmClickListener(this));
        findViewById(AppResources.IdRes2.ivJbpFirstPopClose).setOnClickListener(new CloseClickListener(this));
        // Stays stopped while this dialog is up; the dismiss animation clears it again.
        popData.stopped = true;
        popData.setFirstPopShown(true);
        RalnotixReporter.reportPopExpose("c_cornucopiapointspop", "ch_ralnotix", null);
        show();
    }

    @WithTryCatchRuntime
    @Override
    public void dismiss() {
        // Every dismiss, from either listener, animates first; the window is removed in
        // dismissByOuter once the 300 ms fade ends.
        rootView.startAnimation(AnimUtils.fadeAnimation(1.0f, 0.0f, 300, new AnimUtils.AnimCallback() {
            @WithTryCatchRuntime
            @Override
            public void animationEnd() {
                if (popData != null) {
                    // Clears the stopped flag before asking the pop data to show its pop, then
                    // removes this window, and notifies the callback last.
                    popData.stopped = false;
                    popData.showPop();
                }
                dismissByOuter();
                if (popData != null && popData.callback != null) {
                    popData.callback.onFinish();
                }
            }
        }));
    }

    @WithTryCatchRuntime
    public void dismissByOuter() {
        // Calls the base dismiss only while the activity is neither finishing nor destroyed, so no
        // removal is tried on a gone activity.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            super.dismiss();
        }
    }
}
