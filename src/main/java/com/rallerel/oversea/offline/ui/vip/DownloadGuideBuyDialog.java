/*
 * Shows a dialog that asks the user to open a VIP plan for downloads. It starts with default texts
 * chosen by a source key, then swaps in a remote background image if a promotion request succeeds.
 * The constructor builds the views first and then fires the request; its success callback stores
 * the bean in promotion, which gates the show, click and close reports. Clicks and dismissal
 * arrive through separate listener classes that call the static dispatch methods, which reach the
 * private handlers. The main action dismisses the dialog and then opens the promotion's jump page,
 * the listener's onFinish or a default VIP web page, unless a bound phone stops it.
 */
package com.rallerel.oversea.offline.ui.vip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.mpdt.statistics.vip.VipEventHelper;
import com.rallerel.oversea.offline.ui.bean.DownloadPromotionPopBean;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;
import com.cyvenor.task.http.HttpParams;

import app.bridge.LoginFacade;

import app.core.AppContext;

import com.rallerel.oversea.session.global.SessionManager;

import display.ScreenUtils;

import app.download.vip.DownloadDismissCallback;

import app.http.trace.HttpClient;

import offline.R;

import route.Router;

import app.util7.DeviceInfo;
import app.util7.ScreenUtil;

import app.vip.report.VipPlayReporter;

/**
 * 下载引导开通会员页面
 */
public class DownloadGuideBuyDialog extends Dialog {
    /**
     * Kept for resources in the title gradient and cast to Activity when navigating for a result.
     */
    public Context context;
    public TextView titleView;
    public MgFrescoImageView backgroundView;
    public TextView loginView;
    public TextView introView;
    /**
     * Null until a response with a non-empty img arrives; every report method skips while it is
     * null.
     */
    public DownloadPromotionPopBean promotion;
    /**
     * Optional; when set, the fallback VIP entry calls its onFinish instead of opening the default
     * page.
     */
    public DownloadDismissCallback listener;

    /**
     * initView must run first because the request's callback writes into the views it looks up.
     */
    public DownloadGuideBuyDialog(@NonNull Context context, HttpClient httpClient, String source) {
        super(context, R.style.MGTransparentDialogWithAnim);
        this.context = context;
        initView(source);
        requestPromotion(httpClient, source);
    }

