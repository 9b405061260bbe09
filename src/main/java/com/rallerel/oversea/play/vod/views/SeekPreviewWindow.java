/*
 * Shows a floating preview above the seek bar while the user drags. It shows either a thumbnail
 * cut from a sprite sheet with its time label, or, when the helper lacks sprite data, only a time
 * label. attachHelper must run first: it inflates the layout, picks the mode by setting
 * fullScreen, sizes the views for landscape or portrait and records the screen width. During a
 * drag the caller feeds setProgressPosition to move the view and fill the two progress
 * backgrounds. It also feeds loadPreviewImage to fetch a sheet and pan to the tile for the current
 * position. Each image load is tagged with its url so that only the latest request updates the
 * view.
 */
package com.rallerel.oversea.play.vod.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rallerel.oversea.play.vod.player.layer.control.PreviewWindowHelper;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;

import org.aspectj.lang.JoinPoint;

import aspectreflect.JoinPointFactory;
import app.image.callback.BitmapCallback;
import app.res.ResourceIds.LayoutIds;
import app.res.ResourceIds.ViewIds;
import app.util7.ScreenUtil;
import app.vod.VodPlayerState;

/**
 * 进度条拖动预览窗
 */
public class SeekPreviewWindow extends MgFrameLayout {
    
    public static final String TAG = "SeekPreviewWindow";
    
    public ConstraintLayout rootLayout;
    public ProgressBar loadingBar;
    /**
     * Sheet url last requested; loadPreviewImage matches it against its url argument, and the load
     * callbacks capture it to drop results from older requests.
     */
    public String currentImageUrl;
    /**
     * Grid cell last panned to; a repeat request for the same cell on the same sheet returns early
     * without panning again.
     */
    public int currentRow, currentColumn;
    public SlideImageView previewImageView;
    
    public PreviewWindowHelper previewHelper;
    /**
     * True when only the time label is shown because there is no usable sprite data; every layout
     * and visibility branch below checks it, and only showFullScreenTimeOnly sets it.
     */
    public boolean fullScreen;
    public FrameLayout topPreviewLayout;
    public TextView singleTimeText, previewTimeText;
    public View leftBackground, rightBackground, previewTimeBackground;
    
    /**
     * tileWidth and tileHeight are the size of one sprite cell, used as pan offsets; previewWidth
     * is the thumbnail frame width in pixels, zero until onLandscape or onPortrait sets it;
     * screenWidth bounds calcPreviewLeft.
     */
    public int tileWidth, tileHeight, previewWidth, screenWidth;
    /**
     * Decoded sheet for currentImageUrl; it is null while that sheet is still loading, which makes
     * same-url requests return without panning.
     */
    public Bitmap previewBitmap;
    
    public SeekPreviewWindow(Context context) {
        super(context);
    }
    
    /**
     * Inflates into this view and caches the child views; attachHelper calls it, so every view
     * field stays null until then.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(LayoutIds.layout_player_seek_preview_window_constraint, this, true);
        rootLayout = findViewById(ViewIds.cl_root);
        
        topPreviewLayout = findViewById(ViewIds.layout_player_seek_preview_window_fl_top_preview_window);
        loadingBar = findViewById(ViewIds.layout_player_seek_preview_window_pw_loading);
        previewImageView = findViewById(ViewIds.layout_player_seek_preview_window_siv_preview_image);
        singleTimeText = findViewById(ViewIds.tv_preview_single_position);
        previewTimeText = findViewById(ViewIds.tv_preview_image_position);
        
        leftBackground = findViewById(ViewIds.view_left_bg);
        rightBackground = findViewById(ViewIds.view_right_bg);
        previewTimeBackground = findViewById(ViewIds.view_preview_time_bg);
    }
    
    /**
     * Must be called before any other public method, since it is what inflates the layout.
     */
    public void attachHelper(PreviewWindowHelper helper) throws Throwable {
        previewHelper = helper;
        initViews();
        
        // A missing helper array, or a helper that is not loading, falls back to the time-only
        // mode.
        if (previewHelper.getImageSizes() == null || previewHelper.getSecondGroups() == null
                || previewHelper.getImageFiles() == null || previewHelper.getImageStates() == null
                || !previewHelper.isLoading()) {
            
            // This sets fullScreen before the orientation call below, which branches on it.
            showFullScreenTimeOnly();
        } else {
            
            // Size entry 0 gives the cell size, with index 1 passed as the width and index 0 as
            // the height.
            setPreviewSize(previewHelper.getImageSizes()[0][1],
                    previewHelper.getImageSizes()[0][0]);
            previewHelper.setPosition(previewHelper.getImageFiles().length);
        }
        // Orientation is read from a shared state flag, not from this view's configuration.
        if (VodPlayerState.getMoonbox().getFlag("KEY_IS_FULLSCREEN")) {
            onLandscape();
        } else {
            onPortrait();
        }
        
        // The real screen size is used first; if it is unavailable or reports a zero width, the
        // plain screen width is used instead.
        Point point = ScreenUtil.getRealScreenSize(getContext());
        if (point != null) {
            screenWidth = point.x;
        }
        if (screenWidth == 0) {
            screenWidth = ScreenUtil.getScreenWidth(getContext());
        }
    }
    
