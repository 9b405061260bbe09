/*
 * Full-screen loading overlay for the player, made of a background image, a progress bar, a
 * percentage label, a title and a back button. The caller styles it from a ControlPanel with
 * applyLoadingBar, feeds progress through setLoadingProgress and sets the cover with loadCover.
 * The back button sends a "click_back_button" event through the LayerCallback given at
 * construction.
 */
package com.velroZo.api.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.velroZo.api.layer.LayerCallback;
import com.velroZo.bean.ControlPanel;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageOptions;
import event.InteractEvent;

import java.text.NumberFormat;

import km.AdResourceIds.Id;
import km.AdResourceIds.LayoutIds;

import com.renvivel.mgutil.StringUtils;

@SuppressLint("ViewConstructor")
public class CustomLoadingView extends SkinnableFrameLayout {

    private SuperProgressView progressBar;

    private SimpleDraweeView backgroundView;

    private TextView progressText;

    private TextView titleText;

    /**
     * Receives the back-button event; the click listener calls it with no null check, so it must
     * be non-null by the time the button is tapped.
     */
    private LayerCallback layerCenter;

    public CustomLoadingView(@NonNull Context context, LayerCallback layerCenter) {
        super(context);
        this.layerCenter = layerCenter;
        initViews();
    }

    /**
     * The layout is inflated with attachToRoot true, so the lookups below find the children inside
     * this view.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(LayoutIds.mginteract_layout_player_loading_bar, this,
            true);
        backgroundView = findViewById(Id.interact_bg);
        progressBar = findViewById(Id.progress_bar);
        findViewById(Id.mgmi_backImage).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                layerCenter.dispatchEvent(new InteractEvent("click_back_button"), null, null);
            }
        });
        progressText = findViewById(Id.loading_progress);
        titleText = findViewById(Id.loading_title);
    }

    /**
     * The bar colors are set whenever loadingBar exists, each going through parseColorOrFallback
     * with its own fixed fallback string. The title changes only for non-empty text, so a null or
     * empty text keeps the layout's default title.
     */
    public void applyLoadingBar(ControlPanel controlPanel) {
        if (controlPanel != null && controlPanel.loadingBar != null) {
            progressBar.setColors(StringUtils.parseColorOrFallback(controlPanel.loadingBar.backgroundColor, "#6c6c6c"),
                StringUtils.parseColorOrFallback(controlPanel.loadingBar.progressColor, "#ff6e00"));
        }
        if (controlPanel != null && controlPanel.loadingBar != null && !TextUtils.isEmpty(controlPanel.loadingBar.text)) {
            titleText.setText(controlPanel.loadingBar.text);
        }
    }

    /**
     * value is taken as a fraction from 0 to 1. The bar gets value*100 truncated to an int, while
     * the label uses the default locale's percent format, which rounds: 0.456 gives bar 45 and
     * label "46%".
     */
    public void setLoadingProgress(float value) {
        progressBar.setProgress((int) (value * 100));
        // 创建百分比格式化实例
        NumberFormat percentInstance = NumberFormat.getPercentInstance();
        // 设置小数位数为0位
        percentInstance.setMinimumFractionDigits(0);

        progressText.setText(percentInstance.format(value));
    }

    public void release() {

    }

    /**
     * backgroundUrl is loaded as given. Unlike StoryView.loadBackground, this method does no
     * empty check.
     */
    public void loadCover(String backgroundUrl) {
        ImageLoader.loadImage(backgroundView, backgroundUrl, ImageOptions.newBuilder(
            ImageLoader.defaultOptions).build(), null);
    }
}