    @WithTryCatchRuntime
    public void initView(String source) {
        // Must come before setContentView, since requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_download_guide_buy);
        titleView = findViewById(R.id.tvTitle);
        // Rebuilds the gradient on every layout so it spans the title's current width; for a 300
        // px title it runs from x 0 to x 300, and CLAMP holds the end colors beyond that.
        titleView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // 1. 创建从左到右的渐变
                LinearGradient gradient = new LinearGradient(
                        0, 0,
                        right - left, 0,
                        context.getResources().getColor(R.color.color_5F2C0D),
                        context.getResources().getColor(R.color.color_BD7634),
                        Shader.TileMode.CLAMP
                );

// 2. 设置到 TextView 的 Paint
                titleView.getPaint().setShader(gradient);

// 3. 刷新绘制
                titleView.invalidate();
            }
        });

        backgroundView = findViewById(R.id.iv_download_guide_buy_bg);
        introView = findViewById(R.id.tv_download_guide_intro);

        loginView = findViewById(R.id.tv_download_guide_buy_login);
        View mask = findViewById(R.id.bg_download_guide_buy_mask);
        // The mask and the close icon share one path: both dismiss through dispatchClose.
        mask.setOnClickListener(new MaskClickListener(this));

        View content = findViewById(R.id.rl_download_guide_buy_content);
        content.setOnClickListener(new ContentClickListener(this));

        View close = findViewById(R.id.iv_download_guide_buy_close);
        close.setOnClickListener(new CloseClickListener(this));

        // Any dismissal, including the one in onClickVipButton, reaches this listener and sends
        // the close reports.
        setOnDismissListener(new DismissListener(this));

        // Runs last because it writes loginView and introView, which must already be looked up.
        updateDefaultUI(source);
    }

    public final void requestPromotion(HttpClient httpClient, String source) {
        // With no client or source key nothing is requested, so the default UI stays and promotion
        // stays null.
        if (httpClient == null || TextUtils.isEmpty(source)) {
            return;
        }
        HttpParams params = new ImgoHttpParams();
        params.put("version", DeviceInfo.getVersionName());
        params.put("invoker", "mobile-android");
        params.put("source", source);
        params.put("os", "android");
        params.put("t", System.currentTimeMillis());
        httpClient.request("https://dynamic.videoapp.example/client/dynamic_entry", params, new ImgoHttpCallBack<DownloadPromotionPopBean>() {
            @Override
            public void success(DownloadPromotionPopBean data) {
                // A bean without an image counts as a failure, so promotion stays null and no
                // show, click or close reports are sent.
                if (data == null || TextUtils.isEmpty(data.img)) {
                    onPromotionFailed();
                    return;
                }

                onPromotionLoaded(data);
            }

            @Override
            public void failed(@Nullable DownloadPromotionPopBean result, int errCode, int innerCode, @Nullable String msg, @Nullable Throwable err) {
                // Base handling runs first, then the dialog keeps its default look.
                super.failed(result, errCode, innerCode, msg, err);
                onPromotionFailed();
            }
        });
    }

    public final void onPromotionFailed() {
        // 请求失败时保留默认界面
    }

    /**
     * Stores the bean before the report, since reportShowEvent reads promotion rather than its
     * argument.
     */
    public final void onPromotionLoaded(DownloadPromotionPopBean bean) {
        promotion = bean;
        updatePromotionUI(bean);
        reportShowEvent();
    }

    /**
     * Each report method sends the bean's URL list for its event through
     * VipEventHelper.promotionViewReport and does nothing before a promotion is loaded.
     */
    public final void reportShowEvent() {
        if (promotion != null) {
            VipEventHelper.promotionViewReport(AppContext.getContext(), promotion.show_report_urls);
        }
    }

    public final void reportClickEvent() {
        if (promotion != null) {
            VipEventHelper.promotionViewReport(AppContext.getContext(), promotion.click_report_urls);
        }
    }

    public final void reportCloseEvent() {
        if (promotion != null) {
            VipEventHelper.promotionViewReport(AppContext.getContext(), promotion.close_report_urls);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // The window is configured once the dialog is created; getWindow is checked for null
            // first.
            ScreenUtils.setupDialogWindow(window);
        }
    }

    @WithTryCatchRuntime
    private void updateDefaultUI(String source) {
        // text_download_guide_buy_not_vip is the default label; it becomes hdr_vip_order_open for
        // a user SessionManager does not report as VIP.
        String text = DownloadGuideBuyDialog.this.getContext().getResources().getString(R.string.text_download_guide_buy_not_vip);
        if (!SessionManager.isVipUser()) {
            text = DownloadGuideBuyDialog.this.getContext().getResources().getString(R.string.hdr_vip_order_open);
        }
        loginView.setText(text);
        // This label is the main action; its clicks reach onClickVipButton through
        // LoginClickListener.
        loginView.setOnClickListener(new LoginClickListener(this));
        applyIntroText(source);
    }

    @WithTryCatchRuntime
    private void onClickClose() {
        dismiss();
    }

    @WithTryCatchRuntime
    private void onClickVipButton() {
        // dismiss() also leads to DismissListener, so close reports go out along with the click
        // reports.
        dismiss();
        reportClickEvent();
        // getService() is null-checked before use; when it reports a bound phone, the flow ends
        // after dismissing and reporting.
        boolean bound = LoginFacade.getService() != null && LoginFacade.getService().isPhoneBound();
        if (bound) {
            return;
        }
        // A non-empty jump_url from the promotion wins; with no promotion or an empty jump_url the
        // default entry is used.
        String url = promotion != null ? promotion.jump_url : null;
        if (TextUtils.isEmpty(url)) {
            openDefaultVipEntry();
        } else {
            // context must be an Activity for this cast; 201 is the request code the result
            // returns with.
            new Router.RouterBuilder()
                    .withPath("/xweb/XWebActivity")
                    .withString("url", url)
                    .build()
                    .navigateForResult((Activity) context, 201);
        }
    }

    @WithTryCatchRuntime
    private void openDefaultVipEntry() {
        // 设置了回调时交给回调处理，不再打开默认会员页
        DownloadDismissCallback callback = listener;
        if (callback != null) {
            callback.onFinish();
            return;
        }
        // Builds the default VIP page URL from device data and fixed arguments, then appends
        // ftype=6 as an extra parameter.
        String url = VipPlayReporter.create(AppContext.getContext()).buildPlayUrlSimple(
                DeviceInfo.getChannel(),
                AppConstants.isFlagH,
                DeviceInfo.getDeviceId(),
                DeviceInfo.getOsVersion(),
                "D_P", "", "", "", "", "", "", "", "vip", "0", "", "");
        url = url + "&ftype=6";
        new Router.RouterBuilder()
                .withPath("/xweb/XWebActivity")
                .withString("url", url)
                .build()
                .navigateForResult((Activity) context, 201);
    }

    @WithTryCatchRuntime
    private void updatePromotionUI(DownloadPromotionPopBean bean) {
        if (bean == null) {
            return;
        }
        if (!TextUtils.isEmpty(bean.img)) {
            // The default drawable shows until the image loads; the max size is 6 dp converted to
            // pixels by ScreenUtil.
            ImageRequestOptions.OptionsBuilder builder = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                    .withPlaceholderResId(R.drawable.bg_download_guide_buy_default)
                    .withMaxSize(ScreenUtil.toPixelsFromDp(AppContext.getContext(), 6f))
                    .withPreload(true);

            ImageLoader.loadImage(backgroundView, bean.img, builder.build(), null);
        }
    }

    public final void applyIntroText(String source) {
        if (introView == null) {
            return;
        }
        // The intro is centered by default, both as a view in its FrameLayout and as text, before
        // the text is picked by source key.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) introView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.gravity = Gravity.CENTER;
        }
        introView.setGravity(Gravity.CENTER);
        // Three keys share the video-select text and two share the stream-select text; any other
        // key, null included, falls back to the video-select text.
        if (TextUtils.equals(source, "download_video_select_buy_pop")
                || TextUtils.equals(source, "download_video_select2_buy_pop")
                || TextUtils.equals(source, "download_clip_icon_pop")) {
            introView.setText(R.string.text_download_video_select_buy_pop);
        } else if (TextUtils.equals(source, "download_stream_select_buy_pop")
                || TextUtils.equals(source, "download_stream_select2_buy_pop")) {
            introView.setText(R.string.text_download_stream_select_buy_pop);
        } else if (TextUtils.equals(source, "download_task_more_pop")) {
            introView.setText(R.string.text_download_task_more_pop);
        } else if (TextUtils.equals(source, "download_task_accelerate_pop")) {
            introView.setText(R.string.text_download_task_accelerate_pop);
        } else if (TextUtils.equals(source, "download_vip_privilege")) {
            introView.setText(R.string.text_download_vip_privilege);
            // Only the privilege key is start-aligned, and only when the view has FrameLayout
            // params.
            if (layoutParams != null) {
                layoutParams.gravity = Gravity.START;
                introView.setGravity(Gravity.START);
            }
        } else {
            introView.setText(R.string.text_download_video_select_buy_pop);
        }
        // Writing the params back applies the changed gravity.
        introView.setLayoutParams(layoutParams);
    }

    @Override
    @WithTryCatchRuntime
    public void show() {
        super.show();
    }

    public void setListener(DownloadDismissCallback listener) {
        // Takes effect at the next fallback VIP entry; null restores opening the default page.
        this.listener = listener;
    }

    /**
     * These static methods let the separate listener classes reach the private handlers; each
     * expects a non-null dialog.
     */
    public static void dispatchVipClick(DownloadGuideBuyDialog dialog) {
        dialog.onClickVipButton();
    }

    public static void dispatchClose(DownloadGuideBuyDialog dialog) {
        dialog.onClickClose();
    }

    public static void dispatchDismiss(DownloadGuideBuyDialog dialog) {
        dialog.reportCloseEvent();
    }

    /**
     * Same effect as a successful response: stores the bean, loads its image and sends the show
     * reports.
     */
    public static void dispatchPromotionLoaded(DownloadGuideBuyDialog dialog, DownloadPromotionPopBean bean) {
        dialog.onPromotionLoaded(bean);
    }

    /**
     * Leaves the dialog unchanged, as a failed request does.
     */
    public static void dispatchRequestFailed(DownloadGuideBuyDialog dialog) {
        dialog.onPromotionFailed();
    }
}
