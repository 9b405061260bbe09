package linkage;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A container directly around a scrolling view inside the vod page's linkage layout
 * ({@code MGLinkageScrollingLayout}): the layout scrolls it as the current scroll child, and a
 * child may take a nested pre-scroll before the layout handles it.
 */
public interface NestedScrollChild {

    /**
     * Offers a nested pre-scroll to this child first.
     *
     * @return true if the child handled the scroll, so the parent takes no part in it
     */
    boolean onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type);
}
