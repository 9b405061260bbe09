/*
 * Bottom-sheet list of subtitle titles for one feed item. During construction the base class
 * inflates the binding, and onContentCreated wires the close button and a SubtitleAdapter. Each
 * time the dialog starts, it asks the host's subtitle manager to load subtitles for the item's
 * video, and the callback fills the adapter. Picking a row dismisses the dialog, applies the title
 * through SubtitleManager and reports a click event.
 */
package com.mirevio.caltebex.dialog;

import android.content.Context;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.mirevio.caltebex.databinding.CnculDialogCaptionsSelBinding;
import com.mirevio.caltebex.dto.FeedDto;
import com.mirevio.caltebex.player.bean.SubtitleRespData;
import com.mirevio.caltebex.player.core.SubtitleManager;
import com.mirevio.caltebex.player.report.PugcReporter;

import java.util.Map;

import feed.loop.BaseListAdapter;
import feed.loop.SubtitleAdapter;

import app.feed.player.FeedPlayerController;

public class CaptionsSelDialog extends BaseBottomDialog<CnculDialogCaptionsSelBinding> {
    public final FeedPlayerController host;
    public final FeedDto.FeedItem feedItem;
    public SubtitleAdapter adapter;

    public CaptionsSelDialog(@NonNull FeedPlayerController host, FeedDto.FeedItem feedItem) {
        // host and feedItem are assigned only after this super call, so onContentCreated, which
        // runs inside it, must not use them.
        super(host.getContext(), host.getLifecycleOwner());
        this.host = host;
        this.feedItem = feedItem;
    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    @Override
    public void onContentCreated(@NonNull Context context) {
        binding.closeIv.setOnClickListener(this::onCloseClicked);

        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(context);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new SubtitleAdapter(getContext());
        adapter.setListener(this::onSubtitleSelected);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public CnculDialogCaptionsSelBinding createBinding(Context context) {
        return CnculDialogCaptionsSelBinding.inflate(LayoutInflater.from(context));
    }

    public final void onSubtitleSelected(BaseListAdapter adapter, View view, int position, SubtitleRespData.Title title) {
        dismiss();

        SubtitleManager.applySelectedTitle(title);

        // The first row reports action 8 and any other row 9; for example, position 0 gives 8 and
        // position 3 gives 9.
        int actionType = position == 0 ? 8 : 9;
        Map<String, String> params = new ArrayMap<>(2);
        // feedItem.videoItem must be non-null here, as it must be in onStart.
        params.put("vid", feedItem.videoItem.videoId);
        params.put("plid", feedItem.videoItem.clipId);
        PugcReporter.reportUgcClick(actionType, params);
    }

    public final void onSubtitlesLoaded(SubtitleRespData data, SubtitleRespData.Title currentTitle) {
        // data.title holds the rows; the current title is passed to the adapter before the rows
        // are set.
        adapter.selectTitle(currentTitle);
        adapter.setItems(data.title);
    }

    @Override
    public void onStart() {
        super.onStart();
        host.getSubtitleManager().requestSubtitleForItem(feedItem);
        host.getSubtitleManager().requestSubtitle(feedItem.videoItem.videoId, this::onSubtitlesLoaded);
    }
}
