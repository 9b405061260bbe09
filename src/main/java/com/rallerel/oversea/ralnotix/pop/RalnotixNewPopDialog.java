/*
 * Shows a pop-up dialog for one pop message. The constructor inflates the layout and sizes the
 * content and header views, then setData fills in the texts, wires the link and close listeners,
 * and shows the dialog. onStart fades the root view in; dismiss only fades it out, and the
 * animation callback closes the window through dismissByOuter. While the dialog is up, the pop
 * data's stopped flag is true; the dismiss callback clears it and calls handlePop again. Static
 * getters let the listener and callback classes read the activity and pop data.
 */
package com.rallerel.oversea.ralnotix.pop;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter;
import com.rallerel.oversea.ralnotix.pop.entity.JbpPopMessageListEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.core.AppContext;

import app.util7.AnimUtils;
import app.util7.ScreenUtil;
import device.DeviceUtils;

/**
 * 聚宝盆新版Pop弹窗
 */
public class RalnotixNewPopDialog extends Dialog {

    public Activity activity;
    public RalnotixPopData popData;
    public View rootView;
    public TextView titleView;
    public TextView contentView;
    public TextView notifyView;
    public TextView linkButton;
    public JbpPopMessageListEntity.Message pendingMessage;

    public RalnotixNewPopDialog(Activity context, RalnotixPopData popData) {
        super(context, AppResources.StyleRes2.MGTransparentDialog);
        activity = context;
        this.popData = popData;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(AppResources.LayoutRes2.layout_jbp_new_pop);
        initViews();
    }

    public static Activity getActivity(RalnotixNewPopDialog dialog) {
        return dialog.activity;
    }

    public static RalnotixPopData getPopData(RalnotixNewPopDialog dialog) {
        return dialog.popData;
    }

    @WithTryCatchRuntime
    public void initViews() {
        boolean isTablet = DeviceUtils.isTablet(activity);
        // The width is the shorter screen side minus 60dp, so it fits either orientation. For
        // example, a 1080x2340 px screen at density 3 gives 1080 - 180 = 900 px.
        int normalWidth = Math.min(ScreenUtil.getScreenWidth(AppContext.getContext()), ScreenUtil.getScreenHeight(AppContext.getContext())) -
                ScreenUtil.dip2px(AppContext.getContext(), 60.0F);
        // Tablets get a fixed 315dp width instead.
        int tabletWidth = ScreenUtil.dip2px(AppContext.getContext(), 315.0F);
        rootView = findViewById(AppResources.IdRes2.rootView);
        LinearLayout rl = findViewById(AppResources.IdRes2.llJbpNewPopContent);
        RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) rl.getLayoutParams();
        if (isTablet) {
            rllp.width = tabletWidth;
        } else {
            rllp.width = normalWidth;
        }
        rl.setLayoutParams(rllp);
        ImageView img = findViewById(AppResources.IdRes2.ivJbpNewPopHead);
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) img.getLayoutParams();
        if (isTablet) {
            llp.width = tabletWidth;
            // The header keeps a 945:372 width-to-height ratio in integer math. For example, a 900
            // px width gives 900*372/945 = 354 px.
            llp.height = tabletWidth * 372 / 945;
        } else {
            llp.width = normalWidth;
            llp.height = normalWidth * 372 / 945;
        }
        img.setLayoutParams(llp);
        titleView = findViewById(AppResources.IdRes2.tvJbpNewPopTitle);
        contentView = findViewById(AppResources.IdRes2.tvJbpNewPopContent);
        notifyView = findViewById(AppResources.IdRes2.tvJbpNewPopNotify);
        linkButton = findViewById(AppResources.IdRes2.tvJbpNewPopBtn);
    }

    /**
     * Calls Dialog.dismiss directly, skipping the fading override; it is reached only through
     * dismissByOuter.
     */
    private void superDismiss() {
        super.dismiss();
    }

    // 先淡出，动画结束后再真正关闭
    @Override
    @WithTryCatchRuntime
    public void dismiss() {
        // Leaves the window open for the 300 ms fade from full to zero alpha. rootView must
        // already have been found by initViews.
        rootView.startAnimation(AnimUtils.fadeAnimation(1.0F, 0.0F, 300L, new NewPopDismissAnimCallback(this)));
    }

    @WithTryCatchRuntime
    public void dismissByOuter() {
        superDismiss();
    }

    private void superOnStart() {
        super.onStart();
    }

    @Override
    @WithTryCatchRuntime
    public void onStart() {
        superOnStart();
        // Skips the fade-in when rootView was not found.
        if (rootView != null) {
            Animation animation = AnimationUtils.loadAnimation(activity, AppResources.AnimRes.fade_in);
            rootView.startAnimation(animation);
        }
    }


    @WithTryCatchRuntime
    public void setData(final JbpPopMessageListEntity.Message message) {
        // Does nothing without pop data or a message. Only messageType "1" is displayed; any other
        // type leaves the dialog unshown.
        if (popData == null || message == null)
            return;
        if ("1".equals(message.messageType)) {
            pendingMessage = message;
            titleView.setText(message.messageTitle);
            // Uses the colored span from the pop data when it returns one, otherwise the plain
            // content text.
            SpannableString span = popData.getContentColorSpan(message.content);
            if (span != null)
                contentView.setText(span);
            else
                contentView.setText(message.content);
            notifyView.setText(message.subTitle);
            // With an empty linkText, the button keeps the text from its layout.
            if (!TextUtils.isEmpty(message.linkText)) {
                linkButton.setText(message.linkText);
            }
            linkButton.setOnClickListener(new NewPopLinkClickListener(this, message));
            findViewById(AppResources.IdRes2.ivJbpNewClose).setOnClickListener(new NewPopCloseClickListener(this));

            // Marks the pop data as stopped while this dialog is up; the dismiss animation
            // callback sets it back to false.
            popData.stopped = true;
            // 上报曝光事件
            RalnotixReporter.reportPopExpose("c_cornucopiainvitesuccpop", "ch_ralnotix", null);
            show();
        }
    }
}
