/*
 * Shows a dialog introducing download privileges as a four-page swipeable image pager with a page
 * indicator, then tries to fetch a promotion from the server that replaces the background image
 * and bubble text. The constructor records a shared-preference flag, builds the views, and only
 * then starts the request, because the response callback writes into those views. A successful
 * response with an image sets promotionBean. The show, close and click report methods and the VIP
 * button all read that field. With no promotion, nothing is reported and the button falls back to
 * the default VIP entry through the DismissListener.
 */
package com.rallerel.oversea.offline.ui.vip;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.mpdt.statistics.vip.VipEventHelper;
import com.rallerel.oversea.offline.ui.bean.DownloadPromotionPopBean;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.widget.IndicatorLayout;
import com.cyvenor.widget.MgViewPager;

import app.core.AppContext;
import app.util.DeviceInfo;
import app.util.ScreenUtils;
import app.util.SharedPrefs;
import app.device.WindowUtil;
import app.offline.config.ResourceIds;
import app.offline.bridge.login.LoginProviderFacade;
import base.app.modules.offline.ui.vip.DismissListener;
import app.http.trace.HttpClient;
import app.glide.ImageLoadConfig;
import app.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 下载权益介绍弹窗
 */
public class DownloadVipPrivilegeDialog extends Dialog {

    /**
     * Kept for inflating the pager pages in initViewPager.
     */
    private Context context;
    private IndicatorLayout indicatorLayout;
    private MgFrescoImageView backgroundImage;
    private MgViewPager viewPager;
    private TextView loginText;
    private TextView bubbleText;
    private boolean fullScreen;
    private DismissListener dismissListener;
    /**
     * Null until a response arrives with a non-empty img, and it stays null on failure. Every
     * report method checks it, so without a promotion no report URLs are sent.
     */
    private DownloadPromotionPopBean promotionBean;

    /**
     * The flag is written as soon as the dialog is constructed, not when show() runs, so it is set
     * even if the dialog is never displayed.
     */
    private static final String PREF_KEY = "key_show_download_vip_privilege";

    /**
     * initView must run before loadPromotionData, since the callback calls updatePromotionUI,
     * which uses backgroundImage and bubbleText. A null requester skips the request and leaves the
     * default UI.
     */
    public DownloadVipPrivilegeDialog(@NonNull Context context, HttpClient requester, boolean isFullScreen) {
        super(context, ResourceIds.StyleRes2.MGTransparentDialogWithAnim);
        this.context = context;
        this.fullScreen = isFullScreen;

        // 标记弹窗已展示过
        SharedPrefs.putBoolean(PREF_KEY, true);
        initView(isFullScreen);
        loadPromotionData(requester);
    }

    @WithTryCatchRuntime
    private void initView(boolean isFullScreen) {
        // Android requires window features to be requested before content is set. Swapping these
        // two lines throws at runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceIds.LayoutRes2.dialog_download_vip_privilege);

        viewPager = findViewById(ResourceIds.IdRes2.vp_download_vip_privilege);
        indicatorLayout = findViewById(ResourceIds.IdRes2.indicator_download_vip_privilege);
        backgroundImage = findViewById(ResourceIds.IdRes2.iv_download_vip_privilege_bg);
        loginText = findViewById(ResourceIds.IdRes2.tv_download_vip_privilege_login);
        bubbleText = findViewById(ResourceIds.IdRes2.tv_download_vip_privilege_bubble);

        ImageView closeView = findViewById(ResourceIds.IdRes2.iv_download_privilege_close);
        ImageView closeFullScreenView = findViewById(ResourceIds.IdRes2.iv_download_privilege_close_fullscreen);

        // A tap on the dim mask closes the dialog. The content area's own listener stops taps
        // inside the card from reaching the mask behind it.
        findViewById(ResourceIds.IdRes2.bg_download_vip_privilege_mask).setOnClickListener(new MaskClickListener(this));
        findViewById(ResourceIds.IdRes2.rl_download_vip_privilege_content).setOnClickListener(new ContentClickListener(this));
        // Every close path (mask, either close icon, the VIP button) goes through dismiss(), so
        // the close report is sent once for each of them.
        setOnDismissListener(new DismissReportListener(this));

        // Only one close icon is visible at a time. Its position depends on whether the dialog was
        // built full-screen, and the other icon is set to GONE.
        if (isFullScreen) {
            closeFullScreenView.setVisibility(View.VISIBLE);
            closeView.setVisibility(View.GONE);
            closeFullScreenView.setOnClickListener(new FullscreenCloseListener(this));
        } else {
            closeFullScreenView.setVisibility(View.GONE);
            closeView.setVisibility(View.VISIBLE);
            closeView.setOnClickListener(new CloseListener(this));
        }
        // The pager and the default button text are set up now. The promotion background and
        // bubble arrive later from the network callback, if at all.
        initViewPager();
        updateDefaultUI();
    }

