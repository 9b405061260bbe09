/*
 * Camera entry widget for a live room. setCameraData stores the full camera list, director flag
 * and tips, then rendView sets visibility, counts, cover icons and skin colours. In director mode,
 * setSubCameraList copies the selected cameras, drops the first one and patches a coverless entry
 * from the full list. It then shows the cameras in a horizontal recycler, or falls back to the
 * count text and cover switcher when none remain. Clicks on the view, its click area and the tip
 * icon go to a CameraListener. setCameraData must run before setSubCameraList, which reads the
 * flag and list it sets.
 */
package com.rallerel.oversea.live.erlang.detail.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import erlang.camera.CameraAdapter;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangCameraInfoEntity;
import com.rallerel.oversea.live.erlang.utils.ErlangLiveSkinController;
import com.rallerel.oversea.live.scene.bean.LiveConfigEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.core.AppContext;

import java.util.ArrayList;
import java.util.List;

import live.R;

import app.util7.ColorUtils2;

/**
 * 机位入口视图：导播模式下显示导播标识与子机位列表，普通模式下显示机位数量。
 */
public class ErlangCameraView extends SkinnableFrameLayout {
    public LinearLayout cloudDirectorLogo;
    public TextView directText;
    public ImageView logoImage;
    public LinearLayout normalCameraLayout;
    public TextView normalCameraCount;
    public ImageView normalCameraTip;
    public ErlangImageSwitchView cameraSwitchView;
    public TextView cameraCountText;
    public RecyclerView cameraRecycler;
    public RelativeLayout cameraRelativeLayout;
    public ImageView moreIcon;
    public List<ErlangCameraInfoEntity> cameraList;//代表所有的camera
    public boolean directorMode;
    public LiveConfigEntity.DirectorModeTips directorTips;
    public CameraListener listener;
    public CameraAdapter cameraAdapter;
    /**
     * Final and only changed in place (clear, addAll, remove, add), so the adapter built from it
     * in rendRecycler is refreshed with notifyDataSetChanged instead of being rebuilt.
     */
    public final List<ErlangCameraInfoEntity> selectedCameras = new ArrayList<>();

    public ErlangCameraView(Context context) throws Throwable {
        this(context, null);
    }

    public ErlangCameraView(Context context, AttributeSet attrs) throws Throwable {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so every instance inflates its layout and wires its
     * click listeners in init.
     */
    public ErlangCameraView(Context context, AttributeSet attrs, int defStyleAttr) throws Throwable {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @WithTryCatchRuntime
    private void init(Context context) throws Throwable {
        View view = LayoutInflater.from(context).inflate(R.layout.erlang_cloud_camera_view_layout, this, true);
        cloudDirectorLogo = view.findViewById(R.id.cloud_director_logo);
        directText = view.findViewById(R.id.direct_text);
        logoImage = view.findViewById(R.id.logo);
        normalCameraLayout = view.findViewById(R.id.normal_camera);
        normalCameraCount = view.findViewById(R.id.normal_camera_count);
        normalCameraTip = view.findViewById(R.id.normal_camera_tip);
        cameraSwitchView = view.findViewById(R.id.camera_switch_view);
        cameraRecycler = view.findViewById(R.id.camera_recycler);
        cameraCountText = view.findViewById(R.id.camera_count);
        moreIcon = view.findViewById(R.id.camera_more_icon);
        cameraRelativeLayout = view.findViewById(R.id.camera_rl);
        // The listener is read at click time, so setListener may be called after init; while no
        // listener is set, clicks do nothing.
        normalCameraTip.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCameraTipClick();
            }
        });
        view.findViewById(R.id.click_view).setOnClickListener(v -> {
            if (listener != null) {
                listener.onEntryClick();
            }
        });

