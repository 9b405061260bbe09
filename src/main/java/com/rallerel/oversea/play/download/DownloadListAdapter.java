/*
 * Binds each DownloadStateHolder to one row of the download list, using one of two row layouts
 * chosen by the fragment's flag. setUI picks the title from the first non-empty name field, shows
 * the description and corner label only when they have content, reloads the cover only when its
 * URL changed, and sets a status icon from the download task's status. Tapping a row posts message
 * 4 with that holder back to the fragment through a static helper.
 */
package com.rallerel.oversea.play.download;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.offline.ui.bean.DownloadListEntity;

import app.core.AppContext;
import app.dialog.AdapterItem;
import app.core.base.download.task.DownloadTask;
import app.util.ScreenUtils;
import app.util.StringUtils;
import app.core.play.main.R;
import app.offline.download.DownloadStateHolder;
import app.glide.ImageLoadConfig;
import app.glide.ImageLoader;
import app.ui.widget.BaseRecyclerAdapter;

import java.util.List;

/**
 * 下载列表适配器
 */
public class DownloadListAdapter extends BaseRecyclerAdapter<DownloadStateHolder> {
    /**
     * The host fragment, used for its context, its layout flag and for posting row clicks.
     */
    private final FullScreenDownloadListFragment fragment;

    public DownloadListAdapter(FullScreenDownloadListFragment fragment, List<DownloadStateHolder> datas) {
        super(datas);
        this.fragment = fragment;
    }

    @Override
    public int obtainLayoutResourceID(int itemType) {
        // When the fragment's flag is set, rows use the full-screen layout; otherwise they use the
        // half-screen layout. setUI checks the same flag again to pick which views to update.
        return FullScreenDownloadListFragment.isEnabledFlag(fragment) ?
                R.layout.item_fullscreen_download :
                R.layout.item_halfscreen_download;
    }

