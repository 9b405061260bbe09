/*
 * Hosts the autoplaying chat-bubble ad: a recycler view for bubbles, an ad-label text view and a
 * close icon. Option clicks and scroll start and stop go to the inner recycler view, while close
 * and contact clicks go to the event listener. createCornerView stores the container, bindAd
 * attaches the layout to it, hands the ad to the recycler view, sets the label from isShowAdLog
 * and restarts scrolling. The close icon starts transparent and becomes opaque in onItemAdded once
 * an ad position is added and the ad's close value is 1.
 */
package com.renvivel.viewgroup.dynamicview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTFloatAd;

import ads.layout.AdCreativeBuilder;
import app.resource.ResourceIds;
import app.util6.ViewUtils3;

public class AutoplayerLayout extends ContainerLayout implements ChatBubbleAdapter.OnBubbleActionListener, CornerSchemeView<VASTFloatAd> {

    public AutoplayerRecyclerView recyclerView;
    public TextView adDescView;
    public View closeView;
    public VASTFloatAd ad;

    public boolean shown = false;
    /**
     * Stays null until setEventListener runs, and every use checks for null, so earlier close or
     * contact clicks are dropped.
     */
    public BubbleView.BubbleViewEventAdapter eventListener;

    public ViewGroup container;
    public MarginLayoutParams containerParams;

    public AutoplayerLayout(Context context) {
        super(context);
    }

    public AutoplayerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoplayerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onRightOptionClick() {
        if (recyclerView != null) {
            recyclerView.onRightOptionClick();
        }
    }

    @Override
    public void onLeftOptionClick() {
        if (recyclerView != null) {
            recyclerView.onLeftOptionClick();
        }
    }
    @Override
    public void stopScroll(){
        if (recyclerView != null) {
            recyclerView.stopScroll();
        }
    }

    @Override
    public void restartScroll(){
        if (recyclerView != null) {
            recyclerView.restartScroll();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        recyclerView = findViewById(ResourceIds.Id.autoplayerview);
        // Makes this layout the adapter's listener, so bubble callbacks arrive here and are then
        // relayed to the recycler view or the event listener.
        recyclerView.setOnAutoplayerAdaperClick(this);
        adDescView = findViewById(ResourceIds.Id.mgmi_ad_dec);
        closeView = findViewById(ResourceIds.Id.closeIcon);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != eventListener) {
                    eventListener.onClose();
                }
            }
        });
        // The icon is made transparent rather than removed, so it keeps its place in the layout,
        // and onItemAdded uses alpha 0 to mean not yet revealed.
        ViewUtils3.setAlphaSafe(closeView,0.0f);
    }

    @Override
    public void onCloseClick() {
        if(eventListener != null)
            eventListener.onClose();
    }

    @Override
    public void onItemAdded(int position) {
        if(null != closeView) {
            // Once alpha is 1 this check fails, so the icon is revealed only once. For example,
            // with getClose() equal to 1 and a type 3 entry added at position 2, isAdPosition(2)
            // is true and the icon appears.
            if(closeView.getAlpha() == 0.0f) {
                if(null != recyclerView) {
                    VASTFloatAd currentAd = ad;
                    // A close value other than 1, or no bound ad, keeps the icon transparent.
                    if(currentAd != null && currentAd.getClose() == 1) {
                        if(recyclerView.isAdPosition(position)) {
                            ViewUtils3.setAlphaSafe(closeView,1.0f);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onContactClick(AdCreativeBuilder contact) {
        if(eventListener != null)
            eventListener.onSeek(contact.getTypeCode());
    }

    @Override
    public CornerSchemeView createCornerView(ViewGroup corner, MarginLayoutParams containerParams) {
        // The container and params are only stored here; the view is added to the container later
        // in setExpanded.
        container = corner;
        this.containerParams = containerParams;
        return this;
    }

    @Override
    public void setLoading(boolean loading) {
        ViewUtils3.removeChildView(container, this);
        // Stopping also removes any queued scroll task, so no bubble is added after the layout
        // leaves the container.
        stopScroll();
        shown = false;
    }
    @Override
    public void setExpanded(boolean expand) {
        ViewUtils3.addViewWithParams(container, this, containerParams);
        shown = true;
    }

    @Override
    public boolean isVisibleToUser() {
        return shown;
    }

    @Override
    public BubbleView setAnimations(Animation animIn, Animation animOut) {
        // Returns null rather than this, so callers must not chain on the result.
        return null;
    }

    @Override
    public void setEventListener(BubbleView.BubbleViewEventAdapter eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public AutoplayerLayout getSchemeView() {
        return this;
    }

    @Override
    public void bindAd(VASTFloatAd ad) {
        this.ad = ad;
        // The layout is attached to the container before the recycler view gets the ad and
        // scrolling starts.
        setExpanded(true);
        if (recyclerView != null) {
            // The recycler view keeps the first non-null ad it receives, so binding a later ad
            // updates this.ad and the label but not the bubbles.
            recyclerView.setAd(ad);
        }
        VASTAd currentAd = this.ad;
        // The label shows only when isShowAdLog is true; a null ad hides it.
        if(currentAd != null && currentAd.isShowAdLog() == true){
            ViewUtils3.setVisibilitySafe(adDescView, View.VISIBLE);
        }else{
            ViewUtils3.setVisibilitySafe(adDescView, View.GONE);
        }
        // Posts the scroll task again, so the chain resumes from the recycler view's current
        // index.
        restartScroll();
    }

    @Override
    public void onLastItemBound() {
        if (recyclerView != null) {
            recyclerView.onLastItemBound();
        }
    }
    static public BubbleView.BubbleViewEventAdapter getEventListener(AutoplayerLayout autoplayerLayout) {
        return autoplayerLayout.eventListener;
    }
}
