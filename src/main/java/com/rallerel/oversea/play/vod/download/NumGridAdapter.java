/*
 * Binds DownloadItems into grid cells that show either a shortened name (types 5, 6 and 7) or the
 * episode number, with a corner label, selection styling and a playing animation. Each branch
 * switches between two containers in the single item_fullscreen_numgrid layout. It then hands its
 * own status icon, text and progress views to FullScreenDownloadListFragment.bindDownloadState, so
 * the download display logic stays in the fragment. Cell clicks go to onNumGridClick on the same
 * fragment.
 */
package com.rallerel.oversea.play.vod.download;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.oversea.offline.ui.bean.DownloadItem;
import com.rallerel.oversea.play.velvivex.module.player.layer.widget.RoundProgressBar;
import com.rallerel.oversea.play.vod.views.SelectionView;
import com.cyvenor.ui.lottie.SkinnableLottieImageView;
import com.cyvenor.widget.DataListAdapter;

import java.util.List;

import res.R;

/**
 * 号码网格 适配器
 */
public class NumGridAdapter extends DataListAdapter<DownloadItem> {
    /**
     * Owning fragment that supplies contexts for colour lists, download-state binding and cell
     * clicks.
     */
    private final FullScreenDownloadListFragment fragment;

    public NumGridAdapter(FullScreenDownloadListFragment fragment, List<DownloadItem> list) {
        super(list);
        this.fragment = fragment;
    }

    @Override
    public int obtainLayoutResourceID(int i) {
        // Every cell uses this one layout; both the name and the number variant are inside it and
        // setUI switches between them.
        return R.layout.item_fullscreen_numgrid;
    }

    @Override
    public void setUI(CommonViewHolder holder, int position, final DownloadItem item, List<Object> payLoads) {
        //类型 5、6、7 显示名称，其余显示集数
        if (item.bean.type == 5 || item.bean.type == 6 || item.bean.type == 7) {
            // Showing one container and hiding the other on every bind keeps a recycled cell from
            // showing both.
            holder.setVisibility(R.id.rlRecommend, View.VISIBLE);
            holder.setVisibility(R.id.rl_video, View.GONE);
            String text = item.bean.name;
            // A name longer than three characters becomes its first character plus an ellipsis, so
            // "Trailer" becomes "T..." while "ABC" stays whole; null or empty text is set
            // unchanged.
            if (!TextUtils.isEmpty(text) && text.length() > 3) {
                text = text.substring(0, 1) + "...";
            }
            holder.setText(R.id.tvName, text);
            holder.setTextColorList(R.id.tvName, FullScreenDownloadListFragment.getRecommendContext(fragment).getResources().getColorStateList(R.color.color_FFFFFF));
            // A missing cornerLabelStyle passes an empty colour and empty text to color2Drawable
            // and setIconStyle instead of null.
            holder.setIconStyle(R.id.tvIconStyleRecommend,
                    SelectionView.color2Drawable(item.bean.cornerLabelStyle == null ? "" : item.bean.cornerLabelStyle.color, 6, 1),
                    item.bean.cornerLabelStyle == null ? "" : item.bean.cornerLabelStyle.font);
            Drawable background;
            int textColor;
            SkinnableLottieImageView playingIcon = (SkinnableLottieImageView) holder.getView(R.id.playing_icon);
            // Selected cells get the selected shape, #FF4450 text and a running playing icon;
            // unselected cells get the unselect shape, #D3D3D3 text and a stopped, hidden icon.
            if (item.selected) {
                background = ContextCompat.getDrawable(holder.getRootView().getContext(), R.drawable.number_episode_shape_selected);
                textColor = Color.parseColor("#FF4450");
                playingIcon.setVisibility(View.VISIBLE);
                playingIcon.startPlaying();
            } else {
                background = ContextCompat.getDrawable(holder.getRootView().getContext(), R.drawable.number_download_shape_unselect);
                textColor = Color.parseColor("#D3D3D3");
                playingIcon.setVisibility(View.GONE);
                playingIcon.stopPlaying();
            }
            holder.setTextColor(R.id.tvName, textColor);
            holder.setBackground(R.id.rlRecommend, background);
            // The fragment sets this cell's download status, icon and progress rings, using the
            // view ids of the name variant.
            FullScreenDownloadListFragment.bindDownloadState(fragment, (ImageView) holder.getView(R.id.ivDownloadStatusRecomm), (TextView) holder.getView(R.id.tvName),
                    (RelativeLayout) holder.getView(R.id.rlDownloadingRecommend), (RoundProgressBar) holder.getView(R.id.gridRoundProgressRecommend),
                    (RoundProgressBar) holder.getView(R.id.rlDownloadBorderRecommend), item);
        } else {
            holder.setVisibility(R.id.rlRecommend, View.GONE);
            holder.setVisibility(R.id.rl_video, View.VISIBLE);

            holder.setText(R.id.tvVideoIndex, String.valueOf(item.bean.videoIndex));
            holder.setTextColorList(R.id.tvVideoIndex, FullScreenDownloadListFragment.getVideoIndexContext(fragment).getResources().getColorStateList(R.color.color_FFFFFF));
            holder.setIconStyle(R.id.tvIconStyleNum,
                    SelectionView.color2Drawable(item.bean.cornerLabelStyle == null ? "" : item.bean.cornerLabelStyle.getColor(), 6, 1),
                    item.bean.cornerLabelStyle == null ? "" : item.bean.cornerLabelStyle.getFont());
            Drawable background;
            int textColor;
            SkinnableLottieImageView playingIcon = (SkinnableLottieImageView) holder.getView(R.id.playing_icon);

            // In the number variant the playing icon takes the place of the index text when the
            // cell is selected, so tvVideoIndex is hidden and shown again on deselect.
            if (item.selected) {
                background = ContextCompat.getDrawable(holder.getRootView().getContext(), R.drawable.number_episode_shape_selected);
                textColor = Color.parseColor("#FF4450");
                playingIcon.setVisibility(View.VISIBLE);
                playingIcon.startPlaying();
                holder.setVisibility(R.id.tvVideoIndex, View.GONE);
            } else {
                background = ContextCompat.getDrawable(holder.getRootView().getContext(), R.drawable.number_download_shape_unselect);
                textColor = Color.parseColor("#D3D3D3");
                playingIcon.setVisibility(View.GONE);
                playingIcon.stopPlaying();
                holder.setVisibility(R.id.tvVideoIndex, View.VISIBLE);
            }
            holder.setTextColor(R.id.tvVideoIndex, textColor);
            holder.setBackground(R.id.rl_video, background);

            // Same delegation as the name branch, but with the number variant's status, text and
            // ring views.
            FullScreenDownloadListFragment.bindDownloadState(fragment, (ImageView) holder.getView(R.id.ivDownloadStatus), (TextView) holder.getView(R.id.tvVideoIndex),
                    (RelativeLayout) holder.getView(R.id.rlGridDownloading), (RoundProgressBar) holder.getView(R.id.gridRoundProgress),
                    (RoundProgressBar) holder.getView(R.id.rlDownloadBorder), item);
        }

        // The listener is set again on every bind so it always targets the cell's current item; 4
        // goes to onNumGridClick unchanged.
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FullScreenDownloadListFragment.onNumGridClick(fragment, 4, item);
            }
        });
    }
}
