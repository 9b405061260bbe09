/*
 * Stand-in for com.facebook.yoga.android.YogaLayout (Yoga's Android layout; the yoga-layout
 * artifact is not served, while the Yoga engine itself, com.facebook.yoga, is).
 */
package com.facebook.yoga.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.yoga.YogaConstants;
import com.facebook.yoga.YogaMeasureMode;
import com.facebook.yoga.YogaMeasureOutput;
import com.facebook.yoga.YogaNode;
import com.facebook.yoga.YogaNodeFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * A ViewGroup laid out by the Yoga flexbox engine. It has a Yoga node, and each child gets one
 * too: a nested YogaLayout brings its own node, any other view gets a leaf node that measures the
 * view. The outermost YogaLayout computes the layout of the whole tree; every YogaLayout then
 * places its children where their nodes say.
 */
public class YogaLayout extends ViewGroup {

    private final YogaNode yogaNode;
    private final Map<View, YogaNode> yogaNodes = new HashMap<>();

    public YogaLayout(Context context) {
        this(context, null, 0);
    }

    public YogaLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YogaLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        yogaNode = YogaNodeFactory.create();
        yogaNode.setData(this);
        yogaNodes.put(this, yogaNode);
    }

    /** This layout's own node. */
    public YogaNode getYogaNode() {
        return yogaNode;
    }

    /** The node of a child view (or of this layout), or null for a view that is not a child. */
    public YogaNode getYogaNodeForView(View view) {
        return yogaNodes.get(view);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        YogaNode childNode;
        if (child instanceof YogaLayout) {
            childNode = ((YogaLayout) child).getYogaNode();
        } else {
            childNode = YogaNodeFactory.create();
            childNode.setData(child);
            childNode.setMeasureFunction(new ViewMeasureFunction());
        }
        YogaNode owner = childNode.getOwner();
        if (owner != null) {
            owner.removeChildAt(owner.indexOf(childNode));
        }
        int at = index < 0 || index > yogaNode.getChildCount() ? yogaNode.getChildCount() : index;
        yogaNode.addChildAt(childNode, at);
        yogaNodes.put(child, childNode);
    }

    @Override
    public void removeView(View view) {
        removeNodeFor(view);
        super.removeView(view);
    }

    @Override
    public void removeViewAt(int index) {
        removeNodeFor(getChildAt(index));
        super.removeViewAt(index);
    }

    @Override
    public void removeAllViews() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            removeNodeFor(getChildAt(i));
        }
        super.removeAllViews();
    }

    private void removeNodeFor(View view) {
        YogaNode childNode = yogaNodes.remove(view);
        if (childNode != null && childNode.getOwner() == yogaNode) {
            yogaNode.removeChildAt(yogaNode.indexOf(childNode));
        }
    }

    private boolean isRoot() {
        return !(getParent() instanceof YogaLayout);
    }

    /**
     * The outermost layout computes the tree: an exact size is the root's size, an at-most size
     * its largest size, and with neither the root takes its content's size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isRoot()) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            yogaNode.setWidth(widthMode == MeasureSpec.EXACTLY ? width : YogaConstants.UNDEFINED);
            yogaNode.setMaxWidth(widthMode == MeasureSpec.AT_MOST ? width : YogaConstants.UNDEFINED);
            yogaNode.setHeight(heightMode == MeasureSpec.EXACTLY ? height : YogaConstants.UNDEFINED);
            yogaNode.setMaxHeight(heightMode == MeasureSpec.AT_MOST ? height : YogaConstants.UNDEFINED);
            yogaNode.calculateLayout(YogaConstants.UNDEFINED, YogaConstants.UNDEFINED);
        }
        setMeasuredDimension(Math.round(yogaNode.getLayoutWidth()), Math.round(yogaNode.getLayoutHeight()));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            YogaNode childNode = yogaNodes.get(child);
            if (childNode == null || child.getVisibility() == GONE) {
                continue;
            }
            int left = Math.round(childNode.getLayoutX());
            int top = Math.round(childNode.getLayoutY());
            int width = Math.round(childNode.getLayoutWidth());
            int height = Math.round(childNode.getLayoutHeight());
            // A nested layout is measured too: it takes its node's size, and lays out its own
            // children again when they changed.
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            child.layout(left, top, left + width, top + height);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    /** The layout params of a YogaLayout's children; where they go is up to their nodes. */
    public static class LayoutParams extends ViewGroup.LayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /** Measures a leaf node by measuring its view under the given constraints. */
    private static class ViewMeasureFunction implements com.facebook.yoga.YogaMeasureFunction {

        @Override
        public long measure(YogaNode node, float width, YogaMeasureMode widthMode, float height,
                            YogaMeasureMode heightMode) {
            View view = (View) node.getData();
            if (view == null || view.getVisibility() == GONE) {
                return YogaMeasureOutput.make(0, 0);
            }
            view.measure(spec(width, widthMode), spec(height, heightMode));
            return YogaMeasureOutput.make(view.getMeasuredWidth(), view.getMeasuredHeight());
        }

        private static int spec(float size, YogaMeasureMode mode) {
            if (mode == YogaMeasureMode.EXACTLY) {
                return MeasureSpec.makeMeasureSpec(Math.round(size), MeasureSpec.EXACTLY);
            }
            if (mode == YogaMeasureMode.AT_MOST) {
                return MeasureSpec.makeMeasureSpec(Math.round(size), MeasureSpec.AT_MOST);
            }
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
    }
}
