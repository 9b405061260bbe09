/*
 * Pager adapter over a list of prebuilt pages. instantiateItem adds the page at a position to the
 * container and returns the view itself as its key, which isViewFromObject matches by identity;
 * destroyItem removes the view again. The tab methods look a page up by index and, when it is a
 * BaikeLayout, act on its InnerAdView tab interface. Indexes must be non-negative, since only the
 * upper bound is checked.
 */
package ads.layout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.renvivel.viewgroup.dynamicview.BaikeLayout;
import com.teltenix.model.DisplayParams;
import com.teltenix.model.StarsBean;

import java.util.List;

public class BaikePagerAdapter extends PagerAdapter {

    /**
     * Pages in position order; null is allowed and counts as zero pages.
     */
    public List<View> views;

    public BaikePagerAdapter(List<View> tabLayoutList) {
        views = tabLayoutList;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(views.get(position));
    }

    /**
     * Does not call notifyDataSetChanged itself.
     */
    public void setViews(List<View> views) {
        this.views = views;
    }

    public void selectTab(int index, int offsetY) {
        if (index >= getCount()) {
            return;
        }
        View view = views.get(index);
        if (view instanceof BaikeLayout) {
            ((BaikeLayout) view).getTabInterface();
        }
    }

    public void deactivateTab(int index) {
        // Calls setMuted(false) on the page's InnerAdView when it has one.
        if (views == null || index >= getCount()) {
            return;
        }
        View view = views.get(index);
        if (view instanceof BaikeLayout) {
            InnerAdView layout = ((BaikeLayout) view).getTabInterface();
            if (layout != null) {
                layout.setMuted(false);
            }
        }
    }

    public void prepareTab(int index) {
        if (views == null || index >= getCount()) {
            return;
        }
        View view = views.get(index);
        if (view instanceof BaikeLayout) {
            ((BaikeLayout) view).getTabInterface();
        }
    }

    public void showTab(Context context, int index, boolean muted, StarsBean starsBean, DisplayParams loadParams) {
        // Needs a non-null starsBean; loads the page's InnerAdView with the context, mute flag and
        // display parameters.
        if (starsBean == null || (index >= getCount())) {
            return;
        }
        View view = views.get(index);
        if (view instanceof BaikeLayout) {
            InnerAdView layout = ((BaikeLayout) view).getTabInterface();
            if (layout != null) {
                layout.load(context, muted, starsBean, loadParams);
            }
        }
    }


    public void finishTab(int index) {
        // Calls finish on the page's InnerAdView, if present.
        if (views == null || index >= getCount()) {
            return;
        }
        View view = views.get(index);
        if (view instanceof BaikeLayout) {
            InnerAdView layout = ((BaikeLayout) view).getTabInterface();
            if (layout != null) {
                layout.finish();
            }
        }
    }
}