    /**
     * The listeners are static nested classes that each hold an explicit dialog reference and
     * forward to a private dialog method.
     */
    private static class MaskClickListener implements View.OnClickListener {

        private final DownloadVipPrivilegeDialog dialog;

        public MaskClickListener(DownloadVipPrivilegeDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
                dialog.dismissDialog();
        }
    }

    private static class ContentClickListener implements View.OnClickListener {

        private final DownloadVipPrivilegeDialog dialog;

        public ContentClickListener(DownloadVipPrivilegeDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // 消费掉点击事件，防止点击到外部
        }
    }

    /**
     * Forwards the dismiss event to reportCloseEvent. The parameter shadows the field, hence
     * this.dialog.
     */
    private static class DismissReportListener implements DialogInterface.OnDismissListener {

        private final DownloadVipPrivilegeDialog dialog;

        public DismissReportListener(DownloadVipPrivilegeDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
                this.dialog.reportCloseEvent();
        }
    }

    private static class FullscreenCloseListener implements View.OnClickListener {

        private final DownloadVipPrivilegeDialog dialog;

        public FullscreenCloseListener(DownloadVipPrivilegeDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
                dialog.dismissDialog();
        }
    }

    private static class CloseListener implements View.OnClickListener {

        private final DownloadVipPrivilegeDialog dialog;

        public CloseListener(DownloadVipPrivilegeDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismissDialog();
        }
    }

    @WithTryCatchRuntime
    private void initViewPager() {
        // Builds one view per drawable in pages. The loop count of 4 must match the array length
        // and the indicatorLayout.populate(4) count, or pages and dots go out of step.
        List<View> privilegePages = new ArrayList<>(4);
        int[] pages = new int[]{ResourceIds.DrawableRes2.download_intro_1, ResourceIds.DrawableRes2.download_intro_2,
                ResourceIds.DrawableRes2.download_intro_3, ResourceIds.DrawableRes2.download_intro_4};
        for (int i = 0; i < 4; i++) {
            // Inflated with a null parent because the adapter adds each view to the pager
            // container itself in instantiateItem.
            View pageView = LayoutInflater.from(context).inflate(ResourceIds.LayoutRes2.item_download_vip_privilege_dialog, null);
            ImageView imageView = pageView.findViewById(ResourceIds.IdRes2.iv_download_vip_privilege_item);
            imageView.setImageResource(pages[i]);
            privilegePages.add(pageView);
        }
        PrivilegePagerAdapter adapter = new PrivilegePagerAdapter(privilegePages);
        viewPager.setAdapter(adapter);
        // Keeps the indicator dot in sync with the swiped page.
        viewPager.addOnPageChangeListener(new IntroPageChangeListener(this));
        viewPager.setCurrentItem(0);

        // Creates four dots with unselected and selected drawables and highlights the first to
        // match page 0.
        indicatorLayout.populate(4);
        indicatorLayout.setDrawableIds(ResourceIds.DrawableRes2.bg_intro_indicator_unselect, ResourceIds.DrawableRes2.bg_intro_indicator_select);
        indicatorLayout.setCurrent(0);
    }