    private void showFullScreenTimeOnly() {
        fullScreen = true;
        topPreviewLayout.setVisibility(GONE);
        singleTimeText.setVisibility(VISIBLE);
    }
    
    public static JoinPoint.StaticPart onPortraitJoinPoint;
    public static JoinPoint.StaticPart onLandscapeJoinPoint;
    public static JoinPoint.StaticPart setPreviewSizeJoinPoint;
    
    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("SeekPreviewWindow.java", SeekPreviewWindow.class);
        onPortraitJoinPoint = factory.createStaticPart("method-execution",
                factory.createSignature("2", "onPortrait", "com.rallerel.oversea.play.vod.views.SeekPreviewWindow", "", "", "", "void"),
                123);
        onLandscapeJoinPoint = factory.createStaticPart("method-execution",
                factory.createSignature("2", "onLandscape", "com.rallerel.oversea.play.vod.views.SeekPreviewWindow", "", "", "", "void"),
                148);
        setPreviewSizeJoinPoint = factory.createStaticPart("method-execution",
                factory.createSignature("2", "setPreviewSize", "com.rallerel.oversea.play.vod.views.SeekPreviewWindow", "int:int",
                        "width:height", "", "void"), 179);
    }
    
    static  {
        initJoinPoints();
    }
    
    /**
     * Landscape sizes: time-only mode uses a 26 dp label with 15, 10 and 8 dp padding; preview
     * mode uses a 156 by 88 dp frame with a 33 dp time strip and 13 dp text.
     */
    @WithTryCatchRuntime
    private void onLandscape() throws Throwable {
        if (fullScreen) {
            singleTimeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
            int horizontal = ScreenUtil.toPixelsFromDp(getContext(), 15);
            int top = ScreenUtil.toPixelsFromDp(getContext(), 10);
            int bottom = ScreenUtil.toPixelsFromDp(getContext(), 8);
            singleTimeText.setPadding(horizontal, top, horizontal, bottom);
        } else {
            // previewWidth is stored because setProgressPosition needs it to center the frame;
            // setScaleMatrix gets the same size as the frame layout.
            previewWidth = ScreenUtil.toPixelsFromDp(getContext(), 156);
            int previewHeight = ScreenUtil.toPixelsFromDp(getContext(), 88);
            int previewTimeHeight = ScreenUtil.toPixelsFromDp(getContext(), 33);
            previewImageView.setScaleMatrix(previewWidth, previewHeight);
            ViewGroup.LayoutParams layoutParams = topPreviewLayout.getLayoutParams();
            layoutParams.width = previewWidth;
            layoutParams.height = previewHeight;
            topPreviewLayout.setLayoutParams(layoutParams);
            
            layoutParams = previewTimeBackground.getLayoutParams();
            layoutParams.height = previewTimeHeight;
            previewTimeBackground.setLayoutParams(layoutParams);
            previewTimeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        }
    }
    
    /**
     * Portrait counterpart of onLandscape with smaller values: a 17 dp label, a 110 by 62 dp
     * frame, a 23 dp time strip and 11 dp text.
     */
    @WithTryCatchRuntime
    private void onPortrait() throws Throwable {
        if (fullScreen) {
            singleTimeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            int top = ScreenUtil.toPixelsFromDp(getContext(), 5);
            int bottom = ScreenUtil.toPixelsFromDp(getContext(), 3);
            int horizontal = ScreenUtil.toPixelsFromDp(getContext(), 10);
            singleTimeText.setPadding(horizontal, top, horizontal, bottom);
        } else {
            previewWidth = ScreenUtil.toPixelsFromDp(getContext(), 110);
            int previewHeight = ScreenUtil.toPixelsFromDp(getContext(), 62);
            int previewTimeHeight = ScreenUtil.toPixelsFromDp(getContext(), 23);
            previewImageView.setScaleMatrix(previewWidth, previewHeight);
            ViewGroup.LayoutParams layoutParams = topPreviewLayout.getLayoutParams();
            layoutParams.width = previewWidth;
            layoutParams.height = previewHeight;
            topPreviewLayout.setLayoutParams(layoutParams);
            
            layoutParams = previewTimeBackground.getLayoutParams();
            layoutParams.height = previewTimeHeight;
            previewTimeBackground.setLayoutParams(layoutParams);
            previewTimeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }
    }
    
    /**
     * Returns the left margin that centers a view of targetWidth on textLeft, held at 0 near the
     * left edge and at screenWidth minus targetWidth near the right. Example with screenWidth 1080
     * and targetWidth 300: textLeft 100 gives 0; textLeft 500 gives 350; textLeft 1000 gives 850,
     * then 1080 - 300 = 780 because 1000 + 150 reaches the screen edge.
     */
    public final int calcPreviewLeft(int textLeft, int targetWidth) {
        int halfWidth = targetWidth / 2;
        int leftBound = 0;
        if (textLeft >= halfWidth) {
            leftBound = textLeft - halfWidth;
        }
        if (textLeft + halfWidth >= screenWidth) {
            leftBound = screenWidth - targetWidth;
        }
        return leftBound;
    }
    
    /**
     * Clamps percentage to 0..1 so the two percent widths below always sum to 1.
     */
    public void setProgressPosition(float percentage, int textLeft) {
        if (percentage > 1) {
            percentage = 1f;
        } else if (percentage < 0) {
            percentage = 0f;
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) leftBackground.getLayoutParams();
        layoutParams.matchConstraintPercentWidth = percentage;
        leftBackground.setLayoutParams(layoutParams);
        
        layoutParams = (ConstraintLayout.LayoutParams) rightBackground.getLayoutParams();
        layoutParams.matchConstraintPercentWidth = 1 - percentage;
        rightBackground.setLayoutParams(layoutParams);
        
        if (fullScreen) {
            // Before the first layout pass getWidth is 0, so the measured width is tried next.
            int singleTimeWidth = singleTimeText.getWidth();
            if (singleTimeWidth == 0) {
                singleTimeWidth = singleTimeText.getMeasuredWidth();
            }
            if (singleTimeWidth != 0) {
                int leftBound = calcPreviewLeft(textLeft, singleTimeWidth);
                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) singleTimeText.getLayoutParams();
                marginLayoutParams.leftMargin = leftBound;
                singleTimeText.setLayoutParams(marginLayoutParams);
                singleTimeText.setVisibility(VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the label in layout, so it can have a width on
                // the next call.
                singleTimeText.setVisibility(INVISIBLE);
            }
            topPreviewLayout.setVisibility(GONE);
        } else {
            // Until an orientation method has set previewWidth, the frame is neither moved nor
            // shown.
            if (previewWidth != 0) {
                int leftBound = calcPreviewLeft(textLeft, previewWidth);
                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) topPreviewLayout.getLayoutParams();
                marginLayoutParams.leftMargin = leftBound;
                topPreviewLayout.setLayoutParams(marginLayoutParams);
                topPreviewLayout.setVisibility(VISIBLE);
            }
            singleTimeText.setVisibility(GONE);
        }
    }
    
    /**
     * Sprite sheets hold 10 cells per row, so index 23 maps to column 3, row 2 and a pan to (3 *
     * tileWidth, 2 * tileHeight). The time strip is updated even in time-only mode, which returns
     * right after.
     */
    public void loadPreviewImage(String url, int index, int progress, float x) {
        previewTimeText.setText(PlayerUtil.stringForTime2(progress));
        if (fullScreen) {
            return;
        }
        topPreviewLayout.setVisibility(VISIBLE);
        // Same sheet as last time: reuse the stored bitmap and only pan.
        if (currentImageUrl == url) {
            // The sheet is still loading; its pending callback pans to the index it was requested
            // with.
            if (previewBitmap == null) {
                return;
            }
            int column = index % 10;
            int row = index / 10;
            // This cell is already shown, so nothing changes.
            if (currentColumn == column && currentRow == row) {
                return;
            }
            currentColumn = column;
            currentRow = row;
            previewImageView.setOriginalBitmap(previewBitmap);
            previewImageView.setVisibility(VISIBLE);
            loadingBar.setVisibility(GONE);
            previewImageView.schedulePan(currentColumn * tileWidth,
                    currentRow * tileHeight);
        } else {
            // New sheet: the old bitmap is dropped and the image view is tagged with this url, so
            // the callbacks can tell whether they are still current.
            currentImageUrl = url;
            previewBitmap = null;
            previewImageView.setOriginalImgPath(url);
            final String requestUrl = currentImageUrl;
    
            // The spinner appears only when the image view has no bitmap to show in the meantime.
            if (previewImageView.getOriginalBitmap() == null) {
                showLoadingState(progress);
            }
            ImageLoader.loadBitmap(getContext(), url, new BitmapCallback() {
                
                @Override
                public void onSuccess(Bitmap bitmap) {
                    // Skipped when a newer url has been tagged since this request; otherwise the
                    // bitmap is kept in previewBitmap so that later same-url calls only pan.
                    if (previewImageView.getCurrentOriginalImgPath() == requestUrl) {
                        previewBitmap = bitmap;
                        previewImageView.setOriginalBitmap(bitmap);
                        previewImageView.setVisibility(VISIBLE);
                        loadingBar.setVisibility(GONE);
                        int column = index % 10;
                        int row = index / 10;
                        currentColumn = column;
                        currentRow = row;
                        previewImageView.schedulePan(column * tileWidth,
                                row * tileHeight);
                    }
                }
                
                @Override
                public void onError() {
                    // On load failure only the time remains. A late error from an older request is
                    // ignored.
                    if (previewImageView.getCurrentOriginalImgPath() == requestUrl) {
                        showTimeOnly(progress);
                    }
                }
            });
        }
    }
    
    /**
     * In time-only mode only the single label's text changes; otherwise the frame is shown with
     * the spinner in place of the image.
     */
    public void showLoadingState(int progress) {
        if (fullScreen) {
            singleTimeText.setText(PlayerUtil.stringForTime2(progress));
            return;
        }
        topPreviewLayout.setVisibility(VISIBLE);
        previewTimeText.setText(PlayerUtil.stringForTime2(progress));
        previewImageView.setVisibility(GONE);
        loadingBar.setVisibility(VISIBLE);
        singleTimeText.setVisibility(GONE);
    }
    
    /**
     * Stores the cell size used for pan offsets; this is skipped in time-only mode, so tileWidth
     * and tileHeight stay 0 there.
     */
    @WithTryCatchRuntime
    private void setPreviewSize(int width, int height) throws Throwable {
        if (fullScreen) {
            return;
        }
        this.tileWidth = width;
        this.tileHeight = height;
        previewImageView.setImageSize(tileWidth, tileHeight);
        topPreviewLayout.setVisibility(VISIBLE);
    }
    
    /**
     * Called when a sheet fails to load: time-only mode just refreshes its label, while preview
     * mode hides the whole frame, including the time strip.
     */
    public void showTimeOnly(int progress) {
        if (fullScreen) {
            singleTimeText.setText(PlayerUtil.stringForTime2(progress));
        } else {
            topPreviewLayout.setVisibility(GONE);
            previewImageView.setVisibility(GONE);
            loadingBar.setVisibility(GONE);
        }
    }

}
