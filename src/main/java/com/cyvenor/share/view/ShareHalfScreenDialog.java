/*
 * Builds the view of a half-screen share dialog. It always shows a five-column grid of primary
 * share targets. When webShare is set, it also shows a second grid of web-page actions: refresh,
 * plus copy link and open in browser when the share info has a non-empty title. The base class
 * supplies webShare, shareInfo, listener, activity, primaryItems and primaryPanel. Clicks on the
 * web actions are handled here, and clicks on primary targets are passed to onShareItemSelected.
 */
package com.cyvenor.share.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.share.R;
import com.cyvenor.share.bean.ShareItem;

import java.util.ArrayList;
import java.util.List;

public class ShareHalfScreenDialog extends BaseShareDialog {

    public RecyclerView recyclerView;
    public RecyclerView h5RecyclerView;
    public LinearLayout h5Container;

    @Nullable
    @WithTryCatchRuntime
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_share_new, null);
        recyclerView = view.findViewById(R.id.recyclerView);
        h5RecyclerView = view.findViewById(R.id.recyclerView_h5);
        h5Container = view.findViewById(R.id.ll_h5);
        // The list is emptied each time the view is built, so initShareItems starts from nothing
        // instead of adding to items from an earlier creation.
        primaryItems.clear();

        if (webShare) {
            h5Container.setVisibility(View.VISIBLE);
            List<ShareItem> shareItems = new ArrayList<>();
            // Refresh (type 9) is always first. For example, with shareInfo null or an empty
            // title, the web grid holds only this one item.
            shareItems.add(new ShareItem(9, R.drawable.icon_share_refresh, getResources().getString(R.string.share_refresh)));
            if (shareInfo != null && !TextUtils.isEmpty(shareInfo.title)) {
                shareItems.add(new ShareItem(5, R.drawable.icon_share_copylink_other, getResources().getString(R.string.share_copy_link)));
                shareItems.add(new ShareItem(14, R.drawable.icon_share_copylink_openinbrowser, getResources().getString(R.string.share_open_in_browser)));
            }
            ShareAdapter adapter = new ShareAdapter(getContext(), shareItems);
            // Five columns hold at most three web actions, so this grid is a single row.
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
            h5RecyclerView.setLayoutManager(layoutManager);
            h5RecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new ShareAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ShareItem item) {
                    switch (item.type) {
                        // copy link
                        case 5:
                            // With shareInfo present, the link is copied locally. Only when
                            // shareInfo is null is type 5 handed to the listener, which then
                            // receives a null shareInfo. Dismissal is reported in both cases.
                            if (shareInfo != null) {
                                copyLink();
                            } else if (listener != null) {
                                listener.onShareAction(item.type, shareInfo);
                            }
                            if (listener != null) {
                                listener.onDismiss();
                            }
                            break;
                        // open in browser
                        case 14:
                            // A non-empty URL is opened through an ACTION_VIEW intent started from
                            // the host activity. Otherwise the listener handles type 14. Either
                            // way, onDismiss follows.
                            if (shareInfo != null && !TextUtils.isEmpty(shareInfo.url)) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(shareInfo.url));
                                activity.startActivity(intent);
                                if (listener != null) {
                                    listener.onDismiss();
                                }
                            } else {
                                if (listener != null) {
                                    listener.onShareAction(item.type, shareInfo);
                                }
                                if (listener != null) {
                                    listener.onDismiss();
                                }
                            }
                            break;
                        // refresh
                        case 9:
                            // Refresh has no local handling, so the listener performs it and is
                            // then told to dismiss.
                            if (listener != null) {
                                listener.onShareAction(item.type, shareInfo);
                            }
                            if (listener != null) {
                                listener.onDismiss();
                            }
                            break;
                    }
                }
            });
            // This check is the same one that added the link actions, so setShareInfo runs only
            // when those actions are shown.
            if (shareInfo != null && !TextUtils.isEmpty(shareInfo.title)) {
                setShareInfo(shareInfo);
            }
        } else {
            h5Container.setVisibility(View.GONE);
        }
        // Primary items are filled whether or not webShare is set.
        initShareItems();
        primaryPanel = new ShareAdapter(getActivity(), primaryItems);
        // This must run after the adapter above is created, because it attaches its click listener
        // to primaryPanel.
        initJoinPoints();
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(primaryPanel);

        return view;
    }

    private void initJoinPoints() {
        primaryPanel.setOnItemClickListener(new ShareAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ShareItem item) {
                // Every primary target click goes to the same handler, with no type switch here.
                onShareItemSelected(item);
            }
        });
    }

    /**
     * Only delegates to the base lifecycle; all dialog state is set up in onCreateView.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
