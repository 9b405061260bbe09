/*
 * Runs a settings panel with two horizontal lists, one of definitions taken from the current
 * route's video sources and one of speeds taken from its config. bindData builds both adapters
 * from a feed item and routes each pick to the registered VideoSettingListener, and a tap on the
 * root view asks that listener to close. Every pick and the close tap also send a click report
 * through VideoClipReporter that carries the bound feed item. Callbacks are skipped while no
 * listener is set, so setClickSetting must run before taps arrive.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.brightness.FlipUtil;
import app.model2.VideoSourcesItem;
import app.util7.ParseUtils;
import app.util7.ScreenUtil;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.oversea.ralnotix.R;
import com.rallerel.oversea.ralnotix.clip.video.report.VideoClipReporter;
import com.rallerel.oversea.ralnotix.feed.adapter.VideoSettingDefinitionAdapter;
import com.rallerel.oversea.ralnotix.feed.adapter.VideoSettingSpeedAdapter;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.lansaza.external.data.response.SpeedItem;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

/**
 * @ClassName: VideoSettingView
 * @Description: 设置弹窗
 */
public class VideoSettingView extends SkinnableFrameLayout {

    /**
     * Both lists come from the layout inflated in init, and every successful bindData gives them
     * fresh layout managers and adapters.
     */
    public RecyclerView definitionView;
    public RecyclerView speedView;

    /**
     * Set only after bindData passes its null checks, so reports sent before then carry null.
     */
    public RalnotixFeedItem.FeedItem feedItem;
    /**
     * The definition active when bindData ran. Picks do not change it, so isSelected and the
     * refdef report value keep this snapshot until the next bind.
     */
    public int currentDefinition;

    public VideoSettingDefinitionAdapter definitionAdapter;
    public VideoSettingSpeedAdapter speedAdapter;

    /**
     * Receives the close and selection callbacks. It may be null, and every call site checks for
     * that.
     */
    public VideoSettingListener clickSettingListener;

