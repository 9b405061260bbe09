/*
 * Holds the shared logic of the share-menu fragments. showShareDialog turns a ShareInfo into
 * channel type ints, buildShareItems turns those ints into ShareChannel objects through
 * ChannelFactory and reports the shown list, and handleItemClick passes a tapped channel to its
 * onClick and then to the callback. showShareDialog has to run before a subclass's onCreateView,
 * which reads shareTypes.
 */
package com.rallerel.oversea.share.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.rallerel.oversea.share.R;
import com.rallerel.oversea.share.report.ShareReportHelper;
import com.rallerel.oversea.share_api.bean.ShareInfo;

import channel.ChannelFactory;

import app.share.ShareCallback;
import app.share.ShareChannel;
import app.share.ShareMenu;

import app.util7.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseShareDialog extends Fragment implements ShareMenu {
    /**
     * Set through setCallback and may be null; every use checks it.
     */
    public ShareCallback listener;
    /**
     * Set in onAttach; it is the context handed to each channel's onClick.
     */
    public Activity activity;
    public ShareInfo shareInfo;
    public ShareItemAdapter adapter, extraAdapter;
    public static final int DEFAULT_REQUEST_CODE = 0x137;
    /**
     * Copied from shareInfo.isWebShare; ShareHalfScreenDialog reads it.
     */
    public boolean webShare;
    /**
     * Channel type ints in display order, filled by showShareDialog.
     */
    public List<Integer> shareTypes = new ArrayList<>();
    /**
     * Nothing in this class adds to it; buildShareItems turns whatever it holds into extraItems.
     */
    public List<Integer> extraTypes = new ArrayList<>();
    public List<ShareChannel> shareItems = new ArrayList<>();
    public List<ShareChannel> extraItems = new ArrayList<>();

    @Override
    public void showShareDialog(ShareInfo shareInfo) {
        // shareTypes is cleared before the null check, so a null info leaves no types and keeps
        // the old webShare value.
        this.shareInfo = shareInfo;
        shareTypes.clear();
        if (shareInfo == null) {
            return;
        }
        webShare = shareInfo.isWebShare;

        // customInfo entries win and add types in the order 4, 8, 1, 0, 2. Without them, a
        // ShareInfo with a title but no typeList gets the default 4, 8, 0, 1, 2. Otherwise
        // typeList is used.
        if (shareInfo.newShare != null && shareInfo.newShare.customInfo != null) {
            if (shareInfo.newShare.customInfo.facebook != null) {
                shareTypes.add(4);
            }
            if (shareInfo.newShare.customInfo.Ins != null) {
                shareTypes.add(8);
            }
            if (shareInfo.newShare.customInfo.moments != null) {
                shareTypes.add(1);
            }
            if (shareInfo.newShare.customInfo.wechat != null) {
                shareTypes.add(0);
            }
            if (shareInfo.newShare.customInfo.weibo != null) {
                shareTypes.add(2);
            }
        } else if ((shareInfo.typeList == null || shareInfo.typeList.length == 0) && !TextUtils.isEmpty(shareInfo.title)) {
            // 默认渠道：Facebook、Instagram、微信、朋友圈、微博
            shareTypes.add(4);
            shareTypes.add(8);
            shareTypes.add(0);
            shareTypes.add(1);
            shareTypes.add(2);
        } else {
            // typeList is copied as given, duplicates and unknown values included; with no title
            // and no typeList the list stays empty.
            if (shareInfo.typeList != null) {
                for (int i = 0; i < shareInfo.typeList.length; i++) {
                    shareTypes.add(shareInfo.typeList[i]);
                }
            }
        }
    }

    @Override
    public void setCallback(ShareCallback listener) {
        this.listener = listener;
    }

    public void buildShareItems() {
        // Types that ChannelFactory returns null for are dropped, so they just leave a gap-free
        // shorter grid. The lists are only appended to, so callers clear them first.
        for (int i = 0; i < shareTypes.size(); i++) {
            ShareChannel channel = ChannelFactory.getChannel(shareTypes.get(i));
            if (channel != null) {
                shareItems.add(channel);
            }
        }

        for (int i = 0; i < extraTypes.size(); i++) {
            ShareChannel channel = ChannelFactory.getChannel(extraTypes.get(i));
            if (channel != null) {
                extraItems.add(channel);
            }
        }
        // Only shareItems are reported, not extraItems.
        ShareReportHelper.reportCv(shareItems);
    }

    public void handleItemClick(ShareChannel shareChannel) {
        // A null channel gets a toast and a tip report but no result report.
        if (shareChannel == null) {
            ToastUtils.showBottomResourceToast(R.string.share_failed);
            ShareReportHelper.reportShareTipError();
            return;
        }
        // The channel runs before the callback hears of the tap. activity is null until onAttach.
        shareChannel.onClick(activity, shareInfo, listener);
        if (listener != null) {
            listener.onItemClick(shareChannel.type(), shareInfo);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity. shareTo fires only if setCallback ran before the
        // fragment was attached.
        activity = (Activity) context;
        if (listener != null) {
            listener.shareTo(shareInfo);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
