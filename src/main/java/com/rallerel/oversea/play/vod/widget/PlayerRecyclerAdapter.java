/*
 * Base adapter that lays out adapter positions as a block of headers, then the data items, then
 * footers, and routes view types and binding to the matching hooks. Subclasses supply the layout
 * for each view type and bind items through setUI. View type -1 inflates a fixed error template
 * and skips binding entirely. Click and long-click listeners, when set, are attached during
 * binding and report the item's index within the data list rather than its adapter position.
 */
package com.rallerel.oversea.play.vod.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppContext;
import app.res.ResourceIds;

import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.ArrayList;
import java.util.List;

public abstract class PlayerRecyclerAdapter<T> extends RecyclerView.Adapter<PlayerRecyclerViewHolder> {
    public List<T> items;
    public LayoutInflater layoutInflater;
    public OnItemClickListener onItemClickListener;

    public OnItemLongClickListener onItemLongClickListener;

    public PlayerRecyclerAdapter(List<T> data) {
        this.items = data;
        layoutInflater = LayoutInflater.from(AppContext.getContext());
    }

    public PlayerRecyclerAdapter(List<T> data, LayoutInflater layoutInflater) {
        this.items = data;
        this.layoutInflater = layoutInflater;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    /**
     * A null list counts as empty.
     */
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Header and footer counts are zero here; subclasses that override them also supply the
     * matching view types and bind hooks.
     */
    public int getHeaderCount() {
        return 0;
    }

    public int getFooterCount() {
        return 0;
    }

    public int getHeaderViewType(int position) {
        return 0;
    }

    public int getFooterViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return getCount() + getHeaderCount() + getFooterCount();
    }

    /**
     * Example: 1 header, 5 items and 1 footer: position 0 is the header, positions 1 to 5 map to
     * items 0 to 4, and position 6 is footer 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return getHeaderViewType(position);
        } else if (position < getHeaderCount() + getCount()) {
            return getType(position - getHeaderCount());
        } else {
            return getFooterViewType(position - getHeaderCount() - getCount());
        }
    }


    public int getType(int position) {
        List<T> items = getItems();
        // Out-of-range positions and items of other types fall through to type 0.
        if (items != null && items.size() > position) {
            T t = items.get(position);
            if (t instanceof PlayerVideoSubBean) {
                //侧边广告条目使用 -1 类型
                PlayerVideoSubBean bean = (PlayerVideoSubBean) t;
                if (bean.isSidelightsAd) {
                    return -1;
                } else {
                    return 0;
                }
            }
        }
        return 0;
    }

    @WithTryCatchRuntime
    @Override
    public PlayerRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int resourceID;
        // Type -1 never reaches obtainLayoutResourceID.
        if (viewType == -1) {
            //可视模板错误
            resourceID = ResourceIds.LayoutIds.item_template_err;
        } else {
            resourceID = obtainLayoutResourceID(viewType);
        }
        View view = layoutInflater.inflate(resourceID, parent, false);
        return new PlayerRecyclerViewHolder(view);
    }

    public void onBindHeader(PlayerRecyclerViewHolder holder, int position, @NonNull List<Object> payloads) {
    }

    public void onFirstBind() {

    }

    public void onLastBind() {

    }


    @LayoutRes
    public abstract int obtainLayoutResourceID(int viewType);


    public void onBindFooter(PlayerRecyclerViewHolder holder, int position,
                             @NonNull List<Object> payloads) {
    }

    public abstract void setUI(PlayerRecyclerViewHolder holder, int position, T data, @NonNull List<Object> payloads);

    @Override
    public void onBindViewHolder(PlayerRecyclerViewHolder holder, int position) {
        // An empty payload list marks a full bind, so the first and last bind hooks can still
        // fire.
        onBindViewHolder(holder, position, new ArrayList<Object>());
    }


    @Override
    public void onBindViewHolder(PlayerRecyclerViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Type -1 rows keep the error template unbound.
        if (getItemViewType(position) == -1) {
            //不可视模板错误
            return;
        }
        if (position < getHeaderCount()) {
            onBindHeader(holder, position, payloads);
        } else if (position < getHeaderCount() + getCount()) {
            int itemPosition = position - getHeaderCount();
            T data = items.get(itemPosition);
            setUI(holder, itemPosition, data, payloads);
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time and shifted by the header count, so
                        // it stays correct after rows move without a rebind.
                        onItemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition() - getHeaderCount());
                    }
                });
            }
            if (onItemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        onItemLongClickListener.onItemLongClick(holder.itemView, holder.getAdapterPosition() - getHeaderCount());
                        // Returning true consumes the long press, so no click follows it.
                        return true;
                    }
                });
            }
        } else {
            onBindFooter(holder, position - getHeaderCount() - getCount(), payloads);
        }
        // Partial updates with payloads do not fire these hooks; when there is a single row, both
        // hooks run.
        if (position == 0 && payloads.isEmpty()) {
            onFirstBind();
        }
        if (position == getItemCount() - 1 && payloads.isEmpty()) {
            onLastBind();
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever rows shift.
        return position;
    }

    public void setItems(List<T> items) {
        this.items = items;
        // Every row is rebound after the list is replaced.
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public interface OnItemClickListener {
        void onItemClick(View convertView, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View convertView, int position);
    }
}
