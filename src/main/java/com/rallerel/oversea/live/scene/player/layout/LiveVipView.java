/*
 * Builds the VIP prompt shown over the live player from pay info supplied by an
 * OnLiveVipViewListener. showVipView groups the preview-end components by line number and appends
 * one row per group to the inflated container. When there is no pay info or no components, it
 * shows a fixed title and open-VIP button instead. Row click and layout listeners reach back
 * through the static accessors. The listener should therefore be set before showVipView; without
 * it only the default prompt appears and clicks do nothing.
 */
package com.rallerel.oversea.live.scene.player.layout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.live.R;
import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.rallerel.oversea.report.ReportManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.util7.CollectionUtils;
import app.util.ScreenUtils;
import com.cyvenor.imagelib.ImageRequestOptions;
import com.cyvenor.imagelib.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class LiveVipView extends MgFrameLayout {

    private LinearLayout continueLayout;

    /**
     * Holds the rows added by addLayout, placed after any children it already has.
     */
    private LinearLayout vipContainer;

    /**
     * Shows a remote wide or vertical image when preview_end.bg exists, and a bundled drawable
     * otherwise.
     */
    private MgFrescoImageView bgImage;

    /**
     * When null, the view shows default content on the portrait background and ignores clicks.
     */
    private OnLiveVipViewListener listener;

    public LiveVipView(@NonNull Context context) {
        this(context, null);
    }

    public LiveVipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveVipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Every constructor ends here, and the finds below search the layout just attached to this
        // view.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_player_vip_view_live, this, true);
        vipContainer = findViewById(R.id.llVipContainer);
        bgImage = findViewById(R.id.ivBg);
        continueLayout = findViewById(R.id.llContinueJustlook);
    }

    public void setOnLiveVipViewListener(OnLiveVipViewListener listener) {
        this.listener = listener;
    }

    /**
     * These static accessors let the listener classes read private state; the listener may be
     * null, while the container is set in initView.
     */
    public static OnLiveVipViewListener getListener(LiveVipView view) {
        return view.listener;
    }

    public static LinearLayout getContainer(LiveVipView view) {
        return view.vipContainer;
    }

    /**
     * 展示VIP提示
     */
    @WithTryCatchRuntime
    public void showVipView() {
        // The report runs on every call, before content is chosen, so the default prompt is
        // reported too.
        ReportManager.getInstance().reportCv("c_ordervippop", "v_play", null);
        // This is null when there is no listener or no pay info, and both cases show the default
        // prompt.
        LiveSourceEntity.AuthInfo.PayInfo payInfo = getPayInfo();
        if (null == payInfo) {
            showVipDefaultView();
            return;
        }
        if (null == payInfo.preview_end || CollectionUtils.isEmpty(payInfo.preview_end.components)) {
            showVipDefaultView();
            return;
        }
        List<LiveSourceEntity.AuthInfo.PayInfo.Info.Component> components = payInfo.preview_end.components;

        // 分组
        SparseArray<List<LiveSourceEntity.AuthInfo.PayInfo.Info.Component>> group = new SparseArray<>();
        // SparseArray keeps keys in ascending order, so rows come out sorted by line_num whatever
        // the input order. Each line keeps at most its first two non-null components, because only
        // a one-element list is extended; a third component with the same line_num is dropped.
        for (LiveSourceEntity.AuthInfo.PayInfo.Info.Component component : components) {
            if (component == null) continue;
            if (null == group.get(component.line_num)) {
                List<LiveSourceEntity.AuthInfo.PayInfo.Info.Component> list = new ArrayList<>();
                list.add(component);
                group.put(component.line_num, list);
            } else if (group.get(component.line_num).size() == 1) {
                List<LiveSourceEntity.AuthInfo.PayInfo.Info.Component> list = group.get(component.line_num);
                list.add(component);
                group.put(component.line_num, list);
            }
        }
        // If every component was null, the group is empty and no rows are added, but the
        // background below is still set.
        if (group.size() > 0) {
            int preDoubleIndex = -1;
            for (int i = 0; i < group.size(); i++) {
                List<LiveSourceEntity.AuthInfo.PayInfo.Info.Component> list = group.valueAt(i);
                if (list.size() == 1) {
                    LiveSourceEntity.AuthInfo.PayInfo.Info.Component component = list.get(0);
                    if (preDoubleIndex != -1 && i == preDoubleIndex + 1 && "button".equals(component.code)) {
                        // 操作按钮与前一个双按钮相邻时，当操作按钮做展开处理
                        setButtonSingle(component, true);
                    } else {
                        setView(component);
                    }
                } else if (list.size() == 2 &&
                        "button".equals(list.get(0).code) &&
                        "button".equals(list.get(1).code)) {
                    // A two-element group that is not two buttons adds no row at all.
                    preDoubleIndex = i;
                    setButtonDouble(list);
                }
            }
        }

        boolean fullMode = null != listener && listener.isFullScreen();

        if (null != payInfo.preview_end.bg) {
            // Cross-fade is off, and the wide image is used in full screen. This branch leaves
            // vipContainer's background unchanged.
            ImageRequestOptions options = ImageRequestOptions.toBuilder(ImageLoader.defaultOptions).withCrossFade(false).build();
            ImageLoader.loadImage(bgImage, fullMode ? payInfo.preview_end.bg.wide_mode_bg : payInfo.preview_end.bg.vertical_mode_bg, options, null);
        } else {
            // Without a remote image, a bundled drawable is used instead.
            vipContainer.setBackground(null);

            bgImage.setImageResource(fullMode ?
                    R.drawable.bg_player_vip_fullscreen :
                    R.drawable.bg_player_vip_portrait);
        }
    }

    /**
     * Fallback prompt: a default title and an open-VIP button styled as selected, whose click
     * reports a null action. No SingleButtonLayoutListener is attached, so the button keeps its
     * inflated position.
     */
    @WithTryCatchRuntime
    private void showVipDefaultView() {
        // title
        View titleView = LayoutInflater.from(getContext()).inflate(R.layout.txt_player_vip, null);
        TextView title = titleView.findViewById(R.id.title);
        title.setText(getContext().getResources().getString(R.string.player_vip_default_title));
        addLayout(titleView);

        // button
        View singleBtnView = LayoutInflater.from(getContext()).inflate(R.layout.btn_player_vip_single, null);

        TextView btn = singleBtnView.findViewById(R.id.btn);
        btn.setText(getContext().getResources().getString(R.string.vip_open));
        btn.setTextColor(getContext().getResources().getColor(R.color.color_000000));
        btn.setBackgroundResource(R.drawable.bg_vip_btn_selected);
        btn.setOnClickListener(new OpenVipClickListener(this, btn));

        vipContainer.setBackground(null);

        boolean fullMode = null != listener ? listener.isFullScreen() : false;
        bgImage.setImageResource(fullMode ?
                R.drawable.bg_player_vip_fullscreen :
                R.drawable.bg_player_vip_portrait);

        addLayout(singleBtnView);
    }

    /**
     * Dispatches a component by its code; codes other than these four add nothing, and buttons
     * added here are never expanded.
     */
    private void setView(LiveSourceEntity.AuthInfo.PayInfo.Info.Component component) {
        if (component == null) return;
        switch (component.code) {
            case "title":
                setTitle(component);
                break;
            case "subtitle":
                setSubTitle(component);
                break;
            case "button":
                setButtonSingle(component, false);
                break;
            case "link":
                setLink(component);
                break;
        }
    }

    @WithTryCatchRuntime
    private void setLink(LiveSourceEntity.AuthInfo.PayInfo.Info.Component component) {
        View linkView = LayoutInflater.from(getContext()).inflate(R.layout.link_player_vip, null);

        TextView link = linkView.findViewById(R.id.link);
        link.setText(component.text);
        // The listener sits on the whole inflated row, so a tap anywhere on it reports that row
        // view.
        linkView.setOnClickListener(new LinkClickListener(this, component));

        addLayout(linkView);
    }

    @WithTryCatchRuntime
    private void setTitle(LiveSourceEntity.AuthInfo.PayInfo.Info.Component component) {
        View titleView = LayoutInflater.from(getContext()).inflate(R.layout.txt_player_vip, null);

        TextView title = titleView.findViewById(R.id.title);
        title.setText(component.text);

        addLayout(titleView);
    }

    @WithTryCatchRuntime
    private void setSubTitle(LiveSourceEntity.AuthInfo.PayInfo.Info.Component component) {
        View subtitleView = LayoutInflater.from(getContext()).inflate(R.layout.subtitle_player_vip, null);

        TextView subtitle = subtitleView.findViewById(R.id.subtitle);
        subtitle.setText(component.text);
        // Example: on a 1080px screen where dip2px(100) gives 300, the subtitle is capped at
        // 780px.
        subtitle.setMaxWidth(ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dip2px(getContext(), 100f));

        addLayout(subtitleView);
    }

    @WithTryCatchRuntime
    private void setButtonDouble(List<LiveSourceEntity.AuthInfo.PayInfo.Info.Component> components) {
        View doubleBtnView = LayoutInflater.from(getContext()).inflate(R.layout.btn_player_vip_double, null);
        LiveSourceEntity.AuthInfo.PayInfo.Info.Component left = components.get(0);
        TextView leftButton = doubleBtnView.findViewById(R.id.btnLeft);
        leftButton.setText(left.text);
        // selected == 1 gives black text on the selected background; any other value gives
        // color_DBB361 text on the unselected background.
        leftButton.setTextColor(left.selected == 1 ? getContext().getResources().getColor(R.color.color_000000)
                : getContext().getResources().getColor(R.color.color_DBB361));
        leftButton.setBackgroundResource(left.selected == 1 ? R.drawable.bg_vip_btn_selected
                : R.drawable.bg_vip_btn_unselected);
        // Each button is capped at half the screen less 27dp (16 + 11), e.g. 540 - 81 = 459px on a
        // 1080px screen where dip2px(27) gives 81.
        leftButton.setMaxWidth(
                ScreenUtils.getScreenWidth(getContext()) / 2 - ScreenUtils.dip2px(getContext(), 16f + 11f)
        );
        leftButton.setOnClickListener(new LeftButtonClickListener(this, left, leftButton));
        TextView leftTips = doubleBtnView.findViewById(R.id.tipsLeft);
        leftTips.setVisibility(TextUtils.isEmpty(left.tips) ? GONE : VISIBLE);
        leftTips.setText(left.tips);
        TextView leftBubble = doubleBtnView.findViewById(R.id.bubbleLeft);
        leftBubble.setVisibility(TextUtils.isEmpty(left.superscript) ? GONE : VISIBLE);
        leftBubble.setText(left.superscript);

        LiveSourceEntity.AuthInfo.PayInfo.Info.Component right = components.get(1);
        TextView rightButton = doubleBtnView.findViewById(R.id.btnRight);
        rightButton.setText(right.text);
        rightButton.setTextColor(right.selected == 1 ? getContext().getResources().getColor(R.color.color_000000)
                : getContext().getResources().getColor(R.color.color_DBB361));
        rightButton.setBackgroundResource(right.selected == 1 ? R.drawable.bg_vip_btn_selected
                : R.drawable.bg_vip_btn_unselected);
        rightButton.setMaxWidth(
                ScreenUtils.getScreenWidth(getContext()) / 2 - ScreenUtils.dip2px(getContext(), 16f + 11f)
        );
        rightButton.setOnClickListener(new RightButtonClickListener(this, right, rightButton));
        TextView rightTips = doubleBtnView.findViewById(R.id.tipsRight);
        rightTips.setVisibility(TextUtils.isEmpty(right.tips) ? GONE : VISIBLE);
        rightTips.setText(right.tips);
        TextView rightBubble = doubleBtnView.findViewById(R.id.bubbleRight);
        rightBubble.setVisibility(TextUtils.isEmpty(right.superscript) ? GONE : VISIBLE);
        rightBubble.setText(right.superscript);

        // When only one side has tips, the other side gets the same text but INVISIBLE. It takes
        // up the same space without being drawn, so both sides reserve matching room.
        if (leftTips.getVisibility() == VISIBLE && rightTips.getVisibility() == GONE) {
            rightTips.setVisibility(View.INVISIBLE);
            rightTips.setText(left.tips);
        }
        if (leftTips.getVisibility() == GONE && rightTips.getVisibility() == VISIBLE) {
            leftTips.setVisibility(View.INVISIBLE);
            leftTips.setText(right.tips);
        }

        // Right-alignment waits for the first layout, when button widths have been measured.
        doubleBtnView.getViewTreeObserver().addOnGlobalLayoutListener(new DoubleButtonPaddingListener(this, doubleBtnView, leftButton, rightButton));

        addLayout(doubleBtnView);
    }

    /**
     * The expand flag makes SingleButtonLayoutListener widen the button to match the preceding
     * double row instead of giving it a left margin.
     */
    @WithTryCatchRuntime
    private void setButtonSingle(LiveSourceEntity.AuthInfo.PayInfo.Info.Component component, boolean expand) {
        View singleBtnView = LayoutInflater.from(getContext()).inflate(R.layout.btn_player_vip_single, null);

        TextView btn = singleBtnView.findViewById(R.id.btn);
        btn.setText(component.text);
        btn.setTextColor(component.selected == 1 ? getContext().getResources().getColor(R.color.color_000000)
                : getContext().getResources().getColor(R.color.color_DBB361));
        btn.setBackgroundResource(component.selected == 1 ? R.drawable.bg_vip_btn_selected
                : R.drawable.bg_vip_btn_unselected);
        btn.setOnClickListener(new SingleButtonClickListener(this, component, btn));

        TextView tips = singleBtnView.findViewById(R.id.tips);
        tips.setVisibility(TextUtils.isEmpty(component.tips) ? GONE : VISIBLE);
        tips.setText(component.tips);

        TextView bubble = singleBtnView.findViewById(R.id.bubble);
        bubble.setVisibility(TextUtils.isEmpty(component.superscript) ? GONE : VISIBLE);
        bubble.setText(component.superscript);

        // Added before the listener runs, because the listener reads this row's index in
        // vipContainer and, when expanded, the row before it.
        addLayout(singleBtnView);

        singleBtnView.getViewTreeObserver().addOnGlobalLayoutListener(new SingleButtonLayoutListener(this, singleBtnView, btn, expand));
    }

    /**
     * Each row is appended with wrap-content width and height.
     */
    @WithTryCatchRuntime
    private void addLayout(View v) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        vipContainer.addView(v, params);
    }

    private LiveSourceEntity.AuthInfo.PayInfo getPayInfo() {
        return null != listener ? listener.getPayInfo2() : null;
    }

    /**
     * 会员事件
     */
    public interface OnLiveVipViewListener {
        /**
         * A null result, or one without preview-end components, shows the default prompt.
         */
        LiveSourceEntity.AuthInfo.PayInfo getPayInfo2();

        boolean isFullScreen();

        /**
         * action is null for the default open-VIP button, and every click listener shown passes
         * false for isDouble.
         */
        void onAction(LiveSourceEntity.AuthInfo.PayInfo.Info.Component.Action action, View v, boolean isDouble);
    }
}
