/*
 * Pause overlay for vertical playback: it inflates its layout, wires a back button, an entry-play
 * view and a story view to the LayerCallback, and loads a background image from a URL. The story
 * view starts hidden and is toggled through hideStory and showStory, which go through ViewUtils3.
 */
package com.velroZo.api.view;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.velroZo.api.layer.LayerCallback;
import com.cyvenor.imagelib.ImageOptions;
import com.cyvenor.imagelib.ImageLoader;

import event.InteractEvent;

import resources.R;

import app.util6.ViewUtils3;

/**
 * vertical暂停view
 */

public class VerticalPauseView extends SkinnableFrameLayout {

    public LayerCallback layerCallback;
    public ImageView backgroundView;
    public View entryPlayView;
    public View storyView;

    public VerticalPauseView(Context context, LayerCallback callback) {
        super(context);
        this.layerCallback = callback;
        initViews();
    }
  
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.mgmi_interact_verticalpauseview_layout, this, true);
        backgroundView = (ImageView) findViewById(R.id.interact_bg);
        entryPlayView=findViewById(R.id.mgmi_interact_entryplay);
        storyView=findViewById(R.id.interact_story);
        // The back view is looked up only to attach its listener and is not kept in a field; a tap
        // sends a click_back_button event.
        findViewById(R.id.mgmi_backImage).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layerCallback!=null){
                    layerCallback.dispatchEvent(new InteractEvent("click_back_button"), null, null);
                }

            }
        });
        // Listeners are bound before the story view is hidden; hiding it keeps its listener for
        // when showStory makes it visible.
        bindClickListeners();
        storyView.setVisibility(GONE);
    }
    /**
     * Entry-play taps go to onEntryPlayClick and story taps to onStoryClick on the same callback.
     */
    public final void bindClickListeners() {
        entryPlayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (layerCallback!=null){
                    layerCallback.onEntryPlayClick();
                }
            }
        });
        storyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                layerCallback.onStoryClick();
            }
        });
    }
    public void hideStory() {
        ViewUtils3.setVisibility(storyView, GONE);
    }
    public void showStory() {
        ViewUtils3.setVisibility(storyView, VISIBLE);
    }
    
    /**
     * The url is loaded as given. Options are built from ImageLoader.defaultOptions on every load.
     */
    public void loadBackground(String url) {
        // Unlike VertionDialogView.loadBackground there is no empty-URL check, so null or empty
        // strings reach ImageLoader as they are.
        ImageLoader.loadImage(backgroundView,
                url,
                ImageOptions.from(ImageLoader.defaultOptions).build(),null);
    }
}
