/*
 * List adapter for side-bar entries that keeps one selected row index and styles that row apart
 * from the rest. setCurrentIndex moves the selection and asks for both affected rows to be
 * redrawn. setUI reads selectedIndex while it binds each row's title, cover and marker.
 */
package com.rallerel.oversea.ralnotix.feed.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.ralnotix.feed.entity.CornuSideBarItem;
import com.rallerel.oversea.ralnotix.AppResources;
import com.cyvenor.widget.CommonAdapter;

import java.util.List;

public class SideBarAdapter extends CommonAdapter<CornuSideBarItem> {

    /**
     * Kept from the constructor; setUI passes it to setTextFontSized and reads colors through it.
     */
    public Context context;
    public int selectedIndex = 0;

    public SideBarAdapter(List<CornuSideBarItem> data, Context context) {
        super(data, LayoutInflater.from(context));
        this.context = context;
    }

    /**
     * Only resets the field and notifies no row, so rows already drawn keep their look until they
     * are bound again.
     */
    public void resetIndex() {
        selectedIndex = 0;
    }

    public void setCurrentIndex(int index) {
        // Indices outside 0 to getCount()-1 are ignored. For example, with 8 items and row 2
        // selected, setCurrentIndex(5) notifies rows 2 and 5, while setCurrentIndex(8) changes
        // nothing.
        if (index >= 0 && index < getCount()) {
            int old = selectedIndex;
            selectedIndex = index;
            if (old >= 0) {
                notifyItemChanged(old);
            }
            notifyItemChanged(selectedIndex);
        }
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        return AppResources.LayoutRes2.cor_side_bar_item;
    }

    @Override
    public void setUI(ViewHelper holder, int itemPosition, CornuSideBarItem data, @NonNull List<Object> payLoads) {
        holder.setText(AppResources.IdRes2.tv_title, data.getShowName());
        holder.setTextFontSized(context,AppResources.IdRes2.iv_cover, data.imgurl, AppResources.Drawable2.shape_mini_player_placeholder);

        // Only the row whose position equals selectedIndex takes this branch, passing 0 to
        // iv_select and color_FFFFFF for the title; every other row gets 8 and color_FFFFFF_60.
        if (selectedIndex == itemPosition) {
            holder.setTextColorRes(AppResources.IdRes2.iv_select, 0);
            holder.setImageColor(AppResources.IdRes2.tv_title, context.getResources().getColor(AppResources.ColorRes2.color_FFFFFF));
        } else {
            holder.setTextColorRes(AppResources.IdRes2.iv_select, 8);
            holder.setImageColor(AppResources.IdRes2.tv_title, context.getResources().getColor(AppResources.ColorRes2.color_FFFFFF_60));
        }
    }

    public int getCurrentIndex() {
        return selectedIndex;
    }
}
