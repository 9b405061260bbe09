/*
 * Supplies pages to a looping banner by repeating the item list many times and mapping each page
 * back to an item index by remainder. Each page view carries two tags: its AdSlotView holder under
 * cb_item_tag, and its adapter position as a string. Most methods find the current page by
 * matching that string against the pager's current item. The PauseCBLoopViewPager given to
 * setViewPager is shared state that destroyItem, isCurrentPlaying, releaseItems and getCurrentItem
 * read without a null check, so it must be set first. pendingItem, shownItem and selectedPosition
 * carry the activated or recorded holder between calls.
 */
package app.banner;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.resource.ResourceIds;
import app.view.AdSlotView;
import app.view.ViewHolderFactory;

import com.renvivel.viewgroup.convenientbanner.view.PauseCBLoopViewPager;
import com.renvivel.viewgroup.dynamicview.ContainerLayout;

import java.util.List;

public class LoopPagerAdapter<T> extends PagerAdapter {

    /**
     * Creates one AdSlotView holder per real item index in obtainView.
     */
    public ViewHolderFactory itemFactory;
    /**
     * While true, getCount multiplies the real count by LOOP_FACTOR, so swiping appears endless.
     */
    public boolean loop = true;
    public List<T> items;

    /**
     * Number of times the list is repeated while looping; for example, 4 items give 1200 pages.
     */
    public static final int LOOP_FACTOR = 300;

    public LoopPagerAdapter(ViewHolderFactory itemFactory, List<T> items) {
        this.itemFactory = itemFactory;
        this.items = items;
    }

    /**
     * Builds or reuses a page view and binds the item at position modulo the item count. With no
     * recycled view, the factory makes a new holder, which is stored under cb_item_tag, and the
     * raw adapter position is stored as the string tag used elsewhere to find the current page. A
     * recycled view must already carry that holder tag.
     */
    public View obtainView(int position, View recycledView, ViewGroup parent) {
        int realPosition = toRealPosition(position);
        View view;
        AdSlotView adSlotView;
        if (recycledView == null) {
            adSlotView = (AdSlotView) itemFactory.createHolder(realPosition);
            view = adSlotView.createView(parent.getContext(), items.get(realPosition));
            if (view == null) {
                // A null view from the holder yields a bare untagged View, so the holder lookups
                // elsewhere get null for this page.
                return new View(parent.getContext());
            }
            view.setTag(ResourceIds.Id.cb_item_tag, adSlotView);
            view.setTag(String.valueOf(position));
        } else {
            view = recycledView;
            adSlotView = (AdSlotView) view.getTag(ResourceIds.Id.cb_item_tag);
        }

        // Binding runs for fresh and recycled views alike.
        if (items != null && !items.isEmpty()) {
            T data = items.get(realPosition);
            adSlotView.bindData(parent.getContext(), realPosition, data);
        }

        // While the pager has no children yet, this first page's holder is kept as pendingItem and
        // given its slot at once; dispatchSelected falls back to pendingItem while the pager is
        // still empty.
        if (viewPager != null && viewPager.getChildCount() == 0) {
            pendingItem = adSlotView;
            pendingItem.setSlot(realPosition);
        }
        return view;
    }

    public void setViewPager(PauseCBLoopViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return loop ? getRealCount() * LOOP_FACTOR : getRealCount();
    }

    public int getRealCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Maps an adapter position to an item index by remainder: with 4 items, position 605 gives 1,
     * and an empty list gives 0.
     */
    public int toRealPosition(int position) {
        int realCount = getRealCount();
        if (realCount == 0)
            return 0;

        int realPosition = position % realCount;
        return realPosition;

    }

