package collect;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.imagelib.ImageLoader;
import com.rallerel.oversea.lansaza.entity.kandan.UserCollectItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import res.R;

/**
 * The rows of one collect tab: cover, name, what was watched and what is new, a corner badge, and
 * in edit mode a check box per row. A tap selects the row in edit mode and is handed to the item
 * listener; a long press goes to the long-press listener.
 */
public class MeCollectContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** A row tapped or long pressed. */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Nullable
    public final Context context;
    /** The collect tab's type; type 3 rows are offline when their status is 2, the others when mppStatus is not on line. */
    public final int collectType;
    public final List<UserCollectItem> items = new ArrayList<>();
    public boolean editMode;
    @Nullable
    public OnItemClickListener itemClickListener;
    @Nullable
    public OnItemClickListener longClickListener;

    public MeCollectContentAdapter(@Nullable Context context, int collectType) {
        this.context = context;
        this.collectType = collectType;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setItemClickListener(@Nullable OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.longClickListener = listener;
    }

    /** The rows shown from now on (the list itself is kept). */
    public void setList(@Nullable List<UserCollectItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
    }

    /** A copy of the rows; null when there are none. */
    @Nullable
    public List<UserCollectItem> copyList() {
        return items.isEmpty() ? null : new ArrayList<>(items);
    }

    public boolean isListEmpty() {
        return items.isEmpty();
    }

    @Nullable
    public UserCollectItem getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Selects or clears every row; false when there is none. */
    public boolean selectAll(boolean select) {
        if (items.isEmpty()) {
            return false;
        }
        for (UserCollectItem item : items) {
            item.isSelected = select;
        }
        return true;
    }

    public int getSelectedCount() {
        List<UserCollectItem> selected = getSelectedItems();
        return selected == null ? 0 : selected.size();
    }

    /** The selected rows; null when there are no rows at all. */
    @Nullable
    public List<UserCollectItem> getSelectedItems() {
        if (items.isEmpty()) {
            return null;
        }
        List<UserCollectItem> selected = new ArrayList<>();
        for (UserCollectItem item : items) {
            if (item.isSelected) {
                selected.add(item);
            }
        }
        return selected;
    }

    /** Drops the selected rows; true when any went. */
    public boolean removeSelectedItems() {
        int size = items.size();
        for (Iterator<UserCollectItem> it = items.iterator(); it.hasNext(); ) {
            if (it.next().isSelected) {
                it.remove();
            }
        }
        return size != items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_me_collect_content, parent, false);
        return new RecyclerView.ViewHolder(root) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UserCollectItem item = getItem(position);
        if (item == null) {
            return;
        }
        View row = holder.itemView;
        Context rowContext = row.getContext();
        CheckBox select = row.findViewById(R.id.cbSelect);
        select.setVisibility(editMode ? View.VISIBLE : View.GONE);
        select.setChecked(editMode && item.isSelected);

        ImageLoader.loadUrl((ImageView) row.findViewById(R.id.ivImage), item.image, null, null);
        ((TextView) row.findViewById(R.id.tvTitle)).setText(item.name);

        TextView subTitle = row.findViewById(R.id.tvSubTitle);
        boolean watched = !TextUtils.isEmpty(item.watchInfo) || !TextUtils.isEmpty(item.watchVid);
        subTitle.setText(watched ? item.watchInfo : rowContext.getString(R.string.video_no_watch));

        TextView updateTip = row.findViewById(R.id.tvUpdateTip);
        updateTip.setText(item.updateInfo);
        updateTip.setVisibility(TextUtils.isEmpty(item.updateInfo) ? View.GONE : View.VISIBLE);

        TextView corner = row.findViewById(R.id.tvCorner);
        boolean hasCorner = item.corner != null && !TextUtils.isEmpty(item.corner.txt);
        corner.setText(hasCorner ? item.corner.txt : null);
        corner.setVisibility(hasCorner ? View.VISIBLE : View.GONE);

        boolean offline = collectType == 3 ? item.status == 2 : item.mppStatus != UserCollectItem.STATUS_ON_LINE;
        row.findViewById(R.id.coverView).setVisibility(offline ? View.VISIBLE : View.GONE);
        TextView offlineTip = row.findViewById(R.id.tvOfflineTip);
        offlineTip.setText(offline ? rowContext.getString(R.string.me_user_collect_offline) : null);
        offlineTip.setVisibility(offline ? View.VISIBLE : View.GONE);

        row.setOnClickListener(v -> {
            if (editMode) {
                item.isSelected = !item.isSelected;
                notifyDataSetChanged();
            }
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        row.setOnLongClickListener(v -> {
            if (longClickListener != null) {
                longClickListener.onItemClick(v, holder.getAdapterPosition());
            }
            return longClickListener != null;
        });
    }
}
