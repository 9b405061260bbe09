/*
 * Full-screen share menu with two three-column grids: main channels from shareTypes and extra
 * channels from extraTypes. Both use white text and send taps to handleItemClick. The dismiss view
 * only asks the callback to close; the fragment does not remove itself.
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
 * @desc : 沉浸式全屏分享弹窗
 */
public class ImmersiveFullScreenDialog extends BaseShareDialog {
    public View dismissView;
    public RecyclerView shareList;
    public RecyclerView extraList;
    public GridLayoutManager shareLayoutManager;
    public GridLayoutManager extraLayoutManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @WithTryCatchRuntime
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's layout attributes from the XML are not applied against a
        // container.
        View view = inflater.inflate(R.layout.dialog_immersive_fullscreen, null);
        shareList = view.findViewById(R.id.rvShareList);
        extraList = view.findViewById(R.id.rvExtendList);
        dismissView = view.findViewById(R.id.view_dismiss);
        dismissView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
        // buildShareItems only appends, so without this a second onCreateView would list every
        // channel twice.
        shareItems.clear();
        buildShareItems();
        adapter = new ShareItemAdapter(getActivity(), shareItems);
        adapter.setUseWhiteText(true);
        extraAdapter = new ShareItemAdapter(getActivity(), extraItems);
        extraAdapter.setUseWhiteText(true);
        adapter.setClickListener(new ShareItemAdapter.ShareItemClickListener() {
            @Override
            public void onItemClick(ShareChannel shareChannel) {
                handleItemClick(shareChannel);
            }
        });
        extraAdapter.setClickListener(new ShareItemAdapter.ShareItemClickListener() {
            @Override
            public void onItemClick(ShareChannel shareChannel) {
                handleItemClick(shareChannel);
            }
        });
        // Three columns each, so five channels fill one row of three and one of two.
        shareLayoutManager = new GridLayoutManager(getActivity(), 3);
        extraLayoutManager = new GridLayoutManager(getActivity(), 3);
        shareList.setLayoutManager(shareLayoutManager);
        extraList.setLayoutManager(extraLayoutManager);
        shareList.setAdapter(adapter);
        extraList.setAdapter(extraAdapter);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