    /**
     * All three constructors call init, so the layout is inflated whichever constructor the
     * framework uses.
     */
    public VideoSettingView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public VideoSettingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoSettingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Because attachToRoot is true, the layout's views become children of this view and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_video_setting, this, true);
        definitionView = findViewById(R.id.rv_definition);
        speedView = findViewById(R.id.rv_speed);
        findViewById(R.id.video_setting_rootView).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickSettingListener != null) {
                    clickSettingListener.close();
                }
                // Report "38" is sent even when no listener is registered.
                VideoClipReporter.sendClickEvent("38", feedItem, null);
            }
        });
    }

    @WithTryCatchRuntime
    public void bindData(RalnotixFeedItem.FeedItem feedData, float speed, boolean barrageOpen, boolean jumpOpen) {
        // If any link from the feed item through the video task to the current route info is
        // missing, the view and its fields stay unchanged.
        if (feedData == null || feedData.getVideoItem() == null) {
            return;
        }

        if (feedData.getVideoItem().mVideoTask == null || feedData.getVideoItem().mVideoTask.getCurrentRouterInfo() == null) {
            return;
        }

        this.feedItem = feedData;
        // Taken before the adapters are built, because the definition adapter's isSelected reads
        // it.
        currentDefinition = feedData.getVideoItem().mVideoTask.getCurrentDefinition();
        definitionView.setLayoutManager(new LinearLayoutManagerWrapper(getContext(), RecyclerView.HORIZONTAL, false));
        // leading gap before the first item, on the right side in RTL layouts
        if (definitionView.getItemDecorationCount() == 0)
        definitionView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                // Only the start-side offset is set. Position 0 gets 15dp from
                // ScreenUtil.toPixelsFromDp and every later item gets 0, so the gap appears once.
                if (FlipUtil.isRtl(null)) {
                    if (position == 0) {
                        outRect.right = ScreenUtil.toPixelsFromDp(getContext(), 15.0F);
                    } else {
                        outRect.right = 0;
                    }
                } else {
                    if (position == 0) {
                        outRect.left = ScreenUtil.toPixelsFromDp(getContext(), 15.0F);
                    } else {
                        outRect.left = 0;
                    }
                }
            }
        });
        speedView.setLayoutManager(new LinearLayoutManagerWrapper(getContext(), RecyclerView.HORIZONTAL, false));
        // Without this guard each later bindData would add another decoration, and RecyclerView
        // sums their offsets, so the first item's gap would grow to 30dp, then 45dp.
        if (speedView.getItemDecorationCount() == 0)
        speedView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                // Mirrors the definition list: in RTL the gap goes on item 0's right, otherwise on
                // its left.
                if (FlipUtil.isRtl(null)) {
                    if (position == 0) {
                        outRect.right = ScreenUtil.toPixelsFromDp(getContext(), 15.0F);
                    } else {
                        outRect.right = 0;
                    }
                } else {
                    if (position == 0) {
                        outRect.left = ScreenUtil.toPixelsFromDp(getContext(), 15.0F);
                    } else {
                        outRect.left = 0;
                    }
                }
            }
        });
        definitionAdapter = new VideoSettingDefinitionAdapter(getContext(), feedData.getVideoItem().mVideoTask.getCurrentRouterInfo().getVideoSources(), new VideoSettingDefinitionAdapter.DefinitionListener() {
            @Override
            public boolean isSelected(int definition) {
                return currentDefinition == definition;
            }

            @Override
            public void onSelect(VideoSourcesItem vItem) {
                // A null item is dropped before any callback or report.
                if (vItem == null) return;
                if (clickSettingListener != null) {
                    clickSettingListener.onDefinitionSelected(vItem);
                }
                final String vip = "42";
                // For example, picking definition 4 while 2 is bound gives "curdef=4&refdef=2". It
                // is sent as event "34" and, for a paid source, again as "42".
                String param = "curdef=" + vItem.getDefinition() + "&refdef=" + currentDefinition;
                VideoClipReporter.sendClickEvent("34", feedItem, param);
                if (vItem.isNeedPay()) {
                    VideoClipReporter.sendClickEvent(vip, feedItem, param);
                }
            }
        });

        speedAdapter = new VideoSettingSpeedAdapter(getContext(), speed, feedData.getVideoItem().mVideoTask.getCurrentRouterInfo().getConfig().getSpeed(), new VideoSettingSpeedAdapter.SpeedListener() {
            @Override
            public void onSelect(SpeedItem sItem) {
                if (sItem == null) return;

                // The report is sent before parsing, so it goes out even for a value that cannot
                // be parsed. With name "1.5X" and a bound speed of 1.0, the param is
                // "curds=1.5X&refds=1.0".
                String pa = "curds=" + sItem.getName() + "&refds=" + speed;
                VideoClipReporter.sendClickEvent("35", feedItem, pa);

                // -1 marks a value that failed to parse. Such items stop here, so the listener
                // only ever hears parsed speeds.
                float speedItem = ParseUtils.parseFloatOrDefault(sItem.getValue(), -1F);
                if (speedItem == -1) {
                    return;
                }

                if (clickSettingListener != null) {
                    // The listener gets the parsed float together with the item's display name.
                    clickSettingListener.selectSpeed(speedItem, sItem.getName());
                }
            }
        });

        definitionView.setAdapter(definitionAdapter);
        speedView.setAdapter(speedAdapter);
    }

    /**
     * Replaces any earlier listener. Passing null silences the callbacks but not the click
     * reports.
     */
    public void setClickSetting(VideoSettingListener clickSettingListener) {
        this.clickSettingListener = clickSettingListener;
    }

    /**
     * Callbacks from the panel: close after a root tap, onDefinitionSelected with the tapped
     * source, and selectSpeed with the parsed value and its name.
     */
    public interface VideoSettingListener {

        void close();

        void onDefinitionSelected(VideoSourcesItem vItem);

        void selectSpeed(float speed, String v);

        void onBarrageChanged(boolean v);

        void onJumpChanged(boolean v);
    }
}
