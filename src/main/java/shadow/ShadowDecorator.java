/*
 * Wraps an attached view in a RelativeLayout that takes over its slot and measured size. The view
 * is shrunk inside it by the configured weight, and the freed space is filled with edge and corner
 * shadow views. onAttach applies the tint and registers a global layout listener. The next layout
 * pass, or an onShow once the view has a size, runs wrapTarget and then addAllShadows, and a wrap
 * that finds no parent is retried later. onHide and onReset switch shadow alpha and target sizing,
 * and onDismiss puts the view back in its old slot with its old size.
 */
package shadow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import app.style.StateListener;
import app.style.StyleAttrs;

import com.cyvenor.widget.shadow.base.view.CornerShadowView;
import com.cyvenor.widget.shadow.base.view.EdgeShadowView;

public class ShadowDecorator implements StateListener {
    public Context context;
    /**
     * Created by wrapTarget; while it is null, shadow views are not added and onDismiss stops
     * after unregistering the listener.
     */
    public RelativeLayout container;
    public View targetView;
    public StyleAttrs config;
    /**
     * One instance, so onDismiss and the listener itself can remove exactly what onAttach
     * registered.
     */
    public ShadowLayoutListener layoutListener;
    /**
     * Saved only when the tint is non-zero; onReset and onDismiss restore it.
     */
    public Drawable  originalBackground;
    /**
     * True from onAttach until a wrap succeeds. The listener and onShow both clear it before
     * wrapping, so only one of them wraps, and wrapTarget sets it again when it cannot wrap.
     */
    public boolean pendingLayout;
    /**
     * The target's params width and height before wrapping, which may be MATCH_PARENT or
     * WRAP_CONTENT; onDismiss puts them back.
     */
    private int originalWidth;
    private int originalHeight;

    public ShadowDecorator(Context context, StyleAttrs config) {
        this.context = context;
        this.config = config;
        this.layoutListener = new ShadowLayoutListener();
    }

