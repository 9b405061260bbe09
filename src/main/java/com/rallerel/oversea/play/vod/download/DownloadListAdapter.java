/*
 * Binds DownloadItem rows for FullScreenDownloadListFragment. The fragment decides the item
 * layout, supplies the contexts for colours and receives click messages. Every bind first resets
 * the views that rows share, then sets title, description, cover, corner label and download-state
 * badge from the item's listBean and downloadModel. Wide-screen and narrow layouts use the same
 * status-to-icon mapping. Only the narrow branch also marks items whose definitionAvailable is
 * false.
 */
package com.rallerel.oversea.play.vod.download;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.core.AppContext;
import app.util.MirrorUtils;
import res.R;
import app.data2.DownloadTaskInfo;
import util.DensityUtils;
import app.util7.StringUtils2;

import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.offline.ui.bean.DownloadItem;
import com.rallerel.oversea.offline.ui.bean.DownloadListEntity;
import com.rallerel.oversea.play.velvivex.module.player.layer.widget.RoundProgressBar;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;
import com.cyvenor.ui.lottie.SkinnableLottieImageView;
import com.cyvenor.widget.CommonAdapter;

import java.util.List;

public class DownloadListAdapter extends CommonAdapter<DownloadItem> {

    /**
     * The fragment is consulted on each bind rather than cached, so a layout mode change shows up
     * in later binds.
     */
    private final FullScreenDownloadListFragment fragment;

    public DownloadListAdapter(FullScreenDownloadListFragment fragment, List<DownloadItem> dataList) {
        super(dataList);
        this.fragment = fragment;
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        // Rows are inflated from one of two item layouts, chosen on every call by the fragment's
        // current wide-screen flag.
        return fragment.isWideScreenLayout() ? R.layout.item_fullscreen_download : R.layout.item_halfscreen_download;
    }