    @Override
    public void setUI(final AdapterItem item, int i, final DownloadStateHolder state, List<Object> list) {
        int titleResId = R.id.tvTitle;
        // 选中项标题高亮
        ((TextView) item.getView(titleResId)).setTextColor(ContextCompat.getColor(FullScreenDownloadListFragment.getHostContext(fragment),
                state.selected ? R.color.color_FF4500 : R.color.color_FFFFFF));

        MgFrescoImageView ivCover = (MgFrescoImageView) item.getView(R.id.ivCover);
        // Title fallback order is sname, then name, then nname. For example, an empty sname and a
        // name of "Ep 1" show "Ep 1".
        if (!StringUtils.isEmpty(state.data.sname)) {
            item.setText(titleResId, state.data.sname);
        } else if (!StringUtils.isEmpty(state.data.name)) {
            item.setText(titleResId, state.data.name);
        } else if (!StringUtils.isEmpty(state.data.nname)) {
            item.setText(titleResId, state.data.nname);
        } else {
            // The empty string is set explicitly so a reused row does not keep an earlier item's
            // title.
            item.setText(titleResId, "");
        }

        // An empty or null description hides the view, which also clears space left by a
        // previously bound item.
        if (TextUtils.isEmpty(state.data.desc)) {
            item.setVisibility(R.id.tvDesc, View.GONE);
        } else {
            item.setText(R.id.tvDesc, state.data.desc);
            item.setVisibility(R.id.tvDesc, View.VISIBLE);
        }

        // The tag records which URL the view last loaded, so rebinding the same item does not
        // start a second load. A different URL, or no tag yet, triggers a load.
        if (ivCover.getTag(R.id.tag_image_url) == null || !ivCover.getTag(R.id.tag_image_url).equals(state.data.image)) {
            ImageLoadConfig loadOptions = ImageLoadConfig.toBuilder(ImageLoader.DEFAULT_CONFIG)
                    .setPlaceholder(R.drawable.bg_image_placeholder)
                    .setScaleMode(2)
                    .build();
            ImageLoader.loadImage(ivCover, state.data.image, loadOptions, null);
            // The tag is stored right after the load request so the next bind can compare against
            // it.
            ivCover.setTag(R.id.tag_image_url, state.data.image);
        }

        DownloadListEntity.DataBean.CornerLabelStyleBean bean = state.data.cornerLabelStyle;
        // The corner label is shown only when a style exists and its font text is non-empty;
        // otherwise the container is hidden.
        if (bean != null && !TextUtils.isEmpty(bean.font)) {
            item.setVisibility(R.id.llRightCorner, View.VISIBLE);
            item.setText(R.id.tvRightCorner, bean.font);
            GradientDrawable drawable = new GradientDrawable();
            // bean.color is parsed with the color_F06000 resource color passed as the second
            // argument.
            drawable.setColor(item.parseColor(bean.color, FullScreenDownloadListFragment.getHostContext2(fragment).getResources().getColor(R.color.color_F06000)));
            int radius = ScreenUtils.dip2px(AppContext.getContext(), 6F);
            float r = radius;
            // The array holds x and y radius pairs for top-left, top-right, bottom-right and
            // bottom-left. With 6dp converted to pixels r, only the top-right and bottom-left
            // corners are rounded.
            drawable.setCornerRadii(new float[]{0, 0, r, r, 0, 0, r, r});
            item.setBackground(R.id.llRightCorner, drawable);
        } else {
            item.setVisibility(R.id.llRightCorner, View.GONE);
        }

        if (FullScreenDownloadListFragment.isEnabledFlag(fragment)) {
            // The shadow and status views are hidden first because a reused row may still show
            // them from an earlier item. They are shown again only when a download task exists.
            View llShadowFailed = item.getView(R.id.llShadowFailed);
            llShadowFailed.setVisibility(View.GONE);
            MgFrescoImageView ivState = (MgFrescoImageView) item.getView(R.id.ivState);
            ivState.setVisibility(View.GONE);
            if (state.downloadModel != null && state.downloadModel.getDownloadInfo() != null) {
                DownloadTask task = state.downloadModel.getDownloadInfo();
                llShadowFailed.setVisibility(View.VISIBLE);
                ivState.setVisibility(View.VISIBLE);

                // Status 1, then 2 or 3, then 4, then 5, 6, 8 or 10 each map to their own icon.
                // Any other status leaves the image as it was.
                switch (task.getStatus()) {
                    case 1:
                        ivState.setImageResource(R.drawable.icon_download_list_caching);
                        break;
                    case 2:
                    case 3:
                        ivState.setImageResource(R.drawable.icon_download_list_cache_enable);
                        break;
                    case 4:
                        ivState.setImageResource(R.drawable.icon_download_list_cached);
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
            // In the half-screen layout there is no shadow view, only the status icon, which is
            // reset to hidden before the checks below.
            MgFrescoImageView ivState = (MgFrescoImageView) item.getView(R.id.ivState);
            ivState.setVisibility(View.GONE);
            // 更新下载状态
            if (state.downloadModel != null && state.downloadModel.getDownloadInfo() != null) {
                ivState.setVisibility(View.VISIBLE);
                DownloadTask downloadTask = state.downloadModel.getDownloadInfo();
                switch (downloadTask.getStatus()) {
                    case 1:
                        ivState.setImageResource(R.drawable.icon_download_list_caching);
                        break;
                    case 2:
                    case 3:
                        ivState.setImageResource(R.drawable.icon_download_list_cache_enable);
                        break;
                    case 4:
                        ivState.setImageResource(R.drawable.icon_download_list_cached);
                        break;
                    case 5:
                    case 6:
                    case 8:
                    case 10:
                        ivState.setImageResource(R.drawable.download_forbidden_numgrid);
                        break;
                }
            } else if (!state.downloadable) {
                // 不可缓存，展示不可缓存icon
                ivState.setVisibility(View.VISIBLE);
                ivState.setImageResource(R.drawable.icon_download_list_cache_unable);
            }
        }

        // A new listener is set on each bind so that the click always carries the holder currently
        // bound to this row.
        item.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FullScreenDownloadListFragment.postMessageWithPayload3(fragment, 4, state);
            }
        });
    }
}
