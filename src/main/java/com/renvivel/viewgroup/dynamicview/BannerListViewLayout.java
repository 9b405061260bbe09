/*
 * A horizontally scrolling list of ad items that adds itself to a host container when shown and
 * takes itself out while loading. attachTo records the host parent and layout params, and setItems
 * and setExpanded use them later, so attachTo must come first. The RecyclerView and VastAdAdapter
 * are only created in onFinishInflate. Before that, the download queries return false and the
 * download events are dropped, while the listener setters would fail. isVisibleToUser reports a
 * flag that setExpanded sets and setLoading clears.
 */
package com.renvivel.viewgroup.dynamicview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout;

import java.util.List;

import ads.layout.AdContainer;
import ads.layout.VastAdAdapter;
import app.download.DownloadCallback;
import app.resource.ResourceIds;
import app.util6.ViewUtils3;

public class BannerListViewLayout extends SkinnableRelativeLayout implements AdContainer, DownloadCallback {
    public RecyclerView recyclerView;

    public VastAdAdapter adapter;

    /**
     * Host parent and params stored by attachTo. Both stay null until then, and both are handed to
     * ViewUtils3 each time this view is added.
     */
    public ViewGroup container;

    public FrameLayout.LayoutParams containerParams;

    /**
     * Only setExpanded sets this to true and only setLoading clears it. setItems shows the view
     * without touching it.
     */
    public boolean visible = false;

    public BannerListViewLayout(Context context) {
        super(context);
    }

    public BannerListViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerListViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isVisibleToUser() {
        return visible;
    }

    @Override
    public boolean canResume(String url) {
        // The adapter is null until onFinishInflate, so queries made earlier answer false.
        if (adapter != null) {
            return adapter.canResume(url);
        }
        return false;
    }

    @Override
    public void setItems(List list) {
        // Takes the view out of whatever parent holds it before adding it to the recorded
        // container, since an Android view can have only one parent at a time.
        ViewUtils3.removeChildView((ViewGroup) getParent(), this);
        ViewUtils3.addViewWithParams(container, this, containerParams);
        adapter.fillDownloadText(list);
        adapter.setData(list);
    }

    @Override
    public void setLoading(boolean flashScreen) {
        ViewUtils3.removeChildView(container, this);
        visible = false;
    }

    @Override
    public AdContainer attachTo(ViewGroup parent, FrameLayout.LayoutParams params) {
        this.container = parent;
        this.containerParams = params;
        return this;
    }

    @Override
    public AdContainer setAnimations(Animation in, Animation out) {
        // The animations are ignored. Returning this keeps the call chainable like attachTo.
        return this;
    }

    @Override
    public void setExpanded(boolean expanded) {
        // Relies on container and containerParams from attachTo.
        ViewUtils3.addViewWithParams(container, this, containerParams);
        visible = true;
    }

    @Override
    public boolean isDownloading(String url) {

        if (adapter != null) {
            return adapter.isDownloading(url);
        }
        return false;
    }

    @Override
    public boolean isFinished(String url) {
        if (adapter != null) {
            return adapter.isFinished(url);
        }

        return false;
    }

    @Override
    public void onStart6(String url) {
        // Download events are passed to the adapter by url and dropped before inflation.
        if (adapter != null) {
            adapter.onStart6(url);
        }
    }

    @Override
    public void onPause5(String url) {
        if (adapter != null) {
            adapter.onPause5(url);
        }
    }

    @Override
    public void onProgress(String url, int percent) {
        if (adapter != null) {
            adapter.onProgress(url, percent);
        }
    }

    @Override
    public void onComplete(final String url, String filepath) {
        if (adapter != null) {
            adapter.onComplete(url, filepath);
        }
    }

    @Override
    public void onError5(String url) {
        if (adapter != null) {
            adapter.onError5(url);
        }
    }

    @Override
    public void onCancel2(String url) {
        if (adapter != null) {
            adapter.onCancel2(url);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout must contain this id, or setLayoutManager below fails on a null
        // reference.
        recyclerView = findViewById(ResourceIds.Id.myrecyclerview);
        adapter = new VastAdAdapter(getContext());
        // Horizontal and not reversed, so items run left to right.
        MgmiLinearLayoutManager layoutManager = new MgmiLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void setOnExposeEvent(BaseDynamicAdapter.OnItemShownListener mItemShownListener) {
        // The adapter is used unchecked here, so call this only after onFinishInflate (the same
        // holds for setOnclickEvent).
        adapter.setItemShownListener(mItemShownListener);
    }

    public void setOnclickEvent(BaseDynamicAdapter.OnItemClickListener mItemClickListener) {
        adapter.setItemClickListener(mItemClickListener);
    }
}
