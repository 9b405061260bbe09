/*
 * Landscape share menu: one three-column grid of channels drawn by ClassicItemAdapter with white
 * text. A click on the root view, or a call to close(), asks the callback to dismiss it.
 */
package com.rallerel.oversea.share.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.share.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.share.ShareChannel;

/**
 * @desc : 横屏弹窗
 */
public class ShareLandClassicDialog extends BaseShareDialog {

    @WithTryCatchRuntime
    public void close() {
        if (listener != null) {
            listener.dismiss();
        }
    }

    @WithTryCatchRuntime
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_classic_land, null);
        RecyclerView listView = view.findViewById(R.id.rvList);
        // Only clicks that reach the root view dismiss; views that handle their own clicks keep
        // them.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
        shareItems.clear();
        buildShareItems();
        // The adapter field is typed ShareItemAdapter, so ClassicItemAdapter takes the same click
        // listener and white-text setting.
        adapter = new ClassicItemAdapter(getActivity(), shareItems);
        adapter.setUseWhiteText(true);
        adapter.setClickListener(new ShareItemAdapter.ShareItemClickListener() {
            @Override
            public void onItemClick(ShareChannel shareChannel) {
                handleItemClick(shareChannel);
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        // Only the decoration at index 0 is removed, and only if one exists; any others stay.
        if (listView.getItemDecorationCount() > 0) {
            listView.removeItemDecorationAt(0);
        }
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);
        return view;
    }

}