        this.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEntryClick();
            }
        });
    }

    /**
     * Overwrites the stored data and re-renders immediately; datalist must not be null, because
     * rendView reads its size.
     */
    public void setCameraData(List<ErlangCameraInfoEntity> datalist, boolean needShowDirector, LiveConfigEntity.DirectorModeTips showText) throws Throwable {
        this.cameraList = datalist;
        this.directorMode = needShowDirector;
        this.directorTips = showText;
        rendView();
    }

    @WithTryCatchRuntime
    private void rendView() throws Throwable{

        // Director mode shows the director logo and hides the plain camera count; normal mode does
        // the reverse.
        cloudDirectorLogo.setVisibility(directorMode ? View.VISIBLE : View.GONE);
        normalCameraLayout.setVisibility(directorMode ? View.GONE : View.VISIBLE);
        normalCameraCount.setText(String.valueOf(cameraList.size()));

        if (!directorMode) {
            cameraRelativeLayout.setVisibility(GONE);
            cameraRecycler.setVisibility(GONE);
            // The tip icon appears only when tips exist, isShow equals 1 and the text is
            // non-empty.
            if (directorTips == null || directorTips.isShow != 1 || TextUtils.isEmpty(directorTips.text)) {
                normalCameraTip.setVisibility(View.GONE);
            } else {
                normalCameraTip.setVisibility(View.VISIBLE);
            }
        }
        // In director mode the count text shows only while no sub-cameras are selected; once
        // setSubCameraList fills the recycler, the recycler takes that place.
        boolean selectedCameraIsEmpty = selectedCameras.size() == 0;
        cameraCountText.setVisibility(directorMode && selectedCameraIsEmpty ? View.VISIBLE : View.GONE);
        cameraCountText.setText(String.format(AppContext.getContext().getString(R.string.cloud_director_camera_count), this.cameraList.size()));
        cameraSwitchView.setIcons(buildCameraCoverList());
        // Skin colouring needs both an enabled skin and a parsable second colour; otherwise only
        // moreIcon is tinted, with R.color.color_FF4500.
        if (ErlangLiveSkinController.getInstance().isSkinEnabled() && ColorUtils2.isColorString(ErlangLiveSkinController.getInstance().getColorSecond())) {
            int color = ColorUtils2.parseColorOrDefault(ErlangLiveSkinController.getInstance().getColorSecond(), ContextCompat.getColor(AppContext.getContext(), R.color.color_1CE69D));
            normalCameraCount.setTextColor(color);
            cameraCountText.setTextColor(color);
            moreIcon.setImageTintList(ColorStateList.valueOf(color));
            logoImage.setImageResource(R.drawable.erlang_cloud_director_logo_theme_icon);
            logoImage.setImageTintList(ColorStateList.valueOf(color));
        } else {
            moreIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.color_FF4500)));
        }
    }

    @WithTryCatchRuntime
    public void setSubCameraList(List<ErlangCameraInfoEntity> data) {
        // Ignored outside director mode and for null or empty input, leaving the current selection
        // untouched.
        if (!directorMode) {
            return;
        }
        if (data == null || data.isEmpty()) {
            return;
        }
        selectedCameras.clear();
        selectedCameras.addAll(data);
        // The first entry of data is always dropped. For example, [A, B, C] becomes [B, C], while
        // [A] leaves nothing and restores the count text and cover switcher.
        selectedCameras.remove(0);
        if (selectedCameras.size() == 0) {
            cameraCountText.setVisibility(View.VISIBLE);
            cameraSwitchView.setVisibility(View.VISIBLE);
            cameraRelativeLayout.setVisibility(View.GONE);
            cameraRecycler.setVisibility(View.GONE);
            return;
        }
        checkInvalidData();
        rendRecycler();
    }

    // 将没有封面的已选机位替换为全部机位中同ID的条目
    @WithTryCatchRuntime
    private void checkInvalidData(){
        // Only the first selected camera without a cover is repaired per call. For example,
        // selected [B (no image), C] with B' of the same ID in cameraList becomes [B', C], keeping
        // the position. The method stops quietly if that camera has no ID or no match exists.
        if (selectedCameras.size() == 0 || cameraList == null || cameraList.size() == 0) {
            return;
        }
        ErlangCameraInfoEntity invalidItem = null;
        for (ErlangCameraInfoEntity item : selectedCameras) {
            if (TextUtils.isEmpty(item.cameraImage)) {
                invalidItem = item;
                break;
            }
        }
        if (invalidItem == null) {
            return;
        }
        String targetCameraId = invalidItem.cameraId;
        if (TextUtils.isEmpty(targetCameraId)) {
            return;
        }
        ErlangCameraInfoEntity targetCamera = null;
        for (ErlangCameraInfoEntity item : cameraList) {
            if (TextUtils.equals(targetCameraId, item.cameraId)) {
                targetCamera = item;
                break;
            }
        }
        if (targetCamera == null) {
            return;
        }
        // indexOf and remove both use equals, so the replacement lands in the slot of the first
        // matching entry.
        int index = selectedCameras.indexOf(invalidItem);
        if (index < 0) {
            return;
        }
        selectedCameras.remove(invalidItem);
        selectedCameras.add(index, targetCamera);
    }

    @WithTryCatchRuntime
    private void rendRecycler() {
        cameraSwitchView.setVisibility(GONE);
        cameraCountText.setVisibility(GONE);
        cameraRelativeLayout.setVisibility(VISIBLE);
        cameraRecycler.setVisibility(View.VISIBLE);
        // The layout manager and adapter are built only once, and cameraList.size() is passed only
        // at that point; later calls just call notifyDataSetChanged.
        if (cameraAdapter == null) {
            cameraRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            cameraAdapter = new CameraAdapter(selectedCameras, cameraList.size());
            cameraRecycler.setAdapter(cameraAdapter);
        } else {
            cameraAdapter.notifyDataSetChanged();
        }
    }

    @WithTryCatchRuntime
    private List<String> buildCameraCoverList() throws Throwable {
        final List<String> result = new ArrayList<>();
        // Entries with an empty cameraImage are skipped, so the switcher can get fewer icons than
        // cameraList has cameras.
        for (ErlangCameraInfoEntity item : cameraList) {
            if (TextUtils.isEmpty(item.cameraImage)) {
                continue;
            }
            result.add(item.cameraImage);
        }
        return result;
    }

    public boolean isDirectorShown() {
        // True only when both the director logo and directText are visible; this class never
        // changes directText's visibility.
        return cloudDirectorLogo.getVisibility() == VISIBLE && directText.getVisibility() == VISIBLE;
    }

    public View getText() {
        return directText;
    }

    @WithTryCatchRuntime
    public void clearAnim() throws Throwable
    {
        // Resets the cover switcher's animator, and does nothing if the switcher was not found in
        // the layout.
        if (cameraSwitchView != null) {
            cameraSwitchView.resetAnimator();
        }
    }

    public void setListener(CameraListener listener) {
        this.listener = listener;
    }

    public interface CameraListener {
        void onEntryClick();

        void onCameraTipClick();
    }
}
