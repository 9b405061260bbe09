/*
 * Lists subtitle tracks as TextViews and tracks one selected track by its language. A click on a
 * row goes through handleItemClick to selectTitle, and the listener hears about it only when the
 * selection really changes. selectTitle finds the old and new rows and notifies both, so
 * onBindViewHolder redraws them: the selected one is marked selected at 16dp, the others
 * unselected at 14dp.
 */
package feed.loop;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevio.caltebex.player.bean.SubtitleRespData;

import caltebex.support.ResourceIds;
import java.util.Objects;

public class SubtitleAdapter extends BaseListAdapter<SubtitleAdapter.SubtitleViewHolder, SubtitleRespData.Title> {

    /**
     * Compared by language, not identity, so another Title with the same language counts as
     * selected; null means none.
     */
    public SubtitleRespData.Title selectedTitle;

    public SubtitleAdapter(Context context) {
        super(context);
    }

    public static class SubtitleViewHolder extends RecyclerView.ViewHolder {
        public SubtitleViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    public SubtitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        SubtitleViewHolder vh = new SubtitleViewHolder(inflater.inflate(ResourceIds.LayoutIds.cncul_item_subtitle_sel, parent, false));
        // Set once per holder; the position is read at click time, so it stays correct after the
        // holder is rebound elsewhere.
        vh.itemView.setOnClickListener(v -> handleItemClick(vh, v));
        return vh;
    }

    public final void handleItemClick(SubtitleViewHolder vh, View view) {
        try {
            // With no listener, clicks do nothing and the selection does not change.
            if (listener == null) return;
            int pos = vh.getLayoutPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            SubtitleRespData.Title title = getItem(pos);
            // The listener is called only when selectTitle reports a change, so tapping the
            // current track is ignored.
            if (selectTitle(title)) {
                listener.onItemClick(this, view, pos, title);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SubtitleViewHolder holder, int position) {
        try {
            SubtitleRespData.Title title = getItem(position);
            if (title == null) return;
            // The row layout's root must be a TextView; any other view throws here, and the catch
            // prints it.
            TextView tv = (TextView) holder.itemView;
            tv.setText(title.name);
            // Objects.equals makes two null languages count as a match.
            if (selectedTitle != null && Objects.equals(selectedTitle.language, title.language)) {
                tv.setSelected(true);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            } else {
                tv.setSelected(false);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public boolean selectTitle(SubtitleRespData.Title title) {
        if (title == null) return false;
        try {
            // Choosing the already selected language returns false without any notify.
            if (selectedTitle != null && Objects.equals(selectedTitle.language, title.language))
                return false;

            SubtitleRespData.Title old = this.selectedTitle;
            // The selection is updated before the scan and stays updated even if false is returned
            // below, e.g. when items is null.
            this.selectedTitle = title;

            if (items != null) {
                int newIndex = -1;
                int oldIndex = -1;
                // If several rows share a language, the last one found is used.
                for (int i = 0; i < items.size(); i++) {
                    SubtitleRespData.Title item = items.get(i);
                    if (old != null && Objects.equals(item.language, old.language)) {
                        oldIndex = i;
                    }
                    if (Objects.equals(item.language, title.language)) {
                        newIndex = i;
                    }
                }
                // Equal indices means neither language is in the list (both -1), so no row is
                // notified.
                if (newIndex == oldIndex) return false;
                // With the old row at 2 and the new at 5, rows 5 and 2 are rebound and swap their
                // selected styles.
                if (newIndex != -1) notifyItemChanged(newIndex);
                if (oldIndex != -1) notifyItemChanged(oldIndex);
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
}
