/*
 * Chooses and drives RecyclerView layout managers for feed lists. createLayoutManager picks a
 * vertical linear wrapper or a grid wrapper from the first feed item's show type, and sizes the
 * grid columns from the screen width. The find and scroll helpers dispatch on the two wrapper
 * classes only. For null or any other manager class, the find methods return 0 and scrolling does
 * nothing.
 */
package com.rallerel.oversea.ralnotix.utils;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.recyclerview.GridLayoutManagerWrapper;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import java.util.List;

import app.util7.ScreenUtil;
import display.PixelUtils;

public class LayoutManagerUtils {
    public static final int SHOW_TYPE_LIST = 1;
    public static final int SHOW_TYPE_GRID = 2;

    public static int findFirstVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager == null) {
            return 0;
        }
        // 0 is returned for null or unrecognised managers, and a caller cannot tell that apart
        // from a real first position of 0.
        int firstPosition = 0;
        if (layoutManager instanceof LinearLayoutManagerWrapper) {
            LinearLayoutManagerWrapper linearLayoutManager =
                    (LinearLayoutManagerWrapper) layoutManager;
            firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManagerWrapper) {
            GridLayoutManagerWrapper gridLayoutManager =
                    (GridLayoutManagerWrapper) layoutManager;
            firstPosition = gridLayoutManager.findFirstVisibleItemPosition();
        }
        return firstPosition;
    }

    public static int findLastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager == null) {
            return 0;
        }
        // Same fallback as the first-position lookup: 0 for null or other manager classes.
        int lastPosition = 0;
        if (layoutManager instanceof LinearLayoutManagerWrapper) {
            LinearLayoutManagerWrapper linearLayoutManager =
                    (LinearLayoutManagerWrapper) layoutManager;
            lastPosition = linearLayoutManager.findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManagerWrapper) {
            GridLayoutManagerWrapper gridLayoutManager =
                    (GridLayoutManagerWrapper) layoutManager;
            lastPosition = gridLayoutManager.findLastVisibleItemPosition();
        }
        return lastPosition;
    }

    public static RecyclerView.LayoutManager createLayoutManager(Context context, List<RalnotixFeedItem.FeedItem> list) {
        // A null or empty list falls back to a vertical, non-reversed list.
        if (list == null || list.isEmpty()) {
            return new LinearLayoutManagerWrapper(context, LinearLayoutManagerWrapper.VERTICAL, false);
        }

        // Only the first item decides the layout for the whole list; later items' show types are
        // not read.
        RalnotixFeedItem.FeedItem data = list.get(0);
        if (data.getShowType() == SHOW_TYPE_LIST) {
            return new LinearLayoutManagerWrapper(context, LinearLayoutManagerWrapper.VERTICAL, false);
        } else if (data.getShowType() == SHOW_TYPE_GRID) {
            // 列数 = (屏幕宽度 - 21dp) / 59dp，加 0.5 后取整
            float columnCount = (float) (ScreenUtil.getScreenWidth(context) - PixelUtils.dpToPx(21.0F)) / (float)PixelUtils.dpToPx(59.0F) + 0.5f;
            // For example, a 1080 px wide screen where dpToPx multiplies by density 3 gives (1080
            // - 63) / 177 ≈ 5.75, plus 0.5 is 6.25, and the cast truncates that to 6 columns, so
            // adding 0.5 makes the cast round to nearest.
            return new GridLayoutManagerWrapper(context, (int)columnCount);
        }
        // Any show type other than 1 or 2 also gets the vertical list.
        return new LinearLayoutManagerWrapper(context, LinearLayoutManagerWrapper.VERTICAL, false);
    }

    public static void scrollToPositionWithOffset(RecyclerView.LayoutManager layoutManager, int position, int offset) {
        if (layoutManager == null) {
            return;
        }
        // Other manager classes match neither branch, so the request is ignored for them.
        if (layoutManager instanceof LinearLayoutManagerWrapper) {
            LinearLayoutManagerWrapper linearLayoutManager =
                    (LinearLayoutManagerWrapper) layoutManager;
            linearLayoutManager.scrollToPositionWithOffset(position, offset);
        } else if (layoutManager instanceof GridLayoutManagerWrapper) {
            GridLayoutManagerWrapper gridLayoutManager =
                    (GridLayoutManagerWrapper) layoutManager;
            gridLayoutManager.scrollToPositionWithOffset(position, offset);
        }
    }
}