    @Override
    public void setUI(final ViewHelper helper, int position, final DownloadItem item, List<Object> payloads) {
        TextView tvTitle = helper.findView(R.id.tvTitle);
        SkinnableLottieImageView playingIcon = helper.findView(R.id.playing_icon);
        // A selected item gets the color_FF4500 title and a running playing animation. Any other
        // item gets color_FFFFFF and a stopped, hidden animation, so a recycled row never keeps
        // animating.
        if (item.selected) {
            tvTitle.setTextColor(ContextCompat.getColor(fragment.getHostContext4(), R.color.color_FF4500));
            playingIcon.setVisibility(View.VISIBLE);
            playingIcon.startPlaying();
        } else {
            tvTitle.setTextColor(ContextCompat.getColor(fragment.getHostContext(), R.color.color_FFFFFF));
            playingIcon.setVisibility(View.GONE);
            playingIcon.stopPlaying();
        }

        MgFrescoImageView cover = helper.findView(R.id.ivCover);
        // The title falls back from sname to name to nname and ends with an empty string, so a row
        // never shows the previous item's title.
        if (!StringUtils2.isEmptyText(item.listBean.sname)) {
            helper.setText(R.id.tvTitle, item.listBean.sname);
        } else if (!StringUtils2.isEmptyText(item.listBean.name)) {
            helper.setText(R.id.tvTitle, item.listBean.name);
        } else if (!StringUtils2.isEmptyText(item.listBean.nname)) {
            helper.setText(R.id.tvTitle, item.listBean.nname);
        } else {
            helper.setText(R.id.tvTitle, "");
        }
        // TextUtils.isEmpty treats null and "" alike, so a missing desc takes the View.GONE
        // branch.
        if (TextUtils.isEmpty(item.listBean.desc)) {
            helper.setTextColorRes(R.id.tvDesc, View.GONE);
        } else {
            helper.setText(R.id.tvDesc, item.listBean.desc);
            helper.setTextColorRes(R.id.tvDesc, View.VISIBLE);
        }

        // The URL last loaded into this cover is kept in the tag_image_url tag. A fresh view (null
        // tag) or a different URL triggers a load, and rebinding the same item skips it. If image
        // is null, the tag is set to null, so the next bind loads again.
        if (cover.getTag(R.id.tag_image_url) == null || !cover.getTag(R.id.tag_image_url).equals(item.listBean.image)) {
            ImageRequestOptions options = ImageRequestOptions.of(ImageLoader.DEFAULT_CONFIG)
                    .placeholder(R.drawable.bg_image_placeholder)
                    .quality(2)
                    .build();
            ImageLoader.display(cover, item.listBean.image, options, null);
            cover.setTag(R.id.tag_image_url, item.listBean.image);
        }

        // The corner label appears only when cornerLabelStyle exists and its font text is
        // non-empty. Otherwise the else branch passes View.GONE for llRightCorner.
        DownloadListEntity.DataBean.CornerLabelStyleBean corner = item.listBean.cornerLabelStyle;
        if (corner != null && !TextUtils.isEmpty(corner.font)) {
            helper.setTextColorRes(R.id.llRightCorner, View.VISIBLE);
            helper.setText(R.id.tvRightCorner, corner.font);
            GradientDrawable drawable = new GradientDrawable();
            // The label colour comes from helper.getResId with corner.color, and color_F06000 from
            // the host resources is passed as the fallback value.
            drawable.setColor(helper.getResId(corner.color, fragment.getHostContext2().getResources().getColor(R.color.color_F06000)));
            int radius = DensityUtils.dipToPx(AppContext.getContext(), 6.0F);
            // GradientDrawable radii come in x/y pairs for top-left, top-right, bottom-right and
            // bottom-left. With 6 dp this rounds the top-right and bottom-left corners. The RTL
            // array mirrors it to round top-left and bottom-right.
            float[] radii = new float[]{0, 0, radius, radius, 0, 0, radius, radius};
            if (MirrorUtils.isRtl(null)) {
                radii = new float[]{radius, radius, 0, 0, radius, radius, 0, 0};
            }
            drawable.setCornerRadii(radii);
            helper.setImageDrawable(R.id.llRightCorner, drawable);
        } else {
            helper.setTextColorRes(R.id.llRightCorner, View.GONE);
        }

        // In the wide layout, llShadowFailed and ivState are made visible whenever download info
        // exists, whatever the status.
        if (fragment.isWideScreenLayout()) {
            final View rlShadowFailed = helper.findView(R.id.llShadowFailed);
            rlShadowFailed.setVisibility(View.GONE);
            MgFrescoImageView ivState = helper.findView(R.id.ivState);
            ivState.setVisibility(View.GONE);
            RelativeLayout rlDownloading = helper.findView(R.id.rlDownloading);
            RoundProgressBar roundProgressBar = helper.findView(R.id.roundProgressBar);
            roundProgressBar.setProgress(0);
            RoundProgressBar rlDownloadBorder = helper.findView(R.id.rlDownloadBorder);
            rlDownloadBorder.setProgress(0);
            rlDownloading.setVisibility(View.GONE);
            // Status mapping: 4 gives icon_download_list_cached; 2 and 3 give
            // icon_download_list_cache_enable; 1 hides ivState and shows the progress ring; 5, 6,
            // 8 and 10 give download_forbidden_numgrid. Any other status leaves ivState visible
            // and sets no image.
            if (item.downloadModel != null && item.downloadModel.getDownloadInfo() != null) {
                final DownloadTaskInfo downloadTaskInfo = item.downloadModel.getDownloadInfo();
                rlShadowFailed.setVisibility(View.VISIBLE);
                ivState.setVisibility(View.VISIBLE);
                switch (downloadTaskInfo.getStatus()) {
                    case 4:
                        ivState.setImageResource(R.drawable.icon_download_list_cached);
                        break;
                    case 2:
                    case 3:
                        ivState.setImageResource(R.drawable.icon_download_list_cache_enable);
                        break;
                    case 1:
                        ivState.setVisibility(View.GONE);
                        rlDownloading.setVisibility(View.VISIBLE);
                        // The border ring is drawn full, while roundProgressBar carries the actual
                        // fraction.
                        rlDownloadBorder.setProgress(100);
                        if (downloadTaskInfo.getTotalSize() > 0) {
                            // Progress is complete/total as a float times 100, truncated by the
                            // int cast. For example, 30 of 120 gives 25, and 119 of 120 gives 99.
                            // The totalSize > 0 guard avoids dividing by zero and leaves the
                            // progress at the 0 set above.
                            roundProgressBar.setProgress((int) (100.0f * ((float) downloadTaskInfo.getCompleteSize() / (float) downloadTaskInfo.getTotalSize())));
                        }
                        break;
                    case 5:
                    case 6:
                    case 8:
                    case 10:
                        ivState.setImageResource(R.drawable.download_forbidden_numgrid);
                        break;
                }
            }
        } else {
            MgFrescoImageView ivState = helper.findView(R.id.ivState);
            ivState.setVisibility(View.GONE);
            RelativeLayout rlDownloading = helper.findView(R.id.rlDownloading);
            RoundProgressBar roundProgressBar = helper.findView(R.id.roundProgressBar);
            roundProgressBar.setProgress(0);
            RoundProgressBar rlDownloadBorder = helper.findView(R.id.rlDownloadBorder);
            rlDownloadBorder.setProgress(0);
            rlDownloading.setVisibility(View.GONE);
            if (item.downloadModel != null && item.downloadModel.getDownloadInfo() != null) {
                ivState.setVisibility(View.VISIBLE);
                final DownloadTaskInfo downloadTaskInfo = item.downloadModel.getDownloadInfo();
                switch (downloadTaskInfo.getStatus()) {
                    case 4:
                        ivState.setImageResource(R.drawable.icon_download_list_cached);
                        break;
                    case 2:
                    case 3:
                        ivState.setImageResource(R.drawable.icon_download_list_cache_enable);
                        break;
                    case 1:
                        ivState.setVisibility(View.GONE);
                        rlDownloading.setVisibility(View.VISIBLE);
                        rlDownloadBorder.setProgress(100);
                        // Same formula and zero guard as the wide-screen branch: 50 of 200 gives
                        // 25.
                        if (downloadTaskInfo.getTotalSize() > 0) {
                            roundProgressBar.setProgress((int) (100.0f * ((float) downloadTaskInfo.getCompleteSize() / (float) downloadTaskInfo.getTotalSize())));
                        }
                        break;
                    case 5:
                    case 6:
                    case 8:
                    case 10:
                        ivState.setImageResource(R.drawable.download_forbidden_numgrid);
                        break;
                }
            } else if (!item.definitionAvailable) {
                ivState.setVisibility(View.VISIBLE);
                ivState.setImageResource(R.drawable.icon_download_list_cache_unable);
            }
        }

        // A new listener is set on every bind so that it captures this bind's item, not whatever
        // item the recycled row showed before.
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click goes to the fragment as message 4 with the item, and the fragment
                // handles it.
                fragment.dispatchMessage(4, item);
            }
        });
    }
}
