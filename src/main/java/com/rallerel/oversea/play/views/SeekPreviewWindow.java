/*
 * Shows a floating preview above a seek bar: either one cell cut from a sprite sheet with the
 * target time under it, or, when the helper lacks sprite data or is not ready, only a large time
 * label. bindHelper must run first. It inflates the views, picks the mode, sizes everything for
 * landscape or portrait and records the screen width. During a drag, showPreviewImage loads or
 * reuses the sheet and slides to the cell for an index. layoutByPercent moves the window over the
 * touch point and splits the background between two views. singleTimeMode, set by showTimeOnly,
 * gates most later methods.
 */
package com.rallerel.oversea.play.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rallerel.oversea.play.R;
import com.rallerel.oversea.play.player.layer.control.PreviewWindowHelper;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import imageload.ImageLoadCallback;
import screen.DensityUtil;
import store.GlobalDataStore;

public class SeekPreviewWindow extends MgFrameLayout {
    public static final String TAG = "SeekPreviewWindow";

    private static final int PORTRAIT_PREVIEW_WIDTH = 110;
    private static final int LANDSCAPE_PREVIEW_WIDTH = 156;

    private static final int PORTRAIT_PREVIEW_HEIGHT = 62;
    private static final int LANDSCAPE_PREVIEW_HEIGHT = 88;

    private static final int PORTRAIT_TIME_HEIGHT = 23;
    private static final int LANDSCAPE_TIME_HEIGHT = 33;

    /**
     * Pixel width of the thumbnail frame. It stays 0 until onLandscape or onPortrait runs outside
     * time-only mode, and layoutByPercent skips positioning while it is 0.
     */
    public int previewWidth;

    /**
     * Last sheet bitmap delivered by the loader, re-applied to the image view when the same URL
     * comes in again.
     */
    public Bitmap previewBitmap;

    public TextView previewImagePositionText;

    /**
     * Sheet cell last slid to, kept so repeated calls for the same cell of the same URL do
     * nothing.
     */
    public int columnIndex, rowIndex;

    /**
     * Size of one sheet cell in pixels; a slide offset is the cell's column or row times this
     * size.
     */
    public int previewImageWidth, previewImageHeight;

    public View previewTimeBgView;
    public View leftBgView, rightBgView;

    public ConstraintLayout rootLayout;

    public FrameLayout previewWindowLayout;

    /**
     * Right bound used by computeLeftMargin; stays 0 until the end of bindHelper.
     */
    public int screenWidth;

    /**
     * URL of the sheet currently shown or loading; a different URL starts a new load.
     */
    public String originalImgPath;

    public ProgressBar loadingBar;
    public SlideImageView previewImage;

    public PreviewWindowHelper previewHelper;

    private static final int PORTRAIT_PREVIEW_IMAGE_PLACE_TEXT_SIZE = 11;
    private static final int LANDSCAPE_PREVIEW_IMAGE_PLACE_TEXT_SIZE = 13;

    /* 当没有雪碧图时降级为显示单个时间 **********************************************************/
    private static final int PORTRAIT_SINGLE_POSITION_TEXT_SIZE = 17;
    private static final int LANDSCAPE_SINGLE_POSITION_TEXT_SIZE = 26;

    public boolean singleTimeMode;

    public TextView singlePositionText;

    private static final int PORTRAIT_SINGLE_POSITION_TEXT_PADDING_LEFT_RIGHT = 10;
    private static final int PORTRAIT_SINGLE_POSITION_TEXT_PADDING_TOP = 5;
    private static final int PORTRAIT_SINGLE_POSITION_TEXT_PADDING_BOTTOM = 3;

    private static final int LANDSCAPE_SINGLE_POSITION_TEXT_PADDING_LEFT_RIGHT = 15;
    private static final int LANDSCAPE_SINGLE_POSITION_TEXT_PADDING_TOP = 10;
    private static final int LANDSCAPE_SINGLE_POSITION_TEXT_PADDING_BOTTOM = 8;

    public SeekPreviewWindow(Context context) {
        super(context);
    }

