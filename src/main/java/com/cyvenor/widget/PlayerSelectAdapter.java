/*
 * RecyclerView adapter that inflates PlayerItemViewHolder rows for a list of PlayerVideoBean items
 * and marks the row whose position equals selectedPosition as selected. Each holder is created
 * with the adapter itself as its SelectListener, so row clicks pass through onItemSelected to the
 * listener given in setSelectListener. setSelectedPosition and setItems only store their values;
 * rows change on their next bind.
 */
package com.cyvenor.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.player.R;
import com.rallerel.player.bean.PlayerVideoBean;

import java.util.List;

public class PlayerSelectAdapter extends RecyclerView.Adapter implements HorizonSelectView.SelectListener{
    private Context context;
    private List<PlayerVideoBean> items;
    private HorizonSelectView.SelectListener selectListener;
    /**
     * -1 means no row is selected; bindItem never treats a negative value as a match.
     */
    private int selectedPosition = -1;
    private boolean hasTrailer = true;

    public PlayerSelectAdapter(Context context, List<PlayerVideoBean> items,boolean hasTrailer) {
        this.context = context;
        this.items = items;
        this.hasTrailer = hasTrailer;
    }

    public PlayerItemViewHolder createItemHolder(ViewGroup parent, int viewType){
        // Inflated against the parent for its layout params but not attached to it, as
        // RecyclerView attaches rows itself.
        View childView = LayoutInflater.from(context).inflate(R.layout.item_player_fullscreen_selection_view, parent, false);
        PlayerItemViewHolder childViewHolder = new PlayerItemViewHolder(childView);
        childViewHolder.setSelectListener(this);
        return childViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PlayerItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public void bindItem(final PlayerItemViewHolder holder, int position) {
        // Skips binding when there is no holder or no list, or when the position lies past the end
        // of the list.
        if (holder == null || items == null || position >= items.size()) {
            return;
        }
        boolean selected = selectedPosition >= 0 && selectedPosition == position;
        holder.bind(items.get(position), position,selected);

    }

    @Override
    public int getItemCount() {
        if(items == null){
            return 0;
        }
        // When hasTrailer is set and the last item has type 8, that item is left out of the count,
        // so it is never bound. Example: 6 items ending in a type-8 item give a count of 5; with
        // hasTrailer false the count stays 6.
        if(hasTrailer){
            if(items.size()>0){
                PlayerVideoBean  videoBean =  items.get(items.size()-1);
                if(videoBean != null && videoBean.type == 8 ){
                    return  items.size() - 1;
                }
            }
        }
        return items.size();


    }


    @Override
    public void onItemSelected(PlayerItemViewHolder holder, PlayerVideoBean item, int position) {
        // Relays a row click to the external listener; nothing happens if none has been set.
        if (selectListener != null) {
            selectListener.onItemSelected(holder, item, position);
        }
    }

    public void setSelectListener(HorizonSelectView.SelectListener listener) {
        selectListener = listener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }



    public List<PlayerVideoBean> getItems() {
        return items;
    }

    public void setItems(List<PlayerVideoBean> items) {
        this.items = items;
    }
}
