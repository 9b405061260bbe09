/*
 * Builds a corner image widget with a close icon and a short call-to-action line. createView
 * inflates the layout once and wires image and close clicks to the base notify callbacks. It then
 * calls bindDetail, which reads the first media item of the ad slot and gets the text from
 * buildHintText. The text depends on which link the item carries, checked in the order deeplink,
 * video link, file link. Pausing asks the base class to remove the view, and resuming shows it
 * again.
 */
package com.teltenix.platform.view.ViewGroup.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltenix.model.AdMediaInfo2;

import app.download.DownloadManager2;
import app.resource.ResourceIds.Id;
import app.resource.ResourceIds.Layout2;
import app.resource.ResourceIds.StringRes2;
import app.util6.ViewUtils3;

/**
 * 带关闭按钮和详情提示文字的图片视图
 */
public class FeedAppHintWidget extends CreativeWidget<CornerPlayerParams> {

    public ImageView contentImage;
    public ImageView closeIcon;
    // 提示详情文字
    public TextView detailText;
    public View rootView;

    public FeedAppHintWidget(Context context, ViewGroup parent, CornerPlayerParams data) {
        super(context, parent, data);
    }

    @Override
    public void pauseCreative() {
        super.pauseCreative();
        sendRemoveViewMessage();
    }

    @Override
    public void resumeCreative() {
        super.resumeCreative();
        showCreative();
    }

    /**
     * Returns a resource text or null. The first non-empty link wins, so a deeplink gives the
     * open-app text even when video or file links are also set. With no link at all the result is
     * null, and bindDetail then hides the text view.
     */
    private CharSequence buildHintText(AdMediaInfo2 mediaInfo, Context context, String adClick) {
        CharSequence detailHintStr = null;
        String schemUrl = mediaInfo.getDeeplink();
        String videoUrl = mediaInfo.getVideoUrl();
        String fileUrl = mediaInfo.getFileUrl();
        if (!TextUtils.isEmpty(schemUrl)) {
            // 调起三方app
            detailHintStr = context.getResources().getText(StringRes2.mgmi_feed_scheme_app);
        } else if (!TextUtils.isEmpty(videoUrl)) {
            // 下载或安装包
            DownloadManager2 downloadManager = DownloadManager2.getInstance(context);
            // When the manager reports the video link as downloaded and present, the install text
            // is chosen; otherwise the download text is chosen.
            boolean isDownloading = downloadManager.isDownloadedAndExists(videoUrl);
            if (isDownloading) {
                detailHintStr = context.getResources().getText(StringRes2.mgmi_feed_install_app);
            } else {
                detailHintStr = context.getResources().getText(StringRes2.mgmi_feed_download);
            }
        } else if (!TextUtils.isEmpty(fileUrl)) {
            // 详情文字 5 : buy app 0 : learn more 6: learn more
            if ("5".equals(adClick)) {
                detailHintStr = context.getResources().getText(StringRes2.mgmi_buy_app);
            } else if ("0".equals(adClick)) {
                detailHintStr = context.getResources().getText(StringRes2.mgmi_player_learn_More);
            }else if ("1".equals(adClick)) {
                detailHintStr = context.getResources().getText(StringRes2.mgmi_feed_download);
            }else if ("6".equals(adClick)) {
                detailHintStr = context.getResources().getText(StringRes2.mgmi_player_learn_More);
            }else {
                // Any other click value, null included, also gets the learn-more text, so only "5"
                // and "1" change the text.
                detailHintStr = context.getResources().getText(StringRes2.mgmi_player_learn_More);
            }
        }
        return detailHintStr;
    }
    @Override
    public View createView(CornerPlayerParams params) {
        // Null params or no context yields no view, and callers must handle the null.
        if (null == params || context == null) {
            return null;
        }
        // 解析数据并填充展示的内容
        if (rootView == null) {
            // rootView caches the inflated layout, so listeners and the detail text are bound only
            // on the first call. Later calls return the same view without rebinding, even when
            // given new params.
            rootView = LayoutInflater.from(context).inflate(Layout2.mgmi_multichoose_image_layout, null);
            contentImage = (ImageView) rootView.findViewById(Id.contentcontainer);
            contentImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyImageClick();
                }
            });
            closeIcon = (ImageView) rootView.findViewById(Id.closeAdIcon);
            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyCloseClick();
                }
            });
            detailText = (TextView) rootView.findViewById(Id.tv_detail);
            bindDetail(detailText, params, true);
        }
        return rootView;
    }

    public final void bindDetail(TextView detailText, CornerPlayerParams models, boolean isInflate) {
        // Only the first media item of the slot is read. A null model or a null first item leaves
        // the text view unchanged.
        if (models == null || models.getAdModel() == null) {
            return;
        }
        AdMediaInfo2 mediaInfo = models.getAdModel().getSlot().getItems().get(0);
        if (null == mediaInfo) {
            return;
        }
        String oc_dl = mediaInfo.getUrl();
        String adClick = mediaInfo.getClickUrl();
        // detail txt
        CharSequence detailTextStr = buildHintText(mediaInfo, context, adClick);
        // An empty or null hint hides the text view instead of leaving a blank line, for example
        // for an item with no deeplink, video or file link.
        if (TextUtils.isEmpty(detailTextStr)) {
            detailText.setVisibility(View.GONE);
            return;
        }
        // Alpha 0.9 and visibility are applied through the helper methods before the text is set
        // on the field view.
        ViewUtils3.setAlphaSafe(detailText, 0.9f);
        ViewUtils3.setVisibilitySafe(detailText, View.VISIBLE);
        this.detailText.setText(detailTextStr);
    }


    @Override
    public ImageView getImageView() {
        return contentImage;
    }

}
