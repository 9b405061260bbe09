/*
 * Sets RecyclerView item offsets so that a linear list gets a fixed gap between items and a
 * separate margin at its two ends. getItemOffsets reads the adapter's item count and the
 * LinearLayoutManager's orientation, then passes the child's adapter position to computeOffsets,
 * which writes all four sides of outRect. Lists with no adapter or another layout manager keep the
 * offsets set by the superclass.
 */
package com.rallerel.oversea.login.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 用于RecyclerView间距的设置 》》》
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration  {
    public int itemSpacing;    //Item间距
    public int edgeSpacing;    //边缘间距
    //Item倍距的格式设置
    public final void computeOffsets(int orientation , Rect outRect,int position,int itemCount){
        float left = 0;
        float top = 0;
        float right = 0;
        float bottom = 0;
        // Gaps go only on the right or bottom side of each item, so each gap between neighbours is
        // counted once. With itemSpacing 8, edgeSpacing 16 and three items: position 0 gets left
        // 16 and right 8, position 1 gets right 8, and position 2 gets right 16.
        if(orientation == LinearLayoutManager.HORIZONTAL){
            if(position == 0){
                //左
                left = edgeSpacing;
                right = itemSpacing;
            }else if(position == itemCount - 1){
                //右
                right = edgeSpacing;
            }else{
                right = itemSpacing;
            }

        }else{
           //垂直
            if(position == 0){
                //上
                top = edgeSpacing;
                bottom = itemSpacing;
            }else if(position == itemCount - 1){
                //下
                bottom = edgeSpacing;
            }else{
                bottom = itemSpacing;
            }
        }
        // All four sides are written, so zeros replace any offsets already in outRect.
        outRect.top = (int) top;
        outRect.left = (int) left;
        outRect.right = (int) right;
        outRect.bottom = (int) bottom;
    }
    public SpacingItemDecoration(int itemSpacing) {
        this(itemSpacing,0);
    }
    public SpacingItemDecoration(int itemSpacing, int edgeSpacing) {
        this.itemSpacing = itemSpacing;
        this.edgeSpacing = edgeSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Without an adapter there is no item count to find the last position, so the method
        // returns early.
        if(parent.getAdapter() == null){
            return;
        }
        int count = parent.getAdapter().getItemCount();
        if(layoutManager==null || !(layoutManager instanceof LinearLayoutManager)){
            return;
        }

        int position = parent.getChildAdapterPosition(view);
        int orientation = ((LinearLayoutManager)layoutManager).getOrientation();
        computeOffsets(orientation,outRect,position,count);
    }
}
