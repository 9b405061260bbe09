/*
 * Turns a position into a pixel distance through ViewPagerLayoutManager.getOffsetToPosition and
 * smooth-scrolls the RecyclerView by it along the manager's orientation.
 */
package com.rallerel.imgo.viewpager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PageScrollHelper {

    public static void smoothScrollByOffset(RecyclerView rv, ViewPagerLayoutManager layoutManager,int offset){
        int distance = layoutManager.getOffsetToPosition(offset);
        if (layoutManager.getOrientation() == RecyclerView.VERTICAL) {
            rv.smoothScrollBy(0, distance);
        } else {
            rv.smoothScrollBy(distance, 0);
        }
    }
    //获取当前view的位置并滚动到该视图
    public static void smoothScrollToView(RecyclerView rv, View view){
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        // Does nothing unless the RecyclerView uses a ViewPagerLayoutManager.
        if(!(lm instanceof ViewPagerLayoutManager))return;
        ViewPagerLayoutManager pagerLayoutManager = (ViewPagerLayoutManager)lm;
        smoothScrollByOffset(rv,pagerLayoutManager,pagerLayoutManager.getLayoutPositionOfView(view));
    }
}
