/*
 * Builds the window shown while the user drags the seek bar: a thumbnail cut from sprite images
 * plus the current and total time, or in point mode a point's time and title. bindControlLayer
 * must run before the methods that touch child views, because it inflates them and reads the
 * preview data from controlData. If any of that data is missing, the window switches to a
 * time-only mode for good. loadPreview fetches one sprite and scrolls the SlideImageView so the
 * requested frame is in view, while showLoading and hidePreview toggle the thumbnail around that
 * load.
 */
package com.rallerel.player.control.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.player.R;
import com.rallerel.player.bean.PlayerSourceEntity;
import com.rallerel.player.control.ControlLayer;
import com.rallerel.player.utils.PlayerUtil;
import com.rallerel.player.widget.SlideImageView;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.callback.ImageLoadListener;

/**
 * 拖动进度时显示的预览窗口。
 */
public class SeekPreviewWindow extends FrameLayout {

    private FrameLayout previewContainer;
    private ProgressBar loadingBar;
    private SlideImageView previewImage;
    private LinearLayout timeLayout;
    private TextView curPosText;
    private TextView separatorText;
    private TextView durationText;
    private LinearLayout pointLayout;
    private TextView pointTimeText;
    private TextView pointDescText;

    private ControlLayer controlLayer;

    /**
     * Pixel size of one frame inside a sprite, taken from the first previewFrameSizes entry and
     * used to turn a frame index into a scroll offset.
     */
    private int previewFrameWidth;
    private int previewFrameHeight;

    /**
     * Set only by disablePreview and never cleared. Once true, the layout and thumbnail methods
     * return early while the time labels still update.
     */
    private boolean disabled;

    /**
     * Chooses between the time row and the point row in updatePointMode; true shows the time row.
     */
    private boolean normalMode = true;

    public SeekPreviewWindow(Context context) {
        super(context);
    }

