/*
 * Full-screen share panel with two three-column grids, one for share targets and one for extra
 * actions, both backed by lists from BaseShareDialog. onCreateView rebuilds the share items, wires
 * both adapters to the same onShareItemClick handler and attaches the grids. Tapping the
 * background view only notifies dismissListener; closing the dialog is left to that listener.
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

/**
 * 沉浸模式全屏Dialog
 */
public class ImmersiveFullScreenDialog extends BaseShareDialog {


    public RecyclerView shareList;
    public RecyclerView extendList;
    public View dismissView;

    GridLayoutManager shareLayoutManager;
    GridLayoutManager extendLayoutManager;

    @WithTryCatchRuntime
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ImmersiveFullScreenDialog dialog = this;
        // Inflated without a parent, so the layout root's own layout parameters are not applied.
        View root = inflater.inflate(R.layout.dialog_immersive_fullscreen, null);
        shareList = root.findViewById(R.id.rvShareList);
        extendList = root.findViewById(R.id.rvExtendList);
        dismissView = root.findViewById(R.id.view_dismiss);
        dismissView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.dismissListener != null) {
                    dialog.dismissListener.onDismiss();
                }
            }
        });
        // The share items are cleared before initShareItems refills them, so recreating the view
        // does not duplicate entries. extendItems is not reset here.
        shareItems.clear();
        initShareItems();
        shareAdapter = new ShareAdapter(getActivity(), shareItems);
        shareAdapter.setFullScreen(true);
        extendAdapter = new ShareAdapter(getActivity(), extendItems);
        extendAdapter.setFullScreen(true);
        // Must come after both adapters are created, because bindListeners sets a listener on
        // each.
        bindListeners();
        // Both grids use three columns regardless of orientation.
        shareLayoutManager = new GridLayoutManager(getActivity(), 3);
        extendLayoutManager = new GridLayoutManager(getActivity(), 3);
        shareList.setLayoutManager(shareLayoutManager);
        extendList.setLayoutManager(extendLayoutManager);
        shareList.setAdapter(shareAdapter);
        extendList.setAdapter(extendAdapter);
        return root;
    }

    private void bindListeners() {
        shareAdapter.setOnItemClickListener(new ShareAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ShareItem item) {
                ImmersiveFullScreenDialog.this.onShareItemClick(item);
            }
        });
        extendAdapter.setOnItemClickListener(new ShareAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ShareItem item) {
                ImmersiveFullScreenDialog.this.onShareItemClick(item);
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
