/*
 * Inflates a tip layout and places it inside a FrameLayout parent beside a highlighted rectangle.
 * createView inflates without attaching and runs onViewCreated. It then computes margins from the
 * gravity field and the highlight's rectangle, lets onMarginsComputed adjust them, and adds them
 * to the view's existing margins. highLight must be set before createView runs, because
 * computeMargins reads its rectangle.
 */
package app.guide;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

import com.rallerel.imgo.guide.model.HighLight;

public class HighLightTip {

    @LayoutRes
    public int layoutRes;
    /**
     * Side of the highlight where the tip goes, one of Gravity LEFT, TOP, RIGHT or BOTTOM; any
     * other value leaves every margin and the gravity at 0.
     */
    public int gravity;
    public int offset;

    public HighLight highLight;

    public HighLightTip(@LayoutRes int layoutRes, int gravity) {
        this.layoutRes = layoutRes;
        this.gravity = gravity;
    }

    public HighLightTip(@LayoutRes int layoutRes, int direction, int offset) {
        this.layoutRes = layoutRes;
        this.gravity = direction;
        this.offset = offset;
    }

    public void onViewCreated(View lightTipView) {

    }

    /**
     * The hook receives the same MarginInfo that is applied afterwards, so a subclass can change
     * the placement here.
     */
    public void onMarginsComputed(MarginInfo marginInfo, ViewGroup parent, View lightTipView) {

    }

    public final View createView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        onViewCreated(view);

        // The cast needs a FrameLayout parent, since inflating against the parent gives the view
        // that parent's layout params type.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        MarginInfo marginInfo = computeMargins(gravity, parent, view);
        onMarginsComputed(marginInfo, parent, view);
        lp.gravity = marginInfo.gravity;
        // Computed margins are added to the margins from the layout XML rather than replacing
        // them.
        lp.leftMargin += marginInfo.leftMargin;
        lp.topMargin += marginInfo.topMargin;
        lp.rightMargin += marginInfo.rightMargin;
        lp.bottomMargin += marginInfo.bottomMargin;
        view.setLayoutParams(lp);
        return view;
    }

    // Places the tip on the given side of the highlighted area, shifted by offset.
    public final MarginInfo computeMargins(int direction, ViewGroup parent, View lightTipView) {
        MarginInfo marginInfo = new MarginInfo();
        RectF rectF = highLight.getRectF(parent);
        switch (direction) {
            // The tip is anchored to the parent's right edge. Example: a width of 1000, a
            // rect.left of 600 and an offset of 20 give a right margin of 420.
            case Gravity.LEFT:
                marginInfo.gravity = Gravity.RIGHT;
                marginInfo.rightMargin = (int) (parent.getWidth() - rectF.left + offset);
                marginInfo.topMargin = (int) rectF.top;
                break;
            case Gravity.TOP:
                marginInfo.gravity = Gravity.BOTTOM;
                marginInfo.bottomMargin = (int) (parent.getHeight() - rectF.top + offset);
                marginInfo.leftMargin = (int) rectF.left;
                break;
            // RIGHT and BOTTOM keep gravity 0, FrameLayout's default top-left placement, so the
            // margin is measured from the rectangle's right or bottom edge.
            case Gravity.RIGHT:
                marginInfo.leftMargin = (int) (rectF.right + offset);
                marginInfo.topMargin = (int) rectF.top;
                break;
            case Gravity.BOTTOM:
                marginInfo.topMargin = (int) (rectF.bottom + offset);
                marginInfo.leftMargin = (int) rectF.left;
                break;
        }

        return marginInfo;
    }

    /**
     * Placement produced by computeMargins; fields a branch doesn't set stay 0.
     */
    public static class MarginInfo {
        public int leftMargin;
        public int topMargin;
        public int rightMargin;
        public int bottomMargin;
        public int gravity;

        @Override
        public String toString() {
            return "MarginInfo{" +
                    "leftMargin=" + leftMargin +
                    ", topMargin=" + topMargin +
                    ", rightMargin=" + rightMargin +
                    ", bottomMargin=" + bottomMargin +
                    ", gravity=" + gravity +
                    '}';
        }
    }
}