    private int middleOffset() {
        if (items != null && !items.isEmpty()) {
            return 150 - 150 % items.size();//获得中间页从第几个开始，自动加载
        }
        return 0;

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Passing null makes obtainView build a fresh view for each instantiated page.
        View view = obtainView(position, null, container);
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Every branch below removes the view. The only extra work is for a ContainerLayout whose
        // parent is an AdSlotView other than the current page's holder; that holder gets setAlpha
        // with the adapter position before removal.
        View view = (View) object;

        int oriPosition = position;
        position = toRealPosition(position);

        // viewPager is read without a null check here, so setViewPager must have been called
        // before pages are destroyed.
        if (oriPosition == viewPager.getCurrentItem()) {
            container.removeView(view);
        } else {
            if (String.valueOf(viewPager.getCurrentItem()).equals(view.getTag())) {
                container.removeView(view);
            } else {
                if (view instanceof ContainerLayout) {
                    ContainerLayout containerLayout = (ContainerLayout) view;
                    Object parentView = containerLayout.getParentViewWrf();
                    AdSlotView curAdSlotView = getCurrentItem();
                    if (parentView instanceof AdSlotView) {
                        if (curAdSlotView == parentView) {
                            container.removeView(view);
                        } else {
                            ((AdSlotView) parentView).setAlpha(oriPosition);
                            container.removeView(view);
                        }
                    } else {
                        container.removeView(view);
                    }
                } else {
                    container.removeView(view);
                }

            }
        }
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * Adapter position last recorded by updatePlayback; -1 means none yet, which makes
     * isCurrentPlaying inspect child 0 instead.
     */
    public int selectedPosition = -1;
    /**
     * Holder of the page built while the pager was still empty; dispatchSelected and activateItem
     * fall back to it.
     */
    public AdSlotView pendingItem;

    /**
     * 更新广告播放
     */
    public void updatePlayback(View view) {
        // Acts only when the pager's current item differs from selectedPosition, so repeated calls
        // for the same page do nothing. The child tagged with the current position has dismiss
        // called and its position recorded. Every other child with a holder gets show.
        if (view instanceof ViewPager) {
            ViewPager viewPager = (ViewPager) view;
            int curViewPagerItem = viewPager.getCurrentItem();
            if (curViewPagerItem != selectedPosition) {
                int childCount = viewPager.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    if (String.valueOf(curViewPagerItem).equals(viewPager.getChildAt(i).getTag())) {
                        AdSlotView adSlotView = (AdSlotView) viewPager.getChildAt(i).getTag(ResourceIds.Id.cb_item_tag);
                        if (adSlotView != null) {
                            selectedPosition = curViewPagerItem;
                            adSlotView.dismiss();
                        }
                    } else {
                        AdSlotView adSlotView = (AdSlotView) viewPager.getChildAt(i).getTag(ResourceIds.Id.cb_item_tag);
                        if (adSlotView != null) {
                            adSlotView.show();
                        }
                    }
                }
            }
        }
    }

