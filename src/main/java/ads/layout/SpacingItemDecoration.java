/*
 * Adds vertical spacing around list items: the first item gets it only below, the last only above,
 * and the rest on both sides.
 */
package ads.layout;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //第一项
        if (parent.getChildPosition(view) == 0) {
            outRect.top = 0;
            outRect.bottom = spacing;
        } else
            if (parent.getChildPosition(view) == state.getItemCount() - 1) {
                outRect.top = spacing;
                outRect.bottom = 0;
            } else {
                //中间项
                outRect.bottom = outRect.top = spacing;
            }
    }
}
