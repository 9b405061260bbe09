/*
 * Shows a formatted current position, a separator and a duration as text in a layout it inflates
 * into itself. The constructor inflates the layout and then sets the three labels to 6 sp, applied
 * in pixel units, marking the sizes as set. Time values go through StringUtils.stringForTime2
 * before display. setNormal shows or hides the row that holds the time labels.
 */
package com.renvivel.viewgroup;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvivel.mgutil.StringUtils;

import app.resource.ResourceIds;

public class MgmiSeekPreviewWindow extends MgmiFrameLayout {
    public static final String TAG = "SeekPreviewWindow";
    public TextView currentPosView;
    public TextView separatorView;
    public TextView durationView;
    public LinearLayout timeLayout;
    /**
     * Starts true, but visibility is applied only when setNormal runs; until then the time row
     * keeps its visibility from the layout.
     */
    public boolean normal = true;
    public boolean sizeInitialized;

    public MgmiSeekPreviewWindow(Context context) {
        super(context);
        this.init();
    }

    public void init() {
        // initViews must run first because applyTextSizes dereferences the labels it finds.
        this.initViews();
        this.applyTextSizes();
    }


    private void initViews() {
        // attachToRoot true makes the inflated views children of this layout, so the findViewById
        // calls below can reach them.
        LayoutInflater.from(this.getContext())
                .inflate(ResourceIds.Layout.mgmi_layout_player_seek_preview_window, this, true);
        this.timeLayout = this.findViewById(ResourceIds.Id.ll_time);
        this.separatorView = this.findViewById(ResourceIds.Id.layout_player_seek_preview_window_tv_sep);
        this.currentPosView = this.findViewById(ResourceIds.Id.layout_player_seek_preview_window_tv_cur_pos);
        this.durationView = this.findViewById(ResourceIds.Id.layout_player_seek_preview_window_tv_duration);
    }

    private void setPreviewSize(int width, int height) {
        // applyTextSizes sets sizeInitialized during construction, so on any instance built by the
        // constructor this returns before touching text sizes.
        if (this.sizeInitialized)
            return;
        currentPosView.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6, getContext().getResources().getDisplayMetrics()));
        separatorView.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6, getContext().getResources().getDisplayMetrics()));
        durationView.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6, getContext().getResources().getDisplayMetrics()));
    }


    private void applyTextSizes() {
        sizeInitialized = true;
        // applyDimension turns 6sp into pixels (18 at scale 3), and setTextSize reads that value
        // as pixels.
        currentPosView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6, getContext().getResources().getDisplayMetrics()));
        separatorView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6, getContext().getResources().getDisplayMetrics()));
        durationView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6, getContext().getResources().getDisplayMetrics()));
    }

    public void setCurrentTime(int currentPosition) {
        // No null check here, unlike setDuration; it relies on initViews having found the label.
        this.currentPosView.setText(StringUtils.stringForTime2(currentPosition));
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosView.setText(StringUtils.stringForTime2(currentPosition));
    }

    public void setDuration(int duration) {
        // If the layout lacks a duration label, the call does nothing.
        if (this.durationView != null) {
            this.durationView.setText(StringUtils.stringForTime2(duration));
        }
    }

    public void setNormal(boolean normal) {
        this.normal = normal;
        this.updateTimeVisibility();
    }

    /**
     * GONE also removes the row's space from layout, unlike INVISIBLE; a missing timeLayout leaves
     * everything unchanged.
     */
    public final void updateTimeVisibility() {
        if (this.normal) {
            if (this.timeLayout != null) {
                this.timeLayout.setVisibility(VISIBLE);
            }
        } else {
            if (this.timeLayout != null) {
                this.timeLayout.setVisibility(GONE);
            }
        }
    }

    private void onPortrait() {
    }

    public final void onLandscape() {

    }


}
