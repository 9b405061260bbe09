/*
 * Finds or creates a full-size transparent FrameLayout that sits on top of an activity's content
 * as a layer for ad creative covers. The root it is added to is either set through setContainerId
 * or setRootLayout, or else is the window's decor view. getCoverContainer adds the layer to that
 * root once and finds it again by id on later calls. CoverScrollListener moves such a layer
 * vertically so it follows a RecyclerView's scroll.
 */
package dynamic.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.config2.DexUtil;

/**广告创意覆盖层容器的辅助对象 */
public class AdCoverHelper {

    /**
     * When null, getCoverContainer returns null and setContainerId does nothing.
     */
    final public @Nullable Activity activity;
    public FrameLayout rootLayout;
    /**
     * Holds the decor view once it has been used, so getCoverContainer can tell the decor root
     * apart from a custom container.
     */
    private FrameLayout defaultRootLayout;

    public AdCoverHelper(@Nullable Activity activity) {
        this.activity = activity;
    }

    public static AdCoverHelper with(Activity activity) {
        return new AdCoverHelper(activity);
    }

    @Nullable
    public ViewGroup getCoverContainer() {
        if (activity == null) {
            return null;
        }
        int coverViewId = DexUtil.id.ad_creative_cover_view;
        if (rootLayout == null) {
            // 定位到activity 最外层 container
            View windowContainer = activity.getWindow().getDecorView();
            if (!(windowContainer instanceof FrameLayout)) {
                return null;
            }
            // 使用最顶层的 container 进行覆盖
            rootLayout = (FrameLayout) windowContainer;
            defaultRootLayout = rootLayout;
        }
        // With no container set, the decor view gets ad_creative_cover_full_view; after
        // setContainerId finds a FrameLayout, the cover gets ad_creative_cover_view.
        if (rootLayout == defaultRootLayout) {
            coverViewId = DexUtil.id.ad_creative_cover_full_view;
        }

        // Looking the layer up by id makes repeated calls reuse one layer instead of stacking new
        // ones.
        FrameLayout adCoverView = rootLayout.findViewById(coverViewId);
        if (adCoverView == null) {
            adCoverView = new FrameLayout(activity);
            adCoverView.setId(coverViewId);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            adCoverView.setBackgroundResource(DexUtil.color.transparent);
            rootLayout.addView(adCoverView, layoutParams);
            // Raises the layer above siblings added earlier so it draws over them.
            adCoverView.bringToFront();
        }
        return adCoverView;
    }

    /**不设置的话，使用 activity 的 decor view */
    public AdCoverHelper setContainerId(@IdRes int containerID) {
        if (this.activity != null) {
            // A missing view, or one that is not a FrameLayout, leaves rootLayout unchanged.
            final View containerView = this.activity.findViewById(containerID);
            if (containerView instanceof FrameLayout) {
                this.rootLayout = (FrameLayout) containerView;
            }
        }
        return this;
    }

    public AdCoverHelper setRootLayout(FrameLayout rootLayout) {
        this.rootLayout = rootLayout;
        return this;
    }

    public static class CoverScrollListener extends RecyclerView.OnScrollListener {
        public ViewGroup container;
        public @IdRes int coverViewId;

        public CoverScrollListener(ViewGroup containerView) {
            this(containerView, DexUtil.id.ad_creative_cover_view);
        }

        public CoverScrollListener(ViewGroup containerView, int coverViewId) {
            this.container = containerView;
            this.coverViewId = coverViewId;
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // The offset comes from the total scroll, not from dy, so no drift builds up; 300 px
            // scrolled puts the layer at y = -300.
            int verticalScrollOffset = recyclerView.computeVerticalScrollOffset();

            View coverView = container.findViewById(coverViewId);
            if (coverView != null) {
                coverView.setY(-verticalScrollOffset);
            }
        }
    }
}
