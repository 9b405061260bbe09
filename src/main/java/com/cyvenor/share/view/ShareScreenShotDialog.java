/*
 * Builds the view for a screenshot share dialog: it inflates the layout, rebuilds the inherited
 * share item list, and shows the items in a single-row grid whose clicks go to
 * onShareItemSelected. It then shows either a GIF or a still screenshot from shareInfo. The close
 * and retry buttons each report an event code to the inherited listener and then ask it to
 * dismiss.
 */
package com.cyvenor.share.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.DiskPolicy;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestBuilder2;
import com.cyvenor.share.R;
import com.cyvenor.share.bean.ShareItem;

public class ShareScreenShotDialog extends BaseShareDialog {
    public RecyclerView recyclerView;
    public ImageView closeView;
    public TextView retryView;
    public ImageView gifView;

    @Nullable
    @Override
    @WithTryCatchRuntime
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_new_screenshot, null);
        recyclerView = view.findViewById(R.id.recyclerView);
        closeView = view.findViewById(R.id.layout_screen_recorder_share_iv_close);
        retryView = view.findViewById(R.id.layout_screen_recorder_share_tv_retry);
        gifView = view.findViewById(R.id.layout_screen_recorder_share_iv_gif);

        // Clearing first means a repeated onCreateView does not keep items from the earlier call.
        primaryItems.clear();
        buildShareItems();
        // Runs after buildShareItems because the adapter is built over primaryItems.
        initShareNewDialog();
        initScreenShotView();

        // GridLayoutManager rejects a span count below one, so with no items the grid gets neither
        // a layout manager nor an adapter.
        if (primaryItems.size() > 0) {
            // The span count equals the item count, so every item sits in one row: four items give
            // four columns.
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), primaryItems.size());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(primaryPanel);
        }
        return view;
    }

    @WithTryCatchRuntime
    private void initShareNewDialog() {
        primaryPanel = new ShareAdapter(getActivity(), primaryItems);
        primaryPanel.setScreenShotStyle(true);
        primaryPanel.setOnItemClickListener(new ShareAdapter.OnItemClickListener() {
            @Override
            public void onShareItemClick(ShareItem item) {
                onShareItemSelected(item);
            }
        });
    }

    /**
     * 初始化截屏分享界面
     */
    @WithTryCatchRuntime
    public void initScreenShotView() {
        if (shareInfo != null) {
            // A GIF shows the retry button and is read from the local file with disk and memory
            // caching turned off.
            if (shareInfo.isGif) {
                retryView.setVisibility(View.VISIBLE);
                ImageRequestBuilder2 builder = ImageRequestBuilder2
                        .newBuilder(ImageLoader.defaultOptions)
                        .setAsGif(true)
                        .setDiskPolicy(DiskPolicy.NONE)
                        .setNoMemoryCache(true)
                        .setPlaceholder(R.drawable.shape_placeholder)
                        .build();
                ImageLoader.loadImageWithOptions(gifView, "file://" + shareInfo.screenShotGifUrl, builder, null);
            } else {
                retryView.setVisibility(View.GONE);
                // A still image loads only when both the flag and the screenshot object are set;
                // otherwise gifView stays empty.
                if (shareInfo.isScreenShot && shareInfo.mScreenshot != null) {
                    ImageLoader.loadImage(gifView, "file://" + shareInfo.mScreenshot.url);
                }
            }
        }
        // Close sends event 201 and retry sends event 202, each followed by onDismiss, with
        // listener checked before each call.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShareEvent(201, shareInfo);
                }
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShareEvent(202, shareInfo);
                }
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    /**
     * Both lifecycle overrides only call the base class.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
