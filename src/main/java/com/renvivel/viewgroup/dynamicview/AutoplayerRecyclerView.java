/*
 * Plays a scripted conversation one bubble at a time. setAd loads an entry list and left and right
 * option lists from the ad, and makes the entries the active list. Each run of scrollTask calls
 * scrollNext, which appends activeList[index] to the adapter and smooth-scrolls to it. When
 * onLastItemBound is relayed in, it positions that item and either schedules the next run after
 * SCROLL_DELAY_MS or stops and moves baseIndex past the items used. Option clicks switch the
 * active list and post the task from index 0.
 */
package com.renvivel.viewgroup.dynamicview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.rallerel.imgo.nightmode.view.SkinnableRecyclerView;
import com.teltenix.model.VASTFloatAd;

import java.lang.ref.WeakReference;
import java.util.List;

import ads.layout.AdCreativeBuilder;

public class AutoplayerRecyclerView extends SkinnableRecyclerView implements ChatBubbleAdapter.OnBubbleActionListener, CornerSchemeView {

    /**
     * Index into activeList of the next entry to show; baseIndex + index is its adapter position.
     */
    public int index = 0;
    public boolean scrolling;
    public ScrollRunnable scrollTask;
    public MgmiLinearLayoutManager layoutManager;
    public ChatBubbleAdapter adapter;
    public boolean adSet;
    public static final int SCROLL_DELAY_MS = 1500;
    public List<AdCreativeBuilder> entryList;
    public List<AdCreativeBuilder> optionList;
    public List<AdCreativeBuilder> floatOptionList;
    public List<AdCreativeBuilder> activeList;
    /**
     * Adapter position at which the current activeList's bubbles begin, so later lists are placed
     * after earlier ones.
     */
    public int baseIndex = 0;

    public AutoplayerRecyclerView(Context context) {
        super(context);
        initView(context);
    }

    public AutoplayerRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AutoplayerRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public static ChatBubbleAdapter getAdapter(AutoplayerRecyclerView view) {
        return view.adapter;
    }

    public final void initView(Context context) {
        try {
            layoutManager = new MgmiLinearLayoutManager(context);
            setLayoutManager(layoutManager);
            adapter = new ChatBubbleAdapter(context);
            setAdapter(adapter);
            DefaultItemAnimator animator = new DefaultItemAnimator();
            // Each new bubble animates in over 800 ms.
            animator.setAddDuration(800);
            setItemAnimator(animator);
            // A single task instance is reused, so removeCallbacks(scrollTask) cancels any pending
            // post or delayed post.
            scrollTask = new ScrollRunnable(this);
            scrolling = false;
        } catch (Exception e) {
        }
    }

    public void setOnAutoplayerAdaperClick(ChatBubbleAdapter.OnBubbleActionListener listener) {
        adapter.setListener(listener);
    }
    /**
     * Needs entryList, so setAd must have loaded an ad first. For an entry position, a type 3
     * entry is true; otherwise the result is false when both option lists exist, and true only for
     * the last entry when either is missing. Past the entries, only entryList.size() +
     * activeList.size() - 1 is true. For example, 4 entries and 2 active option items make
     * position 5 true.
     */
    public boolean isAdPosition(int position){
        int count = entryList.size();
        if(position < count && position >= 0) {
            AdCreativeBuilder lastEntry = entryList.get(position);
            int type = lastEntry.getTypeCode();
            if(type == 3) {
                return true;
            }else if(optionList != null && floatOptionList != null){
                return false;
            }else if(position == count-1) {
                return true;
            }
        }else{
            if(activeList != null && activeList.size() > 0){
                int activeCount = activeList.size() + count;
                if(position == activeCount - 1) {
                    return true;
                }
            }
        }
        return false;
    }
    @Override
    public void stopScroll(){
        super.stopScroll();
        scrolling = false;
        // Clears the flag and drops queued runs of the task, so the chain cannot resume until the
        // task is posted again.
        removeCallbacks(scrollTask);
    }

    @Override
    public void restartScroll(){
        // Stopping first means at most one run of the task stays queued after the restart.
        if(scrolling) {
            stopScroll();
        }
        post(scrollTask);
        scrolling = true;
    }

    @Override
    public void onItemAdded(int position) {

    }

    /**
     * Unlike restartScroll, queued runs are not removed first, so calling this while one is
     * pending queues a second.
     */
    public void startScroll() {
        post(scrollTask);
        scrolling = true;
    }

