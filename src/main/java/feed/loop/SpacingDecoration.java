/*
 * Gives each item half the spacing on both sides and the full spacing below, with no top offset;
 * integer division drops odd pixels, so 5 gives 2 per side.
 */
package feed.loop;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 左右各半、底部整份的列表间距
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpacingDecoration(int spacing) {
        this.spacing = spacing; // 设置间隔
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing / 2;
        outRect.right = spacing / 2;
        outRect.bottom = spacing;  // 底部间隔
    }
}
