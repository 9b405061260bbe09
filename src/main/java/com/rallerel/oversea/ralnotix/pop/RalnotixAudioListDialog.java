package com.rallerel.oversea.ralnotix.pop;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.ralnotix.clip.video.VideoClipActivity;
import com.rallerel.oversea.ralnotix.clip.video.data.ClipDataListener;
import com.rallerel.oversea.ralnotix.clip.video.data.VideoClipDataManager;
import com.rallerel.oversea.ralnotix.feed.adapter.RalnotixAudioListAdapter;
import com.rallerel.oversea.ralnotix.feed.entity.FrameBounds;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.fragment.FeedPlaybackHost;

import java.util.List;

/**
 * The list of an audio feed item's album, opened from the item's bottom bar: it pages through the
 * item's bottom layer (its layer, location and point) with the clip pages' data manager,
 * marks the playing music, and a music chosen there pauses the feed's player and opens the music
 * clip page at it. Its arguments are the ones AudioMessageLayer puts (item_position,
 * cornu_is_ralnotix_main, cornu_audio_reporter_param, cornu_audio_feed_item).
 */
public class RalnotixAudioListDialog extends DialogFragment implements ClipDataListener {

    /**
     * The layer that opened the list: it pauses its player, gives the playing position, and hears
     * when the list goes.
     */
    public interface Callback2 {
        void pausePlayer();

        FrameBounds getPlayingInfo();

        void dismiss();
    }

    public FeedPlaybackHost parentFragment;
    public Callback2 callback;
    public RalnotixFeedItem.FeedItem feedItem;
    public int itemPosition;
    public RalnotixAudioListAdapter adapter;
    public final VideoClipDataManager dataManager = new VideoClipDataManager();

    public void setParentFragment(FeedPlaybackHost parentFragment) {
        this.parentFragment = parentFragment;
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            itemPosition = args.getInt("item_position");
            feedItem = (RalnotixFeedItem.FeedItem) args.getSerializable("cornu_audio_feed_item");
        }
        String musicId = feedItem != null && feedItem.getMusicItem() != null ? feedItem.getMusicItem().musicId : null;
        adapter = new RalnotixAudioListAdapter(musicId);
        adapter.setItemClickListener((itemView, position) -> onMusicClick(position));
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setBackgroundColor(0xFFFFFFFF);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !recyclerView.canScrollVertically(1) && dataManager.isHasMore()) {
                    loadData(true);
                }
            }
        });
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dataManager.addDataListener(this);
        loadData(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDisplayMetrics().heightPixels / 2);
        }
    }

    /**
     * The first call asks for the page holding the item (its locationId); later ones the next page.
     */
    public void loadData(boolean isLoadNext) {
        RalnotixFeedItem.FeedItem.BottomLayer layer = feedItem == null ? null : feedItem.getBottomLayer();
        if (layer == null) {
            return;
        }
        // A null task starter: the data manager makes its own client.
        dataManager.requestData(null, layer.layerType, layer.layerId, layer.locationId,
                layer.pointType, layer.pointId, isLoadNext);
    }

    @Override
    public void onSuccess(List<RalnotixFeedItem.FeedItem> items, boolean isLoadNext, boolean hasMore) {
        if (adapter != null) {
            adapter.setData(items, isLoadNext);
        }
    }

    @Override
    public void onFailed(boolean isLoadNext) {
    }

    public void onMusicClick(int position) {
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        RalnotixFeedItem.FeedItem item = adapter.getData().get(position);
        RalnotixFeedItem.FeedItem.BottomLayer layer = feedItem.getBottomLayer();
        if (item.getMusicItem() == null || layer == null) {
            return;
        }
        if (callback != null) {
            callback.pausePlayer();
        }
        VideoClipActivity.start(getContext(), layer.layerType, layer.layerId, item.getMusicItem().musicId,
                0, layer.pointId, layer.pointType, layer.scene);
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(@NonNull android.content.DialogInterface dialog) {
        super.onDismiss(dialog);
        dataManager.removeDataListener(this);
        if (callback != null) {
            callback.dismiss();
        }
    }
}
