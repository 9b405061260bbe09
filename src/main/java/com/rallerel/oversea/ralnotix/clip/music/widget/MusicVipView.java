/*
 * Builds a pay prompt as a vertical stack of rows in vipContainer. When there is nothing to show,
 * it falls back to a fixed title and an open button. showVipView is the entry point;
 * showPayInfoView groups components by line_num and renders each line as a title, subtitle, link,
 * single button or button pair. It then sends the collected show URLs to the callback. Row click
 * listeners reach musicVipCallback through the static accessors, and two layout listeners fix
 * button geometry after measuring. Set the callback before showVipView, or the show URLs are
 * dropped.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.music3.ComponentActionListener;
import app.util7.CollectionUtils;
import app.util7.ScreenUtil;
import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.clip.music.data.MusicSourceBean;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.rallerel.oversea.report.ReportManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.ArrayList;
import java.util.List;

public class MusicVipView extends MgFrameLayout {
    /**
     * Rows are appended here by addLayout and nothing in this class removes them, so each
     * showVipView call adds to what is already shown.
     */
    public LinearLayout vipContainer;
    /**
     * This may be null until setMusicVipCallback is called; every use checks for null first.
     */
    public ComponentActionListener musicVipCallback;

    public MusicVipView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes2.layout_music_vip_view, this, true);
        vipContainer = (LinearLayout) findViewById(AppResources.IdRes2.llVipContainer);
    }

    /**
     * These static accessors let the listener classes reach the callback, the click reporting and
     * the container.
     */
    public static ComponentActionListener getMusicVipCallback(MusicVipView view) {
        return view.musicVipCallback;
    }

    public static void dispatchComponentClick(MusicVipView view, MusicSourceBean.AuthInfo.PayInfo.Info.Component component) {
        view.handleComponentClick(component);
    }

    public static LinearLayout getVipContainer(MusicVipView view) {
        return view.vipContainer;
    }

    /**
     * Reports click URLs for a tapped component; its show URLs are reported once, when the rows
     * are built.
     */
    public final void handleComponentClick(MusicSourceBean.AuthInfo.PayInfo.Info.Component component) {
        List<String> clickUrl = component.click;
        if (!CollectionUtils.isEmpty(clickUrl)) {
            reportClickUrls(clickUrl);
        }
    }

    /**
     * Each non-empty URL goes to the callback's onMessage in list order. Empty strings are
     * skipped, and everything is dropped when no callback is set. This path serves both show and
     * click URLs.
     */
    private void reportClickUrls(List<String> clickUrl) {
        if (!CollectionUtils.isEmpty(clickUrl)) {
            for (String url : clickUrl) {
                if (!TextUtils.isEmpty(url)) {
                    if (null != musicVipCallback) {
                        musicVipCallback.onMessage(url);
                    }
                }
            }
        }
    }

    public void setMusicVipCallback(ComponentActionListener musicVipCallback) {
        this.musicVipCallback = musicVipCallback;
    }

    @WithTryCatchRuntime
    public void showVipView(MusicSourceBean.AuthInfo.PayInfo payInfo) {
        // This report is sent on every call, before choosing the content.
        ReportManager.getInstance().reportCv("c_ordervippop", "v_play", null);
        // The default view is used when payInfo or preview_end is null, or when preview_end has no
        // components.
        if (null == payInfo || null == payInfo.preview_end || !showPayInfoView(payInfo.preview_end)) {
            showVipDefaultView();
        }
    }

    @WithTryCatchRuntime
    private boolean showPayInfoView(MusicSourceBean.AuthInfo.PayInfo.Info payInfo) {
        List<MusicSourceBean.AuthInfo.PayInfo.Info.Component> components = payInfo.components;
        if (!CollectionUtils.isEmpty(components)) {
            // Despite its name, this collects show URLs, which are reported once after the rows
            // are built.
            List<String> clickUrl = new ArrayList<>();
            // Components are keyed by line_num, and SparseArray keeps its keys sorted, so rows
            // render in ascending line order whatever the input order.
            SparseArray<List<MusicSourceBean.AuthInfo.PayInfo.Info.Component>> list = new SparseArray<>();
            for (MusicSourceBean.AuthInfo.PayInfo.Info.Component component : components) {
                if (component == null) {
                    continue;
                }
                List<MusicSourceBean.AuthInfo.PayInfo.Info.Component> values;
                // The first component on a line starts its list and a second is appended; a third
                // or later one on the same line is not displayed.
                if (list.get(component.line_num) == null) {
                    values = new ArrayList<>();
                    values.add(component);
                    list.put(component.line_num, values);
                } else {
                    values = list.get(component.line_num);
                    if (1 == values.size()) {
                        values.add(component);
                        list.put(component.line_num, values);
                    }
                }
                // Show URLs are collected for every non-null component, including those left out
                // of the display above.
                if (!CollectionUtils.isEmpty(component.show)) {
                    clickUrl.addAll(component.show);
                }
            }
            // Holds the position j of the last rendered button pair, or -1 before any.
            int i = -1;
            if (list.size() > 0) {
                for (int j = 0; j < list.size(); j++) {
                    List<MusicSourceBean.AuthInfo.PayInfo.Info.Component> componentList = list.valueAt(j);
                    if (componentList.size() == 1) {
                        MusicSourceBean.AuthInfo.PayInfo.Info.Component component = componentList.get(0);
                        if (-1 != i && j == i + 1 && "button".equals(component.code)) {
                            setButtonSingle(component, true);
                        } else {
                            setView(component);
                        }
                    } else if (componentList.size() == 2
                            && "button".equals(componentList.get(0).code)
                            && "button".equals(componentList.get(1).code)
                    ) {
                        // A two-item line renders only if both items are buttons; any other pair
                        // adds no row and leaves i unchanged.
                        setButtonDouble(componentList);
                        i = j;
                    }
                }
            }
            reportClickUrls(clickUrl);
            // This returns true even when no row was added, for example when every component is
            // null or of an unknown code, so the default view does not appear then.
            return true;
        }
        return false;
    }

    private void setView(MusicSourceBean.AuthInfo.PayInfo.Info.Component component) {
        if (component == null) {
            return;
        }
        // Codes other than these four add no row.
        switch (component.code) {
            case "link":
                setLink(component);
                break;
            case "button":
                setButtonSingle(component, false);
                break;
            case "title":
                setTitle(component);
                break;
            case "subtitle":
                setSubTitle(component);
                break;
        }
    }

    @WithTryCatchRuntime
    private void setTitle(final MusicSourceBean.AuthInfo.PayInfo.Info.Component component) {
        View view = LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes2.txt_vod_player_vip, null);
        TextView btn = view.findViewById(AppResources.IdRes2.title);
        btn.setText(component.text);
        addLayout(view);
    }

    @WithTryCatchRuntime
    private void setSubTitle(final MusicSourceBean.AuthInfo.PayInfo.Info.Component component) {
        View view = LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes2.subtitle_vod_player_vip, null);
        TextView subtitle = view.findViewById(AppResources.IdRes2.subtitle);
        subtitle.setText(component.text);
        // Caps the width at screen width minus 100dp, for example 1080 - 300 = 780px at density 3.
        subtitle.setMaxWidth(ScreenUtil.getScreenWidth(getContext()) - ScreenUtil.toPixelsFromDp(getContext(), 100));
        addLayout(view);
    }

    @WithTryCatchRuntime
    private void setLink(final MusicSourceBean.AuthInfo.PayInfo.Info.Component component) {
        View view = LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes2.link_vod_player_vip, null);
        //设置文本
        TextView textView = view.findViewById(AppResources.IdRes2.link);
        // The click listener is set on the whole inflated row, not just the text, and
        // LinkClickListener passes that row on to the callback.
        textView.setText(component.text);
        //设置点击事件
        view.setOnClickListener(new LinkClickListener(this, component));
        addLayout(view);
    }

    @WithTryCatchRuntime
    private void setButtonSingle(final MusicSourceBean.AuthInfo.PayInfo.Info.Component component, final boolean expand) {
        View view = LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes2.btn_player_vod_vip_single, null);
        //设置按钮文本
        TextView btn = view.findViewById(AppResources.IdRes2.btn);
        btn.setText(component.text);
        // A selected value of exactly 1 picks the selected colour and background; any other value
        // gets the unselected pair.
        btn.setTextColor(component.selected == 1 ? getContext().getResources().getColor(AppResources.ColorRes2.color_804919) : getContext().getResources().getColor(AppResources.ColorRes2.color_F6C371));
        btn.setBackgroundResource(component.selected == 1 ? AppResources.Drawable2.bg_vod_vip_btn_selected : AppResources.Drawable2.bg_vod_vip_btn_unselected);
        //设置点击事件
        btn.setOnClickListener(new SingleButtonClickListener(this, component, btn));
        //设置tips文本
        TextView tips = view.findViewById(AppResources.IdRes2.tips);
        // Empty or null tips and superscript are hidden with GONE, so they take no space, and a
        // hidden bubble is not animated.
        tips.setVisibility(TextUtils.isEmpty(component.tips) ? GONE : VISIBLE);
        tips.setText(component.tips);
        //设置bubble文本
        TextView bubble = view.findViewById(AppResources.IdRes2.bubble);
        bubble.setVisibility(TextUtils.isEmpty(component.superscript) ? GONE : VISIBLE);
        bubble.setText(component.superscript);
        startBubbleAnimation(bubble);

        // The row must be in vipContainer before BubbleLayoutListener runs, because that listener
        // looks up the row's index there.
        addLayout(view);
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new BubbleLayoutListener(this, view, btn, expand)
        );
    }

    @WithTryCatchRuntime
    private void setButtonDouble(final List<MusicSourceBean.AuthInfo.PayInfo.Info.Component> components) {
        View v = LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes2.btn_player_vod_vip_double, null);

        final MusicSourceBean.AuthInfo.PayInfo.Info.Component left = components.get(0);
        //设置按钮文本
        TextView btnLeft = v.findViewById(AppResources.IdRes2.btnLeft);
        btnLeft.setText(left.text);
        btnLeft.setTextColor(left.selected == 1 ? getContext().getResources().getColor(AppResources.ColorRes2.color_804919) : getContext().getResources().getColor(AppResources.ColorRes2.color_F6C371));
        btnLeft.setBackgroundResource(left.selected == 1 ? AppResources.Drawable2.bg_vod_vip_btn_selected : AppResources.Drawable2.bg_vod_vip_btn_unselected);
        // Each button of the pair is capped at half the screen minus 27dp, for example 540 - 81 =
        // 459px on a 1080px screen at density 3.
        btnLeft.setMaxWidth(ScreenUtil.getScreenWidth(getContext()) / 2 - ScreenUtil.toPixelsFromDp(getContext(), 27));
        //设置点击事件
        btnLeft.setOnClickListener(new DoubleLeftClickListener(this, left, btnLeft));
        //设置tips文本
        TextView tipsLeft = v.findViewById(AppResources.IdRes2.tipsLeft);
        tipsLeft.setVisibility(TextUtils.isEmpty(left.tips) ? GONE : VISIBLE);
        tipsLeft.setText(left.tips);
        //设置bubble文本
        TextView bubbleLeft = v.findViewById(AppResources.IdRes2.bubbleLeft);
        bubbleLeft.setVisibility(TextUtils.isEmpty(left.superscript) ? GONE : VISIBLE);
        bubbleLeft.setText(left.superscript);
        startBubbleAnimation(bubbleLeft);

        final MusicSourceBean.AuthInfo.PayInfo.Info.Component right = components.get(1);
        //设置按钮文本
        TextView btnRight = v.findViewById(AppResources.IdRes2.btnRight);
        btnRight.setText(right.text);
        btnRight.setTextColor(right.selected == 1 ? getContext().getResources().getColor(AppResources.ColorRes2.color_804919) : getContext().getResources().getColor(AppResources.ColorRes2.color_F6C371));
        btnRight.setBackgroundResource(right.selected == 1 ? AppResources.Drawable2.bg_vod_vip_btn_selected : AppResources.Drawable2.bg_vod_vip_btn_unselected);
        btnRight.setMaxWidth(ScreenUtil.getScreenWidth(getContext()) / 2 - ScreenUtil.toPixelsFromDp(getContext(), 27));
        //设置点击事件
        btnRight.setOnClickListener(new DoubleRightClickListener(this, right, btnRight));
        //设置tips文本
        TextView tipsRight = v.findViewById(AppResources.IdRes2.tipsRight);
        tipsRight.setVisibility(TextUtils.isEmpty(right.tips) ? GONE : VISIBLE);
        tipsRight.setText(right.tips);
        //设置bubble文本
        TextView bubbleRight = v.findViewById(AppResources.IdRes2.bubbleRight);
        bubbleRight.setVisibility(TextUtils.isEmpty(right.superscript) ? GONE : VISIBLE);
        bubbleRight.setText(right.superscript);
        startBubbleAnimation(bubbleRight);

        //如果leftTips显示，rightTips没显示，rightTips使用透明文本占位
        if (tipsLeft.getVisibility() == VISIBLE && tipsRight.getVisibility() == GONE) {
            // INVISIBLE keeps the space that GONE would release, and copying the other side's text
            // gives the same height, so both buttons stay level.
            tipsRight.setVisibility(INVISIBLE);
            tipsRight.setText(left.tips);
        }
        //如果rightTips显示，leftTips没显示，leftTips使用透明文本站位
        if (tipsLeft.getVisibility() == GONE && tipsRight.getVisibility() == VISIBLE) {
            tipsLeft.setVisibility(INVISIBLE);
            tipsLeft.setText(right.tips);
        }
        // This listener needs only measured widths, not the row's index in the container.
        v.getViewTreeObserver().addOnGlobalLayoutListener(new BubblePaddingListener(this, v, btnLeft, btnRight));
        addLayout(v);
    }

    @WithTryCatchRuntime
    private void showVipDefaultView() {
        // The fallback content is a title and an open button taken from resources; the button gets
        // no tips, bubble or layout listener.
        View view = LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes2.txt_vod_player_vip, null);
        TextView textView = view.findViewById(AppResources.IdRes2.title);
        textView.setText(getContext().getResources().getString(AppResources.StringRes2.player_vip_default_title));
        addLayout(view);

        View view2 = LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes2.btn_player_vod_vip_single, null);
        TextView textView2 = view2.findViewById(AppResources.IdRes2.btn);
        textView2.setText(getContext().getResources().getString(AppResources.StringRes2.vip_open));
        textView2.setTextColor(getContext().getResources().getColor(AppResources.ColorRes2.color_000000));
        textView2.setBackgroundResource(AppResources.Drawable2.bg_vip_btn_selected);
        // DefaultOpenClickListener sends a null action and reports no click URLs.
        textView2.setOnClickListener(new DefaultOpenClickListener(this, textView2));
        addLayout(view2);
    }

    @WithTryCatchRuntime
    private void addLayout(View v) {
        // Every row gets LinearLayout params, which BubbleLayoutListener relies on when it casts
        // getLayoutParams.
        vipContainer.addView(v, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
    }

    @WithTryCatchRuntime
    private void startBubbleAnimation(TextView bubble) {
        // Callers must set visibility first, because only a visible bubble is animated.
        if (bubble.getVisibility() == VISIBLE) {
            bubble.startAnimation(AnimationUtils.loadAnimation(getContext(), AppResources.AnimRes.anim_vod_vip_button_bubble));
        }
    }
}