    public void bindControlLayer(ControlLayer controlLayer) {
        this.controlLayer = controlLayer;
        initViews();

        // initViews must come first, since both branches touch the inflated children. Any missing
        // array disables previews. Otherwise entry 0 supplies the frame size, with index 1 as
        // width and index 0 as height, so {90, 160} gives 160 x 90 frames.
        if (controlLayer.controlData.previewFrameSizes == null || controlLayer.controlData.previewSource == null || controlLayer.controlData.previewImages == null || controlLayer.controlData.previewTimes == null) {
            disablePreview();
        } else {
            applyFrameSize(controlLayer.controlData.previewFrameSizes[0][1], controlLayer.controlData.previewFrameSizes[0][0]);
            controlLayer.controlData.previewImageCount = controlLayer.controlData.previewImages.length;
        }

        // The thumbnail size is chosen once here from the fullscreen flag. If previews were
        // disabled above, both layout methods return without changing anything.
        if (controlLayer.controlData.isFullScreen) {
            setLargeLayout();
        } else {
            setSmallLayout();
        }
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_player_seek_preview_window, this, true);
        previewContainer = findViewById(R.id.layout_player_seek_preview_window_fl_top_preview_window);
        loadingBar = findViewById(R.id.layout_player_seek_preview_window_pw_loading);
        previewImage = findViewById(R.id.layout_player_seek_preview_window_siv_preview_image);
        timeLayout = (LinearLayout) findViewById(R.id.ll_time);
        separatorText = findViewById(R.id.layout_player_seek_preview_window_tv_sep);
        curPosText = findViewById(R.id.layout_player_seek_preview_window_tv_cur_pos);
        durationText = findViewById(R.id.layout_player_seek_preview_window_tv_duration);
        pointLayout = (LinearLayout) findViewById(R.id.ll_point);
        pointTimeText = findViewById(R.id.tv_point_time);
        pointDescText = findViewById(R.id.tv_point_desc);
    }

    private void setSmallLayout() {
        if (disabled) {
            return;
        }
        // 137 x 77 dp when not fullscreen, against 200 x 108 dp in setLargeLayout. The image view
        // and its container get the same size.
        int previewW = ScreenUtil.dipToPx(getContext(), 137f);
        int previewH = ScreenUtil.dipToPx(getContext(), 77f);
        previewImage.setViewSize(previewW, previewH);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(previewW, previewH);
        previewContainer.setLayoutParams(params);
    }

    private void setLargeLayout() {
        if (disabled) {
            return;
        }
        int previewW = ScreenUtil.dipToPx(getContext(), 200f);
        int previewH = ScreenUtil.dipToPx(getContext(), 108f);
        previewImage.setViewSize(previewW, previewH);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(previewW, previewH);
        previewContainer.setLayoutParams(params);
    }

    /**
     * Stores the frame size for offset math and shrinks the three time labels to 6 sp, the
     * counterpart of the 10 sp set by disablePreview.
     */
    private void applyFrameSize(int width, int height) {
        if (disabled) {
            return;
        }
        previewFrameWidth = width;
        previewFrameHeight = height;

        previewImage.setFrameSize(previewFrameWidth, previewFrameHeight);

        previewContainer.setVisibility(VISIBLE);
        curPosText.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6f, getContext().getResources().getDisplayMetrics()));
        separatorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6f, getContext().getResources().getDisplayMetrics()));
        durationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6f, getContext().getResources().getDisplayMetrics()));
    }

    public void setDuration(int duration) {
        if (durationText != null) {
            durationText.setText(PlayerUtil.formatTime((long) duration));
        }
    }

    /**
     * The position label is updated before the disabled check, so time-only mode still follows the
     * drag.
     */
    public void showLoading(int curPosition) {
        curPosText.setText(PlayerUtil.formatTime((long) curPosition));
        if (disabled) {
            return;
        }
        previewContainer.setVisibility(VISIBLE);
        previewImage.setVisibility(GONE);
        loadingBar.setVisibility(VISIBLE);
    }

    public void hidePreview(int curPosition) {
        curPosText.setText(PlayerUtil.formatTime((long) curPosition));
        if (disabled) {
            return;
        }
        previewContainer.setVisibility(GONE);
        previewImage.setVisibility(GONE);
        loadingBar.setVisibility(GONE);
    }

    /**
     * Shows the loading bar, then decodes the sprite at url asynchronously; index counts frames
     * across the sprite row by row. On failure, the thumbnail is hidden using the position
     * captured at call time.
     */
    public void loadPreview(String url, final int index, final int curPosition) {
        previewContainer.setVisibility(VISIBLE);
        curPosText.setText(PlayerUtil.formatTime((long) curPosition));
        if (disabled) {
            return;
        }
        showLoading(curPosition);
        ImageLoader.loadBitmap(getContext(), (Object) url, new ImageLoadListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                previewImage.setSourceBitmap(bitmap);
                previewImage.setVisibility(VISIBLE);
                loadingBar.setVisibility(GONE);
                // 每张拼图一行 10 帧
                final int x = index % 10;
                final int y = index / 10;
                // Posting defers the scroll until this callback has returned, after the new bitmap
                // and visibility have been applied to the view.
                previewImage.post(new Runnable() {
                    @Override
                    public void run() {
                        previewImage.scrollToOffset((float) (x * previewFrameWidth), (float) (y * previewFrameHeight));
                    }
                });
            }

            @Override
            public void onError() {
                hidePreview(curPosition);
            }
        });
    }

    /**
     * Called only after initViews, because it touches the inflated children. It hides the
     * thumbnail container and enlarges the time labels to 10 sp.
     */
    private void disablePreview() {
        disabled = true;
        previewContainer.setVisibility(GONE);
        curPosText.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, getContext().getResources().getDisplayMetrics()));
        separatorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, getContext().getResources().getDisplayMetrics()));
        durationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, getContext().getResources().getDisplayMetrics()));
    }

    /**
     * Passes a null point, so entering point mode this way keeps whatever time, title and click
     * listener the last setPoint left on the point row.
     */
    public void setNormal(boolean normal) {
        normalMode = normal;
        updatePointMode(null);
    }

    /**
     * Changes what is shown only while normalMode is false; in normal mode the point is ignored.
     */
    public void setPoint(@Nullable PlayerSourceEntity.PointEntity point) {
        updatePointMode(point);
    }

    private void updatePointMode(@Nullable final PlayerSourceEntity.PointEntity point) {
        if (normalMode) {
            timeLayout.setVisibility(VISIBLE);
            pointLayout.setVisibility(GONE);
        } else {
            timeLayout.setVisibility(GONE);
            pointLayout.setVisibility(VISIBLE);
            if (point != null) {
                pointTimeText.setText(PlayerUtil.formatPointTime(point.pointStart * 1000));
                pointDescText.setText(point.pointTitle);
                // The listener captures this point until a later call with a non-null point
                // replaces it. A click hands the point to controlLayer.seekByClickPointInWindow.
                pointLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        controlLayer.seekByClickPointInWindow(point);
                    }
                });
            }
        }
    }
}
