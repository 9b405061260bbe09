/*
 * A frame layout that stays hidden until a promotion entry arrives from the dynamic-entry
 * endpoint, then shows the promotion image as a tappable banner. The constructors inflate the
 * layout and hide it. rendView asks for data only while the view is not visible, and loadPromotion
 * sends the request. A response with an image goes to showPromotion, while a failure or a missing
 * image hides the view. The stored requester and promotion are used later by the click handler,
 * which creates the dialog once and sends the click report.
 */
package com.rallerel.oversea.offline.ui.vip;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.AppContext;
import app.http.trace.HttpClient;
import app.offline.R2;
import app.util7.DeviceInfo;
import app.util7.ScreenUtil;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.mpdt.statistics.vip.VipEventHelper;
import com.rallerel.oversea.offline.ui.bean.DownloadPromotionBean;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;
import com.cyvenor.task.http.HttpParams;

/**
 * 下载列表 开通vip的广告入口
 */
public class DownloadVipPrivilegeLayout extends SkinnableFrameLayout {

    /**
     * Bound in initView from the inflated layout; it receives the promotion image and, when the
     * view is attached, the click listener.
     */
    public MgFrescoImageView imageView;
    /**
     * Created on the first click and reused for every later click.
     */
    public DownloadVipPrivilegeDialog dialog;

    /**
     * The data last passed to showPromotion; onClickPrivilege reads its click report URLs.
     */
    public DownloadPromotionBean promotion;
    /**
     * Set only when loadPromotion passes its guard, and handed to the dialog when the dialog is
     * first created.
     */
    public HttpClient requester;

    public DownloadVipPrivilegeLayout(@NonNull Context context) throws Throwable {
        this(context, null);
    }

    public DownloadVipPrivilegeLayout(@NonNull Context context, @Nullable AttributeSet attrs) throws Throwable {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain into this one, so initView runs exactly once per instance.
     */
    public DownloadVipPrivilegeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) throws Throwable {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @WithTryCatchRuntime
    private void initView(Context context) throws Throwable {
        // attachToRoot is true, so the inflated children become children of this view and
        // findViewById can reach the image view.
        LayoutInflater.from(context).inflate(R2.layout.layout_download_vip_privilege, this, true);
        imageView = findViewById(R2.id.iv_download_vip_privilege);
        // Starts hidden, so no empty banner shows before the request finishes.
        setVisibility(GONE);
    }

    /**
     * 未显示时请求推广入口数据
     */
    @WithTryCatchRuntime
    public void rendView(HttpClient requester, String source) throws Throwable {
        // Once a promotion is visible, later calls neither request again nor repeat the view
        // report.
        if (getVisibility() != VISIBLE) {
            loadPromotion(requester, source);
        }
    }

    public final void loadPromotion(HttpClient requester, String source) {
        // Without a requester or a source, no request is made and the entry stays hidden.
        if (requester == null || TextUtils.isEmpty(source)) {
            setVisibility(GONE);
            return;
        }
        this.requester = requester; // 下发dialog使用
        final HttpParams params = new ImgoHttpParams();
        params.put("version", DeviceInfo.getVersion());
        params.put("invoker", "mobile-android");
        params.put("source", source);
        params.put("os", "android");
        // Current time in milliseconds, so each request carries a different value.
        params.put("t", System.currentTimeMillis());
        requester.request("https://dynamic.video-host.example/client/dynamic_entry", params, new ImgoHttpCallBack<DownloadPromotionBean>() {
            @Override
            public void failed(@Nullable DownloadPromotionBean data, int requestId, int errorCode, @Nullable String errorMsg, @Nullable Throwable reason) {
                super.failed(data, requestId, errorCode, errorMsg, reason);
                // Any failure hides the entry, even if it was shown before.
                hide();
            }

            @Override
            public void success(DownloadPromotionBean data) {
                // A response without an image URL has nothing to show.
                if (data == null || TextUtils.isEmpty(data.img)) {
                    hide();
                } else {
                    showPromotion(data);
                }
            }
        });
    }

    public final void hide() {
        setVisibility(GONE);
    }

    public final void showPromotion(@NonNull DownloadPromotionBean data) {
        promotion = data;
        setVisibility(VISIBLE);
        // When the view is not attached, it becomes visible but gets neither the image nor the
        // click listener.
        if (isAttachedToWindow()) {
            ImageRequestOptions.OptionsBuilder options = ImageRequestOptions
                     .toBuilder(ImageLoader.defaultOptions)
                    .withMaxSize(ScreenUtil.toPixelsFromDp(AppContext.getContext(), 6.0F))
                    .withPreload(true);
            ImageLoader.loadImage(imageView, data.img, options.build(), null);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickPrivilege();
                }
            });
        }
        // The view report is sent on every call, whether or not the view is attached.
        VipEventHelper.promotionViewReport(AppContext.getContext(), data.show_report_urls);
    }

    @WithTryCatchRuntime
    private void onClickPrivilege() {
        // The requester is captured only at creation, so a requester set later by loadPromotion
        // does not reach an existing dialog.
        if (dialog == null) {
            dialog = new DownloadVipPrivilegeDialog(getContext(), requester, false);
        }
        dialog.show();
        // Click reports go through the same reporting call as views, using the click URLs instead.
        if (promotion != null) {
            VipEventHelper.promotionViewReport(AppContext.getContext(), promotion.click_report_urls);
        }
    }

}
