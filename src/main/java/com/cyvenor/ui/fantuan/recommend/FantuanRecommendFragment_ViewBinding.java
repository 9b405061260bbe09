/*
 * Binds views for the recommendation fragment in the ButterKnife style. The constructor looks up
 * required views in the source view, stores them in the fragment's fields, and routes clicks on
 * the search layout and the message layout to the fragment's onClick through debouncing listeners.
 * unbind reverses this by nulling every bound field and detaching both click listeners. It can run
 * only once.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.ui.fantuan.recommend.widget.FantuanPtrFrameLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class FantuanRecommendFragment_ViewBinding implements Unbinder {
    private FantuanRecommendFragment target;
    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View viewSearch;
    private View viewMsgLayout;

    @UiThread
    public FantuanRecommendFragment_ViewBinding(final FantuanRecommendFragment target, View source) {
        this.target = target;
        // The required-view lookups throw if the id is missing from the layout; the quoted text
        // names the field in that error.
        target.mllTop= Utils.findRequiredViewAsType(source, R.id.llTop, "field 'mllTop'", LinearLayout.class);
        // One lookup serves both the field and the click listener, with the view cast afterwards.
        View view = Utils.findRequiredView(source, R.id.rlSearch, "field 'mSearchLayout' and method 'onClick'");
        target.mSearchLayout = Utils.castView(view, R.id.rlSearch, "field 'mSearchLayout'", RelativeLayout.class);
        this.viewSearch = view;
        // The debouncing listener suppresses rapid repeated clicks before forwarding the click to
        // the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvSearchHint = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'mTvSearchHint'", TextView.class);
        target.mIvSearchIcon = Utils.findRequiredViewAsType(source, R.id.ivSearchSmall, "field 'mIvSearchIcon'", ImageView.class);
        target.mIvMessageDot = Utils.findRequiredViewAsType(source, R.id.ivMessageDot, "field 'mIvMessageDot'", TextView.class);
        target.mIvMessage = Utils.findRequiredViewAsType(source, R.id.ivMessage, "field 'mIvMessage'", ImageView.class);
        // lMsgLayout is stored as a plain View, so no cast is needed.
        view = Utils.findRequiredView(source, R.id.lMsgLayout, "field 'lMsgLayout' and method 'onClick'");
        target.lMsgLayout = view;
        this.viewMsgLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'mPtrFrameLayout'", FantuanPtrFrameLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'mRecyclerView'", MGRecyclerView.class);
        target.contentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'contentFrame'", RelativeLayout.class);
        // This id comes from another module's R class, unlike the other ids.
        target.mNoNetwork = Utils.findRequiredView(source, com.cyvenor.personalcenter.R.id.no_network, "field 'mNoNetwork'");
        target.mNoData = Utils.findRequiredView(source, R.id.no_data, "field 'mNoData'");
    }

    @Override
    @CallSuper
    public void unbind() {
        FantuanRecommendFragment tgt= this.target;
        if (tgt == null) {
            // A second call to unbind ends here, because the first call nulls target.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared before the fields, so any later unbind is rejected by the check
            // above.
            this.target = null;
            tgt.mllTop= null;
            tgt.mSearchLayout= null;
            tgt.mTvSearchHint= null;
            tgt.mIvSearchIcon= null;
            tgt.mIvMessageDot= null;
            tgt.mIvMessage = null;
            tgt.lMsgLayout = null;
            tgt.mPtrFrameLayout = null;
            tgt.mRecyclerView = null;
            tgt.contentFrame = null;
            tgt.mNoNetwork = null;
            tgt.mNoData = null;
            // Detaching the listeners drops their references to the fragment.
            this.viewSearch.setOnClickListener(null);
            this.viewSearch = null;
            this.viewMsgLayout.setOnClickListener(null);
            this.viewMsgLayout = null;
        }
    }
}
