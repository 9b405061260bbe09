/*
 * Builds the player's VIP prompt inside a vertical container. showVipView reads the play-start
 * auth data from PlayerConfigManager, groups its preview-end components into rows by line number,
 * and inflates one view per row; missing or empty data falls back to a default title and open
 * button. Two-button and single-button rows register one-shot layout listeners that fix alignment
 * once widths are measured. The click listener classes reach back through the static accessors for
 * the callback and container. The callback handles navigation and receives exposure and click
 * report URLs.
 */
package com.rallerel.oversea.play.views;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity.AuthInfo;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.rallerel.oversea.report.ReportManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.glide.ImageLoadConfig;
import app.glide.ImageLoader;
import app.player.PlayerConfigManager;
import app.player.R;
import app.util7.CollectionUtils;
import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放器会员提示页面
 */
public class VipView extends MgFrameLayout {
    private static final String TAG = "VipView";
    /**
     * May be null; every navigation and report path checks it first, so with no listener the views
     * still render but nothing is reported.
     */
    private VipViewListener listener;
    /**
     * Read once in the constructor. It chooses wide versus vertical background images, so a later
     * mode change only takes effect in a new VipView.
     */
    private boolean isFullscreen;
    /**
     * Every row is appended here through addLayout, and nothing in this class removes rows.
     * Calling a show method twice therefore stacks a second set of rows.
     */
    private LinearLayout container;
    private MgFrescoImageView bgImage;
    private LinearLayout continueLayout;


    public VipView(@NonNull Activity context, VipViewListener listener) {
        super(context);
        this.listener = listener;
        // attachToRoot true makes the inflated views children of this frame, which the
        // findViewById calls below depend on.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_player_vip_view, this, true);
        this.container = findViewById(R.id.llVipContainer);
        this.bgImage = findViewById(R.id.ivBg);
        this.continueLayout = findViewById(R.id.llContinueJustlook);
        this.isFullscreen = PlayerConfigManager.getInstance().getBoolean("KEY_IS_FULLSCREEN");
    }

