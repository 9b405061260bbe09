/*
 * Half-screen share menu: a five-column grid of share channels, plus a five-column row of page
 * actions when the ShareInfo is a web share. Page actions go through handleDirectItemClick, which
 * also dismisses the menu; share channels go through handleItemClick, which does not.
 */
package com.rallerel.oversea.share.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.share.R;
import com.rallerel.oversea.share.core.other.CopyLinkItem;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.share.ShareChannel;

import app.share.item.OpenInBrowserItem;
import app.share.item.RefreshItem;

import java.util.ArrayList;
import java.util.List;

public class ShareHalfScreenDialog extends BaseShareDialog {
    public RecyclerView shareList;
    public RecyclerView h5List;
    public LinearLayout h5Container;

    /**
     * True only when there is a ShareInfo with a non-empty title. It decides whether the copy and
     * browser items appear and whether showShareDialog runs again.
     */
    public final boolean hasShareTitle() {
        return shareInfo != null && !TextUtils.isEmpty(shareInfo.title);
    }

    public final void handleDirectItemClick(ShareChannel shareChannel) {
        // 只处理H5操作项，点击后直接关闭弹窗
        switch (shareChannel.type()) {
            case 3:
            case 5:
            case 9: {
                handleItemClick(shareChannel);
                if (listener != null) {
                    listener.onItemClick(shareChannel.type(), shareInfo);
                }
                if (listener != null) {
                    // Closes the menu after the action has run.
                    listener.dismiss();
                }
                break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @WithTryCatchRuntime
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_new, null);
        shareList = view.findViewById(R.id.recyclerView);
        h5List = view.findViewById(R.id.recyclerView_h5);
        h5Container = view.findViewById(R.id.ll_h5);
        // buildShareItems only appends, so the list is emptied before rebuilding.
        shareItems.clear();
        if (webShare) {
            h5Container.setVisibility(View.VISIBLE);
            List<ShareChannel> h5Items = new ArrayList<>();
            // A web share without a title shows only the refresh item.
            if (hasShareTitle()) {
                h5Items.add(new CopyLinkItem());
                h5Items.add(new OpenInBrowserItem());
            }
            h5Items.add(new RefreshItem());
            ShareItemAdapter h5Adapter = new ShareItemAdapter(getContext(), h5Items);
            GridLayoutManager h5ListLayoutManager = new GridLayoutManager(getActivity(), 5);
            h5List.setLayoutManager(h5ListLayoutManager);
            h5List.setAdapter(h5Adapter);
            h5Adapter.setClickListener(shareChannel -> {
                handleDirectItemClick(shareChannel);
            });
            if (hasShareTitle()) {
                // Rebuilds shareTypes from the stored info right before buildShareItems reads
                // them.
                showShareDialog(shareInfo);
            }
        } else {
            h5Container.setVisibility(View.GONE);
        }
        // Runs after the web-share branch, so shareTypes is final by this point.
        buildShareItems();
        adapter = new ShareItemAdapter(getActivity(), shareItems);
        adapter.setClickListener(shareChannel -> {
            handleItemClick(shareChannel);
        });
        GridLayoutManager listLayoutManager = new GridLayoutManager(getActivity(), 5);
        shareList.setLayoutManager(listLayoutManager);
        shareList.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
