/*
 * A draggable panel for choosing how many downloads run at once. onCreate fills the shared choices
 * list with the counts 1 to the allowed maximum and preselects the current download count.
 * onInitializeUI builds the list over that same list, where a tap marks only that row as selected.
 * Continue passes the selected row to the listener. The top space or the drag callback closes the
 * panel instead. If no listener has been set, every click does nothing.
 */
package com.rallerel.oversea.offline.ui.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.offline.R2;

import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.offline.downloader.DownloaderManager;
import com.cyvenor.widget.CommonAdapter;

import model2.PlaybackState;

import java.util.ArrayList;
import java.util.List;

public class DownloadChoiceCacheCountFragment extends RootFragment {

    public static final String TAG = "DownloadChoiceCacheCountFragment";

    public TextView confirmButton;

    public ChoiceListener listener;

    public interface ChoiceListener {

        /**
         * Receives null when no row is selected, for example when the current count is outside the
         * offered range.
         */
        void onChoose(@Nullable PlaybackState playback);

        void onClose();

    }

    /**
     * In each row, position is the number shown, playing marks the selection and fullscreen shows
     * the VIP badge.
     */
    public ArrayList<PlaybackState> choices = new ArrayList<>();

    public CommonAdapter<PlaybackState> adapter;

    public void setListener(ChoiceListener listener) {
        this.listener = listener;
    }

    @Override
    public int obtainLayoutResourceId() {
        return R2.layout.fragment_download_cache_count;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Filled before onInitializeUI wraps the list in the adapter; fillList only appends, so a
        // second call would add duplicate counts.
        fillList(choices);
    }

    @Override
    public void onInitializeUI(View view, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(view, savedInstanceState);
        final View contentView = view.findViewById(R2.id.content_container);
        View topSpace = view.findViewById(R2.id.top_space);
        topSpace.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClose();
            }
        });
        DownloadDraggableView dragView = view.findViewById(R2.id.drag_view);
        dragView.setAnchorView(contentView);
        // Finishing a drag closes the panel the same way a tap on the top space does.
        dragView.setCallback(() -> closeChoice());
        confirmButton = view.findViewById(R2.id.btn_continue);
        confirmButton.setOnClickListener(this::onContinueClicked);
        RecyclerView recyclerView = view.findViewById(R2.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Kept in the field so onItemClick can refresh the whole list after the selection changes.
        recyclerView.setAdapter(adapter = new CommonAdapter<PlaybackState>(choices) {
            private void onItemClick(int index, View v) {
                // Single selection: tapping index 1 of three rows sets playing to false, true,
                // false.
                selectOnly(index);
                DownloadChoiceCacheCountFragment.this.adapter.notifyDataSetChanged();
            }

            private void selectOnly(int index) {
                for (int j = 0; j < choices.size(); j++) {
                    choices.get(j).playing = j == index;
                }
            }

            @Override
            public int obtainLayoutResourceID(int i) {
                return R2.layout.item_download_cache_choice;
            }

            @Override
            public void setUI(ViewHelper helper, int position, PlaybackState item, @NonNull List<Object> param) {
                // Binding needs getResources, so it is skipped while the fragment has no activity.
                if (getActivity() == null) return;
                final TextView itemText = (TextView) helper.findView(R2.id.item);
                final View bg = helper.findView(R2.id.bg);
                View ivVip = helper.findView(R2.id.ivVip);
                ivVip.setVisibility(item.fullscreen ? View.VISIBLE : View.GONE);
                // Shows the count as text, so 2 is shown as "2".
                itemText.setText("" + item.position);
                if (item.playing) {
                    bg.setBackgroundResource(R2.drawable.bg_download_cache_button_selected);
                    itemText.setTextColor(getResources().getColor(R2.color.color_FFFFFF));
                } else {
                    bg.setBackgroundColor(getResources().getColor(R2.color.transparent));
                    itemText.setTextColor(getResources().getColor(R2.color.color_FFFFFF_50));
                }
                helper.getView().setOnClickListener(v -> onItemClick(position, v));
            }
        });
    }

    private void closeChoice() {
        if (listener != null) {
            listener.onClose();
        }
    }

    private void onContinueClicked(View v) {
        if (listener != null) {
            listener.onChoose(getSelectedChoice());
        }
    }

    public void fillList(ArrayList<PlaybackState> list) {
        // The current parallel count; the row with the same number starts selected.
        int downloadCount = DownloaderManager.getInstance().getDownloadCount();
        // 默认可选3个，开关为1时使用配置的数量
        int maxCount = 3;
        // When the switch is 1, the server value replaces the default of 3: 5 gives rows 1 to 5,
        // and 0 or less gives no rows.
        if (DownloaderManager.serverParallelSwitch == 1) {
            maxCount = DownloaderManager.serverMaxTaskNum;
        }
        for (int i = 1; i <= maxCount; i++) {
            // With a download count of 2 and a maximum of 3, row 2 is preselected, and the third
            // argument is true for rows 2 and 3.
            PlaybackState choice = new PlaybackState(i, i == downloadCount, i > 1);
            list.add(choice);
        }
    }

    /**
     * Returns the first selected row. Taps leave at most one row selected.
     */
    public final PlaybackState getSelectedChoice() {
        for (PlaybackState choice : choices) {
            if (choice.playing) {
                return choice;
            }
        }
        return null;
    }
}
