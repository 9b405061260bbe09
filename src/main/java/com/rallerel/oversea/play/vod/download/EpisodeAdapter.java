/*
 * Binds each DownloadItem into an episode row showing poster, title, description, corner label and
 * download state. It gets the screen mode, colour contexts and click handling from the owning
 * FullScreenDownloadListFragment through that class's static helpers. obtainLayoutResourceID picks
 * the full- or half-screen row layout from isFullScreen, and setUI branches on the same check, so
 * the two must agree for the view ids it looks up to exist. Holders are recycled, so each bind
 * resets visibility and progress before applying the item's state. It also stores the loaded image
 * URL as a view tag to skip repeat loads.
 */
package com.rallerel.oversea.play.vod.download;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.device.ClipModeParser;
import app.device.ScreenUtils;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.offline.ui.bean.DownloadItem;
import com.rallerel.oversea.offline.ui.bean.DownloadListEntity;
import com.rallerel.oversea.play.velvivex.module.player.layer.widget.RoundProgressBar;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.ui.lottie.SkinnableLottieImageView;
import com.cyvenor.widget.DataListAdapter;

import java.util.List;

import res.R;

import application.AppContext;

import downloader.DownloadInfo2;

/**
 * 集列表 适配器
 */
public class EpisodeAdapter extends DataListAdapter<DownloadItem> {

    /**
     * Owning fragment, passed to every static helper for contexts, screen mode and episode clicks.
     */
    private final FullScreenDownloadListFragment fragment;

    public EpisodeAdapter(FullScreenDownloadListFragment fragment, List<DownloadItem> list) {
        super(list);
        this.fragment = fragment;
    }