    /**
     * 绑定预览数据，缺少雪碧图信息时只显示时间
     *
     * @param helper 预览数据
     */
    public void bindHelper(PreviewWindowHelper helper) throws Throwable {
        // Views must exist before showTimeOnly or setPreviewSize touch them, so inflation comes
        // right after storing the helper.
        this.previewHelper = helper;
        initViews();
        // Any missing array, or a helper that is not ready, drops to the time-only label.
        if (previewHelper.getImageSizes() == null ||
                previewHelper.getSecondRanges() == null ||
                previewHelper.getImageFiles() == null ||
                previewHelper.getImageStates() == null ||
                !previewHelper.isReady()) {
            showTimeOnly();
        } else {
            /* 获取图片的原始宽高 **********/
            setPreviewSize(previewHelper.getImageSizes()[0][1],
                    previewHelper.getImageSizes()[0][0]);
            previewHelper.setCurrentIndex(previewHelper.getImageFiles().length);
        }

        // Runs after the mode is chosen because both sizing methods branch on singleTimeMode.
        if (GlobalDataStore.getInstance().getBoolean("KEY_IS_FULLSCREEN")) {
            onLandscape();
        } else {
            onPortrait();
        }

        // Falls back to a second query when the first returns null or a zero width.
        final Point point = DensityUtil.getScreenSize(getContext());
        if (point != null) {
            screenWidth = point.x;
        }
        if (screenWidth == 0) {
            screenWidth = DensityUtil.getScreenWidth(getContext());
        }
    }

    public final void showTimeOnly() {
        singleTimeMode = true;
        previewWindowLayout.setVisibility(View.GONE);
        singlePositionText.setVisibility(View.VISIBLE);
    }

    /**
     * 记录预览图的原始宽高
     *
     * @param width  图片宽
     * @param height 图片高
     */
    @WithTryCatchRuntime
    private void setPreviewSize(int width, int height) {
        // In time-only mode the image frame stays hidden and no cell size is recorded.
        if (singleTimeMode) {
            return;
        }
        previewImageWidth = width;
        previewImageHeight = height;
        previewImage.setCropSize(width, height);
        previewWindowLayout.setVisibility(VISIBLE);
    }

