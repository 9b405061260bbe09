/*
 * Update-prompt overlay: it inflates its layout, dispatches an update_vertioin event when the
 * update view is tapped and a click_back_button event for the back view, and shows a background
 * image loaded from a URL.
 */
package com.velroZo.api.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.velroZo.api.layer.LayerCallback;
import com.cyvenor.imagelib.ImageOptions;
import com.cyvenor.imagelib.ImageLoader;

import event.InteractEvent;

import resources.R;

/**
 * 升级Dialog
 */
public class VertionDialogView extends SkinnableFrameLayout {
    public ImageView checkBackground;
    public LayerCallback layerCallback;

    public VertionDialogView(Context context, LayerCallback callback) {
        super(context);
        this.layerCallback = callback;
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.mgmi_interact_vertionupdate_layout, this, true);
        View update = findViewById(R.id.interact_update);
        checkBackground=(ImageView)findViewById(R.id.vertoncheck_bg);
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event name is sent exactly as spelled here, so receivers must match this
                // spelling.
                layerCallback.dispatchEvent(new InteractEvent("update_vertioin"), null, null);
            }
        });

        findViewById(R.id.mgmi_backImage).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                layerCallback.dispatchEvent(new InteractEvent("click_back_button"), null, null);
            }
        });



    }

    public static final String UPDATE_URL = "https://api.app.example/thridGetApk?code=c103301";

    public void loadBackground(String url) {
        // Null or empty URLs leave the current background untouched instead of calling the loader.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.loadImage(checkBackground,
                    url,
                    ImageOptions.from(ImageLoader.defaultOptions).build(), null);
        }
    }

}
