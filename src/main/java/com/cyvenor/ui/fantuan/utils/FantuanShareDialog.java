/*
 * Builds the share sheet view: a five-column grid of share items, fed by the base dialog's
 * shareItems and adapter, plus exit and cancel text views. onCreateView creates the adapter before
 * initViews attaches it, so the grid always receives a live adapter. setShowExit has to be called
 * before the view is created, because the exit view's visibility is decided once, in initViews.
 * Both buttons notify the optional ShareActionListener first and then the base class's
 * closeListener.
 */
package com.cyvenor.ui.fantuan.utils;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.recyclerview.GridLayoutManagerWrapper;
import com.rallerel.imgo.util.ScreenUtil;
import com.cyvenor.share.bean.ShareItem;
import com.cyvenor.share.view.BaseShareDialog;
import com.cyvenor.share.view.ShareAdapter;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class FantuanShareDialog extends BaseShareDialog {
/*
 * 饭团分享对话框，可选显示退出饭团按钮
 */

    TextView exitFantuanView;
    TextView cancelView;
    MGRecyclerView recyclerView;
    private boolean showExit;

    public interface ShareActionListener {
        void onExitClick();
        void onCancelClick();
    }


    public void setActionListener(ShareActionListener actionListener) {
        this.actionListener = actionListener;
    }

    private ShareActionListener actionListener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The adapter is created before initViews, because initViews attaches it and then notifies
        // it once initShareItems has filled the items.
        shareAdapter = new ShareAdapter(getActivity(), shareItems);
        shareAdapter.setOnItemClickListener(new ShareAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ShareItem item) {
                // Taps on grid items are passed on to the base class's onShareItemClick.
                FantuanShareDialog.this.onShareItemClick(item);
            }
        });
        // Inflated with no parent, so the layout's root view is not attached to any container
        // here.
        View myView = inflater.inflate(R.layout.share_fantuan_starhomepage_more, null);
        initViews(myView);
        bindClickListeners();
        return myView;
    }

    private void bindClickListeners() {
        // The null checks let layouts without these views still work; each click reports to the
        // action listener first and then closes through closeListener.
        if (exitFantuanView != null) {
            exitFantuanView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(actionListener != null){
                        actionListener.onExitClick();
                    }
                    if (closeListener != null) {
                        closeListener.onClose();
                    }
                }
            });
        }

        if (cancelView != null) {
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(actionListener != null){
                        actionListener.onCancelClick();
                    }
                    if (closeListener != null) {
                        closeListener.onClose();
                    }
                }
            });
        }

    }

    private void initViews(View myView) {
        recyclerView = myView.findViewById(R.id.ivRecycler);
        exitFantuanView = myView.findViewById(R.id.exit_fantuan);
        cancelView = myView.findViewById(R.id.cancel);

        GridLayoutManagerWrapper layoutManager = new GridLayoutManagerWrapper(getActivity(), 5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(shareAdapter);
        // Each cell gets 11dp of space on its left and right and none above or below.
        recyclerView.addItemDecoration(new SpacingItemDecoration());
        // Items are filled after the adapter is attached, so notifyDataSetChanged is needed for
        // them to appear.
        initShareItems();
        shareAdapter.notifyDataSetChanged();

        // exitFantuanView is used without a null check here, so the layout must contain
        // R.id.exit_fantuan.
        if (showExit) {
            exitFantuanView.setVisibility(View.VISIBLE);
        } else {
            exitFantuanView.setVisibility(View.GONE);
        }
    }

    public void setShowExit(boolean show) {
        showExit = show;
    }

    private class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = 0;
            outRect.top = 0;
            // hostContext is cast to Context, so it must hold a Context whenever offsets are
            // computed.
            outRect.left = outRect.right = ScreenUtil.dpToPx((Context) hostContext, 11.0F);
        }
    }
}
