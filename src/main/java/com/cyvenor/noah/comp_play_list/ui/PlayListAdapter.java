/*
 * Feeds a list of VideoInfo into a RecyclerView, with one PlayListItemHolder per page built from a
 * single layout. Each new holder is reported to the optional OnHolderCreatedListener, and detached
 * holders are marked not visible. When the adapter leaves its RecyclerView, every holder still on
 * screen is released and the fragment reference is dropped.
 */
package com.cyvenor.noah.comp_play_list.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.noah.comp_play_list.PlayListFragment;
import com.cyvenor.noah.comp_play_list.R;
import com.cyvenor.noah.datalib.media.VideoInfo;

import java.util.List;

public class PlayListAdapter extends RecyclerView.Adapter {

    public static final int VIEW_TYPE_ITEM = 0x501;

    private OnHolderCreatedListener listener;
    private boolean autoPlayEnabled;
    private List<VideoInfo> videoList;
    private PlayListFragment fragment;

    public interface OnHolderCreatedListener {
        void onHolderCreated(PlayListItemHolder holder);
    }

    public PlayListAdapter(boolean autoPlayEnabled, List<VideoInfo> videoList, OnHolderCreatedListener listener, PlayListFragment fragment) {
        this.autoPlayEnabled = autoPlayEnabled;
        this.videoList = videoList;
        this.listener = listener;
        this.fragment = fragment;
    }

    @NonNull
    public PlayListItemHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_noah_play, parent, false);
        PlayListItemHolder holder = new PlayListItemHolder(fragment, view, autoPlayEnabled);
        if (listener != null) {
            listener.onHolderCreated(holder);
        }
        return holder;
    }

    /**
     * position must lie in 0..getItemCount()-1, since the list is read directly.
     */
    public void bindHolder(@NonNull PlayListItemHolder holder, int position) {
        holder.setVideoInfo(videoList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return videoList == null ? 0 : videoList.size();
    }

    public void detachHolder(@NonNull PlayListItemHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Marks the holder hidden, with both flags false, once it leaves the window.
        holder.setVisibleToUser(false, false);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Only children still attached are visited; holders already recycled are not released
        // here.
        for (int i = 0, count = recyclerView.getChildCount(); i < count; i++) {
            RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(recyclerView.getChildAt(i));
            if (holder instanceof PlayListItemHolder) {
                ((PlayListItemHolder) holder).release();
            }
        }
        // Holders created after this point get a null fragment.
        fragment = null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only source of holders.
        bindHolder((PlayListItemHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        detachHolder((PlayListItemHolder) holder);
    }
}