    public class ShadowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            // Clearing first lets a failed wrap show up as wrapTarget setting the flag again,
            // which skips the shadows.
            if (pendingLayout) {
                pendingLayout = false;
                wrapTarget();
                if (!pendingLayout) {
                    addAllShadows();
                }
            }
            // Unregisters once nothing is pending, including when onShow did the wrap; after a
            // failed wrap it stays registered for the next pass.
            if (!pendingLayout && targetView != null) {
                targetView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        }
    }

    /**
     * 添加四个角的阴影
     */
    private void addCornerShadows() {
        if (targetView == null) {
            return;
        }

        CornerShadowView.Builder builder = new CornerShadowView.Builder()
                .setContext(context)
                .setPalette(config.getPalette())
                .setWeight(config.getWeight())
                .setSize(config.getSize());
        // A corner is added only where both neighbouring edges are enabled: groups two and four
        // give top-left, three and four top-right, three and one bottom-right, two and one
        // bottom-left.
        if (config.isGroupTwo() && config.isGroupFour()) {
            addTopLeftCornerShadow(builder);
        }
        if (config.isGroupThree() && config.isGroupFour()) {
            addTopRightCornerShadow(builder);
        }
        if (config.isGroupThree() && config.isGroupOne()) {
            addBottomRightCornerShadow(builder);
        }
        if (config.isGroupTwo() && config.isGroupOne()) {
            addBottomLeftCornerShadow(builder);
        }
    }

    /**
     * 添加四条边的阴影
     */
    private void addEdgeShadows() {
        EdgeShadowView.Builder builder = new EdgeShadowView.Builder()
                .setContext(context)
                .setPalette(config.getPalette())
                .setSize(config.getSize())
                .setWeight(config.getWeight());
        // Group two enables the left edge, four the top, three the right and one the bottom; an
        // edge method can still skip its view when the length left for it is not positive.
        if (config.isGroupTwo()) {
            addLeftEdgeShadow(builder);
        }

        if (config.isGroupFour()) {
            addTopEdgeShadow(builder);
        }

        if (config.isGroupThree()) {
            addRightEdgeShadow(builder);
        }

        if (config.isGroupOne()) {
            addBottomEdgeShadow(builder);
        }
    }

    /**
     * Runs right after wrapTarget in the same pass, before a new layout, so getWidth and getHeight
     * still return the pre-wrap size the container was pinned to, and edge lengths are measured
     * against it.
     */
    private void addAllShadows() {
        addEdgeShadows();
        addCornerShadows();
    }

    @Override
    public void onShow() {
        // Covers a show that arrives once the target has a size but before the layout listener
        // runs; the shared flag keeps the wrap from running twice.
        if (pendingLayout && targetView != null && targetView.getWidth() > 0
                && targetView.getHeight() > 0) {
            pendingLayout = false;
            wrapTarget();
            if (!pendingLayout) {
                addAllShadows();
            }
        }
    }

    @Override
    public void onAttach(View targetView) {
        this.targetView = targetView;
        pendingLayout = true;
        // A tint of 0 means no tint: the background is neither saved nor replaced here, nor
        // restored later.
        if (config.getTint() != 0) {
            originalBackground = this.targetView.getBackground();
            this.targetView.setBackgroundColor(config.getTint());
        }
        // The listener is needed because the wrap uses measured sizes, which are 0 before the
        // first layout.
        this.targetView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onHide() {
        // Needs targetView from onAttach; it shows every shadow child again and recomputes the
        // shrunk target params from the view's current size.
        setShadowAlpha(1);
        targetView.setLayoutParams(createTargetLayoutParams());
        if (config.getTint() != 0 && targetView != null) {
            targetView.setBackgroundColor(config.getTint());
        }
    }

    @Override
    public void onDismiss() {
        // Cancels a pending wrap so neither the listener nor onShow wraps after dismissal.
        pendingLayout = false;
        if (targetView != null) {
            targetView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }
        if (container == null) {
            return;
        }

        // Unwraps in reverse order: target out of the container, container out of its parent, then
        // the target back in at the container's index.
        container.removeView(targetView);
        ViewGroup parent = (ViewGroup) container.getParent();
        int containerIndex = parent.indexOfChild(container);
        parent.removeView(container);
        // These are the params object taken from the target in wrapTarget, so resetting the saved
        // width and height restores the target's original sizing in its parent.
        ViewGroup.LayoutParams containerParams = container.getLayoutParams();
        containerParams.width = originalWidth;
        containerParams.height = originalHeight;
        targetView.setLayoutParams(containerParams);
        parent.addView(targetView, containerIndex);

        // Puts back the background saved in onAttach.
        if (config.getTint() != 0) {
            targetView.setBackgroundDrawable(originalBackground);
        }
    }

    @Override
    public void onReset() {
        // Hides the shadows without removing them, so onHide can show them again.
        setShadowAlpha(0);
        ViewGroup.LayoutParams targetLayoutParams = targetView.getLayoutParams();
        // Stretches the target to the container's fixed pixel size while keeping its
        // RelativeLayout rules; with no container, the current params are set unchanged.
        if (container != null) {
            targetLayoutParams.width = container.getLayoutParams().width;
            targetLayoutParams.height = container.getLayoutParams().height;
        }
        targetView.setLayoutParams(targetLayoutParams);

        if (config.getTint() != 0) {
            targetView.setBackgroundDrawable(originalBackground);
        }
    }

    public final void addBottomEdgeShadow(EdgeShadowView.Builder builder) {
        if (targetView == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        float targetEdgeLength;
        // Flags 8 give a full-width edge. Flags 4096 or 2048 leave a gap of weight plus size at
        // both ends and center the edge: width 300, weight 10, size 6 gives 300 - 32 = 268. Other
        // flags leave one gap, 284 here, with the edge at the left unless flags 128 or 256 align
        // it right.
        if (config.getFlags() == 8) {
            targetEdgeLength = targetView.getWidth();
        } else if (config.getFlags() == 4096 || config.getFlags() == 2048) {
            targetEdgeLength = targetView.getWidth() - (config.getWeight() + config.getSize()) * 2;
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            targetEdgeLength = targetView.getWidth() - config.getWeight() - config.getSize();
            if (config.getFlags() == 128 || config.getFlags() == 256) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
        }

        // A target too small for the gaps gets no edge on this side.
        if (targetEdgeLength <= 0) {
            return;
        }
        EdgeShadowView shadowView = builder.setLength(targetEdgeLength).setDirection(8)
                .build();
        // The view is already built here, so without a container it is dropped.
        if (container == null) {
            return;
        }
        container.addView(shadowView, layoutParams);
    }

    public final void addLeftEdgeShadow(EdgeShadowView.Builder builder) {
        if (targetView == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

        float targetEdgeLength;
        // Full height for flags 1. Both gaps and vertical centering for 4096 or 256 (height 200,
        // weight 10, size 6 gives 168). Otherwise one gap, 184, with the edge at the top unless
        // flags 16 or 512 align it bottom.
        if (config.getFlags() == 1) {
            targetEdgeLength = targetView.getHeight();
        } else if (config.getFlags() == 4096 || config.getFlags() == 256) {
            targetEdgeLength = targetView.getHeight() - 2 * (config.getWeight() + config.getSize());
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            targetEdgeLength = targetView.getHeight() - config.getWeight() - config.getSize();
            if (config.getFlags() == 16 || config.getFlags() == 512) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
        }

        if (targetEdgeLength <= 0) {
            return;
        }
        EdgeShadowView shadowView = builder.setLength(targetEdgeLength).setDirection(1)
                .build();
        if (container == null) {
            return;
        }
        container.addView(shadowView, layoutParams);
    }

    /**
     * Corner views take their own size and are pinned to a container corner; no targetView check
     * is needed since no length is computed.
     */
    public final void addBottomLeftCornerShadow(CornerShadowView.Builder builder) {
        CornerShadowView cornerShadowView = builder.setDirection
                (128).build();

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams
                        .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // Without a container, the built corner view is dropped.
        if (container == null) {
            return;
        }
        container.addView(cornerShadowView, layoutParams);
    }

    public final void addTopLeftCornerShadow(CornerShadowView.Builder builder) {
        CornerShadowView cornerShadowView = builder.setDirection
                (16).build();

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams
                        .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        if (container == null) {
            return;
        }
        container.addView(cornerShadowView, layoutParams);
    }

    public final void addRightEdgeShadow(EdgeShadowView.Builder builder) {
        if (targetView == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        float targetEdgeLength;
        // Full height for flags 4; both gaps and vertical centering for 4096 or 1024; otherwise
        // one gap, at the top unless flags 32 or 512 align it bottom.
        if (config.getFlags() == 4) {
            targetEdgeLength = targetView.getHeight();
        } else if (config.getFlags() == 4096 || config.getFlags() == 1024) {
            targetEdgeLength = targetView.getHeight() - 2 * (config.getWeight() + config.getSize());
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            targetEdgeLength = targetView.getHeight() - config.getWeight() - config.getSize();
            if (config.getFlags() == 32 || config.getFlags() == 512) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
        }

        if (targetEdgeLength <= 0) {
            return;
        }
        EdgeShadowView shadowView = builder.setLength(targetEdgeLength).setDirection(4).build();
        if (container == null) {
            return;
        }
        container.addView(shadowView, layoutParams);
    }

    public final void addBottomRightCornerShadow(CornerShadowView.Builder builder) {
        CornerShadowView cornerShadowView = builder.setDirection
                (64).build();

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams
                        .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        if (container == null) {
            return;
        }
        container.addView(cornerShadowView, layoutParams);
    }

    public final void addTopRightCornerShadow(CornerShadowView.Builder builder) {
        CornerShadowView cornerShadowView = builder.setDirection
                (32).build();

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams
                        .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        if (container == null) {
            return;
        }
        container.addView(cornerShadowView, layoutParams);
    }

    public final void addTopEdgeShadow(EdgeShadowView.Builder builder) {
        if (targetView == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

        float targetEdgeLength;
        // Full width for flags 2; both gaps and horizontal centering for 4096 or 512; otherwise
        // one gap, at the left unless flags 16 or 256 align it right.
        if (config.getFlags() == 2) {
            targetEdgeLength = targetView.getWidth();
        } else if (config.getFlags() == 4096 || config.getFlags() == 512) {
            targetEdgeLength = targetView.getWidth() - (config.getWeight() + config.getSize()) * 2;
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            targetEdgeLength = targetView.getWidth() - config.getWeight() - config.getSize();
            if (config.getFlags() == 16 || config.getFlags() == 256) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
        }

        if (targetEdgeLength <= 0) {
            return;
        }
        EdgeShadowView shadowView = builder.setLength(targetEdgeLength).setDirection(2).build();
        if (container == null) {
            return;
        }
        container.addView(shadowView, layoutParams);
    }

    /**
     * 按阴影方向计算 targetView 在容器中的布局参数
     */
    @NonNull
    public final RelativeLayout.LayoutParams createTargetLayoutParams() {
        // Shrinks the target by weight, not size, on each side that keeps a margin, and aligns it
        // so the margins fall on those sides; the int casts truncate each difference toward zero.
        int flags = config.getFlags();
        RelativeLayout.LayoutParams targetLayoutParams;
        int targetWidth;
        int targetHeight;
        switch (flags) {
            // Only the width shrinks: 1 aligns right so the margin is on the left, and 4 keeps the
            // default left alignment so it is on the right.
            case 1:
            case 4:
                targetWidth = (int) (targetView.getWidth() - config.getWeight());
                targetHeight = targetView.getHeight();
                targetLayoutParams = new RelativeLayout.LayoutParams(targetWidth, targetHeight);
                if (flags == 1) {
                    targetLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                }
                break;

            // Only the height shrinks: 2 aligns bottom leaving the margin on top, and 8 leaves it
            // below.
            case 2:
            case 8:
                targetWidth = targetView.getWidth();
                targetHeight = (int) (targetView.getHeight() - config.getWeight());
                targetLayoutParams = new RelativeLayout.LayoutParams(targetWidth, targetHeight);
                if (flags == 2) {
                    targetLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }
                break;

            // Both dimensions shrink once and the view sits at the bottom, right for 16 and left
            // for 32.
            case 16:
            case 32:
                targetWidth = (int) (targetView.getWidth() - config.getWeight());
                targetHeight = (int) (targetView.getHeight() - config.getWeight());
                targetLayoutParams = new RelativeLayout.LayoutParams(targetWidth, targetHeight);
                if (flags == 16) {
                    targetLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else {
                    targetLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                }
                targetLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;

            // Both dimensions shrink once with the view at the top, right for 128 and left by
            // default for 64.
            case 128:
            case 64:
                targetWidth = (int) (targetView.getWidth() - config.getWeight());
                targetHeight = (int) (targetView.getHeight() - config.getWeight());
                targetLayoutParams = new RelativeLayout.LayoutParams(targetWidth, targetHeight);
                if (flags == 128) {
                    targetLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                }
                break;

            // Height shrinks twice and width once, centered vertically; 256 also aligns right.
            case 256:
            case 1024:
                targetWidth = (int) (targetView.getWidth() - config.getWeight());
                targetHeight = (int) (targetView.getHeight() - config.getWeight() * 2);
                targetLayoutParams = new RelativeLayout.LayoutParams(targetWidth, targetHeight);
                if (flags == 256) {
                    targetLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                }
                targetLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                break;

            // Width shrinks twice and height once, centered horizontally; 512 also aligns bottom.
            case 512:
            case 2048:
                targetWidth = (int) (targetView.getWidth() - config.getWeight() * 2);
                targetHeight = (int) (targetView.getHeight() - config.getWeight());
                targetLayoutParams = new RelativeLayout.LayoutParams(targetWidth, targetHeight);
                if (flags == 512) {
                    targetLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }
                targetLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;

            // Other flags, 4096 among them, shrink both dimensions twice and center: 300 by 200
            // with weight 10 becomes 280 by 180.
            default:
                int tw = (int) (targetView.getWidth() - config.getWeight() * 2);
                int th = (int) (targetView.getHeight() - config.getWeight() * 2);
                targetLayoutParams = new RelativeLayout.LayoutParams(tw, th);
                targetLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                break;
        }

        return targetLayoutParams;
    }

    public final void wrapTarget() {
        // Setting the flag again makes the caller skip the shadows and leaves a later layout pass
        // or onShow to retry.
        if (targetView == null) {
            pendingLayout = true;
            return;
        }
        ViewGroup parent = (ViewGroup) targetView.getParent();

        if (parent == null) {
            pendingLayout = true;
            return;
        }

        // The index lets the container take the target's exact place among its siblings.
        int targetIndex = parent.indexOfChild(targetView);
        parent.removeView(targetView);
        container = new RelativeLayout(context);
        // The target's own params object, pinned to its measured pixel size, goes to the
        // container, so the container replaces the target at the same size; the original width and
        // height are saved first for onDismiss.
        ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
        originalWidth = layoutParams.width;
        originalHeight = layoutParams.height;
        layoutParams.width = targetView.getWidth();
        layoutParams.height = targetView.getHeight();
        container.setLayoutParams(layoutParams);
        parent.addView(container, targetIndex);
        // The target is re-added with params that leave room for the shadows.
        container.addView(targetView, createTargetLayoutParams());
    }

    /**
     * 设置阴影的透明度
     */
    public final void setShadowAlpha(int alpha) {
        // Only shadow children change; callers pass 0 or 1, meaning fully transparent or fully
        // opaque.
        if (container != null) {
            int size = container.getChildCount();
            for (int i = 0; i < size; i++) {
                View view = container.getChildAt(i);
                if ((view instanceof EdgeShadowView) || (view instanceof CornerShadowView)) {
                    view.setAlpha(alpha);
                }
            }
        }
    }
}
