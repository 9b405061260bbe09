/*
 * Base holder for pager pages; SmartPager calls setVisibleToUser with the page's visibility and
 * whether the settle came from the user.
 */
package com.cyvenor.noah.comp_play_list.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PagerViewHolder extends RecyclerView.ViewHolder {

    public PagerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void setVisibleToUser(boolean isVisibleToUser, boolean userVisible);

}
