/*
 * Binds episode cells in the download grid and picks, for each row, a long or normal cell layout
 * from the width of its label. The label is the item's name for types 5, 6 and 7, and its
 * videoIndex for every other type. The fragment supplies several helpers: the title-length check,
 * the host context, the download-status drawing, and the message posted when a cell is tapped.
 * getItemViewType returns a layout resource id, which obtainLayoutResourceID then passes back as
 * the layout.
 */
package com.rallerel.oversea.play.vod.download;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.offline.ui.bean.DownloadItem;
import com.rallerel.oversea.offline.ui.bean.DownloadListEntity;
import com.rallerel.oversea.play.velvivex.module.player.layer.widget.RoundProgressBar;
import com.rallerel.oversea.play.vod.views.SelectionView;
import com.cyvenor.ui.lottie.SkinnableLottieImageView;
import com.cyvenor.widget.CommonAdapter;

import java.util.List;

import app.res.R;

public class EpisodeGridAdapter extends CommonAdapter<DownloadItem> {
    public final FullScreenDownloadListFragment fragment;

    public EpisodeGridAdapter(FullScreenDownloadListFragment fragment,List<DownloadItem> infos){
        super(infos);
        this.fragment = fragment;
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the row from the presenter's mDataList rather than from the list given to the
        // constructor, so the two lists must match by position. The presenter must be non-null
        // when this runs.
        DownloadItem info = fragment.presenter.mDataList.get(position);
        int gridLayoutRes = 0;
        if (info != null && info.listBean != null) {
            DownloadListEntity.DataBean.ListBean bean = info.listBean;
            // Example: a type 1 item with videoIndex 12 is measured as "12", while a type 6 item
            // is measured by its name. A null item or a null listBean falls through to the normal
            // layout.
            if (bean.type == 5 || bean.type == 6 || bean.type == 7) {
                if (FullScreenDownloadListFragment.isLongTitle(fragment, bean.name)) {
                    gridLayoutRes = R.layout.item_num_grid_long;
                } else {
                    gridLayoutRes = R.layout.item_num_grid_normal;
                }
            } else {
                if (FullScreenDownloadListFragment.isLongTitle(fragment, String.valueOf(bean.videoIndex))) {
                    gridLayoutRes = R.layout.item_num_grid_long;
                } else {
                    gridLayoutRes = R.layout.item_num_grid_normal;
                }
            }
        } else {
            gridLayoutRes = R.layout.item_num_grid_normal;
        }
        return gridLayoutRes;
    }

    @Override
    public int obtainLayoutResourceID(int position) {
        // Returns its argument unchanged as the layout resource. Because getItemViewType already
        // yields layout ids, a value that came from it is a usable layout.
        return position;
    }

    @Override
    public void setUI(ViewHelper helper, int position, DownloadItem item, List<Object> payloads) {
        // Unlike getItemViewType, this code has no null check, so item and item.listBean must both
        // be non-null.
        DownloadListEntity.DataBean.ListBean listBean = item.listBean;
        int type = listBean.type;
        String name = (type == 5 || type == 6 || type == 7) ? listBean.name : String.valueOf(listBean.videoIndex);
        helper.setText(R.id.tvName, name);
        helper.setTextColorList(R.id.tvName, FullScreenDownloadListFragment.getHostContext3(fragment).getResources().getColorStateList(R.color.color_FFFFFF));
        // When there is no cornerLabelStyle, an empty string is used for both the colour and the
        // font instead of dereferencing null.
        helper.setBackgroundDrawable(R.id.tvIconStyle,
                SelectionView.color2Drawable(item.listBean.cornerLabelStyle == null ? "" : item.listBean.cornerLabelStyle.color,
                        6, 1),
                item.listBean.cornerLabelStyle == null ? "" : item.listBean.cornerLabelStyle.font
        );
        int bgColor;
        Drawable bgDrawable;
        SkinnableLottieImageView lottieImageView = (SkinnableLottieImageView) helper.findView(R.id.playingIcon);
        // Each branch sets the visibility, animation and name state in both directions, so a bound
        // view keeps nothing from the item it showed before. For a selected item, the playing
        // animation replaces the name. An unselected item cancels the animation and shows the name
        // again.
        if (item.selected) {
            bgDrawable = ContextCompat.getDrawable(helper.getView().getContext(), R.drawable.number_episode_shape_selected);
            bgColor = Color.parseColor("#FF4450");
            lottieImageView.setVisibility(View.VISIBLE);
            lottieImageView.playAnimation();
            helper.setVisibility(R.id.tvName, View.GONE);
        } else {
            bgDrawable = ContextCompat.getDrawable(helper.getView().getContext(), R.drawable.number_download_shape_unselect);
            bgColor = Color.parseColor("#D3D3D3");
            lottieImageView.setVisibility(View.GONE);
            lottieImageView.cancelAnimation();
            helper.setVisibility(R.id.tvName, View.VISIBLE);
        }
        helper.setTextColor(R.id.tvName, bgColor);
        helper.setImageDrawable(R.id.rootView, bgDrawable);

        // This call comes after the selection styling, so any text or visibility it sets on tvName
        // can replace the values set above.
        FullScreenDownloadListFragment.invokeHandleDownloadIcon(fragment,
                (ImageView) helper.findView(R.id.ivDownloadStatus),
                (TextView) helper.findView(R.id.tvName),
                (RelativeLayout) helper.findView(R.id.rlGridDownloading),
                (RoundProgressBar) helper.findView(R.id.gridRoundProgress),
                (RoundProgressBar) helper.findView(R.id.rlDownloadBorder),
                item
        );//处理下载状态的icon，以及各种状态下的文字变化

        // A new listener is attached on every bind and captures this row's item. A tap posts
        // message 4 with that item to the fragment.
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FullScreenDownloadListFragment.postMessage(fragment, 4, item);
            }
        });
    }
}
