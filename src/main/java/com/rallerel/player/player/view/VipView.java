/*
 * Builds the paywall overlay shown over the player, either from the server's preview-end component
 * list or from fixed default and retry layouts. showVipView reads pay_info through the shared
 * PlayerLayer's playerData, groups components into rows by line_num and hands each row to setView,
 * setButtonSingle or setButtonDouble. Each of these inflates a row layout and appends it to
 * container in call order. Button geometry is fixed afterwards by one-shot global layout listeners
 * that read measured widths. Clicks go to playerData.handleVipAction, except the retry button,
 * which re-requests the play source.
 */
package com.rallerel.player.player.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.TimeUtil;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.player.R;
import com.rallerel.player.bean.PlayerSourceEntity;
import com.rallerel.player.player.PlayerData;
import com.rallerel.player.player.PlayerLayer;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestBuilder2;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员付费视图
 */
public class VipView extends FrameLayout {
    
    /**
     * Rows are appended in the order the show methods run, and the expanded single button finds
     * the double-button row by taking the child just before its own index, so that order matters.
     */
    LinearLayout container;
    /**
     * Supplies playerData for every read and click; it is set only by the two-argument
     * constructor.
     */
    PlayerLayer playerLayer;
    private MgFrescoImageView bgImage;
    
    /**
     * Leaves playerLayer, container and bgImage null, while every show method dereferences them;
     * the two-argument constructor is the one that sets them up.
     */
    public VipView(@NonNull Context context) {
        super(context);
    }
    
    public VipView(@NonNull Context context, PlayerLayer playerLayer) {
        super(context);
        this.playerLayer = playerLayer;
        // Inflates with attachToRoot true, so the layout's views become children of this
        // FrameLayout and can be found right after.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_player_vip_view, this, true);
        container = findViewById(R.id.llVipContainer);
        bgImage = findViewById(R.id.ivBg);
    }
    
    @WithTryCatchRuntime
    public void showVipView() {
        // A null at any level of playerInfo, data or auth_info skips the custom layout and falls
        // through to showVipDefaultView.
        if (playerLayer.playerData.playerInfo != null
                && playerLayer.playerData.playerInfo.data != null
                && playerLayer.playerData.playerInfo.data.auth_info != null) {
            PlayerSourceEntity.AuthInfo.PayInfo payInfo = playerLayer.playerData.playerInfo.data.auth_info.pay_info;
            if (payInfo != null
                    && payInfo.preview_end != null) {
                List<PlayerSourceEntity.AuthInfo.PayInfo.Info.Component> components = payInfo.preview_end.components;
                // A null or empty component list also ends in the default view; any non-empty list
                // reaches the return below, even if no row gets built.
                if (!ListUtil.isEmpty(components)) {
                    // 按line_num进行布局
                    SparseArray<List<PlayerSourceEntity.AuthInfo.PayInfo.Info.Component>> componentListSparseArray = new SparseArray<>();
                    // Null entries are skipped, and at most two components are kept per line_num:
                    // the first one creates the list, the second is added only while the size is
                    // 1, and later ones are dropped. Example: three buttons A, B, C with line_num
                    // 2 give the row [A, B].
                    for (PlayerSourceEntity.AuthInfo.PayInfo.Info.Component component : components) {
                        if (component == null) {
                            continue;
                        }
                        if (componentListSparseArray.get(component.line_num) == null) {
                            List<PlayerSourceEntity.AuthInfo.PayInfo.Info.Component> componentList = new ArrayList<>();
                            componentList.add(component);
                            componentListSparseArray.put(component.line_num, componentList);
                        } else {
                            // 原来的数据size为1，添加过一次，才能添加第二次
                            if (componentListSparseArray.get(component.line_num).size() == 1) {
                                List<PlayerSourceEntity.AuthInfo.PayInfo.Info.Component> componentList = componentListSparseArray.get(component.line_num);
                                componentList.add(component);
                                componentListSparseArray.put(component.line_num, componentList);
                            }
                        }
                    }
                    // SparseArray keeps keys sorted, so rows appear by ascending line_num whatever
                    // the input order; keys 5, 1, 3 are laid out as 1, 3, 5. index is the position
                    // in that order, not the line_num itself.
                    if (componentListSparseArray.size() > 0) {
                        // 记录上一个双按钮行的下标
                        int previousIndex = -1;
                        for (int index = 0; index < componentListSparseArray.size(); index++) {
                            List<PlayerSourceEntity.AuthInfo.PayInfo.Info.Component> componentList = componentListSparseArray.valueAt(index);
                            // Example: positions 0 = title, 1 = two buttons, 2 = one button.
                            // Position 1 sets previousIndex to 1, so position 2 is drawn expanded
                            // to the pair's width. A title at position 2, or a button at position
                            // 3, goes through setView instead.
                            if (componentList.size() == 1) {
                                PlayerSourceEntity.AuthInfo.PayInfo.Info.Component component = componentList.get(0);
                                // 独占一行的Button是否是上一个Button的从属行，若是，居中对上一个Button
                                if (previousIndex != -1
                                        && index == (previousIndex + 1)
                                        && "button".equals(component.code)) {
                                    setButtonSingle(component, true);
                                } else {
                                    // 真的独占一行的
                                    setView(component);
                                }
                            } else if (componentList.size() == 2) {
                                // 处理左右两个Button
                                if ("button".equals(componentList.get(0).code)
                                        && "button".equals(componentList.get(1).code)) {
                                    setButtonDouble(componentList);
                                    previousIndex = index;
                                }
                            }
                        }
                    }
                    // With a bg object, the image URL is chosen by fullScreen (wide or vertical),
                    // cross-fade is turned off, and container's background is left as is. Without
                    // one, the local drawable for the current orientation is used and container's
                    // background is cleared.
                    if (payInfo.preview_end.bg != null) {
                        ImageRequestBuilder2 requestBuilder =
                                ImageRequestBuilder2.from(ImageLoader.defaultOptions).setCrossFade(false)
                                        .build();
                        ImageLoader.loadImage(bgImage, playerLayer.playerData.fullScreen ? payInfo.preview_end.bg.wide_mode_bg : payInfo.preview_end.bg.vertical_mode_bg,
                                requestBuilder, null);
                    } else {
                        container.setBackground(null);
                        bgImage.setImageResource(playerLayer.playerData.fullScreen ?
                                R.drawable.bg_player_vip_fullscreen : R.drawable.bg_player_vip_portrait);
                    }
                    return;
                }
            }
        }
        // Reached whenever the server data is missing or empty.
        showVipDefaultView();
    }
    
