/*
 * Walks a view hierarchy depth-first and calls applyGrayMode on every SkinThemeable view it
 * reaches. For RecyclerView and GridView it also reaches, by reflection on their private recycling
 * fields, the item views held in off-screen caches, which the child walk alone would miss, so
 * those items are already gray when they are reused. The tree walk and the two cache walks call
 * back into each other, so lists nested inside cached items are covered as well.
 */
package com.rallerel.imgo.base;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.nightmode.SkinThemeable;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class GrayModeHelper {

    /**
     * The view itself is handled before its children, so a parent turns gray first; a view that is
     * not a ViewGroup ends the recursion right after this check.
     */
    public static void applyGrayToTree(View view) {
        // 检查当前 View 是否为 SkinThemeable
        if (view instanceof SkinThemeable) {
            ((SkinThemeable) view).applyGrayMode();
        }

        // 遍历子 View
        if (view instanceof ViewGroup) {
            // Cached item views of a RecyclerView or GridView are detached from the view group, so
            // getChildAt below never returns them; they are handled here, before the visible
            // children are walked.
            if(view instanceof RecyclerView) {
                applyGrayToRecycler((RecyclerView) view);
            } else if(view instanceof GridView) {
                applyGrayToGrid((GridView) view);
            }
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = viewGroup.getChildAt(i);
                applyGrayToTree(child);
            }
        }
    }

    /**
     * Reads AbsListView's private recycler object and its scrap-view array, then applies gray mode
     * to every view in every list of that array. A missing field or denied access is printed and
     * leaves the grid's cached views untouched, while the caller still walks the visible children.
     */
    public static void applyGrayToGrid(GridView grid) {
        try {
            //mRecycler 缓存池
            Field mRecyclerField = AbsListView.class.getDeclaredField("mRecycler");
            mRecyclerField.setAccessible(true);
            Object mRecycler = mRecyclerField.get(grid);

            Field mScrapViewsField = mRecycler.getClass().getDeclaredField("mScrapViews");
            mScrapViewsField.setAccessible(true);
            ArrayList<View>[] mScrapViews = (ArrayList<View>[]) mScrapViewsField.get(mRecycler);
            if (mScrapViews != null) {
                for (ArrayList<View> scrap : mScrapViews) {
                    for (View item : scrap) {
                        applyGrayToTree(item);
                    }
                }
            }


        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the item views of three RecyclerView caches in turn: attached scrap, cached views,
     * then the recycled-view pool. All steps share one try block, so if any reflective lookup or
     * cast fails, the exception is printed, the later caches are skipped, and the earlier ones
     * stay gray.
     */
    public static void applyGrayToRecycler(RecyclerView recyclerView) {
        try {
            //mRecycler 缓存池
            Class<?> recyclerViewClass = Class.forName("androidx.recyclerview.widget.RecyclerView");
            Field mRecyclerField = recyclerViewClass.getDeclaredField("mRecycler");
            mRecyclerField.setAccessible(true);
            RecyclerView.Recycler mRecycler = (RecyclerView.Recycler) mRecyclerField.get(recyclerView);

            //mAttachedScrap 缓存
            Field mAttachedScrapField = mRecycler.getClass().getDeclaredField("mAttachedScrap");
            mAttachedScrapField.setAccessible(true);
            ArrayList<RecyclerView.ViewHolder> mAttachedScrap = (ArrayList<RecyclerView.ViewHolder>) mAttachedScrapField.get(mRecycler);
            if (mAttachedScrap != null) {
                for (RecyclerView.ViewHolder holder : mAttachedScrap) {
                    applyGrayToTree(holder.itemView);
                }
            }

            //RecyclerView.Recycler mCachedViews 缓存池
            Field mCachedViewsField = RecyclerView.Recycler.class.getDeclaredField("mCachedViews");
            mCachedViewsField.setAccessible(true);

            ArrayList<RecyclerView.ViewHolder> mCachedViews = (ArrayList<RecyclerView.ViewHolder>) mCachedViewsField.get(mRecycler);
            if (mCachedViews != null) {
                for (RecyclerView.ViewHolder holder : mCachedViews) {
                    applyGrayToTree(holder.itemView);
                }
            }


            // The pool keeps its holders in a SparseArray of ScrapData entries, each with its own
            // mScrapHeap list; the mScrapHeap field is looked up once and reused for every entry.
            RecyclerView.RecycledViewPool pool = recyclerView.getRecycledViewPool();
            Class<?> poolClass = pool.getClass();

            Field mScrapField = poolClass.getDeclaredField("mScrap");
            mScrapField.setAccessible(true);
            SparseArray<?> mScrap = (SparseArray<?>) mScrapField.get(pool);

            //ScrapData
            Class<?> scrapDataClass = Class.forName(poolClass.getName() + "$ScrapData");
            Field mScrapHeapField = scrapDataClass.getDeclaredField("mScrapHeap");
            mScrapHeapField.setAccessible(true);

            for (int i = 0; i < mScrap.size(); i++) {
                ArrayList<RecyclerView.ViewHolder> mScrapHeap = (ArrayList<RecyclerView.ViewHolder>) mScrapHeapField.get(mScrap.valueAt(i));
                for (RecyclerView.ViewHolder holder : mScrapHeap) {
                    applyGrayToTree(holder.itemView);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