    public void showPreviewImage(String imgUrl, final int temIndex,
                                 final int seconds, final float currentPlayScale) {
        // The time under the thumbnail is updated on every call, even in time-only mode where the
        // frame is hidden.
        previewImagePositionText.setText(PlayerUtil.stringForTime2(seconds));
        if (singleTimeMode) {
            return;
        }
        previewWindowLayout.setVisibility(VISIBLE);

        // Same sheet as before, so only the cell may need to change.
        if (TextUtils.equals(originalImgPath, imgUrl)) {
            // Sheet still loading; the pending callback slides to its own index when it arrives.
            if (previewImage.getOriginalBitmap() == null) {
                return;
            }
            // Cells are laid out ten per row, so index 23 gives column 3, row 2 and a slide to (3
            // × cell width, 2 × cell height).
            int cur_colIndex = temIndex % 10;
            int cur_rowIndex = temIndex / 10;
            if (columnIndex == cur_colIndex & cur_rowIndex == rowIndex) {
                return;
            }
            columnIndex = cur_colIndex;
            rowIndex = cur_rowIndex;

            previewImage.setOriginalBitmap(previewBitmap);
            previewImage.setVisibility(VISIBLE);
            loadingBar.setVisibility(GONE);
            previewImage.scheduleSlide(columnIndex * previewImageWidth, rowIndex * previewImageHeight);
        } else {
            // New sheet: the URL is stored on both this window and the image view so the callback
            // below can tell whether it is still current.
            originalImgPath = imgUrl;
            previewImage.setOriginalImgPath(imgUrl);
            final String requestedPath = originalImgPath;

            // The spinner shows only when the view has no bitmap at all; otherwise the old sheet
            // stays visible until the new one arrives.
            if (previewImage.getOriginalBitmap() == null) {
                showLoading(seconds);
            }
            ImageLoader.loadBitmap(getContext(), imgUrl, new ImageLoadCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    // A result is applied only if the image view still points at the path captured
                    // for this request, so a late result for an older sheet is dropped.
                    if (previewImage.getCurrentOriginalImgPath() == requestedPath) {
                        previewBitmap = bitmap;
                        previewImage.setOriginalBitmap(bitmap);
                        previewImage.setVisibility(VISIBLE);
                        loadingBar.setVisibility(GONE);
                        int cur_colIndex = temIndex % 10;
                        int cur_rowIndex = temIndex / 10;
                        previewImage.scheduleSlide(cur_colIndex * previewImageWidth, cur_rowIndex * previewImageHeight);
                    }
                }

                @Override
                public void onError() {
                    // A failed load hides the frame rather than leaving the spinner up.
                    showSeekTime(seconds);
                }
            });

        }
    }

    /**
     * In time-only mode this only updates the label; otherwise the frame shows the time with a
     * spinner in place of the image.
     */
    public void showLoading(int seconds) {
        if (singleTimeMode) {
            singlePositionText.setText(PlayerUtil.stringForTime2(seconds));
            return;
        }

        previewWindowLayout.setVisibility(VISIBLE);
        previewImagePositionText.setText(PlayerUtil.stringForTime2(seconds));
        previewImage.setVisibility(GONE);
        loadingBar.setVisibility(VISIBLE);
        singlePositionText.setVisibility(View.GONE);
    }

    /**
     * Unlike showLoading, this hides the whole image frame outside time-only mode, leaving neither
     * thumbnail nor time under it.
     */
    public void showSeekTime(int seconds) {
        if (singleTimeMode) {
            singlePositionText.setText(PlayerUtil.stringForTime2(seconds));
            return;
        }

        previewWindowLayout.setVisibility(GONE);
        previewImage.setVisibility(GONE);
        loadingBar.setVisibility(GONE);
    }

    public void layoutByPercent(float percent, int contentWidth) {
        // Clamped to 0..1 because it is used directly as a constraint width fraction.
        if (percent > 1.0F) {
            percent = 1.0F;
        } else if (percent < 0.0F) {
            percent = 0.0F;
        }

        /* leftBgView的宽度为0~1，rightBgView的宽度是与之相反的0~1，即width_view=size * width_root **********/
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) leftBgView.getLayoutParams();
        // For example, 0.3 gives the left view 30% and the right view 70% of the root width.
        layoutParams.matchConstraintPercentWidth = percent;
        leftBgView.setLayoutParams(layoutParams);
        layoutParams = (ConstraintLayout.LayoutParams) rightBgView.getLayoutParams();
        layoutParams.matchConstraintPercentWidth = 1 - percent;
        rightBgView.setLayoutParams(layoutParams);
        if (singleTimeMode) {
            // Before the first layout pass getWidth is 0, so the measured width is tried next.
            int single_text_width = singlePositionText.getWidth();
            if (single_text_width == 0) {
                single_text_width = singlePositionText.getMeasuredWidth();
            }

            if (single_text_width != 0) {
                int single_text_left_margin = computeLeftMargin(contentWidth, single_text_width);
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) singlePositionText.getLayoutParams();
                mlp.leftMargin = single_text_left_margin;
                singlePositionText.setLayoutParams(mlp);

                singlePositionText.setVisibility(VISIBLE);
            } else {
                // INVISIBLE, unlike GONE, keeps the label in layout so it has a width to place it
                // with on a later call.
                singlePositionText.setVisibility(INVISIBLE);
            }
            previewWindowLayout.setVisibility(GONE);
        } else {
            // Skipped while previewWidth is 0, i.e. before sizing has run.
            if (previewWidth != 0) {
                int preview_image_left_margin = computeLeftMargin(contentWidth, previewWidth);
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) previewWindowLayout.getLayoutParams();
                mlp.leftMargin = preview_image_left_margin;
                previewWindowLayout.setLayoutParams(mlp);
                previewWindowLayout.setVisibility(VISIBLE);
            }
            singlePositionText.setVisibility(GONE);
        }
    }

    /**
     * Centres a box of the given width on the x position passed in, then clamps it to the screen.
     * With width 300 and screen 1080: x 100 gives 0 (left clamp), x 500 gives 350, and x 1000
     * gives 780 because 1000 + 150 reaches the screen edge. The right clamp is checked last, so it
     * wins when both apply.
     */
    public final int computeLeftMargin(int seekBarProgress,
                                       int previewLayoutWidth) {
        int item_image_left_margin = 0;
        if (seekBarProgress >= previewLayoutWidth / 2) {
            item_image_left_margin = seekBarProgress - previewLayoutWidth / 2;
        }

        if ((seekBarProgress + previewLayoutWidth / 2) >= screenWidth) {
            item_image_left_margin = screenWidth - previewLayoutWidth;
        }
        return item_image_left_margin;
    }

    public final void initViews() {
        // attachToRoot is true, so the inflated layout is added as this view's child and the
        // lookups below search it.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_player_seek_preview_window_constraint, this, true);
        rootLayout = (ConstraintLayout) findViewById(R.id.cl_root);
        previewWindowLayout = (FrameLayout) findViewById(R.id.layout_player_seek_preview_window_fl_top_preview_window);
        loadingBar = (ProgressBar) findViewById(R.id.layout_player_seek_preview_window_pw_loading);
        previewImage = (SlideImageView) findViewById(R.id.layout_player_seek_preview_window_siv_preview_image);
        singlePositionText = (TextView) findViewById(R.id.tv_preview_single_position);
        previewImagePositionText = (TextView) findViewById(R.id.tv_preview_image_position);
        leftBgView = findViewById(R.id.view_left_bg);
        rightBgView = findViewById(R.id.view_right_bg);
        previewTimeBgView = findViewById(R.id.view_preview_time_bg);
    }

    @WithTryCatchRuntime
    private void onLandscape() {
        // Time-only mode only styles the large label; the image frame is not resized and
        // previewWidth stays 0.
        if (singleTimeMode) {
            singlePositionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, LANDSCAPE_SINGLE_POSITION_TEXT_SIZE);
            final int padding_lf = DensityUtil.dpToPx(getContext(), LANDSCAPE_SINGLE_POSITION_TEXT_PADDING_LEFT_RIGHT);
            final int padding_top = DensityUtil.dpToPx(getContext(), LANDSCAPE_SINGLE_POSITION_TEXT_PADDING_TOP);
            final int padding_bt = DensityUtil.dpToPx(getContext(), LANDSCAPE_SINGLE_POSITION_TEXT_PADDING_BOTTOM);
            singlePositionText.setPadding(padding_lf, padding_top, padding_lf, padding_bt);
            return;
        }

        // The frame and the image's scale target get the same pixel size, converted from the
        // landscape dp values.
        previewWidth = DensityUtil.dpToPx(getContext(), LANDSCAPE_PREVIEW_WIDTH);
        int previewHeight = DensityUtil.dpToPx(getContext(), LANDSCAPE_PREVIEW_HEIGHT);
        int previewTimeBgHeight = DensityUtil.dpToPx(getContext(), LANDSCAPE_TIME_HEIGHT);
        previewImage.setScaleMatrix(previewWidth, previewHeight);
        ViewGroup.LayoutParams layoutParams = previewWindowLayout.getLayoutParams();
        layoutParams.width = previewWidth;
        layoutParams.height = previewHeight;
        previewWindowLayout.setLayoutParams(layoutParams);

        layoutParams = previewTimeBgView.getLayoutParams();
        layoutParams.height = previewTimeBgHeight;
        previewTimeBgView.setLayoutParams(layoutParams);
        previewImagePositionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, LANDSCAPE_PREVIEW_IMAGE_PLACE_TEXT_SIZE);
    }

    /**
     * Same steps as onLandscape with the smaller portrait dimensions.
     */
    @WithTryCatchRuntime
    private void onPortrait() {
        if (singleTimeMode) {
            singlePositionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, PORTRAIT_SINGLE_POSITION_TEXT_SIZE);
            final int padding_lf = DensityUtil.dpToPx(getContext(), PORTRAIT_SINGLE_POSITION_TEXT_PADDING_LEFT_RIGHT);
            final int padding_top = DensityUtil.dpToPx(getContext(), PORTRAIT_SINGLE_POSITION_TEXT_PADDING_TOP);
            final int padding_bt = DensityUtil.dpToPx(getContext(), PORTRAIT_SINGLE_POSITION_TEXT_PADDING_BOTTOM);
            singlePositionText.setPadding(padding_lf, padding_top, padding_lf, padding_bt);
            return;
        }

        previewWidth = DensityUtil.dpToPx(getContext(), PORTRAIT_PREVIEW_WIDTH);
        int previewHeight = DensityUtil.dpToPx(getContext(), PORTRAIT_PREVIEW_HEIGHT);
        int previewTimeBgHeight = DensityUtil.dpToPx(getContext(), PORTRAIT_TIME_HEIGHT);
        previewImage.setScaleMatrix(previewWidth, previewHeight);
        ViewGroup.LayoutParams layoutParams = previewWindowLayout.getLayoutParams();
        layoutParams.width = previewWidth;
        layoutParams.height = previewHeight;
        previewWindowLayout.setLayoutParams(layoutParams);

        layoutParams = previewTimeBgView.getLayoutParams();
        layoutParams.height = previewTimeBgHeight;
        previewTimeBgView.setLayoutParams(layoutParams);
        previewImagePositionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, PORTRAIT_PREVIEW_IMAGE_PLACE_TEXT_SIZE);
    }
}