    @Override
    public void onLastItemBound() {
        try {
            // The item just added is at baseIndex + index; its height stays 0 if it has no view
            // yet.
            View child = layoutManager.findViewByPosition(baseIndex + index);
            int height = 0;
            if (child != null) {
                height = child.getMeasuredHeight();
            }

            layoutManager.scrollToPositionWithOffset(baseIndex + index, -height);

            // Advances only past entries that are not type 3. A type 3 entry ends the chain:
            // nothing is posted, and baseIndex moves past the type 3 item so the next list
            // continues after it. Only an option click or restartScroll starts the chain again.
            if(index < activeList.size() && activeList.get(index).getTypeCode() != 3) {
                postDelayed(scrollTask, SCROLL_DELAY_MS);
                index++;
            }else{
                // For example, if entry 1 of three is type 3, then after it binds, baseIndex grows
                // by 2 (index 1 + 1) and index returns to 0. If index has already reached the list
                // size, baseIndex grows by exactly that size.
                baseIndex += index < activeList.size() ? index + 1 : index;
                index = 0;
            }
        } catch (Exception e) {
        }
    }

    public void scrollNext() {
        try {
            // With a null or empty list, or index at or past its end, nothing is added and nothing
            // is rescheduled here, so the chain stops.
            if(activeList != null && activeList.size() > 0 && index < activeList.size()){
                layoutManager.setSmoothScrollbarEnabled(true);
                adapter.addItem(activeList.get(index));
                // Posted so the scroll runs on a later pass and targets getItemCount() - 1, the
                // position of the item just added.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) {
                            int cout = adapter.getItemCount() - 1;
                            AutoplayerRecyclerView.this.smoothScrollToPosition(cout);
                        }
                    }
                });
            }

        } catch (Exception e) {
        }
    }

    public static class ScrollRunnable implements Runnable {
        /**
         * Lets the view be collected while a run is still queued; run then does nothing.
         */
        public final WeakReference<AutoplayerRecyclerView> viewRef;

        public ScrollRunnable(AutoplayerRecyclerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            AutoplayerRecyclerView view = viewRef.get();
            if (view != null) {
                view.scrollNext();
            }
        }
    }

    @Override
    public void setAd(Object ad) {
        // A non-null argument that is not a VASTFloatAd throws ClassCastException.
        setAd((VASTFloatAd) ad);
    }

    public void setAd(VASTFloatAd ad) {
        // Only the first non-null ad is loaded and later calls return here; a null ad leaves adSet
        // false, so a later ad can still load.
        if (adSet) {
            return;
        }
        if (ad != null) {
            entryList = ad.getBubbleEntryListentry();
            // getAdOptionMessage() must be non-null here, or the call throws.
            optionList = ad.getAdOptionMessage().getLeftOptionList();
            floatOptionList = ad.getAdOptionMessage().getRightOptionList();
            index = 0;
            baseIndex = 0;
            activeList = entryList;
            adSet = true;
        }
    }

    @Override
    public void onRightOptionClick() {
        // index resets but baseIndex is kept, so the option bubbles follow those already shown; a
        // null or empty list leaves the state unchanged.
        if(floatOptionList != null && floatOptionList.size() > 0) {
            index = 0;
            activeList = floatOptionList;
            post(scrollTask);
        }
    }

    @Override
    public void onLeftOptionClick() {
        if(optionList != null && optionList.size() > 0) {
            index = 0;
            activeList = optionList;
            post(scrollTask);
        }
    }

    @Override
    public void onCloseClick() {
        // Closing only stops scrolling; the view stays attached.
        setLoading(false);
    }

    @Override
    public void onContactClick(AdCreativeBuilder contact) {

    }

    @Override
    public CornerSchemeView createCornerView(ViewGroup corner, MarginLayoutParams containerParams) {
        return this;
    }

    @Override
    public void setLoading(boolean loading) {
        // Stops scrolling whatever the argument; the remaining container methods below do nothing
        // or return fixed values.
        stopScroll();
    }

    @Override
    public void setExpanded(boolean expand) {
    }

    @Override
    public boolean isVisibleToUser() {
        return false;
    }

    @Override
    public BubbleView setAnimations(Animation animIn, Animation animOut) {
        return null;
    }

    @Override
    public void setEventListener(BubbleView.BubbleViewEventAdapter eventListener) {

    }

    @Override
    public AutoplayerRecyclerView getSchemeView() {
        return this;
    }
}
