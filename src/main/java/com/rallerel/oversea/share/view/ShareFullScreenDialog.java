/*
 * Full-screen share menu with one grid of channels built from shareTypes. It uses white text,
 * sends taps to handleItemClick, and its dismiss view asks the callback to close. Vertical content
 * gets five columns and no padding; otherwise all channels sit in one row.
 */
package com.rallerel.oversea.share.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.share.ShareChannel;

import com.rallerel.oversea.share.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

/**
 * @desc : 全屏分享弹窗
 */
public class ShareFullScreenDialog extends BaseShareDialog {
    public View dismissView;
    public RecyclerView shareList;
    public GridLayoutManager layoutManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @WithTryCatchRuntime
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_new_fullscreen, null);
        shareList = view.findViewById(R.id.recyclerView);
        dismissView = view.findViewById(R.id.view_dismiss);
        dismissView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
        // buildShareItems only appends, so the list is emptied before rebuilding.
        shareItems.clear();
        buildShareItems();
        adapter = new ShareItemAdapter(getActivity(), shareItems);
        adapter.setUseWhiteText(true);
        adapter.setClickListener(new ShareItemAdapter.ShareItemClickListener() {
            @Override
            public void onItemClick(ShareChannel shareChannel) {
                handleItemClick(shareChannel);
            }
        });
        if (shareInfo != null && shareInfo.isVertical) {
            // The padding is removed only in the vertical layout.
            shareList.setPadding(0, 0, 0, 0);
            layoutManager = new GridLayoutManager(getActivity(), 5);
        } else {
            // One column per channel, so 4 channels make one row of 4. With no channels the count
            // falls back to 1, since GridLayoutManager rejects a span count below 1.
            layoutManager = new GridLayoutManager(getActivity(), shareItems.size() >= 1 ? shareItems.size() : 1);
        }
        shareList.setLayoutManager(layoutManager);
        shareList.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
