package com.rallerel.oversea.play.vod.views;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.rallerel.oversea.lansaza.widget.MgFrameLayout;

import app.res.ResourceIds;

/**
 * Full-screen view the remind layer lays over the player while the source switches to HDR; the
 * layer fades it out and shows {@link HDRLoadingEndView} once the first frame is rendered.
 */
public class HDRLoadingView extends MgFrameLayout {

    public HDRLoadingView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.layout_hdr_loading_view, this, true);
    }
}