    /**
     * Calls onPause on the holder of each attached child; children without a holder tag are
     * skipped.
     */
    public void pauseItems(View view) {
        if (view instanceof ViewPager) {
            ViewPager viewPager = (ViewPager) view;
            int childCount = viewPager.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (viewPager.getChildAt(i) != null) {
                    AdSlotView adSlotView = (AdSlotView) viewPager.getChildAt(i).getTag(ResourceIds.Id.cb_item_tag);
                    if (adSlotView != null) {
                        adSlotView.onPause();
                    }
                }
            }
        }
    }

    /**
     * After onResume on each child holder, dispatchSelected(i) passes the slot on only if that
     * child is the current page.
     */
    public void resumeItems(View view) {
        if (view instanceof ViewPager) {
            ViewPager viewPager = (ViewPager) view;
            int childCount = viewPager.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (viewPager.getChildAt(i) != null) {
                    AdSlotView adSlotView = (AdSlotView) viewPager.getChildAt(i).getTag(ResourceIds.Id.cb_item_tag);
                    if (adSlotView != null) {
                        adSlotView.onResume();
                        dispatchSelected(i);
                    }
                }
            }
        }
    }

    /**
     * Gives the current page's holder its real slot index through setSlot; index must be a valid
     * child index when the pager has children. With no children yet, pendingItem gets the slot
     * instead.
     */
    public void dispatchSelected(int index) {
        if (viewPager == null) {
            return;
        }
        int curViewPagerItem = viewPager.getCurrentItem();
        int realPosition = toRealPosition(curViewPagerItem);
        if (viewPager.getChildCount() == 0) {
            if (pendingItem != null) {
                pendingItem.setSlot(realPosition);
            }
        } else if (String.valueOf(curViewPagerItem).equals(viewPager.getChildAt(index).getTag())) {
            AdSlotView adSlotView = (AdSlotView) viewPager.getChildAt(index).getTag(ResourceIds.Id.cb_item_tag);
            if (adSlotView != null) {
                adSlotView.setSlot(realPosition);
            }
        }
    }

    /**
     * 判断当前viewpager item 位置的item是否在 1，2位置播放，或首页正在播放
     *
     * @return true:正在播放 false：没有播放或有正静默播放
     */
    public boolean isCurrentPlaying() {
        // Once selectedPosition is recorded, the current page is found by its position tag;
        // otherwise child 0 is checked, and an empty pager yields false. The answer is the
        // holder's isShowing, or false when no holder is found.
        AdSlotView adSlotView = null;

        if (selectedPosition != -1) {//说明播放过
            int childCount = viewPager.getChildCount();
            int curViewPagerItem = viewPager.getCurrentItem();
            for (int i = 0; i < childCount; i++) {
                if (String.valueOf(curViewPagerItem).equals(viewPager.getChildAt(i).getTag())) {
                    adSlotView = (AdSlotView) viewPager.getChildAt(i).getTag(ResourceIds.Id.cb_item_tag);
                    break;
                }
            }

        } else {//首页未开播
            if (viewPager.getChildAt(0) == null) {
                return false;
            }
            adSlotView = (AdSlotView) viewPager.getChildAt(0).getTag(ResourceIds.Id.cb_item_tag);
        }

        if (adSlotView != null && adSlotView.isShowing()) {
            return true;
        }
        return false;
    }

    public void releaseItems() {
        // Passes each child's index within the pager, not its adapter position, to setAlpha on
        // every attached holder.
        int childCount = viewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (viewPager.getChildAt(i) != null) {
                AdSlotView adSlotView = (AdSlotView) viewPager.getChildAt(i).getTag(ResourceIds.Id.cb_item_tag);
                if (adSlotView != null) {
                    adSlotView.setAlpha(i);
                }
            }
        }
    }


    /**
     * 激活广告
     */
    public void activateItem(int curViewPagerItem) {
        // Finds the child tagged with the given adapter position. It calls onHide on the
        // previously shown holder, or on pendingItem if none was shown yet. It then gives the
        // found holder its real slot and records it as shownItem.
        if (viewPager == null) {
            return;
        }
        int childCount = viewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (String.valueOf(curViewPagerItem).equals(viewPager.getChildAt(i).getTag())) {
                AdSlotView adSlotView = (AdSlotView) viewPager.getChildAt(i).getTag(ResourceIds.Id.cb_item_tag);
                if (shownItem != null) {
                    shownItem.onHide();
                } else if (pendingItem != null) {
                    pendingItem.onHide();
                }

                if (adSlotView != null) {
                    adSlotView.setSlot(toRealPosition(curViewPagerItem));
                    shownItem = adSlotView;
                    return;
                }
            }
        }
    }

    /**
     * Holder last activated by activateItem; null until then.
     */
    public AdSlotView shownItem;
    public PauseCBLoopViewPager viewPager;

    /**
     * Returns the holder of the child whose position tag matches the current item, or null if none
     * matches or that child has no holder.
     */
    public final AdSlotView getCurrentItem() {
        String curTag = String.valueOf(viewPager.getCurrentItem());
        View view = null;
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            if (curTag.equals(viewPager.getChildAt(i).getTag())) {
                view = viewPager.getChildAt(i);
                break;
            }
        }
        AdSlotView adSlotView = null;
        if (view != null) {
            adSlotView = (AdSlotView) view.getTag(ResourceIds.Id.cb_item_tag);
        }
        return adSlotView;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Delegates to the PagerAdapter default, which reports every page as unchanged, so
        // notifyDataSetChanged does not rebuild existing pages.
        return super.getItemPosition(object);
    }
}
