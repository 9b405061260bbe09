/*
 * Link tab page of the FM share dialog. onInitializeUI reads the URL, cover, title and subtitle
 * strings from its arguments, clears the item list, then fills the cover and text views and a
 * spaced vertical list of share items. A tapped item is forwarded to the parent FMShareFragment as
 * a link share with no poster layout.
 */
package com.rallerel.oversea.ralnotix.fm;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.ralnotix.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.ArrayList;
import java.util.List;

import share.ShareItem;
import image.ImageLoader;
import app.util7.ScreenUtil;

/**
 * Its arguments are expected in the shape that FMShareFragment.createShareBundle writes.
 */
public class FMShareLinkFragment extends RootFragment {

    public static final String LINK_TYPE = "link";

    public MgFrescoImageView coverImage;

    public TextView audioNameView;

    public TextView singerNameView;

    public MGRecyclerView recyclerView;

    public List<ShareItem> shareItems = new ArrayList<>();

    public ShareCardAdapter shareAdapter;

    public String shareUrl = "";

    public String coverUrl = "";

    public String title = "";

    public String subTitle = "";

    @Override
    @WithTryCatchRuntime
    public void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        coverImage = (MgFrescoImageView) contentView.findViewById(R.id.cover);
        audioNameView = (TextView) contentView.findViewById(R.id.audio_name);
        singerNameView = (TextView) contentView.findViewById(R.id.singer_name);
        recyclerView = (MGRecyclerView) contentView.findViewById(R.id.recycler);

        // getString returns null for a missing key, which replaces the empty-string defaults.
        if (getArguments() != null) {
            shareUrl = getArguments().getString("shareUrl");
            coverUrl = getArguments().getString("coverUrl");
            title = getArguments().getString("title");
            subTitle = getArguments().getString("subTitle");
        }

        // initData clears the list before setupViews hands that same list to the adapter.
        initData();
        setupViews();
    }

    @Override
    public int obtainLayoutResourceId() {
        return R.layout.fragment_fm_share_link;
    }

    public void initData() {
        shareItems.clear();
    }

    public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Both top and bottom get 12dp, so two neighbouring items end up 24dp apart; the
            // conversion uses the inherited mActivity.
            outRect.bottom = outRect.top = ScreenUtil.toPixelsFromDp(mActivity, 12.0F);
        }

    }

    private void setupViews() {
        ImageLoader.loadImageWithStyle(coverImage, coverUrl, 16, -1, null);
        audioNameView.setText(title);
        singerNameView.setText(subTitle);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        shareAdapter = new ShareCardAdapter(getContext(), shareItems, LINK_TYPE);
        shareAdapter.setItemClickListener(itemClickListener);
        recyclerView.setAdapter(shareAdapter);

        recyclerView.addItemDecoration(new ItemSpacingDecoration());
    }

    public final ShareCardAdapter.OnItemClickListener itemClickListener = new ShareCardAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(ShareItem item) {
            // Clicks reach the dialog only when FMShareFragment is the parent fragment; otherwise
            // they are dropped. The null layout means no poster is captured.
            if (getParentFragment() != null && getParentFragment() instanceof FMShareFragment) {
                ((FMShareFragment)getParentFragment()).onItemShareClick(LINK_TYPE, item.type, null);
            }
        }
    };

}
