/*
 * Seek-preview popup for the player: it always shows the time at the seek position and, when a
 * PreviewInfo is enabled, one tile cut from a sprite image of thumbnails. bindPreviewInfo must run
 * first, because it inflates the layout and fills the view fields the other methods use, then
 * applies size and orientation. loadSuccess, onPortrait and onLandscape hand their bodies to
 * LibTryCatchRuntimeAspect through closure objects, which call back the static updatePreview,
 * applyPortraitLayout and applyLandscapeLayout. Sprites load through ImageLoader into a
 * SeekPreviewBitmapCallback, which writes the bitmap, row and column back here. A point mode swaps
 * the time row for a point's time and title.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control.view;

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

import aopreflect.JoinPointFactory;
import aopruntime.ArgConverter;
import app.model2.PointItem;
import preview.PreviewInfo;
import app.res.ResourceIds;
import app.util7.ScreenUtil;

import com.rallerel.oversea.play.vod.views.SlideImageView;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;

import org.aspectj.lang.JoinPoint;

public class NBSeekPreviewWindow extends MgFrameLayout {

    /**
     * Join-point descriptor for onLandscape. It is built once in the static initializer and reused
     * on every call.
     */
    public static JoinPoint.StaticPart landscapeStaticPart;

    /**
     * Join-point descriptor for loadSuccess, carrying its three parameter types and names.
     */
    public static JoinPoint.StaticPart loadSuccessStaticPart;

    /**
     * Join-point descriptor for onPortrait.
     */
    public static JoinPoint.StaticPart portraitStaticPart;

    public TextView currentPosText;

    public TextView separatorText;

    public TextView durationText;

    public FrameLayout previewContainer;

    public SlideImageView previewImage;

    /**
     * Decoded sprite for the current path. It is null while a load is pending, and updatePreview
     * can only pan within it after SeekPreviewBitmapCallback has stored it here.
     */
    public Bitmap currentBitmap;

    public ProgressBar loadingBar;

    /**
     * Path of the sprite most recently requested. updatePreview compares against it to choose
     * between panning within the current sprite and starting a new load.
     */
    public String currentImgPath;

    /**
     * Tile shown last, taken from a point index as column = point % 10 and row = point / 10. It
     * lets a repeat of the same tile return early.
     */
    public int previewRow, previewColumn;

    /**
     * Pixel size of one tile in the sprite, set by setPreviewSize. Multiplied by column and row,
     * it gives the pan offset.
     */
    public int previewWidth, previewHeight;

    /**
     * Set in bindPreviewInfo. It picks the orientation layout there and receives clicks on the
     * point row.
     */
    public OnPointClickListener listener;

    /**
     * Set by disablePreview, and no method of this class sets it back to false. While it is true,
     * the preview container stays hidden and only the position text keeps updating.
     */
    public boolean disabled;

    public static final String TAG = "SeekPreviewWindow";

    /**
     * true shows the time row, false the point row; updatePointView applies it.
     */
    public boolean normal = true;

    public LinearLayout timeLayout;//时间布局

    public LinearLayout pointLayout;//点布局

    public TextView pointTimeText;//时间戳

    public TextView pointDescText;//点描述

    static {
        // Runs before any instance exists, so the static parts are ready when loadSuccess,
        // onPortrait or onLandscape first builds a join point.
        initJoinPoints();
    }

    /**
     * Implemented by the window's owner. It tells bindPreviewInfo which layout to apply and
     * receives the PointItem when the point row is clicked.
     */
    public interface OnPointClickListener {

        void onPointClick(PointItem pointItem);

        boolean isLandscape();
    }

    public NBSeekPreviewWindow(Context context) {
        super(context);
    }

    /**
     * Registers one method-execution signature per aspect-wrapped method, giving its name,
     * declaring type, parameter types and names, and return type, so each join point reports the
     * right method.
     */
    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("NBSeekPreviewWindow.java", NBSeekPreviewWindow.class);
        portraitStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "onPortrait",
                "com.rallerel.oversea.play.velvivex.module.player.layer.control.view.NBSeekPreviewWindow", "", "", "",
                "void"), 128);
        landscapeStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "onLandscape",
                "com.rallerel.oversea.play.velvivex.module.player.layer.control.view.NBSeekPreviewWindow", "", "", "",
                "void"), 140);
        loadSuccessStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "loadSuccess",
                "com.rallerel.oversea.play.velvivex.module.player.layer.control.view.NBSeekPreviewWindow",
                "java.lang.String:int:int", "imgPath:point:pos", "", "void"), 223);
    }

    /**
     * These accessors are how SeekPreviewBitmapCallback reaches the window's image, sizes and loading
     * bar.
     */
    public static SlideImageView getPreviewImage(NBSeekPreviewWindow window) {
        return window.previewImage;
    }

    public static Bitmap setCurrentBitmap(NBSeekPreviewWindow window, Bitmap bitmap) {
        window.currentBitmap = bitmap;
        return bitmap;
    }

    public static ProgressBar getLoadingBar(NBSeekPreviewWindow window) {
        return window.loadingBar;
    }

    public static int getPreviewWidth(NBSeekPreviewWindow window) {
        return window.previewWidth;
    }

    public static int getPreviewHeight(NBSeekPreviewWindow window) {
        return window.previewHeight;
    }

    public static OnPointClickListener getListener(NBSeekPreviewWindow window) {
        return window.listener;
    }

    /**
     * Order matters here. The listener is stored and the views inflated before any sizing, because
     * disablePreview and setPreviewSize both touch the view fields. A null or disabled info hides
     * the preview. Otherwise the first size pair is applied as width = sizes[0][1] and height =
     * sizes[0][0], and the image count is reset from the images array.
     */
    public void bindPreviewInfo(PreviewInfo info, OnPointClickListener listener, boolean seekBarVisbility) {
        this.listener = listener;
        initViews(seekBarVisbility);
        if (info == null || !info.isEnabled()) {
            disablePreview();
        } else if (null != info.getImageSizes() && null != info.getImageSizes()[0]) {
            setPreviewSize(info.getImageSizes()[0][1], info.getImageSizes()[0][0]);
            if (info.getImages() != null) {
                info.setImageCount(info.getImages().length);
            }
        }

        // With a null listener no orientation layout is applied, and the container keeps the
        // params from the inflated layout.
        if (this.listener != null) {
            if (this.listener.isLandscape()) {
                onLandscape();
            } else {
                onPortrait();
            }
        }
    }

    /**
     * Inflates the layout attached to this view and caches its children. The seek bar lookup is
     * null-checked, so a layout without it still works, and its visibility follows
     * seekBarVisbility.
     */
    public final void initViews(boolean seekBarVisbility) {
        LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutIds.layout_nb_player_seek_preview_window, this, true);
        previewContainer = (FrameLayout) findViewById(ResourceIds.ViewIds.layout_player_seek_preview_window_fl_top_preview_window);
        loadingBar = (ProgressBar) findViewById(ResourceIds.ViewIds.layout_player_seek_preview_window_pw_loading);
        previewImage = (SlideImageView) findViewById(ResourceIds.ViewIds.layout_player_seek_preview_window_siv_preview_image);
        timeLayout = (LinearLayout) findViewById(ResourceIds.ViewIds.ll_time);
        separatorText = (TextView) findViewById(ResourceIds.ViewIds.layout_player_seek_preview_window_tv_sep);
        currentPosText = (TextView) findViewById(ResourceIds.ViewIds.layout_player_seek_preview_window_tv_cur_pos);
        durationText = (TextView) findViewById(ResourceIds.ViewIds.layout_player_seek_preview_window_tv_duration);
        pointLayout = (LinearLayout) findViewById(ResourceIds.ViewIds.ll_point);
        pointTimeText = (TextView) findViewById(ResourceIds.ViewIds.tv_point_time);
        pointDescText = (TextView) findViewById(ResourceIds.ViewIds.tv_point_desc);
        View view = findViewById(ResourceIds.ViewIds.seek_bar);
        if (view!=null){
            view.setVisibility(seekBarVisbility ? VISIBLE : GONE);
        }
    }

    /**
     * The position text is written before the disabled check, so time keeps updating without a
     * preview. When enabled, the container shows the loading bar in place of the image.
     */
    public void showLoadingState(int pos) {
        currentPosText.setText(PlayerUtil.stringForTime2(pos));
        if (disabled) return;
        previewContainer.setVisibility(VISIBLE);
        previewImage.setVisibility(GONE);
        loadingBar.setVisibility(VISIBLE);
    }

    /**
     * After a failed load, hides the whole preview box; the position text stays current.
     */
    public void showErrorState(int pos) {
        currentPosText.setText(PlayerUtil.stringForTime2(pos));
        if (disabled) return;
        previewContainer.setVisibility(GONE);
        previewImage.setVisibility(GONE);
        loadingBar.setVisibility(GONE);
    }


    /**
     * durationText stays null until initViews has run, hence the check.
     */
    public void setDuration(int duration) {
        if (null != durationText) {
            durationText.setText(PlayerUtil.stringForTime2(duration));
        }
    }

    /**
     * Wraps updatePreview. The boxed arguments go into a join point and into the closure's state
     * array in the order the closure casts them: window, path, point, pos, join point. Changing
     * the parameters means changing both. A Throwable escaping the aspect is rethrown as is
     * through sneakyThrow.
     */
    @WithTryCatchRuntime
    public void loadSuccess(String imgPath, int point, int pos) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(loadSuccessStaticPart, this, this,
                    new Object[]{imgPath, ArgConverter.boxInt(point), ArgConverter.boxInt(pos)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, imgPath, ArgConverter.boxInt(point), ArgConverter.boxInt(pos), joinPoint};
            aspect.excuteWithTryCatch(new NBSeekPreviewUpdateClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Body of loadSuccess, run through the try/catch aspect
    public static final void updatePreview(NBSeekPreviewWindow window, String imgPath, int point, int pos, JoinPoint joinPoint) {
        // The time updates first, even when disabled, the same as in showLoadingState and
        // showErrorState.
        window.currentPosText.setText(PlayerUtil.stringForTime2(pos));
        if (window.disabled) return;
        window.previewContainer.setVisibility(VISIBLE);
        // If imgPath is the current path object (compared with ==), this only pans within the
        // cached sprite. It returns early while the bitmap is still loading or when the tile is
        // unchanged. Example: point 23 with 160x90 tiles gives column 3 and row 2, so the pan goes
        // to (480, 180).
        if (window.currentImgPath == imgPath) {
            if (window.currentBitmap == null) {
                return;
            }
            int column = point % 10;
            int row = point / 10;
            if (window.previewColumn == column && window.previewRow == row) {
                return;
            }
            window.previewColumn = column;
            window.previewRow = row;
            window.previewImage.setOriginalBitmap(window.currentBitmap);
            window.previewImage.setVisibility(VISIBLE);
            window.loadingBar.setVisibility(GONE);
            window.previewImage.schedulePan(window.previewColumn * window.previewWidth, window.previewRow * window.previewHeight);
        } else {
            // New path: record it and drop the old bitmap before requesting, so the same-path
            // branch above waits for this load. The spinner shows only if the image view has no
            // original bitmap to display meanwhile. The callback captures path, point and pos, so
            // it can tell a late result from this load apart from later ones.
            window.currentImgPath = imgPath;
            window.currentBitmap = null;
            window.previewImage.setOriginalImgPath(imgPath);
            final String path = window.currentImgPath;
            if (window.previewImage.getOriginalBitmap() == null) {
                window.showLoadingState(pos);
            }
            ImageLoader.loadBitmap(window.getContext(), imgPath, new SeekPreviewBitmapCallback(window, path, point, pos));
        }
    }


    /**
     * Stores the tile size in previewWidth and previewHeight while passing it to the image view.
     * It then shows the container and sets the three time texts with a size value of 6, where
     * disablePreview uses 10. It does nothing once disabled.
     */
    private void setPreviewSize(int width, int height) {
        if (disabled) return;
        previewImage.setImageSize(previewWidth = width, previewHeight = height);
        previewContainer.setVisibility(VISIBLE);
        currentPosText.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                6, this.getContext().getResources().getDisplayMetrics()));
        separatorText.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                6, this.getContext().getResources().getDisplayMetrics()));
        durationText.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                6, this.getContext().getResources().getDisplayMetrics()));
    }

    /**
     * Sets disabled, which makes every later preview method return early, then hides the container
     * and enlarges the time texts.
     */
    public final void disablePreview() {
        disabled = true;
        previewContainer.setVisibility(GONE);
        currentPosText.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                10, this.getContext().getResources().getDisplayMetrics()));
        separatorText.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                10, this.getContext().getResources().getDisplayMetrics()));
        durationText.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                10, this.getContext().getResources().getDisplayMetrics()));
    }

    /**
     * Wraps applyPortraitLayout the same way loadSuccess wraps updatePreview; the state holds only
     * the window and the join point.
     */
    @WithTryCatchRuntime
    private void onPortrait() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(portraitStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.excuteWithTryCatch(new NBSeekPreviewPortraitClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Wraps applyLandscapeLayout; the state order is window, then join point.
     */
    @WithTryCatchRuntime
    private void onLandscape() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(landscapeStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.excuteWithTryCatch(new NBSeekPreviewLandscapeClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Body of onPortrait
    public static final void applyPortraitLayout(NBSeekPreviewWindow window, JoinPoint joinPoint) {
        // Portrait box: 137 x 77 dp converted to pixels. The same numbers set the image's scale
        // matrix and the container's LinearLayout params, so image and box match. Does nothing
        // when disabled.
        if (window.disabled) {
            return;
        }
        int width = ScreenUtil.toPixelsFromDp(window.getContext(), 137.0F);
        int height = ScreenUtil.toPixelsFromDp(window.getContext(), 77.0F);
        window.previewImage.setScaleMatrix(width, height);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                width,
                height);
        window.previewContainer.setLayoutParams(layoutParams);
    }

    // Body of onLandscape
    public static final void applyLandscapeLayout(NBSeekPreviewWindow window, JoinPoint joinPoint) {
        // Landscape box: 200 x 108 dp, applied to both scale matrix and container params as in
        // applyPortraitLayout.
        if (window.disabled) {
            return;
        }
        int width = ScreenUtil.toPixelsFromDp(window.getContext(), 200.0F);
        int height = ScreenUtil.toPixelsFromDp(window.getContext(), 108.0F);
        window.previewImage.setScaleMatrix(width, height);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                width,
                height);
        window.previewContainer.setLayoutParams(layoutParams);
    }

    /**
     * Passing null only switches which row is visible. In point mode, the point texts and click
     * handler stay as the last setPoint left them.
     */
    public void setNormal(boolean normal) {
        this.normal = normal;
        updatePointView(null);
    }

    public void setPoint(@Nullable PointItem pointItem) {
        updatePointView(pointItem);
    }

    /**
     * In normal mode the time row shows and the point row hides; otherwise the reverse applies,
     * and a non-null item fills the point row. Every view is null-checked, so this can run before
     * initViews without failing.
     */
    public final void updatePointView(@Nullable PointItem pointItem) {
        if (normal) {
            if (timeLayout != null)
                timeLayout.setVisibility(VISIBLE);
            if (pointLayout != null)
                pointLayout.setVisibility(GONE);
        } else {
            if (timeLayout != null)
                timeLayout.setVisibility(GONE);
            if (pointLayout != null)
                pointLayout.setVisibility(VISIBLE);
            if (pointItem != null) {
                // A null start value shows as 0. The value is multiplied by 1000 before
                // formatting, so 75 is passed to formatShortTime as 75000.
                int start = 0;
                if (pointTimeText != null) {
                    if (pointItem.getPointStartValue() != null) {
                        start = pointItem.getPointStartValue();
                    }
                    pointTimeText.setText(PlayerUtil.formatShortTime(start*1000));
                }
                if (pointDescText != null) {
                    pointDescText.setText(pointItem.getPointTitleValue());
                }
                if (pointLayout != null) {
                    // The handler reads the listener field at click time, so a listener set by a
                    // later bindPreviewInfo receives the click. The captured pointItem is the one
                    // from this call.
                    pointLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onPointClick(pointItem);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Rethrows any Throwable, checked or not, without declaring it. The RuntimeException return
     * type lets callers write throw sneakyThrow(...) so the compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