    /**
     * 显示会员View
     */
    @WithTryCatchRuntime
    public void showVipView() {
        // The pop-up exposure is reported before any data check, so it fires on the default path
        // too.
        ReportManager.getInstance().reportCv("c_ordervippop", "v_play", null);
        PlayAuthEntity mAuthEntity = PlayerConfigManager.getInstance()
                .get("KEY_PLAY_START_INFO", new PlayStartInfo()).mAuthEntity;
        // A break anywhere in the chain down to preview_end means there is no server layout, so
        // the default prompt is used.
        if (mAuthEntity == null
                || mAuthEntity.auth_info == null
                || mAuthEntity.auth_info.pay_info == null
                || mAuthEntity.auth_info.pay_info.preview_end == null) {
            showVipDefaultView();
            return;
        }
        //试看结束View配置数组
        List<AuthInfo.PayInfo.Info.Component> components = mAuthEntity.auth_info.pay_info.preview_end.components;
        // A null or empty component list also falls through to the default view at the end.
        if (!CollectionUtils.isEmpty(components)) {
            List<String> showReports = new ArrayList<>();//VIP提示语曝光上报
            // SparseArray keeps its keys sorted, so rows render in ascending line_num order
            // regardless of the order the components arrive in.
            SparseArray<List<AuthInfo.PayInfo.Info.Component>> lineArrays = new SparseArray<>();
            for (AuthInfo.PayInfo.Info.Component component : components) {
                // A null entry is skipped entirely, including any exposure URLs.
                if (component == null) continue;
                //分行渲染
                if (lineArrays.get(component.line_num) == null) {
                    List<AuthInfo.PayInfo.Info.Component> arr = new ArrayList<>();
                    arr.add(component);
                    lineArrays.put(component.line_num, arr);
                } else if (lineArrays.get(component.line_num).size() == 1) {//一行最多容纳2个
                    List<AuthInfo.PayInfo.Info.Component> arr = lineArrays.get(component.line_num);
                    arr.add(component);
                    lineArrays.put(component.line_num, arr);
                }
                //VIP提示语曝光上报
                if (!CollectionUtils.isEmpty(component.show)) {
                    showReports.addAll(component.show);
                }
            }
            if (lineArrays.size() > 0) {
                // Index in lineArrays of the most recent two-button row; -1 means none has been
                // seen yet.
                int tempIndex = -1;
                for (int i = 0; i < lineArrays.size(); i++) {
                    List<AuthInfo.PayInfo.Info.Component> components2 = lineArrays.valueAt(i);
                    if (components2.size() == 1) {
                        // A single component directly after a two-button row is widened only if it
                        // is a button. For example, a two-button row at index 0 followed by a
                        // button at index 1 is widened, while a title at index 1 goes through
                        // setView.
                        AuthInfo.PayInfo.Info.Component component = components2.get(0);
                        /**
                         * 紧跟双按钮行的单按钮，宽度与双按钮对齐
                         */
                        if (tempIndex != -1
                                && i == (tempIndex + 1) //连续的两个
                                && "button".equals(component.code)) {
                            setButtonSingle(component, true);
                        } else {
                            setView(component);
                        }
                    } else if (components2.size() == 2
                            && "button".equals(components2.get(0).code)
                            && "button".equals(components2.get(1).code)) {
                        // Only pairs where both components are buttons are rendered. Any other
                        // pair, such as a title and a button on one line, adds no view at all.
                        setButtonDouble(components2);
                        tempIndex = i; //游标
                    }
                }
            }
            //背景
            if (mAuthEntity.auth_info.pay_info.preview_end.bg != null) {
                // Memory caching is kept on, on top of the default load options.
                ImageLoadConfig loadConfig = ImageLoadConfig.toBuilder(ImageLoader.defaultOptions)
                        .setSkipMemory(false)
                        .build();
                // isFullscreen selects the wide or the vertical URL; the other is not used.
                ImageLoader.loadImage(bgImage,
                        isFullscreen ? mAuthEntity.auth_info.pay_info.preview_end.bg.wide_mode_bg
                                : mAuthEntity.auth_info.pay_info.preview_end.bg.vertical_mode_bg
                        , loadConfig, null);
            } else {
                // Without a bg config, the container's own background is cleared and a bundled
                // image for the current mode is shown instead.
                container.setBackground(null);
                bgImage.setImageResource(isFullscreen ? R.drawable.bg_player_vip_fullscreen : R.drawable.bg_player_vip_portrait);
            }
            showContinueJustlook();//继续试看
            // Exposure URLs are sent only after all rows are added, and only on this path; the
            // default and retry views send none.
            reportVipShows(showReports);
        } else {
            showVipDefaultView();
        }
    }

    /**
     * 接口失败时显示重新登录+重试
     */
    @WithTryCatchRuntime
    public void showVipRetryView() {
        // Adds a failure title and a login/retry two-button row. Unlike showVipView, it reports no
        // pop-up exposure, and unlike setButtonDouble, it registers no padding listener.
        View txtView = LayoutInflater.from(getContext()).inflate(R.layout.txt_player_vip, null);
        TextView title = txtView.findViewById(R.id.title);
        title.setText(getContext().getResources().getString(R.string.async_failed));
        addLayout(txtView);


        View btnView = LayoutInflater.from(getContext()).inflate(R.layout.btn_player_vip_double, null);
        TextView btnLeft = btnView.findViewById(R.id.btnLeft);
        btnLeft.setText(getContext().getResources().getString(R.string.player_default_viplogin));
        // Login only hands off to the callback with a null action, while retry posts the replay
        // events itself.
        btnLeft.setOnClickListener(new LoginClickListener(this, btnLeft));
        TextView btnRight = btnView.findViewById(R.id.btnRight);
        btnRight.setText(getContext().getResources().getString(R.string.retry));
        btnRight.setOnClickListener(new RetryClickListener(this));
        addLayout(btnView);
    }

