/*
 * Full-screen share panel that shows the share targets from BaseShareDialog in one grid, forwards
 * item clicks to onShareItemClick and reports background taps to dismissListener. The column count
 * depends on config: five fixed columns in vertical mode, otherwise one column per item so that
 * all items fit in a single row.
 */
package com.cyvenor.share.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.share.R;
import com.cyvenor.share.bean.ShareItem;

public class ShareFullScreenDialog extends BaseShareDialog {


    public RecyclerView recyclerView;
    public View dismissView;

    GridLayoutManager layoutManager;

    @WithTryCatchRuntime
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ShareFullScreenDialog dialog = this;
        View root = inflater.inflate(R.layout.dialog_share_new_fullscreen, null);
        recyclerView = root.findViewById(R.id.recyclerView);
        dismissView = root.findViewById(R.id.view_dismiss);
        dismissView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.dismissListener != null) {
                    dialog.dismissListener.onDismiss();
                }
            }
        });
        // Cleared before initShareItems refills it, so recreating the view does not duplicate
        // items.
        shareItems.clear();
        initShareItems();
        shareAdapter = new ShareAdapter(getActivity(), shareItems);
        shareAdapter.setFullScreen(true);
        bindListeners();
        // 如果是竖屏,固定显示5个按钮
        if (config != null && config.isVertical) {
            // Vertical mode removes the list padding and uses five columns, so more than five
            // items wrap onto further rows.
            recyclerView.setPadding(0, 0, 0, 0);
            layoutManager = new GridLayoutManager(getActivity(), 5);
        } else {
            int columnCount = shareItems.size();
            // GridLayoutManager rejects a span count below one, so an empty item list still gets
            // one column. For example, 4 items give 4 columns in one row.
            if (columnCount < 1) {
                columnCount = 1;
            }
            layoutManager = new GridLayoutManager(getActivity(), columnCount);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(shareAdapter);
        return root;
    }

    private void bindListeners() {
        shareAdapter.setOnItemClickListener(new ShareAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ShareItem item) {
                onShareItemClick(item);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