    @Override
    public void setUI(CommonViewHolder holder, int position, final DownloadItem item, List<Object> payLoads) {
        TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
        SkinnableLottieImageView playingIcon = (SkinnableLottieImageView) holder.getView(R.id.playing_icon);

        // Selected items get the highlight colour and a running playing icon; others get white
        // text and the animation is stopped and hidden, so a recycled row does not keep animating.
        if (item.selected) {
            tvTitle.setTextColor(ContextCompat.getColor(FullScreenDownloadListFragment.getPlayingTitleContext(fragment), R.color.color_FF4500));
            playingIcon.setVisibility(View.VISIBLE);
            playingIcon.startPlaying();
        } else {
            tvTitle.setTextColor(ContextCompat.getColor(FullScreenDownloadListFragment.getTitleContext(fragment), R.color.color_FFFFFF));
            playingIcon.setVisibility(View.GONE);
            playingIcon.stopPlaying();
        }
        MgFrescoImageView poster = (MgFrescoImageView) holder.getView(R.id.ivCover);
        // Title falls back from sname to name to nname, taking the first that
        // ClipModeParser.isEmpty rejects; with none set, an empty string clears text left from a
        // recycled row.
        if (!ClipModeParser.isEmpty(item.bean.sname)) {
            holder.setText(R.id.tvTitle, item.bean.sname);
        } else if (!ClipModeParser.isEmpty(item.bean.name)) {
            holder.setText(R.id.tvTitle, item.bean.name);
        } else if (!ClipModeParser.isEmpty(item.bean.nname)) {
            holder.setText(R.id.tvTitle, item.bean.nname);
        } else {
            holder.setText(R.id.tvTitle, "");
        }
        // An empty description hides the view, so a recycled row does not show another item's
        // text.
        if (TextUtils.isEmpty(item.bean.desc)) {
            holder.setVisibility(R.id.tvDesc, View.GONE);
        } else {
            holder.setText(R.id.tvDesc, item.bean.desc);
            holder.setVisibility(R.id.tvDesc, View.VISIBLE);
        }
        //图片地址未变化时不重复加载
        if (poster.getTag(R.id.tag_image_url) == null || !poster.getTag(R.id.tag_image_url).equals(item.bean.image)) {
            // Load only on first bind or when the URL differs from the stored tag; a null image
            // never matches, so it is requested again on each bind.
            com.cyvenor.imagelib.ImageOptions options = com.cyvenor.imagelib.ImageOptions.from(ImageLoader.defaultOptions)
                    .placeholder(R.drawable.bg_image_placeholder)
                    .scaleType(2)
                    .build();
            ImageLoader.loadUrl(poster, item.bean.image, options, null);
            // Recording the URL here is what lets the check above skip the next bind of the same
            // image.
            poster.setTag(R.id.tag_image_url, item.bean.image);
        }
        //右上角标说明
        DownloadListEntity.DataBean.CornerLabelStyleBean cornerLabelStyleBean = item.bean.cornerLabelStyle;
        // The corner label shows only when its font text is non-empty; its background colour comes
        // from the label, with color_F06000 passed as the default to getColorOrDefault.
        if (cornerLabelStyleBean != null && !TextUtils.isEmpty(cornerLabelStyleBean.font)) {
            holder.setVisibility(R.id.llRightCorner, View.VISIBLE);
            holder.setText(R.id.tvRightCorner, cornerLabelStyleBean.font);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(holder.getColorOrDefault(cornerLabelStyleBean.color, FullScreenDownloadListFragment.getCornerLabelContext(fragment).getResources().getColor(R.color.color_F06000)));
            int radius = ScreenUtils.dpToPx(AppContext.getContext(), 6f);
            // The eight values are x/y radii for top-left, top-right, bottom-right and
            // bottom-left, so only the top-right and bottom-left corners are rounded, each by 6dp
            // converted to pixels.
            drawable.setCornerRadii(new float[]{0, 0, radius, radius, 0, 0, radius, radius});
            holder.setBackground(R.id.llRightCorner, drawable);
        } else {
            holder.setVisibility(R.id.llRightCorner, View.GONE);
        }
        //右侧，横屏时两个状态显示有区别
        if (FullScreenDownloadListFragment.isFullScreen(fragment)) {
            View llFailed = holder.getView(R.id.llShadowFailed);
            llFailed.setVisibility(View.GONE);
            MgFrescoImageView ivState = (MgFrescoImageView) holder.getView(R.id.ivState);
            ivState.setVisibility(View.GONE);
            RelativeLayout rlDownloading = (RelativeLayout) holder.getView(R.id.rlDownloading);
            RoundProgressBar roundProgressBar = (RoundProgressBar) holder.getView(R.id.roundProgressBar);
            roundProgressBar.setProgress(0);
            RoundProgressBar roundProgressBarBorder = (RoundProgressBar) holder.getView(R.id.rlDownloadBorder);
            roundProgressBarBorder.setProgress(0);
            rlDownloading.setVisibility(View.GONE);
            if (item.model != null && item.model.getDownloadInfo() != null) {
                DownloadInfo2 info2 = item.model.getDownloadInfo();
                // Any download info shows the shadow layer and state icon, whatever the status.
                llFailed.setVisibility(View.VISIBLE);
                ivState.setVisibility(View.VISIBLE);
                // Status picks the icon: 5, 6, 8 and 10 share one icon, 4 uses another, 2 and 3 a
                // third, and status 1 swaps the icon for the progress rings.
                switch (info2.getStatus()) {
                    case 5:
                    case 6:
                    case 8:
                    case 10:
                        ivState.setImageResource(R.drawable.download_forbidden_numgrid);
                        break;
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
                        // The border ring is drawn full at 100 while the inner ring shows the real
                        // progress.
                        roundProgressBarBorder.setProgress(100);
                        if (info2.getTotalSize() > 0) {
                            // Float division avoids integer truncation: 250 of 1000 gives 0.25 ×
                            // 100 = 25; a total of 0 or less skips this, leaving the ring at the 0
                            // set above.
                            int progress = (int) ((float) info2.getDownloadedSize() / info2.getTotalSize() * 100);
                            roundProgressBar.setProgress(progress);
                        }
                        break;
                    default:
                }
            }
        } else {
            // Half-screen rows use the same reset and status mapping but have no failure shadow,
            // and they also mark items that have no download info.
            MgFrescoImageView ivState = (MgFrescoImageView) holder.getView(R.id.ivState);
            ivState.setVisibility(View.GONE);
            RelativeLayout rlDownloading = (RelativeLayout) holder.getView(R.id.rlDownloading);
            RoundProgressBar roundProgressBar = (RoundProgressBar) holder.getView(R.id.roundProgressBar);
            roundProgressBar.setProgress(0);
            RoundProgressBar roundProgressBarBorder = (RoundProgressBar) holder.getView(R.id.rlDownloadBorder);
            roundProgressBarBorder.setProgress(0);
            rlDownloading.setVisibility(View.GONE);
            if (item.model != null && item.model.getDownloadInfo() != null) {
                ivState.setVisibility(View.VISIBLE);
                DownloadInfo2 info2 = item.model.getDownloadInfo();
                switch (info2.getStatus()) {
                    case 5:
                    case 6:
                    case 8:
                    case 10:
                        ivState.setImageResource(R.drawable.download_forbidden_numgrid);
                        break;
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
                        roundProgressBarBorder.setProgress(100);
                        if (info2.getTotalSize() > 0) {
                            int progress = (int) ((float) info2.getDownloadedSize() / info2.getTotalSize() * 100);
                            roundProgressBar.setProgress(progress);
                        }
                        break;
                    default:
                }
            } else {
                // An item with no download info that is not cacheable shows the cache-unable icon;
                // a cacheable one keeps the state icon hidden.
                if (!item.cacheable) {
                    ivState.setVisibility(View.VISIBLE);
                    ivState.setImageResource(R.drawable.icon_download_list_cache_unable);
                }
            }
        }

        // The listener is set again on every bind so a recycled row always acts on its current
        // item; the value 4 goes to onEpisodeClick unchanged.
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FullScreenDownloadListFragment.onEpisodeClick(fragment, 4, item);
            }
        });
    }

    /**
     * The position argument is ignored, so every row uses the layout matching the fragment's
     * screen mode at the time of the call.
     */
    @Override
    public int obtainLayoutResourceID(int i) {
        return FullScreenDownloadListFragment.isFullScreen(fragment) ? R.layout.item_fullscreen_download : R.layout.item_halfscreen_download;
    }
}