    /**
     * 默认VIPView
     */
    @WithTryCatchRuntime
    private void showVipDefaultView() {
        View txtView = LayoutInflater.from(getContext()).inflate(R.layout.txt_player_vip, null);
        TextView title = txtView.findViewById(R.id.title);
        title.setText(getContext().getResources().getString(R.string.player_vip_default_title));
        addLayout(txtView);

        // The default button uses a fixed selected style and string-resource text instead of
        // per-component colors and text.
        View btnView = LayoutInflater.from(getContext()).inflate(R.layout.btn_player_vip_single, null);
        TextView button = btnView.findViewById(R.id.btn);
        button.setText(getContext().getResources().getString(R.string.vip_open));
        button.setTextColor(getContext().getResources().getColor(R.color.color_000000));
        button.setBackgroundResource(R.drawable.bg_vip_btn_selected);
        button.setOnClickListener(new OpenVipClickListener(this, button));
        // Cleared as in the no-bg branch of showVipView, so only the bundled image shows.
        container.setBackground(null);
        bgImage.setImageResource(isFullscreen ? R.drawable.bg_player_vip_fullscreen : R.drawable.bg_player_vip_portrait);
        addLayout(btnView);
        showContinueJustlook();//继续试看
    }

    /**
     * 按钮动画
     */
    @WithTryCatchRuntime
    private void startBubbleAnimation(TextView bubble) {
        // Only visible bubbles animate, so callers must set visibility first; both callers here
        // do.
        if (bubble.getVisibility() == VISIBLE) {
            bubble.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_vod_vip_button_bubble));
        }
    }


    @WithTryCatchRuntime
    private void setButtonDouble(List<AuthInfo.PayInfo.Info.Component> components) {
        // Expects exactly two components. showVipView only passes lists of size 2 in which both
        // are buttons.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.btn_player_vip_double, null);
        AuthInfo.PayInfo.Info.Component leftComponent = components.get(0);
        TextView btnLeft = view.findViewById(R.id.btnLeft);
        btnLeft.setText(leftComponent.text);
        // selected == 1 gives the highlighted text color and background; any other value gets the
        // unselected style.
        btnLeft.setTextColor(leftComponent.selected == 1 ? getContext().getResources().getColor(R.color.color_804919) : getContext().getResources().getColor(R.color.color_F6C371));
        btnLeft.setBackgroundResource(leftComponent.selected == 1 ? R.drawable.bg_vod_vip_btn_selected : R.drawable.bg_vod_vip_btn_unselected);
        // Caps each button at half the screen minus 27 dp. Example: a 1080 px screen at 3x density
        // gives 540 - 81 = 459 px.
        btnLeft.setMaxWidth(ScreenUtils.getScreenWidth(getContext()) / 2 - ScreenUtils.dpToPx(getContext(), 27.0F));
        btnLeft.setOnClickListener(new DoubleLeftClickListener(this, leftComponent, btnLeft));
        TextView tipsLeft = view.findViewById(R.id.tipsLeft);
        tipsLeft.setVisibility(TextUtils.isEmpty(leftComponent.tips) ? GONE : VISIBLE);
        tipsLeft.setText(leftComponent.tips);
        TextView bubbleLeft = view.findViewById(R.id.bubbleLeft);
        bubbleLeft.setVisibility(TextUtils.isEmpty(leftComponent.superscript) ? GONE : VISIBLE);
        bubbleLeft.setText(leftComponent.superscript);
        startBubbleAnimation(bubbleLeft);
        AuthInfo.PayInfo.Info.Component rightComponent = components.get(1);
        TextView btnRight = view.findViewById(R.id.btnRight);
        btnRight.setText(rightComponent.text);
        btnRight.setTextColor(rightComponent.selected == 1 ? getContext().getResources().getColor(R.color.color_804919) : getContext().getResources().getColor(R.color.color_F6C371));
        btnRight.setBackgroundResource(rightComponent.selected == 1 ? R.drawable.bg_vod_vip_btn_selected : R.drawable.bg_vod_vip_btn_unselected);
        btnRight.setMaxWidth(ScreenUtils.getScreenWidth(getContext()) / 2 - ScreenUtils.dpToPx(getContext(), 27.0F));
        btnRight.setOnClickListener(new DoubleRightClickListener(this, rightComponent, btnRight));
        TextView tipsRight = view.findViewById(R.id.tipsRight);
        tipsRight.setVisibility(TextUtils.isEmpty(rightComponent.tips) ? GONE : VISIBLE);
        tipsRight.setText(rightComponent.tips);
        TextView bubbleRight = view.findViewById(R.id.bubbleRight);
        bubbleRight.setVisibility(TextUtils.isEmpty(rightComponent.superscript) ? GONE : VISIBLE);
        bubbleRight.setText(rightComponent.superscript);
        startBubbleAnimation(bubbleRight);
        //左右布局对齐
        if (tipsLeft.getVisibility() == VISIBLE && tipsRight.getVisibility() == GONE) {
            // When only one side has tips, the empty side gets the same text but stays INVISIBLE.
            // It then takes the same height, so both buttons line up without showing duplicate
            // text.
            tipsRight.setVisibility(INVISIBLE);
            tipsRight.setText(leftComponent.tips);
        }
        if (tipsLeft.getVisibility() == GONE && tipsRight.getVisibility() == VISIBLE) {
            tipsLeft.setVisibility(INVISIBLE);
            tipsLeft.setText(rightComponent.tips);
        }
        // Fires once after this row is measured and sets its left padding from the two button
        // widths.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new BubblePaddingLayoutListener(this, view, btnLeft, btnRight));
        addLayout(view);
    }

    /**
     * 控制按钮样式及渲染
     *
     * @param component
     */
    @WithTryCatchRuntime
    private void setButtonSingle(AuthInfo.PayInfo.Info.Component component, boolean expand) {
        // expand true means the button is widened to match the two-button row directly above;
        // false means it is centered.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.btn_player_vip_single, null);
        TextView button = view.findViewById(R.id.btn);
        button.setText(component.text);
        button.setTextColor(component.selected == 1 ? getContext().getResources().getColor(R.color.color_804919) : getContext().getResources().getColor(R.color.color_F6C371));
        button.setBackgroundResource(component.selected == 1 ? R.drawable.bg_vod_vip_btn_selected : R.drawable.bg_vod_vip_btn_unselected);
        // Unlike the default view's button, this one carries the component, so a click both
        // navigates with its action and reports its click URLs.
        button.setOnClickListener(new SingleButtonClickListener(this, component, button));
        TextView tips = view.findViewById(R.id.tips);
        tips.setVisibility(TextUtils.isEmpty(component.tips) ? GONE : VISIBLE);
        tips.setText(component.tips);
        TextView bubble = view.findViewById(R.id.bubble);
        bubble.setVisibility(TextUtils.isEmpty(component.superscript) ? GONE : VISIBLE);
        bubble.setText(component.superscript);
        startBubbleAnimation(bubble);
        addLayout(view);
        // The listener finds the row above by this view's index in container, which the addLayout
        // call before it makes available.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new SingleButtonLayoutListener(this, view, button, expand));
    }

    /**
     * 链接，点击回调跳转
     *
     * @param component
     */
    @WithTryCatchRuntime
    private void setLink(AuthInfo.PayInfo.Info.Component component) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.link_player_vip, null);
        TextView link = view.findViewById(R.id.link);
        link.setText(component.text);
        // The whole row, not just the text, takes the click.
        view.setOnClickListener(new LinkClickListener(this, component));
        addLayout(view);
    }

    /**
     * 副标题
     *
     * @param component
     */
    @WithTryCatchRuntime
    private void setSubTitle(AuthInfo.PayInfo.Info.Component component) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.subtitle_player_vip, null);
        TextView subtitle = view.findViewById(R.id.subtitle);
        subtitle.setText(component.text);
        // Subtitle width is capped at the screen width minus 100 dp.
        subtitle.setMaxWidth(ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dpToPx(getContext(), 100.0F));
        addLayout(view);
    }

    /**
     * 标题
     *
     * @param component
     */
    @WithTryCatchRuntime
    private void setTitle(AuthInfo.PayInfo.Info.Component component) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.txt_player_vip, null);
        TextView title = view.findViewById(R.id.title);
        title.setText(component.text);
        addLayout(view);
    }

    /**
     * 设置数组配置的view
     */
    private void setView(AuthInfo.PayInfo.Info.Component component) {
        if (component == null) return;
        // Codes other than these four add no view.
        switch (component.code) {
            case "title":
                setTitle(component);
                break;
            case "subtitle":
                setSubTitle(component);
                break;
            case "link":
                setLink(component);
                break;
            case "button":
                // Buttons that reach here are never widened, because expand is false.
                setButtonSingle(component, false);
                break;
        }
    }

    /**
     * 添加子View到容器
     *
     * @param v
     */
    @WithTryCatchRuntime
    private void addLayout(View v) {
        // Each row gets wrap-content params, so it is only as wide as its content until the layout
        // listeners adjust padding or margins.
        container.addView(v, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 继续试看入口，当前隐藏
     */
    @WithTryCatchRuntime
    private void showContinueJustlook() {
        // Always hides the continue entry; both show paths call this after adding their rows.
        continueLayout.setVisibility(GONE);
    }


    /**
     * VIP提示语点击上报
     *
     * @param components
     */
    private void reportComponentClicks(AuthInfo.PayInfo.Info.Component components) {
        //VIP提示语点击上报
        if (!CollectionUtils.isEmpty(components.click)) {
            // Click URLs go through the same reportVipShow callback as exposure URLs.
            reportVipShows(components.click);
        }
    }

    /**
     * 上报曝光
     *
     * @param showReports
     */
    private void reportVipShows(List<String> showReports) {
        // Null or empty URLs are skipped one by one. With no listener, nothing is reported.
        if (!CollectionUtils.isEmpty(showReports)) {
            for (String url : showReports) {
                if (!TextUtils.isEmpty(url)) {
                    if (listener != null) {
                        listener.reportVipShow(url);
                    }
                }
            }
        }
    }

    /**
     * 供监听类访问回调
     */
    public static VipViewListener getListener(VipView view) {
        // Lets the listener classes in this package reach the private callback; returns null when
        // the view was built with no listener.
        return view.listener;
    }

    /**
     * 供监听类触发点击上报
     */
    public static void dispatchComponentClick(VipView view, AuthInfo.PayInfo.Info.Component component) {
        // Used by the button click listeners after navigating, so click URLs are reported even
        // when there is no navigation callback.
        view.reportComponentClicks(component);
    }

    /**
     * 供监听类访问容器
     */
    public static LinearLayout getContainer(VipView view) {
        // Gives SingleButtonLayoutListener the row container so it can look up this row's index
        // and the row above it.
        return view.container;
    }

    /**
     * 回调给外部处理跳转等逻辑
     */
    public interface VipViewListener {
        /**
         * Receives the component's action (null for the login and open buttons) and the view to
         * anchor on; every caller here passes keppOn as false.
         */
        void vipJump(AuthInfo.PayInfo.Info.Component.Action action, View clickView, boolean keppOn);

        /**
         * Called once for each non-empty URL, for both exposure and click reports.
         */
        void reportVipShow(String url);
    }

}