    private void dismissDialog() {
        dismiss();
    }

    /**
     * 设置新的活动内容
     */
    private void setPromotion(@NonNull DownloadPromotionPopBean bean) {
        // The bean is stored before reportShowEvent so the show report uses its URLs. This report
        // fires when the response arrives, whether or not the dialog is showing yet.
        promotionBean = bean;
        updatePromotionUI(bean);
        reportShowEvent();
    }

    /**
     * Called on request failure and on empty responses, leaving the default UI as it was.
     */
    private void noOpPromotion() {
        // 无活动，不做任何内容处理
    }

    @Override
    @WithTryCatchRuntime
    public void show() {
        super.show();
        // Each show starts again from the first intro page. The null check covers the case where
        // initView, wrapped by WithTryCatchRuntime, failed before the pager was found.
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }
        // Reports a view on every show, but only once a promotion has been loaded.
        reportShowEvent();
    }

    /**
     * Picks the button label. A non-VIP gets hdr_vip_order_open, a VIP who is also a guest gets
     * download_btn_vip_enjoy, and a VIP non-guest keeps vip_open.
     */
    private void updateLoginButton() {
        String vipEntryTitle = getContext().getResources().getString(ResourceIds.StringRes2.vip_open);
        if (!LoginProviderFacade.getInstance().isVip()) {
            // 是普通用户，显示开通按钮文案
            vipEntryTitle = getContext().getResources().getString(ResourceIds.StringRes2.hdr_vip_order_open);
        } else if (LoginProviderFacade.getInstance().isGuest()) {
            vipEntryTitle = getContext().getResources().getString(ResourceIds.StringRes2.download_btn_vip_enjoy);
        }
        loginText.setText(vipEntryTitle);
        loginText.setOnClickListener(new VipButtonListener(this));
    }

    private static class VipButtonListener implements View.OnClickListener {

        private final DownloadVipPrivilegeDialog dialog;

        public VipButtonListener(DownloadVipPrivilegeDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.onClickVipButton();
        }
    }

    @WithTryCatchRuntime
    private void updateDefaultUI() {
        updateLoginButton();
    }

    @WithTryCatchRuntime
    private void updatePromotionUI(DownloadPromotionPopBean bean) {
        // A null bean leaves the default background and bubble untouched.
        if (bean == null) {
            return;
        }
        // The placeholder drawable shows while the remote image loads. The thumbnail size is 6 dp
        // converted to pixels for the current screen density.
        if (!TextUtils.isEmpty(bean.img)) {
            ImageLoadConfig.Builder loadConfigBuilder = ImageLoadConfig.toBuilder(ImageLoader.defaultOptions)
                    .withPlaceholderRes(ResourceIds.DrawableRes2.bg_download_vip_privilege_default)
                    .withThumbnailSize(ScreenUtils.dipToPx(AppContext.getContext(), 6.0F))
                    .withPreload(true);
            ImageLoader.loadImage(backgroundImage, bean.img, loadConfigBuilder.build(), null);
        }
        // The bubble is visible only when the promotion carries a header. Otherwise it is hidden
        // so no stale text shows.
        if (!TextUtils.isEmpty(bean.header)) {
            bubbleText.setText(bean.header);
            bubbleText.setVisibility(View.VISIBLE);
        } else {
            bubbleText.setVisibility(View.GONE);
        }
    }

    /**
     * 加载推广位数据
     */
    public void loadPromotionData(HttpClient httpRequester) {
        if (httpRequester == null) {
            return;
        }
        HttpParams hp = new ImgoHttpParams();
        hp.put("version", DeviceInfo.getVersionName());
        hp.put("invoker", "mobile-android");
        hp.put("source", "download_intro_pop");
        hp.put("os", "android");
        // The millisecond timestamp gives each request a different t value.
        hp.put("t", System.currentTimeMillis());

        // Both callbacks end in either setPromotion or noOpPromotion, so the dialog never waits on
        // the response to be usable.
        httpRequester.request("https://vip.api.example/client/dynamic_entry", hp, new ImgoHttpCallBack<DownloadPromotionPopBean>() {

            @Override
            public void failed(@Nullable DownloadPromotionPopBean error, int errNo, int httpStatusCode, @Nullable String msg, @Nullable Throwable ex) {
                super.failed(error, errNo, httpStatusCode, msg, ex);
                noOpPromotion();
            }

            @Override
            public void success(DownloadPromotionPopBean downloadPromotionPopBean) {
                // A response with a header but an empty img is treated as no promotion, so neither
                // the bubble nor the background changes.
                if (downloadPromotionPopBean != null && !TextUtils.isEmpty(downloadPromotionPopBean.img)) {
                    //更新ui
                    setPromotion(downloadPromotionPopBean);
                } else {
                    noOpPromotion();
                }
            }
        });
    }

    @WithTryCatchRuntime
    private void onClickVipButton() {
        // Dismissing first fires DismissReportListener, so the close report is sent before the
        // click report.
        dismiss();
        reportClickEvent();
        // Guests only get the dismissal and the click report. No VIP entry is opened for them.
        if (LoginProviderFacade.getInstance().isGuest()) {
            return;
        }
        // The default entry opens only when there is no promotion or its jump_url is empty. With a
        // jump_url, this method does nothing more.
        if (TextUtils.isEmpty(promotionBean != null ? promotionBean.jump_url : null)) {
            // 无活动
            openDefaultVipEntry();
        }
    }

    @WithTryCatchRuntime
    private void openDefaultVipEntry() {
        // Read into a local before the null check. With no listener set, the tap just closes the
        // dialog.
        DismissListener listener = dismissListener;
        if (listener != null) {
            listener.openVipEntry();
        }
    }

    /**
     * These three report methods differ only in which URL list of the bean they pass, and all are
     * no-ops without a promotion.
     */
    private void reportShowEvent() {
        if (promotionBean != null) {
            VipEventHelper.promotionViewReport(AppContext.getContext(), promotionBean.show_report_urls);
        }
    }

    private void reportCloseEvent() {
        if (promotionBean != null) {
            VipEventHelper.promotionViewReport(AppContext.getContext(), promotionBean.close_report_urls);
        }
    }

    private void reportClickEvent() {
        if (promotionBean != null) {
            VipEventHelper.promotionViewReport(AppContext.getContext(), promotionBean.click_report_urls);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window style is applied after super.onCreate, when the window has content.
        // getWindow() can be null, so the check is needed.
        Window window = getWindow();
        if (window != null) {
            WindowUtil.applyWindowStyle(window);
        }
    }

    /**
     * This listener must be set before the VIP button is tapped, or the default entry cannot be
     * opened.
     */
    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    private class IntroPageChangeListener implements ViewPager.OnPageChangeListener {

        private final DownloadVipPrivilegeDialog dialog;

        public IntroPageChangeListener(DownloadVipPrivilegeDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Guards against a null indicator if view setup failed partway.
            if (dialog.indicatorLayout != null) {
                dialog.indicatorLayout.setCurrent(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Serves prebuilt page views: instantiateItem adds the stored view for a position, and
     * destroyItem removes that same view. The views are never recreated.
     */
    public static class PrivilegePagerAdapter extends PagerAdapter {

        private List<View> pages;

        public PrivilegePagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(pages.get(position));
        }

        @Override
        public int getCount() {
            // A null page list yields an empty pager instead of a crash.
            return pages == null ? 0 : pages.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = pages.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key object.
            return view == object;
        }
    }
}
