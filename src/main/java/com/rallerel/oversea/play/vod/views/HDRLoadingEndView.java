package com.rallerel.oversea.play.vod.views;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.rallerel.oversea.lansaza.widget.MgFrameLayout;

import app.res.ResourceIds;

/**
 * View the remind layer shows for a moment after {@link HDRLoadingView} has faded out, when the
 * HDR source plays.
 */
public class HDRLoadingEndView extends MgFrameLayout {

    public HDRLoadingEndView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.layout_hdr_loading_end_view, this, true);
    }
}