    @WithTryCatchRuntime
    private void showVipDefaultView() {
        // Title row with the default text, then one button styled like a selected button.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.txt_player_vip, null);
        TextView textView = view.findViewById(R.id.title);
        textView.setText(getContext().getResources().getString(R.string.player_vip_default_title));
        addLayout(view);
        
        View button = LayoutInflater.from(getContext()).inflate(R.layout.btn_player_vip_single, null);
        TextView tvButton = button.findViewById(R.id.btn);
        tvButton.setText(getContext().getResources().getString(R.string.vip_open));
        tvButton.setTextColor(getContext().getResources().getColor(R.color.color_000000));
        tvButton.setBackgroundResource(R.drawable.bg_vip_btn_selected);
        tvButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes a null action, unlike the server-driven buttons, which pass their
                // component's action.
                playerLayer.playerData.handleVipAction(null, tvButton, false);
            }
        });
        // The background is set the same way as the no-bg branch of showVipView.
        container.setBackground(null);
        bgImage.setImageResource(playerLayer.playerData.fullScreen ?
                R.drawable.bg_player_vip_fullscreen : R.drawable.bg_player_vip_portrait);
        addLayout(button);
    }
    
    @WithTryCatchRuntime
    public void showVipRetryView() {
        // Failure message row followed by a two-button row: the left button goes to the login
        // action, the right one retries. Unlike the other paths, it does not set bgImage.
        View retryView = LayoutInflater.from(getContext()).inflate(R.layout.txt_player_vip, null);
        TextView textView = retryView.findViewById(R.id.title);
        textView.setText(getContext().getResources().getString(R.string.async_failed));
        addLayout(retryView);
        
        View button = LayoutInflater.from(getContext()).inflate(R.layout.btn_player_vip_double, null);
        TextView btnLeft = button.findViewById(R.id.btnLeft);
        btnLeft.setText(getContext().getResources().getString(R.string.player_default_viplogin));
        btnLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playerLayer.playerData.handleVipAction(null, btnLeft, false);
            }
        });
        TextView btnRight = button.findViewById(R.id.btnRight);
        btnRight.setText(getContext().getResources().getString(R.string.retry));
        btnRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is: hide the overlay, report play state 0, set a new report tag built
                // from the device id and the formatted current time, call markBackground, report
                // the retry, then request the source. The new tag is therefore set before
                // getSource runs.
                playerLayer.hideVipView();
                playerLayer.playerData.reportPlayState(0);
                playerLayer.playerData.setReportTag("VOD_" + DeviceUtil.getDeviceId() + "_" + TimeUtil.formatTime(System.currentTimeMillis()));
                PlayerData.markBackground();
                playerLayer.playerData.reportRetry();
                playerLayer.playerData.sourceTask.getSource();
            }
        });
        addLayout(button);
    }
    
    /**
     * Picks the row builder from component.code. Codes other than the four listed add nothing.
     */
    private void setView(PlayerSourceEntity.AuthInfo.PayInfo.Info.Component component) {
        if (component == null) {
            return;
        }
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
                setButtonSingle(component, false);
                break;
            default:
                break;
        }
    }
    
    @WithTryCatchRuntime
    private void addLayout(View v) {
        // Each row wraps its content, so horizontal placement comes from the margin and padding
        // set in the layout listeners.
        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.addView(v, lp);
    }
    
    @WithTryCatchRuntime
    private void setTitle(PlayerSourceEntity.AuthInfo.PayInfo.Info.Component component) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.txt_player_vip, null);
        TextView text = view.findViewById(R.id.title);
        text.setText(component.text);
        addLayout(view);
    }
    
    @WithTryCatchRuntime
    private void setSubTitle(PlayerSourceEntity.AuthInfo.PayInfo.Info.Component component) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.subtitle_player_vip, null);
        TextView text = view.findViewById(R.id.subtitle);
        text.setText(component.text);
        // 限制最大宽度Vip的text 屏宽 - (50 * 2) = 100
        text.setMaxWidth(ScreenUtil.getScreenWidth(getContext()) - ScreenUtil.dip2px(getContext(), 100.0F));
        addLayout(view);
    }
    
    @WithTryCatchRuntime
    private void setButtonSingle(PlayerSourceEntity.AuthInfo.PayInfo.Info.Component component, boolean expand) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.btn_player_vip_single, null);
        
        TextView btn = view.findViewById(R.id.btn);
        btn.setText(component.text);
        // selected == 1 gives the selected text color and background; any other value gives the
        // unselected style. setButtonDouble applies the same rule to each side.
        btn.setTextColor(component.selected == 1 ?
                getContext().getResources().getColor(R.color.color_000000) :
                getContext().getResources().getColor(R.color.color_DBB361));
        btn.setBackgroundResource(component.selected == 1 ? R.drawable.bg_vip_btn_selected : R.drawable.bg_vip_btn_unselected);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playerLayer.playerData.handleVipAction(component.action, btn, false);
            }
        });
        
        TextView tvTips = view.findViewById(R.id.tips);
        // tips and superscript take no space (GONE) when null or empty.
        tvTips.setVisibility(TextUtils.isEmpty(component.tips) ? GONE : VISIBLE);
        tvTips.setText(component.tips);
        
        TextView bubble = view.findViewById(R.id.bubble);
        bubble.setVisibility(TextUtils.isEmpty(component.superscript) ? GONE : VISIBLE);
        bubble.setText(component.superscript);
        
        addLayout(view);
        // Registered after the row is added, so it runs on a layout pass where both view and btn
        // have measured widths. It removes itself at the end, so the adjustment is applied once.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int lastIndex = container.indexOfChild(view);
                // 为true时通过leftMargin居中
                boolean keepScreenHorizontal = true;
                // 当前的LayoutParams
                LinearLayout.LayoutParams parentLayoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btn.getLayoutParams();
                // Only an expanded button that is not the first child takes the width branch. The
                // child before it is assumed to hold btnLeft and btnRight, which is true when
                // showVipView passes expand after a double row.
                if (expand && lastIndex >= 1) {// 排除第一个元素，这里没有考虑用户在第一个元素设置expand
                    keepScreenHorizontal = false;
                    // 宽度与上一行左右两个按钮的总宽度对齐
                    View preView = container.getChildAt(lastIndex - 1);
                    TextView btnLeft = preView.findViewById(R.id.btnLeft);
                    TextView btnRight = preView.findViewById(R.id.btnRight);
                    // 15dp转为px
                    layoutParams.width = btnLeft.getMeasuredWidth() + btnRight.getMeasuredWidth()
                            + ScreenUtil.dip2px(getContext(), 15.0F);
                    btn.setLayoutParams(layoutParams);
                }
                if (keepScreenHorizontal) {
                    // 左边距取宽度差的一半以居中
                    parentLayoutParams.leftMargin =
                            (view.getMeasuredWidth() - btn.getMeasuredWidth()) / 2;
                    view.setLayoutParams(parentLayoutParams);
                }
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }
    
    @WithTryCatchRuntime
    private void setButtonDouble(List<PlayerSourceEntity.AuthInfo.PayInfo.Info.Component> components) {
        // The caller passes exactly two button components; index 0 is the left button and index 1
        // the right.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.btn_player_vip_double, null);
        // 左边按钮
        final PlayerSourceEntity.AuthInfo.PayInfo.Info.Component component0 = components.get(0);
        TextView btnLeft = view.findViewById(R.id.btnLeft);
        btnLeft.setText(component0.text);
        btnLeft.setTextColor(component0.selected == 1 ?
                getContext().getResources().getColor(R.color.color_000000) :
                getContext().getResources().getColor(R.color.color_DBB361));
        btnLeft.setBackgroundResource(component0.selected == 1 ? R.drawable.bg_vip_btn_selected : R.drawable.bg_vip_btn_unselected);
        // Caps each side so two buttons fit on one line. Example: a 1080px screen at density 3
        // gives 540 - 81 = 459px.
        btnLeft.setMaxWidth(ScreenUtil.getScreenWidth(getContext()) / 2 - ScreenUtil.dip2px(getContext(), 27.0F));
        btnLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playerLayer.playerData.handleVipAction(component0.action, btnLeft, false);
            }
        });
        
        TextView tvTipsLeft = view.findViewById(R.id.tipsLeft);
        tvTipsLeft.setVisibility(TextUtils.isEmpty(component0.tips) ? GONE : VISIBLE);
        tvTipsLeft.setText(component0.tips);
        
        TextView bubbleLeft = view.findViewById(R.id.bubbleLeft);
        bubbleLeft.setVisibility(TextUtils.isEmpty(component0.superscript) ? GONE : VISIBLE);
        bubbleLeft.setText(component0.superscript);
        
        // 右边按钮
        final PlayerSourceEntity.AuthInfo.PayInfo.Info.Component component1 = components.get(1);
        TextView btnRight = view.findViewById(R.id.btnRight);
        btnRight.setText(component1.text);
        btnRight.setTextColor(component1.selected == 1 ?
                getContext().getResources().getColor(R.color.color_000000) :
                getContext().getResources().getColor(R.color.color_DBB361));
        btnRight.setBackgroundResource(component1.selected == 1 ?
                R.drawable.bg_vip_btn_selected : R.drawable.bg_vip_btn_unselected);
        btnRight.setMaxWidth(ScreenUtil.getScreenWidth(getContext()) / 2 - ScreenUtil.dip2px(getContext(), 27.0F));
        btnRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playerLayer.playerData.handleVipAction(component1.action, btnRight, false);
            }
        });
        
        TextView tvTipsRight = view.findViewById(R.id.tipsRight);
        tvTipsRight.setVisibility(TextUtils.isEmpty(component1.tips) ? GONE : VISIBLE);
        tvTipsRight.setText(component1.tips);
        
        TextView bubbleRight = view.findViewById(R.id.bubbleRight);
        bubbleRight.setVisibility(TextUtils.isEmpty(component1.superscript) ? GONE : VISIBLE);
        bubbleRight.setText(component1.superscript);
        // 左边有tips，右边没有tips，自动补齐高度
        if (!(tvTipsLeft.getVisibility() == GONE) && tvTipsRight.getVisibility() == GONE) {
            tvTipsRight.setVisibility(View.INVISIBLE);
            tvTipsRight.setText(component0.tips);
        }
        // 右边有tips，左边没有tips，自动补齐高度
        if (tvTipsLeft.getVisibility() == GONE && !(tvTipsRight.getVisibility() == GONE)) {
            tvTipsLeft.setVisibility(View.INVISIBLE);
            tvTipsLeft.setText(component1.tips);
        }
        
        // Registered before the row is attached; it first runs on the layout pass after addLayout
        // and then removes itself.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 剩余宽度作为左padding
                int paddingLeft = view.getMeasuredWidth() - btnLeft.getMeasuredWidth() - btnRight.getMeasuredWidth()
                        - ScreenUtil.dip2px(getContext(), 15.0F);
                view.setPadding(
                        paddingLeft, 0, 0, ScreenUtil.dip2px(getContext(), 2.0F)
                );
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        addLayout(view);
    }
    
    @WithTryCatchRuntime
    private void setLink(PlayerSourceEntity.AuthInfo.PayInfo.Info.Component component) {
        // The whole inflated row is clickable, and the row view itself, not the inner TextView, is
        // passed to handleVipAction.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.link_player_vip, null);
        TextView text = view.findViewById(R.id.link);
        text.setText(component.text);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playerLayer.playerData.handleVipAction(component.action, v, false);
            }
        });
        addLayout(view);
    }
}
